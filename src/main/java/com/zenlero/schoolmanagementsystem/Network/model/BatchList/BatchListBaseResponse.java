package com.zenlero.schoolmanagementsystem.Network.model.BatchList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Batch list of an institute: the regular batches and the pen-drive batches.
 * mPenDriveBatchListData is also a public field, read as a property by the screens.
 */
public class BatchListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("batch_list_data")
    @Expose
    private List<BatchListDatum> batchListData;
    @SerializedName("pen_drive_batch_list_data")
    @Expose
    public List<PenDriveBatchListData> mPenDriveBatchListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<BatchListDatum> getBatchListData() {
        return batchListData;
    }

    public List<PenDriveBatchListData> getmPenDriveBatchListData() {
        return mPenDriveBatchListData;
    }
}
