/*
 * Turns order requests into WebService calls and passes each result to an OrdersFragmentView. Each
 * call passes an anonymous ApiHandler. Its onSuccess casts the decoded payload to the expected
 * response type and hands it to the view. Full searches and confirmations show a progress bar
 * first and hide it in every callback. Pagination shows no bar and ignores failures.
 */
package com.elmerel.restaurant.view.fragment.orders.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderRequest
import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderResponse
import com.elmerel.restaurant.model.orders.SearchOrdersRequest
import com.elmerel.restaurant.model.orders.SearchOrdersResponse
import com.elmerel.restaurant.view.fragment.orders.view.OrdersFragmentView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class OrdersFragmentPresenter(val context: Context, val activityView: OrdersFragmentView): OrdersFragmentHandler {
    /**
     * Loads a further page quietly: it shows no progress bar, and both error callbacks are empty,
     * so the view is never called when a page request fails.
     */
    override fun getOrdersPagination(request: SearchOrdersRequest) {
        WebService.getInstance().getOrdersPagination(request, object : ApiHandler{
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                // The cast throws ClassCastException if decodedResponse is null or of another
                // type, and the same holds for the casts below.
                activityView.onSuccessfullyGetPaginationData(decodedResponse as SearchOrdersResponse)
            }

            override fun onError(message: String?) {
            }

            override fun onServerError(message: String?) {
            }

        })
    }

    override fun confirmUserOrder(request: ConfirmOrderRequest) {
        // The bar is shown before the request starts, so each callback below must hide it or it
        // stays on screen.
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().confirmOrder(request, object : ApiHandler{
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                activityView.onSuccessfullyConfirmOrder(decodedResponse as ConfirmOrderResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                // message!! throws NullPointerException when the handler reports a null message.
                activityView.showFeedbackMessage(message!!)
            }

            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }

        })
    }

    /**
     * This follows the same flow as confirmUserOrder, except that a successful search goes to
     * onSuccessfullyGetOrders rather than to the confirmation callback.
     */
    override fun getOrders(request: SearchOrdersRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getOrders(request, object: ApiHandler{
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                activityView.onSuccessfullyGetOrders(decodedResponse as SearchOrdersResponse)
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
