/*
 * Gson reads the institute's teacher answer into success, message and a list of TeacherListDatum
 * from teacher_list_data.
 */
package com.zenlero.schoolmanagementsystem.Network.model.TeacherList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Teachers of the institute.
 */
public class TeacherListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("teacher_list_data")
    @Expose
    private List<TeacherListDatum> teacherListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when teacher_list_data is absent, rather than an empty list.
     */
    public List<TeacherListDatum> getTeacherListData() {
        return teacherListData;
    }
}
