/*
 * Turns the Retrofit result of a login call into ApiHandler events, decoding the data field into
 * LoginResponse with FrequentUtils.decodeStringToData only when the service status is "S".
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.utils.FrequentUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class LoginRestManagerCallback(private val handler: ApiHandler) : Callback<ApiResponse> {

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        // The match ignores case, so "s" also passes; a null body makes this side null, which
        // never equals "S", so onError then receives a null message.
        if (response.body()?.serviceStatus.equals("S", ignoreCase = true)) {
            handler.onSuccess(response.body(),
                FrequentUtils.decodeStringToData(response.body()!!.data!!, LoginResponse::class.java))
        } else {
            handler.onError(response.body()?.message)
        }
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}
