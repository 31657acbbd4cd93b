/*
 * Fetches coupons through the WebService singleton and reports back to the screen's view. The
 * request shows a progress dialog first, and each of the three ApiHandler outcomes hides it before
 * passing on either the decoded response or a message.
 */
package com.elmerel.restaurant.view.activity.specificCoupons.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.specificCoupons.SpecificCouponsRequest
import com.elmerel.restaurant.model.specificCoupons.SpecificCouponsResponse
import com.elmerel.restaurant.view.activity.specificCoupons.view.SpecificCouponsActivityView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class SpecificCouponsActivityPresenter (
    var context: Context,
    var activityView: SpecificCouponsActivityView
    ) : SpecificCouponsActivityHandler {

    /**
     * Returns at once and the result arrives later through a callback, so the progress bar stays
     * visible until one of the handlers below runs.
     */
    override fun getCoupons(request: SpecificCouponsRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getSpecificCoupons(request,
            object : ApiHandler {
                // The decoded payload is cast to SpecificCouponsResponse before it reaches the
                // view.
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    activityView.onSuccessfullyGetCoupons(decodedResponse as SpecificCouponsResponse)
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
