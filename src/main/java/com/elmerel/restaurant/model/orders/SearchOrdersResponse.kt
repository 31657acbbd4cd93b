package com.elmerel.restaurant.model.orders

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Properties without SerializedName keep the capitalisation of the payload keys, so renaming
 * one would stop it mapping. Most totals are Any? because their JSON type is not fixed; callers
 * must check the runtime type before doing arithmetic.
 */
data class SearchOrdersResponse(
    var DownloadFilePath: Any?,
    var OrderCount: String?,
    @SerializedName("OrderList") var orderList: ArrayList<Order>,
    var OrderTotal: Any?,
    var OrderTotalCoupon: Any?,
    var OrderTotalDiscount: Any?,
    var OrderTotalServiceFee: Any?,
    var OrderTotalSubTotal: Any?,
    var OrderTotalTip: Any?,
    var OrderTotaltax: Any?
) {

    /**
     * Amounts mix Any? and String?: totalamt is text, so parse it before summing.
     */
    data class Order(
        var Comment: Any?,
        var Coupon: Any?,
        @SerializedName("CustEmail") var custEmail: String?,
        @SerializedName("CustPhone") var custPhone: String?,
        var Discount: Any?,
        var LocationName: String?,
        var LocationTelephone: String?,
        var LookupPaymentType: String?,
        var MenuId: Any?,
        var RestChainId: String?,
        @SerializedName("RestService") var restService: Any?,
        var ServiceFee: Any?,
        var SubtotalAmt: Any?,
        var TaxAmt: Any?,
        var TipAmt: Any?,
        var TransactionId: Any?,
        var WLCIcon: String?,
        var WLCTitle: String?,
        var custId: String?,
        var custname: String?,
        var name: Any?,
        var orderId: String?,
        var orderdate: String?,
        var ordernumber: String?,
        var restlocationId: String?,
        var status: String?,
        var totalamt: String?,
        @SerializedName("StatusName") var statusName: String?
    )
}
