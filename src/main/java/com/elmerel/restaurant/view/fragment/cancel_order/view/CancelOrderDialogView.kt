/*
 * Callbacks the presenter uses to give the dialog a chain-details result or a cancel-order result,
 * alongside BaseView's progress and feedback methods.
 */
package com.elmerel.restaurant.view.fragment.cancel_order.view

import com.elmerel.restaurant.model.cancelOrder.CancelOrderResponse
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.view.common.BaseView

interface CancelOrderDialogView : BaseView {
    fun onSuccessfullyGetDetails(response: ChainResponse)
    fun onCancelOrder(response: CancelOrderResponse)
}
