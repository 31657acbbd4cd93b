/*
 * Sends the restaurant app's requests to its server through two Retrofit clients built on one
 * shared OkHttp configuration. Most public methods follow one path: the typed request object is
 * turned into a Base64 string by FrequentUtils, wrapped in an ApiRequest, handed to the matching
 * ApiInterface method and enqueued. The outcome is delivered later to the caller's handler through
 * a callback class specific to that operation. Message sending is the exception: it uses a second
 * client with its own base URL, sends the list unencoded and reports to a SendMessageHandler. The
 * companion keeps one shared instance, which every constructor call overwrites.
 */
package com.elmerel.restaurant.web

import com.elmerel.restaurant.model.ApiRequest
import com.elmerel.restaurant.model.GetCouponUsageReport.GetCouponUsageRequest
import com.elmerel.restaurant.model.GetCustDetails.GetCustDetailsRequest
import com.elmerel.restaurant.model.GetlocationCalendar.GetlocationCalendarRequest
import com.elmerel.restaurant.model.LogoutRequest
import com.elmerel.restaurant.model.SaveMenuItem.SaveMenuItemRequest
import com.elmerel.restaurant.model.SendCouponRequest
import com.elmerel.restaurant.model.alerts.AlertsRequest
import com.elmerel.restaurant.model.cancelOrder.CancelOrderRequest
import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderRequest
import com.elmerel.restaurant.model.consolidateGraph.ConsolidateGraphRequest
import com.elmerel.restaurant.model.coupons.GetChainCouponRequest
import com.elmerel.restaurant.model.createCoupon.CreateCouponRequest
import com.elmerel.restaurant.model.deliveryArea.GetDeliveryAreaRequest
import com.elmerel.restaurant.model.discount.GetDiscountRequest
import com.elmerel.restaurant.model.getLocationStatusToday.GetLocationStatusTodayRequest
import com.elmerel.restaurant.model.getMenuDetail.GetMenuDetailRequest
import com.elmerel.restaurant.model.glance.GlanceRequest
import com.elmerel.restaurant.model.glanceMenu.GlanceMenuRequest
import com.elmerel.restaurant.model.login.LoginRequest
import com.elmerel.restaurant.model.menu.menuList.MenuRequestRequest
import com.elmerel.restaurant.model.menuCategoryItem.MenuCategoryItemRequest
import com.elmerel.restaurant.model.orderDetail.OrderDetailRequest
import com.elmerel.restaurant.model.orders.SearchOrdersRequest
import com.elmerel.restaurant.model.saveAlert.SaveAlertRequest
import com.elmerel.restaurant.model.saveDeliveryZone.SaveDeliveryZoneRequest
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountRequest
import com.elmerel.restaurant.model.saveMenuCategory.SaveMenuCategoryRequest
import com.elmerel.restaurant.model.schduleRestaurant.GetSchduleRequest
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersRequest
import com.elmerel.restaurant.model.sendCoupon.SendCouponRequest as SendCouponApi
import com.elmerel.restaurant.model.sendMessages.SendMessageToCustomer
import com.elmerel.restaurant.model.setLocationStatusToday.SetLocationStatusRequest
import com.elmerel.restaurant.model.setSchdule.SetSchduleRequest
import com.elmerel.restaurant.model.specificCoupons.SpecificCouponsRequest
import com.elmerel.restaurant.model.updateMenuCategory.UpdateMenuCategoryRequest
import com.elmerel.restaurant.model.updateWebsite.UpdateWebsiteRequest
import com.elmerel.restaurant.utils.AppConstants
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.web.handler.SendMessageHandler
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The only state is the two service interfaces. Each method builds its own call and callback
 * object, so several requests can be in flight at once, each reporting to its own handler.
 */
class WebService {
    var TAG = "WebService"
    /**
     * Service bound to APP_BASE_URL; every method except sendMessage goes through it.
     */
    private var apiInterface: ApiInterface
    /**
     * Service bound to AppConstants.APP_BASE_URL_Message; only sendMessage uses it.
     */
    private var apiInterface_meesage: ApiInterface

    init {
        // Registering before anything else is built is what getInstance depends on: it constructs
        // a WebService and then reads mInstance instead of using the constructor's result. Any
        // direct construction also replaces the shared instance.
        mInstance = this
        val interceptor = HttpLoggingInterceptor()
        // Request and response lines only: the bodies carry passwords, session ids and customer data
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        // The same builder is built twice below, so the two services get separate OkHttpClient
        // objects with identical logging and timeouts.
        val okHttpClient = OkHttpClient.Builder().addInterceptor(interceptor)
        // Connect, write and read are each limited to 60 seconds, so a stalled server can hold a
        // call for up to a minute per phase before it fails.
        okHttpClient.connectTimeout(60, TimeUnit.SECONDS)
        okHttpClient.writeTimeout(60, TimeUnit.SECONDS)
        okHttpClient.readTimeout(60, TimeUnit.SECONDS)
        // APP_BASE_URL is read once here, so later changes to it do not reach this instance.
        // Retrofit rejects a base URL whose path does not end in "/", and construction fails in
        // that case.
        apiInterface = Retrofit.Builder()
            .baseUrl(APP_BASE_URL)
            .client(okHttpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)

        // Separate service used only for sending messages to customers
        apiInterface_meesage = Retrofit.Builder()
            .baseUrl(AppConstants.APP_BASE_URL_Message)
            .client(okHttpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)

    }


    /**
     * The list is passed as it is, with no Base64 step and no ApiRequest wrapper, and the result
     * goes to a SendMessageHandler instead of an ApiHandler.
     */
    fun sendMessage(request: List<SendMessageToCustomer>, handler: SendMessageHandler) {
        val call = apiInterface_meesage.sendMessage(request)
        call.enqueue(SendMessageCallback(handler))
    }

    /**
     * The whole LoginRequest object becomes one encoded string in ApiRequest, the same wrapping
     * every later method uses. The method returns at once; the response reaches the handler only
     * through LoginRestManagerCallback.
     */
    fun loginRestManager(request: LoginRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.loginRestManager(apiRequest)
        call.enqueue(LoginRestManagerCallback(handler))
    }

    /**
     * Shares the getOrders endpoint and request type with getOrdersPagination. Only the callback
     * class differs.
     */
    fun getOrders(request: SearchOrdersRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getOrders(apiRequest)
        call.enqueue(GetOrdersCallback(handler))
    }

    /**
     * Takes com.elmerel.restaurant.model.SendCouponRequest and calls sendGenericCoupon. The class
     * with the same simple name from model.sendCoupon is imported as SendCouponApi and used by
     * sendCoupon.
     */
    fun sendGenericCoupon(request: SendCouponRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.sendGenericCoupon(apiRequest)
        call.enqueue(SendGenericCouponCallback(handler))
    }


    fun getGlance(request: GlanceRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getGlance(apiRequest)
        call.enqueue(GetGlanceCallback(handler))
    }

    fun updateWebsite(request: UpdateWebsiteRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.updateWebsite(apiRequest)
        call.enqueue(UpdateWebsiteCallback(handler))
    }

    /**
     * The request type comes from the GetCouponUsageReport model package, and the result arrives
     * through its own callback class like every other call.
     */
    fun getCouponUsageReport(request: GetCouponUsageRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getCouponUsageReport(apiRequest)
        call.enqueue(GetCouponUsageReportCallback(handler))
    }

    /**
     * The order report is requested with a ConsolidateGraphRequest, so the report and graph
     * screens share that request shape.
     */
    fun getOrderReport(request: ConsolidateGraphRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getOrderReport(apiRequest)
        call.enqueue(GetOrderReportCallback(handler))
    }

    fun getCustDetails(request: GetCustDetailsRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getCustDetails(apiRequest)
        call.enqueue(GetCustDetailsCallback(handler))
    }

    fun getlocationCalendar(request: GetlocationCalendarRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getlocationCalendar(apiRequest)
        call.enqueue(GetlocationCalendarCallback(handler))
    }

    fun logout(request: LogoutRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.logout(apiRequest)
        call.enqueue(LogoutCallback(handler))
    }

    /**
     * Sends exactly the same call as getOrders: same request type and same getOrders endpoint. The
     * results arrive through GetOrdersPaginationCallback instead of GetOrdersCallback.
     */
    fun getOrdersPagination(request: SearchOrdersRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getOrders(apiRequest)
        call.enqueue(GetOrdersPaginationCallback(handler))
    }

    fun getOrderDetail(request: OrderDetailRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getOrderDetail(apiRequest)
        call.enqueue(GetOrderDetailCallback(handler))
    }

    /**
     * cancelOrder also posts to this endpoint. Changing confirmOrder in ApiInterface therefore
     * changes where cancellations are sent as well.
     */
    fun confirmOrder(request: ConfirmOrderRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.confirmOrder(apiRequest)
        call.enqueue(ConfirmOrderCallback(handler))
    }

    /**
     * Reads the location's status for today. setLocationStatusToday writes it through a separate
     * endpoint with its own request type.
     */
    fun getLocationStatusToday(request: GetLocationStatusTodayRequest, handler: ApiHandler) {

        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getLocationStatusToday(apiRequest)
        call.enqueue(GetLocationStatusTodayCallback(handler))
    }

    fun setLocationStatusToday(request: SetLocationStatusRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.setLocationStatusToday(apiRequest)
        call.enqueue(SetLocationStatusTodayCallback(handler))
    }

    // Cancellation is posted through the confirm-order endpoint
    fun cancelOrder(request: CancelOrderRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.confirmOrder(apiRequest)
        // Only the request class and this callback distinguish a cancellation from a confirmation
        // on the client side.
        call.enqueue(CancelOrderCallback(handler))
    }

    /**
     * getGlanceMenu calls the same getmenuCategories endpoint with a different request type,
     * GlanceMenuRequest.
     */
    fun getMenuCategories(request: MenuRequestRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getmenuCategories(apiRequest)
        call.enqueue(GetMenuCategoriesCallback(handler))
    }

    fun updateMenuCategoryItem(request: UpdateMenuCategoryRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.updateMenuCategoryItem(apiRequest)
        call.enqueue(UpdateMenuCategoryItemCallback(handler))
    }

    fun getMenuCategoryItems(request: MenuCategoryItemRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getMenuCategoryItems(apiRequest)
        call.enqueue(GetMenuCategoryItemsCallback(handler))
    }

    fun getChainCoupon(request: GetChainCouponRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getChainCoupon(apiRequest)
        call.enqueue(GetChainCouponCallback(handler))
    }

    /**
     * Despite the method name, the request type is GetMenuDetailRequest and the interface method
     * is getMenuCategoryList.
     */
    fun getMenuCategoryList(request: GetMenuDetailRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getMenuCategoryList(apiRequest)
        call.enqueue(GetMenuCategoryListCallback(handler))
    }

    fun saveMenuCategory(request: SaveMenuCategoryRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.saveMenuCategory(apiRequest)
        call.enqueue(SaveMenuCategoryCallback(handler))
    }

    /**
     * The menu item model is imported from the SaveMenuItem package, while the category save uses
     * SaveMenuCategoryRequest. These are separate endpoints and separate callbacks.
     */
    fun saveMenuItem(request: SaveMenuItemRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.saveMenuItem(apiRequest)
        call.enqueue(SaveMenuItemCallback(handler))
    }

    fun searchCustomers(request: SearchCustomersRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.searchCustomers(apiRequest)
        call.enqueue(SearchCustomersCallback(handler))
    }

    fun saveDeliveryZone(request: SaveDeliveryZoneRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.saveDeliveryZone(apiRequest)
        call.enqueue(SaveDeliveryZoneCallback(handler))
    }

    /**
     * The parameter type SendCouponApi is the alias for model.sendCoupon.SendCouponRequest, not
     * the SendCouponRequest class taken by sendGenericCoupon.
     */
    fun sendCoupon(request: SendCouponApi, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.sendCoupon(apiRequest)
        call.enqueue(SendCouponCallback(handler))
    }

    fun getGlanceMenu(request: GlanceMenuRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        // Shares the menu-categories endpoint with getMenuCategories. The body is built from a
        // GlanceMenuRequest and the reply is routed to GetGlanceMenuCallback.
        val call = apiInterface.getmenuCategories(apiRequest)
        call.enqueue(GetGlanceMenuCallback(handler))
    }

    fun getDeliveryArea(request: GetDeliveryAreaRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getDeliveryArea(apiRequest)
        call.enqueue(GetDeliveryAreaCallback(handler))
    }

    /**
     * The interface method called is chainResponse, and the request type comes from the
     * chainResponse model package.
     */
    fun chainDetails(request: ChainRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.chainResponse(apiRequest)
        call.enqueue(ChainDetailsCallback(handler))
    }

    /**
     * The interface method is spelled getalerts in lower case. Keep that spelling if ApiInterface
     * is edited.
     */
    fun getAlerts(request: AlertsRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getalerts(apiRequest)
        call.enqueue(GetAlertsCallback(handler))
    }

    fun saveAlert(request: SaveAlertRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.saveAlert(apiRequest)
        call.enqueue(SaveAlertCallback(handler))
    }

    fun getSpecificCoupons(request: SpecificCouponsRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getSpecificCoupons(apiRequest)
        call.enqueue(GetSpecificCouponsCallback(handler))
    }

    /**
     * Coupon creation uses CreateCouponRequest but calls the interface's saveCoupon, with
     * SaveCouponCallback handling the reply.
     */
    fun saveCoupon(request: CreateCouponRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.saveCoupon(apiRequest)
        call.enqueue(SaveCouponCallback(handler))
    }

    fun getChainDiscount(request: GetDiscountRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getChainDiscount(apiRequest)
        call.enqueue(GetChainDiscountCallback(handler))
    }

    fun saveDiscount(request: SaveDiscountRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        // This is the only call here that passes a string, "SaveDiscount.imsvc", ahead of the
        // encoded body. That literal is handed to ApiInterface.saveDiscount as its first argument
        // on every call.
        val call = apiInterface.saveDiscount("SaveDiscount.imsvc", apiRequest)
        call.enqueue(SaveDiscountCallback(handler))
    }

    /**
     * Reads the schedule. setSchdule writes it through its own endpoint and request type; the
     * "Schdule" spelling matches the model packages and interface methods.
     */
    fun getSchdule(request: GetSchduleRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.getSchdule(apiRequest)
        call.enqueue(GetSchduleCallback(handler))
    }

    fun setSchdule(request: SetSchduleRequest, handler: ApiHandler) {
        val apiRequest =
            ApiRequest(FrequentUtils.encodeDataToBase64(request))
        val call = apiInterface.setSchdule(apiRequest)
        call.enqueue(SetSchduleCallback(handler))
    }


    companion object {
        /**
         * This value is mutable but is read only during construction. A new URL therefore affects
         * only a WebService created afterwards, and getInstance creates one only while mInstance
         * is null.
         */
        var APP_BASE_URL: String = AppConstants.APP_BASE_URL
        /**
         * Stays null until the first construction. It is assigned only by the constructor, never
         * by getInstance itself.
         */
        var mInstance: WebService? = null

        /**
         * When no instance exists, this constructs one and ignores the returned object, because
         * the constructor has already stored itself in mInstance. If construction throws, the
         * exception propagates before the non-null assertion is reached.
         */
        fun getInstance(): WebService {
                if (mInstance == null) {
                    // the constructor registers itself as mInstance
                    WebService()
                }
                // The non-null assertion holds on both branches, since mInstance is either already
                // set or was set by the constructor just above.
                return mInstance!!
            }
    }
}
