package com.zenlero.schoolmanagementsystem.Network.model.HomeworkSubmittedStudList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One student's homework submission: the URL of the submitted image.
 */
public class SubmittedDatum {

    @SerializedName("khc_homework_submission_data")
    @Expose
    private String khcHomeworkSubmissionData;

    public String getKhcHomeworkSubmissionData() {
        return khcHomeworkSubmissionData;
    }
}
