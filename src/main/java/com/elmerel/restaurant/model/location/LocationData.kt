package com.elmerel.restaurant.model.location

/**
 * isSelected defaults to false only when omitted in Kotlin construction; it stays nullable, so
 * callers must handle null. Other fields have no defaults.
 */
data class LocationData(

        var ChangeStatus: String?,

        var DiscountAccepted: Int?,

        var LookupDiscountId: Int?,

        var RestChainDiscountId: Int?,

        var RestLocationDiscountId: Int?,

        var locId: Int?,

        var isSelected: Boolean? = false,

        var name: String?
)
