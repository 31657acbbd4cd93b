/*
 * Request body whose chainId, tId and data payload serialize under the same lowercase JSON keys.
 */
package com.elmerel.restaurant.model.deliveryArea

import com.google.gson.annotations.SerializedName

class GetDeliveryAreaRequest {
    @SerializedName("chainId")
    var chainId: String? = null

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("tId")
    var tId: String? = null
}
