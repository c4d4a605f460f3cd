package com.zenlero.schoolmanagementsystem.Network.model.TeacherBatch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One batch as seen for a teacher: isAllow is 1 when the teacher teaches it, 0 otherwise.
 */
public class TeacherBatchDatum {

    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("is_allow")
    @Expose
    private Integer isAllow;

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public Integer getIsAllow() {
        return isAllow;
    }

    public void setIsAllow(Integer isAllow) {
        this.isAllow = isAllow;
    }
}
