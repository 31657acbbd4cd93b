/*
 * Holds two strings bound by Gson to the JSON keys "UserId" and "UserRole"; the getters and
 * setters read and replace them without any checking.
 */
package com.elmerel.restaurant.model.deliveryArea;

import com.google.gson.annotations.SerializedName;

public class AdminData {

    @SerializedName("UserId")
    private String mUserId;
    @SerializedName("UserRole")
    private String mUserRole;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String UserId) {
        mUserId = UserId;
    }

    public String getUserRole() {
        return mUserRole;
    }

    public void setUserRole(String UserRole) {
        mUserRole = UserRole;
    }

}
