/*
 * Declares the two calls the order detail presenter implements: loading an order's details and
 * confirming a user's order.
 */
package com.elmerel.restaurant.view.activity.orderDetail.presenter

import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderRequest
import com.elmerel.restaurant.model.orderDetail.OrderDetailRequest

interface OrderDetailActivityHandler {
  fun getOrderDetail(request: OrderDetailRequest)
  fun confirmUserOrder(request: ConfirmOrderRequest)
}
