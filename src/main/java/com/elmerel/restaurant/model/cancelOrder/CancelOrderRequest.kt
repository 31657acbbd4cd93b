/*
 * Models a cancel-order request, with the order's cancellation details nested two levels deep
 * under data.
 */
package com.elmerel.restaurant.model.cancelOrder

data class CancelOrderRequest(
    var `data`: Data?,
    var chainId: String?,
    var tId: String?
) {

    data class Data(
        var orderStatus: OrderStatus?
    ) {
        /**
         * Every property is nullable and mutable, so absent values stay null.
         */
        data class OrderStatus(
            var CancelBy: String?,
            var CancellationRemark: String?,
            var OrderId: String?,
            var ReasonCancellation: String?,
            var status: String?
        )
    }
}
