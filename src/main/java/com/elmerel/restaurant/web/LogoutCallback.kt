/*
 * Sends every logout outcome to ApiHandler.onSuccess: a received response passes its body as both
 * arguments with no status check, and a transport failure passes two nulls.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class LogoutCallback(private val handler: ApiHandler) : Callback<ApiResponse> {

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        handler.onSuccess(response.body(), response.body())
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onSuccess(null, null)
    }
}
