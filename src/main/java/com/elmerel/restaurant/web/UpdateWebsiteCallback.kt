/*
 * Maps a Retrofit ApiResponse to ApiHandler calls: status "S", ignoring case, passes the body
 * twice to onSuccess, and anything else sends its message to onError.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateWebsiteCallback(private val handler: ApiHandler) :
    Callback<ApiResponse> {
    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        if ("S".equals(response.body()?.serviceStatus, true)) {
            handler.onSuccess(response.body(), response.body())
        } else {
            handler.onError(response.body()?.message)
        }
    }

    /**
     * Transport failures forward the Throwable's message to onServerError.
     */
    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}
