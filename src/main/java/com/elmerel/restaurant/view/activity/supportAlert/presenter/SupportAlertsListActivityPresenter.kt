/*
 * Runs the alert save and the alert fetch through the WebService singleton and reports each
 * outcome to the view. Each call first shows a progress bar with the localized wait message. Every
 * callback hides the bar before passing on either the decoded response or the error text, so any
 * reply, success or failure, closes the bar.
 */
package com.elmerel.restaurant.view.activity.supportAlert.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.alerts.AlertsRequest
import com.elmerel.restaurant.model.alerts.AlertsResponse
import com.elmerel.restaurant.model.saveAlert.SaveAlertRequest
import com.elmerel.restaurant.model.saveAlert.SaveAlertResponse
import com.elmerel.restaurant.view.activity.supportAlert.view.SupportAlertsListActivityView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

/**
 * Every result goes to the view; the context is used only to read the wait message string.
 */
class SupportAlertsListActivityPresenter(var activityView: SupportAlertsListActivityView, var context: Context):
    SupportAlertsListActivityHandler {

    override fun saveAlert(request: SaveAlertRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().saveAlert(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // The decoded payload is cast to SaveAlertResponse, so the service must decode
                // this call into that type or the cast throws.
                activityView.onSuccessfullySaveAlert(decodedResponse as SaveAlertResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                // Client and server errors are handled alike, and the message must be non-null
                // because it is unwrapped with !!.
                activityView.showFeedbackMessage(message!!)
            }

            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }

        })
    }

    override fun getAlerts(request: AlertsRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getAlerts(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // The payload must decode to AlertsResponse for this cast to succeed.
                activityView.onSuccessfullyGetAlerts(decodedResponse as AlertsResponse)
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
