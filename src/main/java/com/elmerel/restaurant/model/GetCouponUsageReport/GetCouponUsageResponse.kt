/*
 * Gson maps the OrderList and DownloadFilePath keys to these fields. Each field stays null when
 * its key is absent.
 */
package com.elmerel.restaurant.model.GetCouponUsageReport

import com.google.gson.annotations.SerializedName

class GetCouponUsageResponse {
    @SerializedName("OrderList")
    var orderList: MutableList<OrderList>? = null

    @SerializedName("DownloadFilePath")
    var downloadFilePath: Any? = null

}
