/*
 * Gson reads each entry of a student's batch_list into an id and a name, both strings and null
 * when absent.
 */
package com.zenlero.schoolmanagementsystem.Network.model.StudentList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One batch a student is in.
 */
public class BatchList {

    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("batch_name")
    @Expose
    private String batchName;

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }
}
