package com.elmerel.restaurant.view.fragment.account.presenter

import com.elmerel.restaurant.model.GetlocationCalendar.GetlocationCalendarRequest
import com.elmerel.restaurant.model.LogoutRequest
import com.elmerel.restaurant.model.getLocationStatusToday.GetLocationStatusTodayRequest
import com.elmerel.restaurant.model.setLocationStatusToday.SetLocationStatusRequest

/**
 * Lists the account screen's four server actions, each started from one request object. Results
 * come back through the view rather than as return values, as AccountFragmentPresenter shows.
 */
interface AccountFragmentHandler {

      fun getCalendarLocation(request: GetlocationCalendarRequest)

      fun logout(request: LogoutRequest)

      fun setLocationStatus(request: SetLocationStatusRequest)

      fun getLocationStatusDetail(request: GetLocationStatusTodayRequest)
}
