/*
 * Gson fills this from the announcement list answer: a numeric success flag, a message and the
 * list of AnnouncementDatum entries.
 */
package com.zenlero.schoolmanagementsystem.Network.model.AnnouncementList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Announcements of the institute.
 */
public class GetAnnouncementListBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("announcement_data")
    @Expose
    private List<AnnouncementDatum> announcementData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<AnnouncementDatum> getAnnouncementData() {
        return announcementData;
    }
}
