/*
 * Turns the Retrofit result of a save-menu-category call into ApiHandler events, decoding data
 * into SaveMenuCategoryResponse with FrequentUtils.decodeStringToData on status "S" and routing
 * other outcomes to onError or onServerError.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.saveMenuCategory.SaveMenuCategoryResponse
import com.elmerel.restaurant.utils.FrequentUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SaveMenuCategoryCallback(private val handler: ApiHandler) : Callback<ApiResponse> {

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        if (response.body()?.serviceStatus.equals("S", ignoreCase = true)) {
            // The first argument is the raw envelope and the second the decoded payload, so the
            // handler gets both the status and message and the typed result.
            handler.onSuccess(response.body(),
                FrequentUtils.decodeStringToData(response.body()!!.data!!, SaveMenuCategoryResponse::class.java))
        } else {
            handler.onError(response.body()?.message)
        }
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}
