/*
 * Gson reads the JSON key "Message" into message. isSuccess is held as a nullable String rather
 * than a Boolean, and loosely typed parts stay Any?.
 */
package com.elmerel.restaurant.model.updateMenuCategory

import com.google.gson.annotations.SerializedName

data class UpdateMenuCategoryResponse(
    var Data: Any?,
    var ItemImgPath: Any?,
    @SerializedName("Message") var message: String?,
    var ReturnId: String?,
    var faxHistory: Any?,
    var fee: Any?,
    var isSuccess: String?,
    var merchant: Any?,
    var notify: Any?
)
