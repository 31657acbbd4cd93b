/*
 * Turns the Retrofit result of a create-coupon call into ApiHandler events, passing the data field
 * and CreateCouponResponse to FrequentUtils.decompressFromGZIP on status "S" and the server's
 * message to onError otherwise.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.createCoupon.CreateCouponResponse
import com.elmerel.restaurant.utils.FrequentUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SaveCouponCallback(private val handler: ApiHandler) : Callback<ApiResponse> {

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        if (response.body()?.serviceStatus.equals("S", ignoreCase = true)) {
            handler.onSuccess(response.body(),
                FrequentUtils.decompressFromGZIP(response.body()!!.data!!, CreateCouponResponse::class.java))
        } else {
            handler.onError(response.body()?.message)
        }
    }

    /**
     * Retrofit calls this only for network or conversion failures; a non-2xx HTTP reply arrives in
     * onResponse with a null body and so goes to onError with a null message.
     */
    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}
