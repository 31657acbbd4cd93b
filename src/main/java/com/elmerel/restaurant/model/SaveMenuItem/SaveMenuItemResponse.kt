package com.elmerel.restaurant.model.SaveMenuItem

import com.google.gson.annotations.SerializedName

/**
 * Property names match the JSON keys exactly, except where SerializedName names the key.
 */
data class SaveMenuItemResponse(
    var Data: List<Data1?>?,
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
     * Each entry maps an old id to the id assigned after the save.
     */
    data class Data1(
        var NewId: Int?,
        var OldId: Int?
    )
}
