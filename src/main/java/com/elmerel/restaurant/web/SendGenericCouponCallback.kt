/*
 * Turns the Retrofit result of a generic coupon send into ApiHandler events; on status "S" it
 * hands over the envelope and its message string as the result without reading data, and otherwise
 * it reports the message as an error.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SendGenericCouponCallback(private val handler: ApiHandler) : Callback<ApiResponse> {

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        if (response.body()?.serviceStatus.equals("S", ignoreCase = true)) {
            // The body!! holds because a null body cannot match "S", but the message passed as the
            // result may itself be null.
            handler.onSuccess(response.body(), response.body()!!.message)
        } else {
            handler.onError(response.body()?.message)
        }
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}
