/*
 * Gson-mapped request body with the custNum, message and reason keys of SendMessageToCustomer but
 * without custName or device.
 */
package com.elmerel.restaurant.model.sendMessages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendMessageToCustomerRequest {

    /**
     * Written as a JSON array of strings; under Gson's default settings a null list is left out of
     * the output.
     */
    @SerializedName("custNum")
    private List<String> mCustNum;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("reason")
    private String mReason;

    public List<String> getCustNum() {
        return mCustNum;
    }

    public void setCustNum(List<String> custNum) {
        mCustNum = custNum;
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
