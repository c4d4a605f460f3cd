/*
 * Gson builds one of these per entry of a batch list, copying each snake_case key into the
 * matching field. Every value except the two server flags and the selection flag arrives as a
 * string, so prices and dates must be parsed by whoever reads them. The selection flag is the only
 * field with a setter: screens flip it with setIs_selected and read it back through either getter.
 */
package com.zenlero.schoolmanagementsystem.Network.model.BatchList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One regular batch (course) of the institute.
 * batchType is "Free" or "Private"; batchExpiredTime is "N Month(s)" or "Date" (then batchExpiredDate holds it);
 * teacherBatchModule is "0" (all modules) or a comma-separated list of module ids.
 * is_selected is the dashboard's selection, reachable as isIs_selected()/getIs_selected()/setIs_selected().
 */
public class BatchListDatum {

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
    private String mBatchDescription;
    @SerializedName("batch_type")
    @Expose
    private String batchType;
    /**
     * Prices stay as the text the server sent; a missing key gives null, so check for null before
     * parsing.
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
     * Primitive boolean, so a missing or null is_purchased leaves false rather than null, and an
     * absent value reads as not purchased.
     */
    @SerializedName("is_purchased")
    @Expose
    private boolean mIsPurchased;
    @SerializedName("subscription_expired_date")
    @Expose
    private String mSubscriptionExpiredDate;
    @SerializedName("teacher_batch_module")
    @Expose
    private String teacherBatchModule;
    /**
     * Follows the same false-when-missing rule as mIsPurchased.
     */
    @SerializedName("is_live_class")
    @Expose
    private boolean mIsLiveClass;
    @SerializedName("batch_status")
    @Expose
    private String mBatchStatus;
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

    public String getmBatchDescription() {
        return mBatchDescription;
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

    public boolean getmIsPurchased() {
        return mIsPurchased;
    }

    public String getmSubscriptionExpiredDate() {
        return mSubscriptionExpiredDate;
    }

    public String getTeacherBatchModule() {
        return teacherBatchModule;
    }

    public boolean getmIsLiveClass() {
        return mIsLiveClass;
    }

    public String getmBatchStatus() {
        return mBatchStatus;
    }

    /**
     * isIs_selected and getIs_selected return the same field, so switching a caller between them
     * changes nothing.
     */
    public boolean isIs_selected() {
        return is_selected;
    }

    public boolean getIs_selected() {
        return is_selected;
    }

    /**
     * Changes only this in-memory object; a fresh server answer builds new objects whose flag
     * starts false again.
     */
    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
