/*
 * Sends a coupon request to the web service and passes the outcome to the view. saveCoupon shows a
 * progress bar first, and each callback hides it before acting, so the bar does not stay up after
 * a reply. On success the decoded CreateCouponResponse goes to onCouponSave; client and server
 * errors both show their message as feedback.
 */
package com.elmerel.restaurant.view.activity.add_coupon.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.createCoupon.CreateCouponRequest
import com.elmerel.restaurant.model.createCoupon.CreateCouponResponse
import com.elmerel.restaurant.view.activity.add_coupon.view.CreateCouponView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class CreateCouponPresenter(var activityView: CreateCouponView, var context: Context):CreateCouponHandler {
    override fun saveCoupon(request: CreateCouponRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().saveCoupon(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                activityView.onCouponSave(decodedResponse as CreateCouponResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }

            // Server errors take the same path as other errors, so the view cannot tell them
            // apart.
            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }
        })
    }
}
