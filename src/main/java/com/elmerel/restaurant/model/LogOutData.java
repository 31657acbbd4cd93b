/*
 * Holds the device and user identifiers sent as the data part of a logout request. Nothing here
 * validates them, and a field left null is dropped from Gson output unless nulls are serialized.
 */
package com.elmerel.restaurant.model;

import com.google.gson.annotations.SerializedName;

public class LogOutData {

    @SerializedName("DeviceId")
    private String mDeviceId;
    @SerializedName("DeviceType")
    private String mDeviceType;
    @SerializedName("UserId")
    private String mUserId;

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(String deviceType) {
        this.mDeviceType = deviceType;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

}
