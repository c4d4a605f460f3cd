/*
 * Gson creates one per entry of pen_drive_batch_list_data, matching keys to fields as
 * BatchListDatum does but without the module, live-class and status fields. Apart from isPurchased
 * and the local selection flag every field is a string, and setIs_selected is its only setter.
 */
package com.zenlero.schoolmanagementsystem.Network.model.BatchList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One pen-drive batch of the institute (same facts as a regular batch, other member names).
 */
public class PenDriveBatchListData {

    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("banner_image")
    @Expose
    private String bannerImage;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("batch_description")
    @Expose
    private String batchDescription;
    @SerializedName("batch_type")
    @Expose
    private String batchType;
    /**
     * Price values stay strings and are null when their key is missing.
     */
    @SerializedName("batch_price")
    @Expose
    private String batchPrice;
    @SerializedName("batch_offer_price")
    @Expose
    private String batchOfferPrice;
    @SerializedName("batch_expired_time")
    @Expose
    private String batchExpiredTime;
    @SerializedName("batch_expired_date")
    @Expose
    private String batchExpiredDate;
    /**
     * Primitive, so an absent or null is_purchased stays false, and getIsPurchased then reports
     * not purchased.
     */
    @SerializedName("is_purchased")
    @Expose
    private boolean isPurchased;
    @SerializedName("subscription_expired_date")
    @Expose
    private String subscriptionExpiredDate;
    /** Local selection state; not sent by the server. */
    private boolean is_selected;

    public String getBatchId() {
        return batchId;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getBatchDescription() {
        return batchDescription;
    }

    public String getBatchType() {
        return batchType;
    }

    public String getBatchPrice() {
        return batchPrice;
    }

    public String getBatchOfferPrice() {
        return batchOfferPrice;
    }

    public String getBatchExpiredTime() {
        return batchExpiredTime;
    }

    public String getBatchExpiredDate() {
        return batchExpiredDate;
    }

    public boolean getIsPurchased() {
        return isPurchased;
    }

    public String getSubscriptionExpiredDate() {
        return subscriptionExpiredDate;
    }

    /**
     * Returns the same field as getIs_selected.
     */
    public boolean isIs_selected() {
        return is_selected;
    }

    public boolean getIs_selected() {
        return is_selected;
    }

    /**
     * Changes only this local flag; a re-fetched list starts with every flag false, so earlier
     * selections are not carried over.
     */
    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
