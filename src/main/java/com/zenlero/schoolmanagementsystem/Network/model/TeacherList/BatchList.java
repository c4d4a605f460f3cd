/*
 * Gson reads each batch of a teacher into an id, a name and a module string; the two-argument
 * constructor builds entries in code without a module.
 */
package com.zenlero.schoolmanagementsystem.Network.model.TeacherList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One batch of a teacher; mTeacherBatchModule is "0" (all modules) or a comma-separated list of module ids.
 */
public class BatchList {

    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("teacher_batch_module")
    @Expose
    private String mTeacherBatchModule;

    /**
     * Declared because the other constructor removes Java's implicit one, which Gson uses to
     * create instances when present.
     */
    public BatchList() {
    }

    /**
     * mTeacherBatchModule stays null for entries made here.
     */
    public BatchList(String batchId, String batchName) {
        this.batchId = batchId;
        this.batchName = batchName;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getmTeacherBatchModule() {
        return mTeacherBatchModule;
    }
}
