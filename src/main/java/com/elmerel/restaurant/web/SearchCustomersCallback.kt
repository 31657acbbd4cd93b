/*
 * Turns the Retrofit result of a customer search into ApiHandler events, decoding data into
 * SearchCustomersResponse with FrequentUtils.decodeStringToData on status "S" and sending other
 * statuses' messages to onError.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse
import com.elmerel.restaurant.utils.FrequentUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SearchCustomersCallback(private val handler: ApiHandler) : Callback<ApiResponse> {

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        if (response.body()?.serviceStatus.equals("S", ignoreCase = true)) {
            // The body is known non-null here since a null body cannot match "S", yet data!! still
            // requires the server to include data.
            handler.onSuccess(response.body(),
                FrequentUtils.decodeStringToData(response.body()!!.data!!, SearchCustomersResponse::class.java))
        } else {
            handler.onError(response.body()?.message)
        }
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}
