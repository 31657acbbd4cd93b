/*
 * Fetches chain coupons for a coupon screen and reports the outcome to its view. getCoupons shows
 * a progress bar and passes the request to the shared WebService instance with an anonymous
 * ApiHandler. Whichever of the three callbacks fires hides the bar first, then gives the view
 * either the decoded response or a message.
 */
package com.elmerel.restaurant.view.activity.couponRedemptionRate.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.coupons.GetChainCouponRequest
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.view.activity.couponRedemptionRate.view.CouponRedemptionView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class CouponRedemptionPresenter(val activityView: CouponRedemptionView, val context: Context) : CouponRedemptionHandler {


    override fun getCoupons(request: GetChainCouponRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getChainCoupon(request, object : ApiHandler {

            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // The decoded value must be a GetChainCouponResponse, or this cast throws.
                activityView.onSuccessfullyGetCoupons(decodedResponse as GetChainCouponResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                // onError and onServerError are handled the same way, and `!!` throws if the
                // message is null.
                activityView.showFeedbackMessage(message!!)
            }

            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }
        })
    }
}
