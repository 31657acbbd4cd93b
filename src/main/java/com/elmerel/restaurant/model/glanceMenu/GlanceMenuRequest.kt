package com.elmerel.restaurant.model.glanceMenu

import com.google.gson.annotations.SerializedName

/**
 * Body of MenuForChainId.imsvc as the glance report sends it: chain id, token and an empty data.
 */
class GlanceMenuRequest {
    @SerializedName("chainId") var chainId: String? = null
    @SerializedName("data") var data: Data? = null
    @SerializedName("tId") var tId: String? = null
}

class Data
