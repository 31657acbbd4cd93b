/*
 * Fetches the coupon usage report for the redemption graph screen and relays the outcome to its
 * view. getCouponsUsage shows a progress indicator and starts the request through the WebService
 * singleton. The anonymous ApiHandler hides the indicator on each outcome, then either passes the
 * decoded response to the view or shows the error text.
 */
package com.elmerel.restaurant.view.activity.couponRedemptionGraph.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.GetCouponUsageReport.GetCouponUsageRequest
import com.elmerel.restaurant.model.GetCouponUsageReport.GetCouponUsageResponse
import com.elmerel.restaurant.view.activity.couponRedemptionGraph.view.CouponRedemptionView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class CouponRedemptionGraphPresenter(val activityView: CouponRedemptionView, val context: Context) :
    CouponRedemptionGraphHandler {
    override fun getCouponsUsage(request: GetCouponUsageRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getCouponUsageReport(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // decodedResponse must be a GetCouponUsageResponse; the cast throws for null or
                // for any other type.
                activityView.onSuccessfullyGetCouponsUsage(decodedResponse as GetCouponUsageResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                // Client and server errors are shown the same way; the !! assertion requires a
                // non-null message.
                activityView.showFeedbackMessage(message!!)
            }

            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }


        })
    }
}
