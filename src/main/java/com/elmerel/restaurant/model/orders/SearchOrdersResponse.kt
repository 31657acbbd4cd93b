package com.elmerel.restaurant.model.orders

import java.util.ArrayList

/**
 * Property names keep the capitalisation of the payload keys, so renaming one would stop it
 * mapping. Most totals are Any? because their JSON type is not fixed; callers must check the
 * runtime type before doing arithmetic.
 */
data class SearchOrdersResponse(
    var DownloadFilePath: Any?,
    var OrderCount: String?,
    var OrderList: ArrayList<Order>,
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
        var CustEmail: String?,
        var CustPhone: String?,
        var Discount: Any?,
        var LocationName: String?,
        var LocationTelephone: String?,
        var LookupPaymentType: String?,
        var MenuId: Any?,
        var RestChainId: String?,
        var RestService: Any?,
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
        var StatusName: String?
    )
}
