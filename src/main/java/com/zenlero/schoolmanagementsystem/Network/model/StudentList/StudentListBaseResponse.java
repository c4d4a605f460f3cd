/*
 * Gson reads the institute's student answer into success, message and a list of this package's
 * StudentListDatum, not the batch-student class of the same name.
 */
package com.zenlero.schoolmanagementsystem.Network.model.StudentList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Students of the institute.
 */
public class StudentListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("student_list_data")
    @Expose
    private List<StudentListDatum> studentListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when student_list_data is absent.
     */
    public List<StudentListDatum> getStudentListData() {
        return studentListData;
    }
}
