/*
 * Gson fills three string fields from the announcement keys in the annotations; the class has only
 * getters, so values come only from parsing.
 */
package com.zenlero.schoolmanagementsystem.Network.model.AnnouncementList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One announcement: its id, title and text.
 */
public class AnnouncementDatum {

    /**
     * The id arrives as a string, not a number.
     */
    @SerializedName("announcement_id")
    @Expose
    private String announcementId;
    @SerializedName("announcement_title")
    @Expose
    private String announcementTitle;
    @SerializedName("announcement_description")
    @Expose
    private String announcementDescription;

    public String getAnnouncementId() {
        return announcementId;
    }

    public String getAnnouncementTitle() {
        return announcementTitle;
    }

    public String getAnnouncementDescription() {
        return announcementDescription;
    }
}
