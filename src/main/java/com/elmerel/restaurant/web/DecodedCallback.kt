/*
 * Turns Retrofit replies wrapped in the shared ApiResponse envelope into ApiHandler calls.
 * DecodedCallback checks the envelope's serviceStatus, passes its data string with the response
 * type given at construction to FrequentUtils.decompressFromGZIP, and hands the envelope plus that
 * result to onSuccess; a reply that fails the check goes to onError, and a failed call to
 * onServerError. Each subclass at the end only fixes the response type, one model class each, and
 * adds no behaviour of its own.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiResponse
import com.elmerel.restaurant.model.GetCouponUsageReport.GetCouponUsageResponse
import com.elmerel.restaurant.model.GetCustDetails.GetCustDetailsResponse
import com.elmerel.restaurant.model.GetlocationCalendar.GetlocationCalendarResponse
import com.elmerel.restaurant.model.alerts.AlertsResponse
import com.elmerel.restaurant.model.cancelOrder.CancelOrderResponse
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderResponse
import com.elmerel.restaurant.model.consolidateGraph.ConsolidateGraphResponse
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.model.deliveryArea.GetDeliveryAreaResponse
import com.elmerel.restaurant.model.discount.GetDiscountResponse
import com.elmerel.restaurant.model.getLocationStatusToday.GetLocationStatusTodayResponse
import com.elmerel.restaurant.model.getMenuDetail.GetMenuDetailResponse
import com.elmerel.restaurant.model.glance.GlanceResponse
import com.elmerel.restaurant.model.glanceMenu.GlanceMenuResponse
import com.elmerel.restaurant.model.menu.menuList.MenuResponse
import com.elmerel.restaurant.model.menuCategoryItem.MenuCategoryItemResponse
import com.elmerel.restaurant.model.orderDetail.OrderDetailResponse
import com.elmerel.restaurant.model.orders.SearchOrdersResponse
import com.elmerel.restaurant.model.schduleRestaurant.GetSchduleResponse
import com.elmerel.restaurant.model.specificCoupons.SpecificCouponsResponse
import com.elmerel.restaurant.utils.FrequentUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type

/**
 * Callback of the calls whose data is decoded into one response class: on serviceStatus "S" the
 * handler gets the envelope and the decoded data, otherwise the message; failures go to onServerError.
 */
internal open class DecodedCallback(private val handler: ApiHandler, private val responseType: Type) :
    Callback<ApiResponse> {

    /**
     * A reply with no body, as Retrofit gives for an HTTP error status, makes the ?. chain yield
     * null, and the nullable equals returns false for null, so that reply reaches onError with a
     * null message.
     */
    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        // Case is ignored, so "s" also counts as success; any other status, null included, takes
        // the error branch.
        if (response.body()?.serviceStatus.equals("S", ignoreCase = true)) {
            // Decoding runs inside onResponse, on the thread Retrofit delivers callbacks on, and
            // finishes before onSuccess is called.
            handler.onSuccess(response.body(),
                FrequentUtils.decompressFromGZIP(response.body()!!.data!!, responseType))
        } else {
            // The handler gets only the envelope's message, not the HTTP code or the rest of the
            // body.
            handler.onError(response.body()?.message)
        }
    }

    /**
     * Reached when no HTTP reply could be read or converted, such as a network error; t.message
     * may be null.
     */
    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        handler.onServerError(t.message)
    }
}

/**
 * GetOrdersCallback and GetOrdersPaginationCallback decode the same type and behave identically;
 * only their class differs.
 */
internal class GetOrdersCallback(handler: ApiHandler) : DecodedCallback(handler, SearchOrdersResponse::class.java)
internal class GetOrdersPaginationCallback(handler: ApiHandler) : DecodedCallback(handler, SearchOrdersResponse::class.java)
internal class GetOrderDetailCallback(handler: ApiHandler) : DecodedCallback(handler, OrderDetailResponse::class.java)
internal class ConfirmOrderCallback(handler: ApiHandler) : DecodedCallback(handler, ConfirmOrderResponse::class.java)
internal class CancelOrderCallback(handler: ApiHandler) : DecodedCallback(handler, CancelOrderResponse::class.java)
internal class GetGlanceCallback(handler: ApiHandler) : DecodedCallback(handler, GlanceResponse::class.java)
internal class GetGlanceMenuCallback(handler: ApiHandler) : DecodedCallback(handler, GlanceMenuResponse::class.java)
internal class GetCouponUsageReportCallback(handler: ApiHandler) : DecodedCallback(handler, GetCouponUsageResponse::class.java)
internal class GetOrderReportCallback(handler: ApiHandler) : DecodedCallback(handler, ConsolidateGraphResponse::class.java)
internal class GetCustDetailsCallback(handler: ApiHandler) : DecodedCallback(handler, GetCustDetailsResponse::class.java)
internal class GetlocationCalendarCallback(handler: ApiHandler) : DecodedCallback(handler, GetlocationCalendarResponse::class.java)
internal class GetLocationStatusTodayCallback(handler: ApiHandler) : DecodedCallback(handler, GetLocationStatusTodayResponse::class.java)
/**
 * Names do not follow model names here: GetMenuCategoriesCallback decodes MenuResponse and
 * GetMenuCategoryListCallback decodes GetMenuDetailResponse, so check the type when choosing one.
 */
internal class GetMenuCategoriesCallback(handler: ApiHandler) : DecodedCallback(handler, MenuResponse::class.java)
internal class GetMenuCategoryItemsCallback(handler: ApiHandler) : DecodedCallback(handler, MenuCategoryItemResponse::class.java)
internal class GetMenuCategoryListCallback(handler: ApiHandler) : DecodedCallback(handler, GetMenuDetailResponse::class.java)
internal class GetChainCouponCallback(handler: ApiHandler) : DecodedCallback(handler, GetChainCouponResponse::class.java)
internal class GetChainDiscountCallback(handler: ApiHandler) : DecodedCallback(handler, GetDiscountResponse::class.java)
internal class ChainDetailsCallback(handler: ApiHandler) : DecodedCallback(handler, ChainResponse::class.java)
internal class GetAlertsCallback(handler: ApiHandler) : DecodedCallback(handler, AlertsResponse::class.java)
internal class GetSpecificCouponsCallback(handler: ApiHandler) : DecodedCallback(handler, SpecificCouponsResponse::class.java)
internal class GetSchduleCallback(handler: ApiHandler) : DecodedCallback(handler, GetSchduleResponse::class.java)
internal class GetDeliveryAreaCallback(handler: ApiHandler) : DecodedCallback(handler, GetDeliveryAreaResponse::class.java)
