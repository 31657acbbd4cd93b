/*
 * Holds a discount-save request as nested mutable data classes: the request wraps Data, which
 * wraps one SaveData1 record with the discount's settings, location and service lists and one
 * lookup. Every property is nullable with no default, so each one must be passed, possibly as
 * null.
 */
package com.elmerel.restaurant.model.saveDiscount

data class SaveDiscountRequest(
    var `data`: Data?,
    var chainId: String?,
    var tId: String?
) {
    data class Data(
        var SaveData: SaveData1?
    ) {
        /**
         * Amounts, dates and flags are typed String while ids are Int?, and PaymentTypes is
         * List<Any>?, so its elements have no type checks.
         */
        data class SaveData1(
            var Active: String?,
            var ChangeStatus: String?,
            var Coupon: String?,
            var Description: String?,
            var Disc: String?,
            var Discount: String?,
            var EndDate: String?,
            var Id: Int?,
            var Lookup: Lookup1?,
            var MaxCap: String?,
            var MinAmt: String?,
            var PaymentTypes: List<Any>?,
            var PreTax: String?,
            var Service: List<Service1>?,
            var StartDate: String?,
            var Type: String?,
            var loclist: List<Loclist>?
        ) {
            /**
             * Ties one locId to several discount ids, with its own ChangeStatus.
             */
            data class Loclist(
                var ChangeStatus: String?,
                var DiscountAccepted: Int?,
                var LookupDiscountId: Int?,
                var RestChainDiscountId: Int?,
                var RestLocationDiscountId: Int?,
                var locId: Int?
            )

            data class Service1(
                var ChangeStatus: String?,
                var ServiceId: Int?,
                var ServiceName: String?
            )

            data class Lookup1(
                var LookupId: Int?,
                var LookupName: String?
            )
        }
    }
}
