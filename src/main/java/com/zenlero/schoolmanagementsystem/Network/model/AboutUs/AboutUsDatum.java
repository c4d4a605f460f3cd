/*
 * Gson maps five JSON string keys onto these fields, four links and a phone number. The class has
 * only getters, so its values come only from parsing, and any absent key reads as null.
 */
package com.zenlero.schoolmanagementsystem.Network.model.AboutUs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The institute's links and contact number.
 */
public class AboutUsDatum {

    @SerializedName("youtube_link")
    @Expose
    private String youtubeLink;
    @SerializedName("facebook_link")
    @Expose
    private String facebookLink;
    @SerializedName("website_link")
    @Expose
    private String websiteLink;
    @SerializedName("instagram_link")
    @Expose
    private String instagramLink;
    /**
     * The phone is kept as a String, so leading zeros and formatting stay exactly as sent.
     */
    @SerializedName("phone")
    @Expose
    private String phone;

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public String getPhone() {
        return phone;
    }
}
