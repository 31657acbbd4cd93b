/*
 * Runs each coupon request through the shared WebService instance and reports the outcome to the
 * bound SupportCouponView. Both methods follow one path: show a progress indicator with the
 * please-wait text, start the call with an anonymous ApiHandler, and in every callback hide the
 * indicator before anything else. On success the decoded payload is cast to that call's response
 * type and handed to the matching view method. Client errors and server errors are treated alike
 * and shown as a feedback message.
 */
package com.elmerel.restaurant.view.activity.supportCoupon.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.coupons.GetChainCouponRequest
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.model.createCoupon.CreateCouponRequest
import com.elmerel.restaurant.model.createCoupon.CreateCouponResponse
import com.elmerel.restaurant.view.activity.supportCoupon.view.SupportCouponView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class SupportCouponPresenter(var context: Context, var activityView: SupportCouponView) :
    SupportCouponHandler {
    override fun getCoupons(request: GetChainCouponRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getChainCoupon(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // The payload arrives typed as Any, so it is cast to GetChainCouponResponse before
                // the view receives it.
                activityView.onSuccessfullyGetCoupons(decodedResponse as GetChainCouponResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }

            // Server failures take the same route as onError, so the view cannot tell the two
            // apart.
            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }

        })
    }

    override fun saveCoupon(request: CreateCouponRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().saveCoupon(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // Here the payload is cast to CreateCouponResponse and goes to onCouponSave.
                activityView.onCouponSave(decodedResponse as CreateCouponResponse)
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
