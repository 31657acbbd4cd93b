/*
 * Holds a discount payment type whose fields Gson maps from capitalised JSON keys.
 */
package com.elmerel.restaurant.model.paymentType

import com.google.gson.annotations.SerializedName

data class DiscountPaymentType(
    @SerializedName("Id") var id: Int?,
    @SerializedName("Name") var name: String? = "",
    var ChangeStatus: String? = ""
)
