/*
 * Declares the Retrofit service for the restaurant manager backend: every method issues an HTTP
 * POST to the relative path in its annotation and serialises its argument as the body. Nearly all
 * calls share one ApiRequest body type and one ApiResponse result type, so the operation is chosen
 * only by the method called. Each method returns an unstarted Call that must be executed or
 * enqueued, and a single Call can run only once.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiRequest
import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.sendMessages.SendMessageResponse
import com.elmerel.restaurant.model.sendMessages.SendMessageToCustomer

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiInterface {
    /**
     * Paths have no leading slash, so Retrofit appends each to the full path of the base URL,
     * which Retrofit requires to end with a slash.
     */
    @POST("DoRestManagerLogin.imsvc")
    fun loginRestManager(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetOrderReport.imsvc")
    fun getOrderReport(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetAlertsDetailsByRestLocId.imsvc")
    fun getalerts(@Body request: ApiRequest): Call<ApiResponse>

    @POST("SaveAlert.imsvc")
    fun saveAlert(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetServiceByLocID.imsvc")
    fun getDeliveryArea(@Body request: ApiRequest): Call<ApiResponse>

    @POST("SaveDeliveryZone.imsvc")
    fun saveDeliveryZone(@Body request: ApiRequest): Call<ApiResponse>

    @POST("SearchCustomers.imsvc")
    fun searchCustomers(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetCustDetails.imsvc")
    fun getCustDetails(@Body request: ApiRequest): Call<ApiResponse>

    @POST("SearchOrders.imsvc")
    fun getOrders(@Body request: ApiRequest): Call<ApiResponse>

    /**
     * This call sends a list of messages as its body and decodes a SendMessageResponse instead of
     * ApiResponse. JvmSuppressWildcards keeps the parameter type as List<SendMessageToCustomer>
     * rather than a wildcard type, which Retrofit rejects as a parameter type.
     */
    @POST("smsToCustomer")
    fun sendMessage(@Body request: List<@JvmSuppressWildcards SendMessageToCustomer>): Call<SendMessageResponse>

    @POST("GetCouponUserMustOwn.imsvc")
    fun getSpecificCoupons(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetCouponUsageReport.imsvc")
    fun getCouponUsageReport(@Body request: ApiRequest): Call<ApiResponse>

    @POST("SendGenericCoupon.imsvc")
    fun sendGenericCoupon(@Body request: ApiRequest): Call<ApiResponse>

    @POST("SetOrderStatus.imsvc")
    fun sendCoupon(@Body request: ApiRequest): Call<ApiResponse>

    /**
     * The target path is supplied per call. The endpoint string replaces the placeholder and is
     * URL-encoded, so a value containing a slash is sent as an encoded character rather than as
     * extra path segments.
     */
    @POST("{endpoint}")
    fun saveDiscount(@Path("endpoint") endpoint: String, @Body request: ApiRequest): Call<ApiResponse>

    @POST("GetChainDiscount.imsvc")
    fun getChainDiscount(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetChainCoupon.imsvc")
    fun getChainCoupon(@Body request: ApiRequest): Call<ApiResponse>

    @POST("SaveCoupon.imsvc")
    fun saveCoupon(@Body request: ApiRequest): Call<ApiResponse>

    @POST("LogoutManager.imsvc")
    fun logout(@Body request: ApiRequest): Call<ApiResponse>

    @POST("UpdateWebsite.imsvc")
    fun updateWebsite(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetLocationdetails.imsvc")
    fun getSchdule(@Body request: ApiRequest): Call<ApiResponse>

    @POST("SaveWeeklySchedule.imsvc")
    fun setSchdule(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetlocationCalendar.imsvc")
    fun getlocationCalendar(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetLocationStatusToday.imsvc")
    fun getLocationStatusToday(@Body request: ApiRequest): Call<ApiResponse>

    @POST("SetLocationStatusToday.imsvc")
    fun setLocationStatusToday(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetOrderInfo.imsvc")
    fun getOrderDetail(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetMenuDetail.imsvc")
    fun getMenuCategoryList(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetItemDetailByCatId.imsvc")
    fun getMenuCategoryItems(@Body request: ApiRequest): Call<ApiResponse>

    @POST("SaveMenuCategory.imsvc")
    fun saveMenuCategory(@Body request: ApiRequest): Call<ApiResponse>

    @POST("SaveMenuItem.imsvc")
    fun saveMenuItem(@Body request: ApiRequest): Call<ApiResponse>

    /**
     * This posts to the same path as sendCoupon, so both methods depend on that one server
     * operation.
     */
    @POST("SetOrderStatus.imsvc")
    fun confirmOrder(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetOrderDetailReport.imsvc")
    fun getGlance(@Body request: ApiRequest): Call<ApiResponse>

    @POST("SaveMenu.imsvc")
    fun updateMenuCategoryItem(@Body request: ApiRequest): Call<ApiResponse>

    @POST("GetChainDetails.imsvc")
    fun chainResponse(@Body request: ApiRequest): Call<ApiResponse>

    @POST("MenuForChainId.imsvc")
    fun getmenuCategories(@Body request: ApiRequest): Call<ApiResponse>

}
