/*
 * Gson wraps a sign-in reply as success, message and a nested SignInData object read from the data
 * key.
 */
package com.zenlero.schoolmanagementsystem.Network.model.SignIn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a sign-in: on success, data holds the signed-in user.
 */
public class SignIn {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private SignInData data;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null whenever the reply lacks a data object, so read it only after checking success.
     */
    public SignInData getData() {
        return data;
    }
}
