/*
 * Report parameters nested inside Data: start and end dates, a location id and name, and menu ids.
 * They are serialized under the exact keys below.
 */
package com.elmerel.restaurant.model.glance;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OrderReportDtls {

    /**
     * Dates are plain strings, so no format is checked here; whatever text is set is written
     * as-is.
     */
    @SerializedName("EndDt")
    private String mEndDt;
    @SerializedName("MenuIds")
    private String mMenuIds;
    @SerializedName("RestLocName")
    private String mRestLocName;
    /**
     * Holds a single Long despite the plural key, so the JSON carries one number here.
     */
    @SerializedName("RestLocationIDs")
    private Long mRestLocationIDs;
    @SerializedName("StartDt")
    private String mStartDt;

    public String getEndDt() {
        return mEndDt;
    }

    public void setEndDt(String endDt) {
        mEndDt = endDt;
    }

    public String getMenuIds() {
        return mMenuIds;
    }

    public void setMenuIds(String menuIds) {
        mMenuIds = menuIds;
    }

    public String getRestLocName() {
        return mRestLocName;
    }

    public void setRestLocName(String restLocName) {
        mRestLocName = restLocName;
    }

    public Long getRestLocationIDs() {
        return mRestLocationIDs;
    }

    public void setRestLocationIDs(Long restLocationIDs) {
        mRestLocationIDs = restLocationIDs;
    }

    public String getStartDt() {
        return mStartDt;
    }

    public void setStartDt(String startDt) {
        mStartDt = startDt;
    }

}
