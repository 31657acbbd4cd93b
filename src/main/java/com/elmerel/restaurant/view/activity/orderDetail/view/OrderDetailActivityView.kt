/*
 * Extends BaseView, which supplies the progress and feedback calls the presenter uses, with
 * callbacks for the decoded order detail and confirmation responses.
 */
package com.elmerel.restaurant.view.activity.orderDetail.view

import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderResponse
import com.elmerel.restaurant.model.orderDetail.OrderDetailResponse
import com.elmerel.restaurant.view.common.BaseView

interface OrderDetailActivityView : BaseView {
  fun onSuccessfullyGetOrderDetails(response: OrderDetailResponse)
  fun onSuccessfullyConfirmOrder(response: ConfirmOrderResponse)
}
