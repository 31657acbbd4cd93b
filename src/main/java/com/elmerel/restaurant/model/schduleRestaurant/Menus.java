/*
 * Describes one menu as Gson builds it from JSON, with its days nested in an OpenOn object and its
 * times and display value kept as text. The same OpenOn type is used by Service, so changing its
 * fields affects both classes. Absent keys leave fields null, and no field is checked or converted
 * here.
 */
package com.elmerel.restaurant.model.schduleRestaurant;

import com.google.gson.annotations.SerializedName;

public class Menus {

    @SerializedName("ASAP")
    private String mASAP;
    @SerializedName("CloseTime1HM")
    private String mCloseTime1HM;
    @SerializedName("Desc")
    private String mDesc;
    /**
     * Held as a String, so sorting menus by it directly compares text: "10" sorts before "9".
     * Parse it to a number first to get numeric order.
     */
    @SerializedName("DisplaySq")
    private String mDisplaySq;
    @SerializedName("FO")
    private String mFO;
    @SerializedName("Id")
    private Long mId;
    @SerializedName("LT")
    private String mLT;
    @SerializedName("Name")
    private String mName;
    /**
     * When the JSON has no OpenOn object this field is null, not an empty OpenOn, so callers must
     * null-check it before reading any day.
     */
    @SerializedName("OpenOn")
    private OpenOn mOpenOn;
    /**
     * Open and close times stay as the raw strings from the response; nothing here parses them.
     */
    @SerializedName("OpenTime1HM")
    private String mOpenTime1HM;
    @SerializedName("RestLocId")
    private String mRestLocId;
    @SerializedName("RestaurantName")
    private String mRestaurantName;

    public String getASAP() {
        return mASAP;
    }

    public void setASAP(String aSAP) {
        mASAP = aSAP;
    }

    public String getCloseTime1HM() {
        return mCloseTime1HM;
    }

    public void setCloseTime1HM(String closeTime1HM) {
        mCloseTime1HM = closeTime1HM;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public String getDisplaySq() {
        return mDisplaySq;
    }

    public void setDisplaySq(String displaySq) {
        mDisplaySq = displaySq;
    }

    public String getFO() {
        return mFO;
    }

    public void setFO(String fO) {
        mFO = fO;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getLT() {
        return mLT;
    }

    public void setLT(String lT) {
        mLT = lT;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public OpenOn getOpenOn() {
        return mOpenOn;
    }

    public void setOpenOn(OpenOn openOn) {
        mOpenOn = openOn;
    }

    public String getOpenTime1HM() {
        return mOpenTime1HM;
    }

    public void setOpenTime1HM(String openTime1HM) {
        mOpenTime1HM = openTime1HM;
    }

    public String getRestLocId() {
        return mRestLocId;
    }

    public void setRestLocId(String restLocId) {
        mRestLocId = restLocId;
    }

    public String getRestaurantName() {
        return mRestaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        mRestaurantName = restaurantName;
    }

}
