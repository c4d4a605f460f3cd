/*
 * Gson maps one entry of either homework list onto five string fields with khc_ key names; there
 * are no setters, so an instance is read-only after parsing.
 */
package com.zenlero.schoolmanagementsystem.Network.model.HomeWorkList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One homework: id, title, description and its attached file (khcFileType "file" for a PDF, else an image).
 */
public class HomeworkDatum {

    /**
     * The key is spelled homew_work; changing this mapping without a matching server change leaves
     * the id null.
     */
    @SerializedName("khc_homew_work_id")
    @Expose
    private String khcHomewWorkId;
    @SerializedName("khc_homework_title")
    @Expose
    private String khcHomeworkTitle;
    @SerializedName("khc_description")
    @Expose
    private String khcDescription;
    /**
     * Held exactly as sent, so case and spacing count in any comparison against it.
     */
    @SerializedName("khc_file_type")
    @Expose
    private String khcFileType;
    @SerializedName("khc_home_work_file")
    @Expose
    private String khcHomeWorkFile;

    public String getKhcHomewWorkId() {
        return khcHomewWorkId;
    }

    public String getKhcHomeworkTitle() {
        return khcHomeworkTitle;
    }

    public String getKhcDescription() {
        return khcDescription;
    }

    public String getKhcFileType() {
        return khcFileType;
    }

    public String getKhcHomeWorkFile() {
        return khcHomeWorkFile;
    }
}
