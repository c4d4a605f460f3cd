/*
 * Gson fills the signed-in user's eight string fields from snake_case keys; there are no setters,
 * so the values stay as parsed. The role and institute id are text too, so checks against role
 * codes are string comparisons.
 */
package com.zenlero.schoolmanagementsystem.Network.model.SignIn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user: name, contact, photo URL, the credentials later calls send
 * (authId, authToken), the role (userType "1" admin, "2" sub-admin, "3" teacher, "4" student) and the institute (insId).
 */
public class SignInData {

    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("auth_id")
    @Expose
    private String authId;
    @SerializedName("auth_token")
    @Expose
    private String authToken;
    /**
     * A string, so "1" and the number 1 differ; compare with equals on the text.
     */
    @SerializedName("user_type")
    @Expose
    private String userType;
    /**
     * Institute id as text, null if the reply omits ins_id.
     */
    @SerializedName("ins_id")
    @Expose
    private String insId;

    public String getFullName() {
        return fullName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }

    public String getAuthId() {
        return authId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getUserType() {
        return userType;
    }

    public String getInsId() {
        return insId;
    }
}
