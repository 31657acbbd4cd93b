/*
 * Runs the cancel-order dialog's two network calls and reports their outcomes to the view. Each
 * method shows a wait progress bar, then sends its request through the shared WebService instance.
 * Every callback hides the bar first, then passes on either the decoded response or the error
 * text. Because success and both error paths close the bar, it does not stay visible once a reply
 * arrives.
 */
package com.elmerel.restaurant.view.fragment.cancel_order.presenter

import android.content.Context
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.cancelOrder.CancelOrderRequest
import com.elmerel.restaurant.model.cancelOrder.CancelOrderResponse
import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.view.fragment.cancel_order.view.CancelOrderDialogView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class CancelOrderDialogPresenter(
    var activityView: CancelOrderDialogView,
    var context: Context,
) : CancelOrderDialogHandler {

    override fun getDetails(request: ChainRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        // The cast below assumes the service decodes this call's reply as ChainResponse; any other
        // type throws ClassCastException.
        WebService.getInstance().chainDetails(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                activityView.onSuccessfullyGetDetails(decodedResponse as ChainResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                // The !! requires a non-null message; a null one throws instead of showing
                // feedback.
                activityView.showFeedbackMessage(message!!)
            }

            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }

        })
    }

    override fun cancelOrder(request: CancelOrderRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().cancelOrder(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // The cast assumes the service decodes this reply as CancelOrderResponse; any
                // other type throws.
                activityView.onCancelOrder(decodedResponse as CancelOrderResponse)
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
