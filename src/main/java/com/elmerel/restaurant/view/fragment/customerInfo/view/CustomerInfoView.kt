/*
 * Callbacks a customer-info screen implements to receive fetched customer details from its
 * presenter.
 */
package com.elmerel.restaurant.view.fragment.customerInfo.view

import com.elmerel.restaurant.model.GetCustDetails.GetCustDetailsResponse
import com.elmerel.restaurant.view.common.BaseView

interface CustomerInfoView : BaseView {
    fun onSuccessfullyGetCustomerInfo(response: GetCustDetailsResponse)
}
