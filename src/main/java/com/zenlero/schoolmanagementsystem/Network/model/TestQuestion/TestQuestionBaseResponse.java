/*
 * Holds the parsed reply of the GetTestQuestion call: a success code, a message and the question
 * list.
 */
package com.zenlero.schoolmanagementsystem.Network.model.TestQuestion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Questions of a test.
 */
public class TestQuestionBaseResponse {

    /**
     * A Long, so an absent success key reads as null rather than 0.
     */
    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null, not empty, when the reply has no test_question_list_data key.
     */
    @SerializedName("test_question_list_data")
    @Expose
    private List<TestQuestionListDatum> testQuestionListData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<TestQuestionListDatum> getTestQuestionListData() {
        return testQuestionListData;
    }
}
