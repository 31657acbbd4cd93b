/*
 * Holds an order-confirmation reply, where ErrorInfo is typed Any? and so accepts any value.
 */
package com.elmerel.restaurant.model.confirmOrder

data class ConfirmOrderResponse(
    var ErrorInfo: Any?,
    var OrderId: Int?,
    var responseMsg: String?,
    var status: Boolean?
)
