/*
 * Gson fills these nullable fields from keys written in mixed capitalisation; each stays null when
 * its key is absent.
 */
package com.elmerel.restaurant.model.setSchdule

import com.google.gson.annotations.SerializedName

class SetSchduleResponse {
    /**
     * Typed Any?, so the parsed shape is left for readers to cast.
     */
    @SerializedName("Data")
    var data: Any? = null

    @SerializedName("faxHistory")
    var faxHistory: Any? = null

    @SerializedName("fee")
    var fee: Any? = null

    /**
     * Kept as text, so callers compare strings, not booleans.
     */
    @SerializedName("isSuccess")
    var isSuccess: String? = null

    @SerializedName("ItemImgPath")
    var itemImgPath: Any? = null

    @SerializedName("merchant")
    var merchant: Any? = null

    @SerializedName("notify")
    var notify: Any? = null

    @SerializedName("ReturnId")
    var returnId: String? = null

    @SerializedName("Message")
    var message: String? = null

}
