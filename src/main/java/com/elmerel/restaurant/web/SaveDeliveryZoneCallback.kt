/*
 * Turns the Retrofit result of a save-delivery-zone call into ApiHandler events, decoding data
 * into SaveDeliveryZoneResponse with FrequentUtils.decodeStringToData on status "S" and reporting
 * other statuses to onError.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.saveDeliveryZone.SaveDeliveryZoneResponse
import com.elmerel.restaurant.utils.FrequentUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SaveDeliveryZoneCallback(private val handler: ApiHandler) : Callback<ApiResponse> {

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        // With serviceStatus "s" this passes because case is ignored; with "F" or a missing status
        // the else branch forwards the server's message.
        if (response.body()?.serviceStatus.equals("S", ignoreCase = true)) {
            handler.onSuccess(response.body(),
                FrequentUtils.decodeStringToData(response.body()!!.data!!, SaveDeliveryZoneResponse::class.java))
        } else {
            handler.onError(response.body()?.message)
        }
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}
