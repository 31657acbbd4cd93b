/*
 * Declares the two network actions a cancel-order dialog asks of its presenter: loading chain
 * details and cancelling an order.
 */
package com.elmerel.restaurant.view.fragment.cancel_order.presenter

import com.elmerel.restaurant.model.cancelOrder.CancelOrderRequest
import com.elmerel.restaurant.model.chainResponse.ChainRequest

/**
 * Each call starts a request whose outcome comes back later through CancelOrderDialogView
 * callbacks, not a return value.
 */
interface CancelOrderDialogHandler {
    fun getDetails(request: ChainRequest)
    fun cancelOrder(request: CancelOrderRequest)
}
