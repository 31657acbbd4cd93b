package com.elmerel.restaurant.model.updateMenuCategory

/**
 * Fields typed Any? accept whatever shape arrives; isSuccess is a String, not a Boolean.
 */
data class UpdateMenuCategoryResponse(
    var Data: Any?,
    var ItemImgPath: Any?,
    var Message: String?,
    var ReturnId: String?,
    var faxHistory: Any?,
    var fee: Any?,
    var isSuccess: String?,
    var merchant: Any?,
    var notify: Any?
)
