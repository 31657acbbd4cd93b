/*
 * Gson-mapped reply to a send-message call: a success flag, a message string and an untyped data
 * payload, each read from the JSON key named in its annotation.
 */
package com.elmerel.restaurant.model.sendMessages;

import com.google.gson.annotations.SerializedName;

public class SendMessageResponse {

    /**
     * Declared as Object, so Gson fills it with generic maps, lists, strings, numbers or booleans.
     */
    @SerializedName("data")
    private Object mData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Boolean mSuccess;

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public Boolean getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Boolean success) {
        mSuccess = success;
    }

}
