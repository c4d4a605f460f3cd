/*
 * Gson reads two institute switches as strings, null when a key is absent; GetBannerBaseResponse
 * carries an instance under permission_data.
 */
package com.zenlero.schoolmanagementsystem.Network.model.SignIn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Institute settings: screenshotMode "0" forbids screenshots, any other value allows them.
 */
public class Settings {

    @SerializedName("screenshot_mode")
    @Expose
    private String screenshotMode;
    @SerializedName("single_device_check")
    @Expose
    private String singleDeviceCheck;

    public String getScreenshotMode() {
        return screenshotMode;
    }

    /**
     * Returned as the raw string; this class applies no rule to it.
     */
    public String getSingleDeviceCheck() {
        return singleDeviceCheck;
    }
}
