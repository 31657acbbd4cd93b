/*
 * Fetches a chain's coupons for the coupon view. It shows a progress indicator, then calls
 * WebService, which reports back through ApiHandler callbacks. Every callback hides the progress
 * indicator first. A success is passed on as a GetChainCouponResponse; an error message goes to
 * the view's feedback display.
 */
package com.elmerel.restaurant.view.fragment.coupon.presenter

import android.content.Context
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.coupons.GetChainCouponRequest
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.view.fragment.coupon.view.CouponFragmentView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class CouponFragmentPresenter(var context: Context, var activityView: CouponFragmentView) : CouponFragmentHandler {
    override fun getCoupons(request: GetChainCouponRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getChainCoupon(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // The decoded payload is cast to GetChainCouponResponse, so the result for this
                // call must be that type.
                activityView.onSuccessfullyGetCoupons(decodedResponse as GetChainCouponResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }

            // Server errors reach the user exactly as ordinary errors do.
            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }
        })
    }
}
