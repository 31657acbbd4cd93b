/*
 * Gson fills these nullable fields from a JSON reply; any key absent from it leaves its property
 * null.
 */
package com.elmerel.restaurant.model.saveDiscount

import com.google.gson.annotations.SerializedName

data class SaveDiscountResponse(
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
    /**
     * Each list entry pairs an OldId with a NewId, both nullable Ints.
     */
    data class Data1(
            var NewId: Int?,
            var OldId: Int?
    )
}
