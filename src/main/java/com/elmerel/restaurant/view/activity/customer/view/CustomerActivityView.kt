package com.elmerel.restaurant.view.activity.customer.view

import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse
import com.elmerel.restaurant.view.common.BaseView

interface CustomerActivityView : BaseView {

    /**
     * Called for the first page of results; the next method is for appended pages.
     */
    fun onSuccessfullyGetCustomers(response: SearchCustomersResponse)
    fun onSuccessfullyGetMoreCustomers(response: SearchCustomersResponse)

    /**
     * Called when a later page could not be had (no connection, network or server error), so the
     * next scroll may ask for it again.
     */
    fun onFailedToGetMoreCustomers()

}
