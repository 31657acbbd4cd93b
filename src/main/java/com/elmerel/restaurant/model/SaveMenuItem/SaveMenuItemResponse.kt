package com.elmerel.restaurant.model.SaveMenuItem

/**
 * Property names match the JSON keys exactly, because there are no SerializedName annotations.
 */
data class SaveMenuItemResponse(
    var Data: List<Data1?>?,
    var ItemImgPath: Any?,
    var Message: String?,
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
