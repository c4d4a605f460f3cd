/*
 * Gson maps each student entry onto string fields plus a nested list of BatchList built from
 * batch_list, so one student carries all the batches listed for it.
 */
package com.zenlero.schoolmanagementsystem.Network.model.StudentList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One student of the institute with the batches the student is in.
 * mstudentCreatedDate is also a public field.
 */
public class StudentListDatum {

    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("student_name")
    @Expose
    private String studentName;
    @SerializedName("student_contact_number")
    @Expose
    private String studentContactNumber;
    @SerializedName("student_profile_photo")
    @Expose
    private String studentProfilePhoto;
    /**
     * Public and with a getter, so writes through the field show up in getMstudentCreatedDate.
     */
    @SerializedName("student_created_date")
    @Expose
    public String mstudentCreatedDate;
    /**
     * Null when batch_list is absent, empty when the server sends an empty array.
     */
    @SerializedName("batch_list")
    @Expose
    private List<BatchList> mBatchList;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentContactNumber() {
        return studentContactNumber;
    }

    public String getStudentProfilePhoto() {
        return studentProfilePhoto;
    }

    public String getMstudentCreatedDate() {
        return mstudentCreatedDate;
    }

    /**
     * Returns the parsed list itself, so changes made to it show in this student.
     */
    public List<BatchList> getmBatchList() {
        return mBatchList;
    }
}
