/*
 * Runs the coupon screen's two network calls and reports each result to its view. Each method
 * shows a "please wait" progress bar, passes its request to the WebService singleton with an
 * anonymous ApiHandler, and gets back one of three callbacks. Every callback hides the bar before
 * doing anything else, so the bar is closed whether the call succeeds or fails.
 */
package com.elmerel.restaurant.view.fragment.sendCouponOrders.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.sendCoupon.SendCouponRequest
import com.elmerel.restaurant.model.sendCoupon.SendCouponResponse
import com.elmerel.restaurant.view.fragment.sendCouponOrders.view.SendCouponFromOrdersView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

/**
 * The Context is used only to read string resources, and results go back through activityView.
 */
class SendCouponOrdersPresenter(val activityView: SendCouponFromOrdersView, val context: Context) : SendCouponOrdersHandler {

    /**
     * On success the decoded body goes to onSuccessfullyGetDetails, and on either kind of error
     * the message goes to showFeedbackMessage.
     */
    override fun getDetails(request: ChainRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))

        WebService.getInstance()
            .chainDetails(request, object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    // The cast expects chainDetails to decode its body as a ChainResponse, and any
                    // other type throws here.
                    activityView.onSuccessfullyGetDetails(decodedResponse as ChainResponse)
                }

                override fun onError(message: String?) {
                    activityView.hideProgressBar()
                    activityView.showFeedbackMessage(message!!)
                }

                // Server errors are handled the same way as other errors, so the view cannot tell
                // them apart.
                override fun onServerError(message: String?) {
                    activityView.hideProgressBar()
                    activityView.showFeedbackMessage(message!!)
                }
            })
    }

    /**
     * Follows the same pattern as getDetails, with the decoded body expected to be a
     * SendCouponResponse.
     */
    override fun sendCoupon(request: SendCouponRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))

        WebService.getInstance()
            .sendCoupon(request, object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    activityView.onSuccessfullySendCoupon(decodedResponse as SendCouponResponse)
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
