/*
 * Turns the dialog's two requests into WebService calls and reports each outcome back to the view.
 * Each method shows a progress bar, starts the call with an ApiHandler callback, and every
 * callback path hides the bar before passing on either the decoded result or the error text.
 */
package com.elmerel.restaurant.view.fragment.sendCouponDialog.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.SendCouponRequest
import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.view.fragment.sendCouponDialog.view.SendCouponDialogView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

/**
 * The Context is used only to look up the waiting text shown while a call runs.
 */
class SendCouponDialogPresenter(val activityView: SendCouponDialogView, val context: Context) :
    SendCouponDialogHandler {
    override fun getDetails(request: ChainRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().chainDetails(request, object :
            ApiHandler {
            override fun onError(errorMessage: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(errorMessage!!)
            }

            override fun onSuccess(response: ApiResponse?, decodedResponseObject: Any?) {
                activityView.hideProgressBar()
                // The decoded object must be a ChainResponse, or the cast throws.
                activityView.onSuccessfullyGetDetails(decodedResponseObject as ChainResponse)
            }

            // Server errors reach the user the same way as other errors, as a feedback message.
            override fun onServerError(errorMessage: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(errorMessage!!)
            }
        })
    }

    override fun sendCoupon(request: SendCouponRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().sendGenericCoupon(request, object :
            ApiHandler {
            override fun onError(errorMessage: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(errorMessage!!)
            }

            override fun onSuccess(response: ApiResponse?, decodedResponseObject: Any?) {
                activityView.hideProgressBar()
                // For a sent coupon the decoded result must be a String, which goes straight to
                // the view.
                activityView.onSuccessfullySendCoupon(decodedResponseObject as String)
            }

            override fun onServerError(errorMessage: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(errorMessage!!)
            }
        })
    }
}
