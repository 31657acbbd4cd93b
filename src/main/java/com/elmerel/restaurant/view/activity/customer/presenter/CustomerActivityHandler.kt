/*
 * Declares the two customer searches a view can ask for: a first load and a load of more results.
 */
package com.elmerel.restaurant.view.activity.customer.presenter

import com.elmerel.restaurant.model.searchCustomers.SearchCustomersRequest

interface CustomerActivityHandler {
    fun getCustomers(request: SearchCustomersRequest)
    fun getMoreCustomers(request: SearchCustomersRequest)

}
