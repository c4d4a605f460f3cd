/*
 * Gson maps the banner answer's JSON keys onto success, message, a list of BannerListDatum and a
 * Settings object read from permission_data.
 */
package com.zenlero.schoolmanagementsystem.Network.model.Banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlero.schoolmanagementsystem.Network.model.SignIn.Settings;
import java.util.List;

/**
 * Banners of the home screens plus the institute's settings (mPermissionData, also a public field).
 */
public class GetBannerBaseResponse {

    @SerializedName("success")
    @Expose
    private Long success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("banner_list_data")
    @Expose
    private List<BannerListDatum> bannerListData;
    /**
     * Both the public field and getmPermissionData reach the same value, which stays null when the
     * answer omits permission_data.
     */
    @SerializedName("permission_data")
    @Expose
    public Settings mPermissionData;

    public Long getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null, not an empty list, when banner_list_data is missing.
     */
    public List<BannerListDatum> getBannerListData() {
        return bannerListData;
    }

    public Settings getmPermissionData() {
        return mPermissionData;
    }
}
