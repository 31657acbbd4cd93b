package com.elmerel.restaurant.model.discount

/**
 * Every property is a mutable var, so any holder of a parsed response can change its discounts in
 * place; copy it first if the original must be kept.
 */
data class GetDiscountResponse(
    var Discounts: List<Discount>
) {
    data class Discount(
        var Active: String?,
        var Coupon: Any?,
        var Description: String?,
        var Disc: Double?,
        var Discount: Any?,
        var EndDate: String?,
        var Id: Int?,
        var Lookup: Lookup1?,
        var MaxCap: String?,
        var MinAmt: Double?,
        var PaymentTypes: List<PaymentTypes1>?,
        var PreTax: String?,
        var Service: List<Service1>?,
        var StartDate: String?,
        var Type: String?,
        var locList: List<Loclist>? = listOf()
    ) {
        data class Service1(
            var ServiceId: Int?,
            var ServiceName: String?
        )

        data class PaymentTypes1(
            var Id: Int?,
            var Name: String?
        )

        data class Lookup1(
            var LookupId: Int?,
            var LookupName: String?
        )

        data class Loclist(
            var ChangeStatus: String?,
            var DiscountAccepted: Int?,
            var LookupDiscountId: Int?,
            var RestChainDiscountId: Int?,
            var RestLocationDiscountId: Int?,
            var locId: Int?
        )
    }
}
