/*
 * Presenter for the login screen: loginRestManager shows a wait message on the view, hands the
 * request to the WebService singleton with an anonymous ApiHandler, and routes each of that
 * handler's three callbacks back to MainLoginActivityView.
 */
package com.elmerel.restaurant.view.activity.login.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.login.LoginRequest
import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.view.activity.login.view.MainLoginActivityView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

class MainLoginActivityPresenter(val context: Context, val  activityView: MainLoginActivityView):MainLoginActivityHandler {

    override fun loginRestManager(request: LoginRequest) {
        activityView.showProgressBar(context.getString(R.string.please_wait))
        WebService.getInstance().loginRestManager(request,object:ApiHandler{
            // Every callback hides the progress bar first, so the wait message shown before the
            // request is cleared however the call ends.
            override fun onSuccess( response: ApiResponse?, decodedResponse: Any?) {
                activityView.hideProgressBar()
                // decodedResponse must be a LoginResponse here, since it is cast without a check.
                activityView.onSuccessfullyLogin((decodedResponse as LoginResponse))
            }

            override fun onError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }

            // Server errors reach the user the same way as other errors, as a feedback message.
            override fun onServerError(message: String?) {
                activityView.hideProgressBar()
                activityView.showFeedbackMessage(message!!)
            }

        })
    }
}
