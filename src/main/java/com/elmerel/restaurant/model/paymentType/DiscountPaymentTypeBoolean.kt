/*
 * Has the same three fields as DiscountPaymentType plus an isSelected flag defaulting to false.
 */
package com.elmerel.restaurant.model.paymentType

data class DiscountPaymentTypeBoolean(
    var id: Int?,
    var name: String? = "",
    var ChangeStatus: String? = "",
    var isSelected: Boolean? = false
)
