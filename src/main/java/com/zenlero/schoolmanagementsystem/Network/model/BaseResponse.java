package com.zenlero.schoolmanagementsystem.Network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain answer of the server: success is 1 when the request was carried out, message says what happened.
 */
public class BaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
