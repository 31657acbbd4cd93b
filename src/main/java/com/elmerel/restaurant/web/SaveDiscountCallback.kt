/*
 * Turns the Retrofit result of a save-discount call into ApiHandler events, passing data and
 * SaveDiscountResponse to FrequentUtils.decompressFromGZIP when the status is "S", otherwise
 * reporting the body's message as an error.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountResponse
import com.elmerel.restaurant.utils.FrequentUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SaveDiscountCallback(private val handler: ApiHandler) : Callback<ApiResponse> {

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        if (response.body()?.serviceStatus.equals("S", ignoreCase = true)) {
            handler.onSuccess(response.body(),
                FrequentUtils.decompressFromGZIP(response.body()!!.data!!, SaveDiscountResponse::class.java))
        } else {
            // The message comes from the same body, so a failure reply with no message, or no body
            // at all, reaches onError as null.
            handler.onError(response.body()?.message)
        }
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}
