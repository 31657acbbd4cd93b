/*
 * Contract a customer-info presenter implements to fetch customer details for a request.
 */
package com.elmerel.restaurant.view.fragment.customerInfo.presenter

import com.elmerel.restaurant.model.GetCustDetails.GetCustDetailsRequest

interface CustomerInfoHandler {
    fun getCustomerInfo(request: GetCustDetailsRequest)
}
