package com.zenlero.schoolmanagementsystem.Network.model.CheckTestResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question of a test the student took: as a test question, plus the student's answer
 * (submittedAnswer, "0" when not answered).
 */
public class TestQuestionListDatum extends com.zenlero.schoolmanagementsystem.Network.model.TestQuestion.TestQuestionListDatum {

    @SerializedName("submitted_answer")
    @Expose
    private String submittedAnswer;

    public String getSubmittedAnswer() {
        return submittedAnswer;
    }
}
