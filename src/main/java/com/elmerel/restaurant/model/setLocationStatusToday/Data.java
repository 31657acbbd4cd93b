/*
 * Gson-mapped payload for a location status change: a calendar mask, a date string, a location id
 * and the new status.
 */
package com.elmerel.restaurant.model.setLocationStatusToday;

import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * This key starts with a capital letter, unlike the others; Gson matches names
     * case-sensitively, so the annotation must keep this exact spelling.
     */
    @SerializedName("CalendarMask")
    private String mCalendarMask;
    @SerializedName("locationDate")
    private String mLocationDate;
    /**
     * Boxed Long, so a missing key gives null; the JSON value must be a whole number to parse.
     */
    @SerializedName("locationId")
    private Long mLocationId;
    @SerializedName("newStatus")
    private String mNewStatus;

    public String getCalendarMask() {
        return mCalendarMask;
    }

    public void setCalendarMask(String calendarMask) {
        mCalendarMask = calendarMask;
    }

    public String getLocationDate() {
        return mLocationDate;
    }

    public void setLocationDate(String locationDate) {
        mLocationDate = locationDate;
    }

    public Long getLocationId() {
        return mLocationId;
    }

    public void setLocationId(Long locationId) {
        mLocationId = locationId;
    }

    public String getNewStatus() {
        return mNewStatus;
    }

    public void setNewStatus(String newStatus) {
        mNewStatus = newStatus;
    }

}
