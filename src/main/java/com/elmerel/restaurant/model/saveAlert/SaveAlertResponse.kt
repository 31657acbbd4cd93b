/*
 * Gson maps a JSON reply onto this class; all fields are nullable, so keys absent from the JSON
 * stay null.
 */
package com.elmerel.restaurant.model.saveAlert

import com.google.gson.annotations.SerializedName

data class SaveAlertResponse(
        var Data: List<Data1>?,
        var ItemImgPath: Any?,
        @SerializedName("Message") var message: String?,
        var ReturnId: String?,
        var faxHistory: Any?,
        var fee: Any?,
        var isSuccess: String?,
        var merchant: Any?,
        var notify: Any?
) {
    data class Data1(
            var NewId: Int?,
            var OldId: Int?
    )
}
