/*
 * Maps a Retrofit ApiResponse to ApiHandler calls, decoding the reply's data string into a
 * SetSchduleResponse on success; transport failures pass the Throwable's message to onServerError.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.setSchdule.SetSchduleResponse
import com.elmerel.restaurant.utils.FrequentUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SetSchduleCallback(private val handler: ApiHandler) :
    Callback<ApiResponse> {
    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        if ("S".equals(response.body()?.serviceStatus, true)) {
            // On status "S" the body must hold a non-null data string, which FrequentUtils decodes
            // into the typed second argument.
            handler.onSuccess(
                response.body(),
                FrequentUtils.decodeStringToData(
                    response.body()!!.data!!,
                    SetSchduleResponse::class.java
                )
            )
        } else {
            // When the body or its message is null, a fixed prompt to fill in all fields is sent
            // instead of null.
            handler.onError(response.body()?.message?:"Please Select All Fields")
        }
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}
