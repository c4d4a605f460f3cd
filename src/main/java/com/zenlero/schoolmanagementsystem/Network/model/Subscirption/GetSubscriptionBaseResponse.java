/*
 * Gson reads a subscription answer into success, message and one SubscriptionListDatum per element
 * of subscription_list_data.
 */
package com.zenlero.schoolmanagementsystem.Network.model.Subscirption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Subscriptions (purchases) of a student.
 */
public class GetSubscriptionBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("subscription_list_data")
    @Expose
    private List<SubscriptionListDatum> subscriptionListData;

    /**
     * Boxed Long, null if absent; unboxing it then throws.
     */
    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when subscription_list_data is missing, rather than an empty list.
     */
    public List<SubscriptionListDatum> getSubscriptionListData() {
        return subscriptionListData;
    }
}
