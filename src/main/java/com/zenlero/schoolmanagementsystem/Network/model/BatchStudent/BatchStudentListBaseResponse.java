/*
 * Gson fills one answer with two separate lists: current students as StudentListDatum from
 * student_list_data, and join requests as RequestStudList from request_student_list.
 */
package com.zenlero.schoolmanagementsystem.Network.model.BatchStudent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlero.schoolmanagementsystem.Network.model.RequestPermisionList.RequestStudList;
import java.util.List;

/**
 * The students of a batch and the students asking to join it.
 */
public class BatchStudentListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("student_list_data")
    @Expose
    private List<StudentListDatum> studentListData;
    /**
     * Typed with the RequestPermisionList model, so changes to that class alter how these entries
     * parse.
     */
    @SerializedName("request_student_list")
    @Expose
    private List<RequestStudList> requestStudentList;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Either list is null when its own key is absent, independently of the other.
     */
    public List<StudentListDatum> getStudentListData() {
        return studentListData;
    }

    public List<RequestStudList> getRequestStudentList() {
        return requestStudentList;
    }
}
