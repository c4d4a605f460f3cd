/*
 * Gson splits a homework answer into two lists of the same HomeworkDatum type, one per JSON key,
 * alongside success and message.
 */
package com.zenlero.schoolmanagementsystem.Network.model.HomeWorkList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A batch's homework: the running ones and the previous ones.
 */
public class HomeWorkListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("running_homework_list")
    @Expose
    private List<HomeworkDatum> runningHomeworkList;
    /**
     * Same element type as runningHomeworkList; only the source key differs.
     */
    @SerializedName("previous_homework_list")
    @Expose
    private List<HomeworkDatum> previousHomeworkList;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Each list is null on its own when its key is missing, so callers check both.
     */
    public List<HomeworkDatum> getRunningHomeworkList() {
        return runningHomeworkList;
    }

    public List<HomeworkDatum> getPreviousHomeworkList() {
        return previousHomeworkList;
    }
}
