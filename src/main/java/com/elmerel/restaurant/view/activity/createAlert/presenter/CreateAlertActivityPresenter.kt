/*
 * Runs the create-alert screen's two network calls and routes each result to its view. createAlert
 * and getDetails follow the same path. Each shows a progress bar, then passes the request to the
 * shared WebService instance with an anonymous ApiHandler. Whichever callback fires hides the bar,
 * then hands the view either the cast decoded response or a message. The presenter keeps no state
 * of its own beyond the context and view passed to its constructor.
 */
package com.elmerel.restaurant.view.activity.createAlert.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.saveAlert.SaveAlertRequest
import com.elmerel.restaurant.model.saveAlert.SaveAlertResponse
import com.elmerel.restaurant.view.activity.createAlert.view.CreateAlertActivityView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class CreateAlertActivityPresenter(val context: Context, val activityView: CreateAlertActivityView) :
    CreateAlertActivityHandler {

    override fun createAlert(request: SaveAlertRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().saveAlert(request, object : ApiHandler {

            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // The decoded value must be a SaveAlertResponse; any other value, or null, makes
                // this cast throw.
                activityView.OnCreateAlert(decodedResponse as SaveAlertResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                // Both error callbacks behave the same way, and `!!` throws if the message is
                // null.
                activityView.showFeedbackMessage(message!!)
            }

            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }
        })
    }

    override fun getDetails(request: ChainRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().chainDetails(request, object : ApiHandler {

            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // Details arrive as a ChainResponse, the same type whose nested Alert1 entries
                // AlertTypeAdapter displays.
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
