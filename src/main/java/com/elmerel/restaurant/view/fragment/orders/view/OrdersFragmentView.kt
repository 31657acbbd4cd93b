/*
 * Callbacks a fragment implements to receive presenter results. The progress and feedback methods
 * come from BaseView, and first-page and later-page search results arrive through separate
 * methods.
 */
package com.elmerel.restaurant.view.fragment.orders.view

import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderResponse
import com.elmerel.restaurant.model.orders.SearchOrdersResponse
import com.elmerel.restaurant.view.common.BaseView

interface OrdersFragmentView: BaseView {
    fun onSuccessfullyGetOrders(response: SearchOrdersResponse)
    fun onSuccessfullyGetPaginationData(response: SearchOrdersResponse)
    fun onSuccessfullyConfirmOrder(response: ConfirmOrderResponse)
}
