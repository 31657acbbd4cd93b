/*
 * Runs customer searches for a view and sends each outcome back to it. Both methods first check
 * for a network connection; when offline they send no request and show a no-connection message
 * instead. Otherwise they pass the request to the shared WebService instance, and its ApiHandler
 * callbacks hide the progress bar and then report a result or an error. getCustomers shows a
 * progress bar before a first search. getMoreCustomers also tells the view through
 * onFailedToGetMoreCustomers whenever a load of more results fails.
 */
package com.elmerel.restaurant.view.activity.customer.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersRequest
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.view.activity.customer.view.CustomerActivityView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class CustomerActivityPresenter(var activityView: CustomerActivityView, var context: Context) :
    CustomerActivityHandler {
    override fun getCustomers(request: SearchCustomersRequest) {

        // The progress bar is shown only after a connection is found, so an offline attempt never
        // leaves a bar on screen.
        if (FrequentUtils.isNetworkConnected(context)) {
            activityView.showProgressBar(context.getString(R.string.please_wait))
            WebService.getInstance().searchCustomers(request, object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    // The cast expects the decoded body to be a SearchCustomersResponse; any other
                    // type throws here.
                    activityView.onSuccessfullyGetCustomers(decodedResponse as SearchCustomersResponse)
                }

                override fun onError(message: String?) {
                    activityView.hideProgressBar()
                    // A null message only hides the bar, so the user sees no feedback for that
                    // failure.
                    message?.let { activityView.showFeedbackMessage(it) }
                }

                override fun onServerError(message: String?) {
                    activityView.hideProgressBar()
                    message?.let { activityView.showFeedbackMessage(message) }
                }
            })
        } else {
            activityView.showFeedbackMessage(context.getString(R.string.no_internet_connection))
        }
    }

    /**
     * Shows no progress bar of its own, yet every callback below still calls hideProgressBar.
     */
    override fun getMoreCustomers(request: SearchCustomersRequest) {
        if (FrequentUtils.isNetworkConnected(context)) {
            WebService.getInstance().searchCustomers(request, object : ApiHandler {
                override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    activityView.onSuccessfullyGetMoreCustomers(decodedResponse as SearchCustomersResponse)
                }

                override fun onError(message: String?) {
                    activityView.hideProgressBar()
                    // Every failure path calls onFailedToGetMoreCustomers, even when message is
                    // null and no feedback is shown.
                    activityView.onFailedToGetMoreCustomers()
                    message?.let { activityView.showFeedbackMessage(it) }
                }

                override fun onServerError(message: String?) {
                    activityView.hideProgressBar()
                    activityView.onFailedToGetMoreCustomers()
                    message?.let { activityView.showFeedbackMessage(message) }
                }
            })
        } else {
            // The view hears of the failure before the message, the same order the callbacks use.
            activityView.onFailedToGetMoreCustomers()
            activityView.showFeedbackMessage(context.getString(R.string.no_internet_connection))
        }
    }
}
