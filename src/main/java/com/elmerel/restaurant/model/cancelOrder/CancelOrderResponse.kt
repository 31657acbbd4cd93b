/*
 * Cancel-order result: a status flag, a message, a numeric order id and untyped error info.
 */
package com.elmerel.restaurant.model.cancelOrder

data class CancelOrderResponse(
    var ErrorInfo: Any?,
    var OrderId: Int?,
    var responseMsg: String?,
    var status: Boolean?
)
