package com.zenlero.schoolmanagementsystem.Network.model.TestQuestion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One test question: the question and explanation as HTML, the correct answer ("A".."F"),
 * the number of choices ("2".."6") and the marks for a correct and a wrong answer.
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
}
