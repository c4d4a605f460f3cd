package com.zenlero.schoolmanagementsystem.Network.model.Subscirption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subscription: the batch bought, the amount paid, the payment key and date, and the buyer.
 * The m-prefixed members are public fields, read as properties by the screens.
 */
public class SubscriptionListDatum {

    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("subscription_amount")
    @Expose
    private String subscriptionAmount;
    @SerializedName("subscription_key")
    @Expose
    public String mSubscriptionKey;
    @SerializedName("subscription_date")
    @Expose
    public String mSubscriptionDate;
    @SerializedName("student_name")
    @Expose
    public String mStudentName;
    @SerializedName("student_contact_number")
    @Expose
    public String mStudentContactNumber;

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public String getmSubscriptionKey() {
        return mSubscriptionKey;
    }

    public String getmSubscriptionDate() {
        return mSubscriptionDate;
    }

    public String getmStudentName() {
        return mStudentName;
    }

    public String getmStudentContactNumber() {
        return mStudentContactNumber;
    }
}
