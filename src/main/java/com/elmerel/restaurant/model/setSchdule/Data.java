/*
 * Wraps one SaveData under the capitalized SaveData key, giving SetSchduleRequest's data object
 * its nested shape.
 */
package com.elmerel.restaurant.model.setSchdule;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("SaveData")
    private SaveData mSaveData;

    public SaveData getSaveData() {
        return mSaveData;
    }

    public void setSaveData(SaveData saveData) {
        mSaveData = saveData;
    }

}
