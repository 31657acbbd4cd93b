/*
 * Holds a save reply in nullable fields: a status string, a message, a return id and a Data list
 * pairing each OldId with its NewId.
 */
package com.elmerel.restaurant.model.saveMenuCategory

data class SaveMenuCategoryResponse(
    var Data: List<Data1>?,
    var ItemImgPath: Any?,
    var Message: String?,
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
