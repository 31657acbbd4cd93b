package com.elmerel.restaurant.model.paymentType

/**
 * Id has no default, so every construction must pass it, possibly null; Name and ChangeStatus
 * default to empty strings.
 */
data class DiscountPaymentType(
    var Id: Int?,
    var Name: String? = "",
    var ChangeStatus: String? = ""
)
