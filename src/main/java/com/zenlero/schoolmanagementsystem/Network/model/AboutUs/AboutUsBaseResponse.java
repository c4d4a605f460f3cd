/*
 * Gson fills this from the about-us answer: a numeric success flag, a message and a list of
 * AboutUsDatum entries, each field taken from the key named in its annotation.
 */
package com.zenlero.schoolmanagementsystem.Network.model.AboutUs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The institute's about-us details.
 */
public class AboutUsBaseResponse {

    /**
     * Boxed Long, so a missing key stays null rather than 0.
     */
    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("about_us_data")
    @Expose
    private List<AboutUsDatum> aboutUsData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<AboutUsDatum> getAboutUsData() {
        return aboutUsData;
    }
}
