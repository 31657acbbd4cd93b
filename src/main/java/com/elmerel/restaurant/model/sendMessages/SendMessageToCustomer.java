/*
 * Gson-mapped model for messaging customers: two string lists for names and numbers, plus device,
 * message text and reason strings, each tied to the JSON key in its annotation.
 */
package com.elmerel.restaurant.model.sendMessages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendMessageToCustomer {

    /**
     * All fields are reference types, so a key absent from the JSON leaves null rather than an
     * empty list or string; check before iterating getCustName or getCustNum.
     */
    @SerializedName("custName")
    private List<String> mCustName;
    @SerializedName("custNum")
    private List<String> mCustNum;
    @SerializedName("device")
    private String mDevice;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("reason")
    private String mReason;

    public List<String> getCustName() {
        return mCustName;
    }

    public void setCustName(List<String> custName) {
        mCustName = custName;
    }

    public List<String> getCustNum() {
        return mCustNum;
    }

    public void setCustNum(List<String> custNum) {
        mCustNum = custNum;
    }

    public String getDevice() {
        return mDevice;
    }

    public void setDevice(String device) {
        mDevice = device;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason) {
        mReason = reason;
    }

}
