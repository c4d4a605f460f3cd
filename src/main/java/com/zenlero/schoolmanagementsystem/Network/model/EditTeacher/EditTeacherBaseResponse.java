/*
 * Carries the reply to a teacher profile edit as success and message, the same two keys and types
 * as BaseResponse.
 */
package com.zenlero.schoolmanagementsystem.Network.model.EditTeacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to an edit of a teacher's profile.
 */
public class EditTeacherBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the key is missing; unboxing it then throws.
     */
    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
