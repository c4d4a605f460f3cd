package com.zenlero.schoolmanagementsystem.Network.model.TeacherBatch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Batches of the institute, each with whether a given teacher is allowed in it.
 */
public class TeacherBaseReponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("batch_list_data")
    @Expose
    private List<TeacherBatchDatum> batchListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<TeacherBatchDatum> getBatchListData() {
        return batchListData;
    }
}
