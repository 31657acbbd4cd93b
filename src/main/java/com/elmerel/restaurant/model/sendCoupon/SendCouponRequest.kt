/*
 * Models a nested request payload: the outer object carries chainId and tId, and Data wraps a
 * single OrderStatus.
 */
package com.elmerel.restaurant.model.sendCoupon

data class SendCouponRequest(
    var data: Data?,
    var chainId: String?,
    var tId: String?
) {
    data class Data(
        var orderStatus: OrderStatus?
    ) {
        /**
         * Every field is a nullable var, so any may be missing or reassigned.
         */
        data class OrderStatus(
            var CouponId: Int?,
            var CusteMail: String?,
            var MailBody: String?,
            var OrderId: String?,
            var ReasonforSendingCoupon: Int?,
            var status: String?
        )
    }
}
