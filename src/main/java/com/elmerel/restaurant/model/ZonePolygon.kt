/*
 * Links a zone id to its map polygon, a list of map markers and a color string.
 */
package com.elmerel.restaurant.model

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon

data class ZonePolygon(
    var zoneId: Long = 0,
    var polygon: Polygon? = null,
    var latlngMarkerList: List<Marker> = emptyList(),
    var color: String = ""
)
