/*
 * Holds one entry of the teacher list reply as Gson fills it; there are getters and no setters.
 */
package com.zenlero.schoolmanagementsystem.Network.model.TeacherList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One teacher with the batches the teacher teaches.
 */
public class TeacherListDatum {

    @SerializedName("teacher_id")
    @Expose
    private String teacherId;
    @SerializedName("teacher_name")
    @Expose
    private String teacherName;
    @SerializedName("teacher_contact_number")
    @Expose
    private String teacherContactNumber;
    @SerializedName("teacher_photo")
    @Expose
    private String teacherPhoto;
    @SerializedName("batch_list")
    @Expose
    private List<BatchList> mBatchList;

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherContactNumber() {
        return teacherContactNumber;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    /**
     * Returns the list Gson built, not a copy, and null when batch_list was absent.
     */
    public List<BatchList> getmBatchList() {
        return mBatchList;
    }
}
