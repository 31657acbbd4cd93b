/*
 * Receives one location-calendar reply. Gson maps the isOpen, LocationDate, RestLocationId and
 * ThisYearMask keys onto these fields, and no check is made on their content.
 */
package com.elmerel.restaurant.model.GetlocationCalendar;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GetlocationCalendarResponse {

    @SerializedName("isOpen")
    private String mIsOpen;
    @SerializedName("LocationDate")
    private String mLocationDate;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a number arrives as a
     * Double, text as a String and null as null.
     */
    @SerializedName("RestLocationId")
    private Object mRestLocationId;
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

    public Object getRestLocationId() {
        return mRestLocationId;
    }

    public void setRestLocationId(Object restLocationId) {
        mRestLocationId = restLocationId;
    }

    public String getThisYearMask() {
        return mThisYearMask;
    }

    public void setThisYearMask(String thisYearMask) {
        mThisYearMask = thisYearMask;
    }

}
