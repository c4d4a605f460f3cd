/*
 * Holds one entry of the banner list that GetBannerBaseResponse carries; bannerImage is null when
 * banner_image is absent.
 */
package com.zenlero.schoolmanagementsystem.Network.model.Banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One banner: the URL of its image.
 */
public class BannerListDatum {

    @SerializedName("banner_image")
    @Expose
    private String bannerImage;

    public String getBannerImage() {
        return bannerImage;
    }
}
