/*
 * Maps a Retrofit ApiResponse to ApiHandler calls, passing the raw body as both onSuccess
 * arguments since this reply carries no decoded payload.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SetLocationStatusTodayCallback(private val handler: ApiHandler) :
    Callback<ApiResponse> {
    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        // A case-insensitive "S" marks success; a null body gives a null status, which fails the
        // test and sends a null message to onError.
        if ("S".equals(response.body()?.serviceStatus, true)) {
            handler.onSuccess(response.body(), response.body())
        } else {
            handler.onError(response.body()?.message)
        }
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}
