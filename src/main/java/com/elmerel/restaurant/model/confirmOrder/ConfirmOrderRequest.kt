/*
 * Holds an order-confirmation request nested three levels deep: the envelope with chainId and tId,
 * then Data, then OrderStatus.
 */
package com.elmerel.restaurant.model.confirmOrder

data class ConfirmOrderRequest(
    var `data`: Data?,
    var chainId: String?,
    var tId: String?
) {
    data class Data(
        var orderStatus: OrderStatus?
    ) {
        /**
         * Every field may be null and can be reassigned after construction.
         */
        data class OrderStatus(
            var ConfirmBy: String?,
            var ConfirmReason: String?,
            var ConfirmationCode: String?,
            var OrderId: String?,
            var status: String?
        )
    }
}
