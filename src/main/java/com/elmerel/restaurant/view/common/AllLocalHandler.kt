/*
 * Holds mutable app-wide state in the companion object of an interface, so every screen reads and
 * writes the same static lists, selections and order search settings without passing them around.
 * Nothing here resets or synchronizes these values, so any code that writes them must keep them
 * consistent.
 */
package com.elmerel.restaurant.view.common

import com.elmerel.restaurant.model.alerts.AlertsResponse
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.model.discount.GetDiscountResponse
import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.model.orders.SearchOrdersRequest
import com.elmerel.restaurant.model.paymentType.DiscountPaymentType
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountRequest
import com.elmerel.restaurant.model.setContacts.SetContacts

interface AllLocalHandler {
    companion object {
        var restaurantListAddedLocal: ArrayList<LoginResponse.ChainDetailsData.Location> =
            ArrayList()
        var contactListLocal: List<SetContacts> = ArrayList()
        var custName = ""
        var alertLocal: AlertsResponse.RestLocationAlert? = null
        var dataLocal: GetChainCouponResponse.Coupon? = null
        var dataDiscountLocal: GetDiscountResponse.Discount? = null
        var locListLocalReturn: ArrayList<SaveDiscountRequest.Data.SaveData1.Loclist> =
            ArrayList()
        var paymentTypesLocal: ArrayList<DiscountPaymentType> = ArrayList()
        var endPoint = 200
        var startPoint = 0
        var paymentTypesLocalReturn: ArrayList<DiscountPaymentType> = ArrayList()
        /**
         * endPoint and startPoint are read only once, when the companion initializes, so later
         * changes to them do not reach this object; it starts with 200 and 0 in those slots.
         */
        var orderSearchData = SearchOrdersRequest.Data.OrderSearchData(
            "",
            "",
            endPoint,
            "",
            "",
            "OrderId",
            "",
            "",
            startPoint,
            "",
            "",
            "",
            "",
            "Select"
        )
        /**
         * Built from the literals 200 and 0, the same values orderSearchData starts with, so the
         * two begin equal but are separate instances.
         */
        var orderSearchDataDefault = SearchOrdersRequest.Data.OrderSearchData(
            "",
            "",
            200,
            "",
            "",
            "OrderId",
            "",
            "",
            0,
            "",
            "",
            "",
            "",
            "Select"
        )


    }
}
