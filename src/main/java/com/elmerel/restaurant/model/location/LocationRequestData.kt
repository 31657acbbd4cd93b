/*
 * Nullable location fields mirroring LocationData, with capitalized discount names and no name or
 * isSelected.
 */
package com.elmerel.restaurant.model.location

data class LocationRequestData(
        var ChangeStatus: String?,
        var DiscountAccepted: Int?,
        var LookupDiscountId: Int?,
        var RestChainDiscountId: Int?,
        var RestLocationDiscountId: Int?,
        var locId: Int?
)
