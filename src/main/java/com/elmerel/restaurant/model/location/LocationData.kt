/*
 * Mutable location record carrying discount ids and a change status; every field is nullable.
 */
package com.elmerel.restaurant.model.location

/**
 * isSelected defaults to false when omitted, though it may still be set to null.
 */
data class LocationData(

        var ChangeStatus: String?,

        var discountAccepted: Int?,

        var lookupDiscountId: Int?,

        var restChainDiscountId: Int?,

        var restLocationDiscountId: Int?,

        var locId: Int?,

        var isSelected: Boolean? = false,

        var name: String?
)
