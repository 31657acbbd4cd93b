/*
 * Runs the coupon dialog's two server calls and reports their results to a
 * SendCouponFromDialogActivityView. Each call shows a please-wait progress bar and passes the
 * request to the WebService singleton with an anonymous ApiHandler. Every callback hides the bar
 * before it passes on either the decoded result or the error message. The two methods share only
 * the context and the view, so they can run in either order.
 */
package com.elmerel.restaurant.view.activity.sendCouponFromDialog.presenter

import android.content.Context
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.SendCouponRequest
import com.elmerel.restaurant.model.coupons.GetChainCouponRequest
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.view.activity.sendCouponFromDialog.view.SendCouponFromDialogActivityView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class SendCouponFromDialogActivityPresenter(
    var context: Context,
    var activityView: SendCouponFromDialogActivityView
) : SendCouponDialogActivityHandler {

    override fun getCoupons(request: GetChainCouponRequest) {

        activityView.showProgressBar(context.getString(R.string.please_wait))

        WebService.getInstance().getChainCoupon(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {

                activityView.hideProgressBar()
                // decodedResponse must be a GetChainCouponResponse, because the as cast throws
                // ClassCastException otherwise.
                activityView.onSuccessfullyGetCoupons(decodedResponse as GetChainCouponResponse)

            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                // onError and onServerError are handled the same way, and the message must not be
                // null, since !! throws on null.
                activityView.showFeedbackMessage(message!!)
            }

            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }

        })

    }

    override fun sendCoupon(request: SendCouponRequest) {

        activityView.showProgressBar(context.getString(R.string.please_wait))

        WebService.getInstance().sendGenericCoupon(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {

                activityView.hideProgressBar()
                // Here the decoded result is expected to be a String and is passed to the view
                // unchanged.
                activityView.onSuccessfullySendCoupon(decodedResponse as String)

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
