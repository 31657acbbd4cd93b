/*
 * Turns the Retrofit result of a save-alert call into ApiHandler events, giving the data field and
 * SaveAlertResponse to FrequentUtils.decompressFromGZIP when the status is "S", where several
 * sibling callbacks use decodeStringToData.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.saveAlert.SaveAlertResponse
import com.elmerel.restaurant.utils.FrequentUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SaveAlertCallback(private val handler: ApiHandler) : Callback<ApiResponse> {

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        if (response.body()?.serviceStatus.equals("S", ignoreCase = true)) {
            handler.onSuccess(response.body(),
                FrequentUtils.decompressFromGZIP(response.body()!!.data!!, SaveAlertResponse::class.java))
        } else {
            handler.onError(response.body()?.message)
        }
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}
