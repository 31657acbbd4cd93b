/*
 * Order detail request carrying chainId and tId, with the order id nested under data.
 */
package com.elmerel.restaurant.model.orderDetail

data class OrderDetailRequest(
    var data: Data?,
    var chainId: String?,
    var tId: String?
){
    data class Data (
        var orderId : String?
    )
}
