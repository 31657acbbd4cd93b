/*
 * Request body that Gson writes under the keys chainId, data and tId; with default settings,
 * fields left null are omitted.
 */
package com.elmerel.restaurant.model.schduleRestaurant

import com.google.gson.annotations.SerializedName

class GetSchduleRequest {
    @SerializedName("chainId")
    var chainId: String? = null

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("tId")
    var tId: String? = null
}
