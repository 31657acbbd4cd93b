/*
 * Gson-mapped model of a discount list response. The top-level object holds the "Discounts" array,
 * and each entry decodes into Discount along with its nested lookup, payment type, service and
 * location records. Except for the outer list, every field is a nullable var, so a JSON key that
 * is absent leaves that field null.
 */
package com.elmerel.restaurant.model.discount

import com.google.gson.annotations.SerializedName

data class GetDiscountResponse(
    @SerializedName("Discounts") var discounts: List<Discount>
) {
    /**
     * Coupon and Discount are typed Any?, so Gson chooses their runtime type from the JSON value,
     * such as Double for a number or a map for an object. The field locList has no SerializedName,
     * so it binds to the key "locList" as written.
     */
    data class Discount(
        @SerializedName("Active") var active: String?,
        @SerializedName("Coupon") var coupon: Any?,
        @SerializedName("Description") var description: String?,
        @SerializedName("Disc") var disc: Double?,
        @SerializedName("Discount") var discount: Any?,
        @SerializedName("EndDate") var endDate: String?,
        @SerializedName("Id") var id: Int?,
        @SerializedName("Lookup") var lookup: Lookup1?,
        @SerializedName("MaxCap") var maxCap: String?,
        @SerializedName("MinAmt") var minAmt: Double?,
        @SerializedName("PaymentTypes") var paymentTypes: List<PaymentTypes1>?,
        @SerializedName("PreTax") var preTax: String?,
        @SerializedName("Service") var service: List<Service1>?,
        @SerializedName("StartDate") var startDate: String?,
        @SerializedName("Type") var type: String?,
        var locList: List<Loclist>? = listOf()
    ) {
        /**
         * One service entry from the Service array.
         */
        data class Service1(
            @SerializedName("ServiceId") var serviceId: Int?,
            @SerializedName("ServiceName") var serviceName: String?
        )

        data class PaymentTypes1(
            @SerializedName("Id") var id: Int?,
            @SerializedName("Name") var name: String?
        )

        /**
         * A single lookup object, read from the Lookup key.
         */
        data class Lookup1(
            @SerializedName("LookupId") var lookupId: Int?,
            @SerializedName("LookupName") var lookupName: String?
        )

        /**
         * The field locId has no SerializedName, so Gson matches it to the JSON key "locId" by its
         * field name.
         */
        data class Loclist(
            @SerializedName("ChangeStatus") var changeStatus: String?,
            @SerializedName("DiscountAccepted") var discountAccepted: Int?,
            @SerializedName("LookupDiscountId") var lookupDiscountId: Int?,
            @SerializedName("RestChainDiscountId") var restChainDiscountId: Int?,
            @SerializedName("RestLocationDiscountId") var restLocationDiscountId: Int?,
            var locId: Int?
        )
    }
}
