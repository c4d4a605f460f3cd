/*
 * Gson reads a homework-submission answer into success, message and a list of SubmittedDatum from
 * submitted_data.
 */
package com.zenlero.schoolmanagementsystem.Network.model.HomeworkSubmittedStudList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The students' submissions of one homework.
 */
public class SubmittedStudListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("submitted_data")
    @Expose
    private List<SubmittedDatum> submittedData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when submitted_data is missing; each entry carries only the submission's image string.
     */
    public List<SubmittedDatum> getSubmittedData() {
        return submittedData;
    }
}
