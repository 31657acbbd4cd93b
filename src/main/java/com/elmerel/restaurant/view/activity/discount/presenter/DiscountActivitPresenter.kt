/*
 * Carries out DiscountActivityHandler by sending each request through the WebService singleton and
 * reporting the outcome to DiscountActivityView. Each call first shows a progress bar with the
 * please-wait text, and every callback path (success, error and server error) hides it again
 * before passing anything on. On success the decoded response is cast to the type the call expects
 * and given to the view. Both error paths hand their message to showFeedbackMessage in the same
 * way. The two calls differ only in endpoint and response type.
 */
package com.elmerel.restaurant.view.activity.discount.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.discount.GetDiscountRequest
import com.elmerel.restaurant.model.discount.GetDiscountResponse
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountRequest
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountResponse
import com.elmerel.restaurant.view.activity.discount.view.DiscountActivityView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class DiscountActivitPresenter(
    val activityView: DiscountActivityView,
    var context: Context
) : DiscountActivityHandler {


    /**
     * Status changes go through the saveDiscount endpoint, and a success is cast to
     * SaveDiscountResponse.
     */
    override fun changeStatus(request: SaveDiscountRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance()
            .saveDiscount(request, object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    activityView.onSuccessfullyChangeStatus(decodedResponse as SaveDiscountResponse)
                }

                // Client-side errors and server errors are treated the same way here.
                override fun onError(message: String?) {
                    activityView
                        .hideProgressBar()
                    activityView
                        .showFeedbackMessage(
                            message!!
                        )
                }

                override fun onServerError(message: String?) {
                    activityView
                        .hideProgressBar()
                    activityView
                        .showFeedbackMessage(
                            message!!
                        )
                }

            })
    }

    /**
     * Loads the discount list through getChainDiscount, and a success is cast to
     * GetDiscountResponse for the view to display.
     */
    override fun getDiscounts(request: GetDiscountRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getChainDiscount(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                activityView.onSuccessfullyGetDiscount(decodedResponse as GetDiscountResponse)
            }

            override fun onError(message: String?) {
                activityView
                    .hideProgressBar()
                activityView
                    .showFeedbackMessage(
                        message!!
                    )
            }

            override fun onServerError(message: String?) {
                activityView
                    .hideProgressBar()
                activityView
                    .showFeedbackMessage(
                        message!!
                    )
            }

        })
    }
}
