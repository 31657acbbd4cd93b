/*
 * Declares the success callbacks an account screen view implements: logout, reading and setting
 * today's location status, and fetching the location calendar. Setting the status hands back an
 * untyped response.
 */
package com.elmerel.restaurant.view.fragment.account.view

import com.elmerel.restaurant.model.GetlocationCalendar.GetlocationCalendarResponse
import com.elmerel.restaurant.model.getLocationStatusToday.GetLocationStatusTodayResponse
import com.elmerel.restaurant.view.common.BaseView

interface AccountFragmentView : BaseView {
    fun onSuccessfullyLogout()
    fun onSuccessfullyGetLocationStatus(response: GetLocationStatusTodayResponse)
    fun onSuccessfullySetLocationStatus(response: Any)
    fun onSuccessfullyGetCalendarLocation(response: GetlocationCalendarResponse)
}
