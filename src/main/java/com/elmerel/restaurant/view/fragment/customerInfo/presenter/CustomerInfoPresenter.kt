/*
 * Fetches customer details through the shared WebService and reports the outcome to a
 * CustomerInfoView, showing a progress bar while the call runs. Every callback hides the bar
 * first. On success it passes the decoded response to the view; on failure it shows the error
 * message if one was given.
 */
package com.elmerel.restaurant.view.fragment.customerInfo.presenter

import android.content.Context
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.GetCustDetails.GetCustDetailsRequest
import com.elmerel.restaurant.model.GetCustDetails.GetCustDetailsResponse
import com.elmerel.restaurant.view.fragment.customerInfo.view.CustomerInfoView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class CustomerInfoPresenter(val activityView: CustomerInfoView, val context: Context) :
    CustomerInfoHandler {
    override fun getCustomerInfo(request: GetCustDetailsRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().getCustDetails(request, object : ApiHandler {
            override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // The unchecked cast fails at runtime unless decodedResponse is a non-null
                // GetCustDetailsResponse.
                activityView.onSuccessfullyGetCustomerInfo(decodedResponse as GetCustDetailsResponse)
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                // A null message is dropped, so the user sees only the progress bar disappear.
                if (message != null) activityView.showFeedbackMessage(message)
            }

            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                if (message != null) activityView.showFeedbackMessage(message)
            }
        })
    }

}
