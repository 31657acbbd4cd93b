/*
 * Models a reply with nullable order id, message, status flag and an untyped ErrorInfo.
 */
package com.elmerel.restaurant.model.sendCoupon

data class SendCouponResponse(
    var ErrorInfo: Any?,
    var OrderId: Int?,
    var responseMsg: String?,
    var status: Boolean?
)
