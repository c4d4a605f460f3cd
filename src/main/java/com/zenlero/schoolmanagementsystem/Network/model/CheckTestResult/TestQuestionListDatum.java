package com.zenlero.schoolmanagementsystem.Network.model.CheckTestResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question of a test the student took: as a test question, plus the student's answer
 * (submittedAnswer, "0" when not answered).
 */
public class TestQuestionListDatum {

    @SerializedName("khc_main_html")
    @Expose
    private String khcMainHtml;
    @SerializedName("khc_explanation_html")
    @Expose
    private String khcExplanationHtml;
    @SerializedName("khc_answer")
    @Expose
    private String khcAnswer;
    @SerializedName("khc_choices")
    @Expose
    private String khcChoices;
    @SerializedName("khc_correct_marks")
    @Expose
    private String khcCorrectMarks;
    @SerializedName("khc_incorrect_marks")
    @Expose
    private String khcIncorrectMarks;
    @SerializedName("submitted_answer")
    @Expose
    private String submittedAnswer;

    public String getKhcMainHtml() {
        return khcMainHtml;
    }

    public String getKhcExplanationHtml() {
        return khcExplanationHtml;
    }

    public String getKhcAnswer() {
        return khcAnswer;
    }

    public String getKhcChoices() {
        return khcChoices;
    }

    public String getKhcCorrectMarks() {
        return khcCorrectMarks;
    }

    public String getKhcIncorrectMarks() {
        return khcIncorrectMarks;
    }

    public String getSubmittedAnswer() {
        return submittedAnswer;
    }
}
