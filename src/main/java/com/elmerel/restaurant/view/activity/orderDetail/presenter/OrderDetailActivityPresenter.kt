/*
 * Turns the view's requests into WebService calls and passes their results back to the view. Each
 * method first shows a progress bar with the please_wait string, then starts the call with an
 * anonymous ApiHandler. Every callback hides the bar before anything else, so the spinner is gone
 * on success, error and server error alike. On success the decoded response goes to the matching
 * view callback; on either failure the message is shown as feedback.
 */
package com.elmerel.restaurant.view.activity.orderDetail.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderRequest
import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderResponse
import com.elmerel.restaurant.model.orderDetail.OrderDetailRequest
import com.elmerel.restaurant.model.orderDetail.OrderDetailResponse
import com.elmerel.restaurant.view.activity.orderDetail.view.OrderDetailActivityView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class OrderDetailActivityPresenter(
  val context: Context,
  val activityView: OrderDetailActivityView
) :
  OrderDetailActivityHandler {
  override fun getOrderDetail(request: OrderDetailRequest) {
    activityView.showProgressBar(context.getString(R.string.please_wait))
    WebService.getInstance().getOrderDetail(request, object : ApiHandler {
      override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
        activityView.hideProgressBar()
        // The cast requires that getOrderDetail replies are decoded to OrderDetailResponse; any
        // other type, or null, throws ClassCastException here.
        activityView.onSuccessfullyGetOrderDetails(decodedResponse as OrderDetailResponse)
      }

      override fun onError(message: String?) {
        activityView.hideProgressBar()
        // The !! makes a non-null message a precondition; a null message throws instead of showing
        // feedback.
        activityView.showFeedbackMessage(message!!)
      }

      // Server errors take the same path as other errors, so the view cannot tell them apart.
      override fun onServerError(message: String?) {
        activityView.hideProgressBar()
        activityView.showFeedbackMessage(message!!)
      }
    })
  }

  override fun confirmUserOrder(request: ConfirmOrderRequest) {
    activityView.showProgressBar(context.getString(R.string.please_wait))
    WebService.getInstance().confirmOrder(request, object : ApiHandler {
      override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
        activityView.hideProgressBar()
        // The cast requires confirmOrder replies to be decoded to ConfirmOrderResponse; a null or
        // other type throws ClassCastException.
        activityView.onSuccessfullyConfirmOrder(decodedResponse as ConfirmOrderResponse)
      }

      override fun onError(message: String?) {
        activityView.hideProgressBar()
        activityView.showFeedbackMessage(message!!)
      }

      override fun onServerError(message: String?) {
        activityView.hideProgressBar()
        activityView.showFeedbackMessage(message!!)
      }
    })
  }
}
