/*
 * Declares the requests an orders presenter accepts: a first order search, a search for a further
 * page, and confirming one order.
 */
package com.elmerel.restaurant.view.fragment.orders.presenter

import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderRequest
import com.elmerel.restaurant.model.orders.SearchOrdersRequest

interface OrdersFragmentHandler {
    fun getOrders(request: SearchOrdersRequest)
    fun getOrdersPagination(request: SearchOrdersRequest)
    fun confirmUserOrder(request: ConfirmOrderRequest)
}
