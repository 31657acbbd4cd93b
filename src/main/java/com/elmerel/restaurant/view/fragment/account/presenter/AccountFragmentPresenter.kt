/*
 * Runs the account screen's server calls and sends each outcome back to AccountFragmentView. Every
 * method follows one pattern: show a progress bar with the please_wait text, call the matching
 * WebService singleton method with an anonymous ApiHandler, and in each of its three callbacks
 * hide the progress bar before anything else. Success hands the decoded body to a view method,
 * while onError and onServerError behave alike and show the message as feedback. The presenter
 * keeps no state beyond the view and context, so if two calls overlap, the first to finish hides
 * the bar while the other is still running.
 */
package com.elmerel.restaurant.view.fragment.account.presenter

import android.content.Context

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.GetlocationCalendar.GetlocationCalendarRequest
import com.elmerel.restaurant.model.GetlocationCalendar.GetlocationCalendarResponse
import com.elmerel.restaurant.model.LogoutRequest
import com.elmerel.restaurant.model.getLocationStatusToday.GetLocationStatusTodayRequest
import com.elmerel.restaurant.model.getLocationStatusToday.GetLocationStatusTodayResponse
import com.elmerel.restaurant.model.setLocationStatusToday.SetLocationStatusRequest
import com.elmerel.restaurant.view.fragment.account.view.AccountFragmentView
import com.elmerel.restaurant.web.ApiHandler
import com.elmerel.restaurant.web.WebService

/**
 * The Context is used only to load the progress text.
 */
class AccountFragmentPresenter(
    val activityView: AccountFragmentView,
    val context: Context
    ): AccountFragmentHandler {

        override fun getCalendarLocation(request: GetlocationCalendarRequest) {
                activityView.showProgressBar(context.getString(R.string.please_wait))
                WebService.getInstance().getlocationCalendar(request, object : ApiHandler {
                    override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                        activityView.hideProgressBar()
                        // decodedResponse must be a GetlocationCalendarResponse; the cast fails on
                        // any other type or on null.
                        activityView.onSuccessfullyGetCalendarLocation(decodedResponse as GetlocationCalendarResponse)
                    }

                    override fun onError(message: String?) {
                        activityView.hideProgressBar()
                        // A null message is shown as an empty string rather than skipped.
                        activityView.showFeedbackMessage(message ?: "")
                    }

                    override fun onServerError(message: String?) {
                        activityView.hideProgressBar()
                        activityView.showFeedbackMessage(message ?: "")
                    }

                })
        }

        override fun logout(request: LogoutRequest) {
               activityView.showProgressBar(context.getString(R.string.please_wait))
               WebService.getInstance().logout(request, object : ApiHandler {
                   // The response bodies are ignored; reaching onSuccess is enough to report the
                   // logout.
                   override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                       activityView.hideProgressBar()
                       activityView.onSuccessfullyLogout()
                   }

                   override fun onError(message: String?) {
                       activityView.hideProgressBar()
                       activityView.showFeedbackMessage(message ?: "")
                   }

                   override fun onServerError(message: String?) {
                       activityView.hideProgressBar()
                       activityView.showFeedbackMessage(message ?: "")
                   }

               })
        }

        override fun setLocationStatus(request: SetLocationStatusRequest) {
              activityView.showProgressBar(context.getString(R.string.please_wait))
              WebService.getInstance().setLocationStatusToday(request,object : ApiHandler {
                  override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                      activityView.hideProgressBar()
                      // The body is passed on untyped and must not be null.
                      activityView.onSuccessfullySetLocationStatus(decodedResponse!!)
                  }

                  override fun onError(message: String?) {
                      activityView.hideProgressBar()
                      activityView.showFeedbackMessage(message ?: "")
                  }

                  override fun onServerError(message: String?) {
                      activityView.hideProgressBar()
                      activityView.showFeedbackMessage(message ?: "")
                  }

              })
        }

        override fun getLocationStatusDetail(request: GetLocationStatusTodayRequest) {
             activityView.showProgressBar(context.getString(R.string.please_wait))
             WebService.getInstance().getLocationStatusToday(request,object : ApiHandler {
                 override fun onSuccess(response: ApiResponse?, decodedResponse: Any?) {
                    activityView.hideProgressBar()
                    // The same cast rule as the calendar call applies, with
                    // GetLocationStatusTodayResponse as the expected type.
                    activityView.onSuccessfullyGetLocationStatus(decodedResponse as GetLocationStatusTodayResponse)
                 }

                 override fun onError(message: String?) {
                     activityView.hideProgressBar()
                     activityView.showFeedbackMessage(message ?: "")
                 }

                 // Server errors are handled exactly like onError, so the view cannot tell the two
                 // apart.
                 override fun onServerError(message: String?) {
                     activityView.hideProgressBar()
                     activityView.showFeedbackMessage(message ?: "")
                 }

             })
        }
}
