/*
 * Runs the add-discount screen's two network calls through the shared WebService instance and
 * reports the results back to the view. Each call shows a progress dialog first. An anonymous
 * ApiHandler then hides the dialog on every outcome before passing the view either the decoded
 * response or the error text. Plain errors and server errors are handled the same way, as a
 * feedback message.
 */
package com.elmerel.restaurant.view.activity.add_discount.presenter

import android.content.Context
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountRequest
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountResponse
import com.elmerel.restaurant.view.activity.add_discount.view.AddDiscountActivityView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class AddDiscountActivityPresenter(val activityView: AddDiscountActivityView, val context: Context):AddDiscountActivityHandler{
    override fun saveDiscount(request: SaveDiscountRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().saveDiscount(
            request,
            object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    // Relies on WebService having decoded the body as a SaveDiscountResponse for
                    // this call, because the cast fails for any other type.
                    activityView.saveDiscount(decodedResponse as SaveDiscountResponse)
                }

                override fun onError(message: String?) {
                    activityView.hideProgressBar()
                    activityView.showFeedbackMessage(message!!)
                }

                // Server errors get the same handling as onError: the dialog is hidden and the
                // message is shown to the user.
                override fun onServerError(message: String?) {
                    activityView.hideProgressBar()
                    activityView.showFeedbackMessage(message!!)
                }
            })
    }

    override fun getDetails(request: ChainRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().chainDetails(
            request,
            object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    // Follows the same pattern as saveDiscount, except that the decoded body is
                    // treated as a ChainResponse.
                    activityView.onSuccessfullyGetDetails(decodedResponse as ChainResponse)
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
