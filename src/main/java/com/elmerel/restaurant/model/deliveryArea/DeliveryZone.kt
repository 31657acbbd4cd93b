/*
 * Maps a delivery zone from JSON via Gson's @SerializedName, binding capitalized keys to camelCase
 * properties; each property stays null when its key is missing.
 */
package com.elmerel.restaurant.model.deliveryArea

import com.google.gson.annotations.SerializedName

class DeliveryZone {
    @SerializedName("DeliveryZoneId")
    var deliveryZoneId: Long? = null

    @SerializedName("FillColor")
    var fillColor: String? = null

    @SerializedName("FixedCharge")
    var fixedCharge: Double? = null

    @SerializedName("LineColor")
    var lineColor: String? = null

    @SerializedName("PointString")
    var pointString: String? = null

    @SerializedName("Status")
    var status: Int? = null

    @SerializedName("ZoneName")
    var zoneName: String? = null
}
