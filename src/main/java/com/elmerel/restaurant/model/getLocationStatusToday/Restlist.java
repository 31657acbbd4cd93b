/*
 * Describes one location's entry in "restlist" with four strings taken as sent: an open flag, a
 * date, a location id and a year mask.
 */
package com.elmerel.restaurant.model.getLocationStatusToday;

import com.google.gson.annotations.SerializedName;

public class Restlist {

    /**
     * A String, not a boolean, so callers compare its text; this class does not interpret it.
     */
    @SerializedName("isOpen")
    private String mIsOpen;
    @SerializedName("LocationDate")
    private String mLocationDate;
    /**
     * The location id is text here, while getLocationStatusToday.Data lists ids as Long, so
     * matching the two needs a conversion.
     */
    @SerializedName("RestLocationId")
    private String mRestLocationId;
    @SerializedName("ThisYearMask")
    private String mThisYearMask;

    public String getIsOpen() {
        return mIsOpen;
    }

    public void setIsOpen(String isOpen) {
        mIsOpen = isOpen;
    }

    public String getLocationDate() {
        return mLocationDate;
    }

    public void setLocationDate(String locationDate) {
        mLocationDate = locationDate;
    }

    public String getRestLocationId() {
        return mRestLocationId;
    }

    public void setRestLocationId(String restLocationId) {
        mRestLocationId = restLocationId;
    }

    public String getThisYearMask() {
        return mThisYearMask;
    }

    public void setThisYearMask(String thisYearMask) {
        mThisYearMask = thisYearMask;
    }

}
