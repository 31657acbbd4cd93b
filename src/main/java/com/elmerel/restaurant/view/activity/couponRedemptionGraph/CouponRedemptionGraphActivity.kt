/*
 * Shows a coupon's usage over a date range as three bar charts: how many times it was used, the
 * order value it was used on, and the discount it gave. onCreate reads the dates, location id and
 * coupon name from the intent and creates the presenter. It then calls getGraphData, which adds
 * the stored chain id and token and sends the request only when the device is online. The
 * presenter reports back through CouponRedemptionView, and onSuccessfullyGetCouponsUsage drops
 * days with zero orders. Each remaining day is then scaled against the largest day so the tallest
 * bar reaches 100.
 */
package com.elmerel.restaurant.view.activity.couponRedemptionGraph

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.GetCouponUsageReport.Data
import com.elmerel.restaurant.model.GetCouponUsageReport.GetCouponUsageRequest
import com.elmerel.restaurant.model.GetCouponUsageReport.GetCouponUsageResponse
import com.elmerel.restaurant.model.GetCouponUsageReport.OrderList
import com.elmerel.restaurant.model.GetCouponUsageReport.OrderReportDtls
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.couponRedemptionGraph.presenter.CouponRedemptionGraphPresenter
import com.elmerel.restaurant.view.activity.couponRedemptionGraph.view.CouponRedemptionView
import com.elmerel.restaurant.view.common.BaseActivity
import com.google.android.material.appbar.MaterialToolbar

import me.ithebk.barchart.BarChart
import me.ithebk.barchart.BarChartModel

class CouponRedemptionGraphActivity : BaseActivity(), CouponRedemptionView {


    override fun onSuccessfullyGetCouponsUsage(data: GetCouponUsageResponse) {
        var dailyOrderCount = 0

        // Throws if orderList is null; each orderCount must also parse as an integer, since
        // toString().toInt() throws on anything else.
        data.orderList!!.forEach { orderData ->
            dailyOrderCount += orderData.orderCount.toString().toInt()
        }

        findViewById<AppCompatTextView>(R.id.ordersTV).text =
            "$couponName : Number Of Time Used"
        findViewById<AppCompatTextView>(R.id.totalTV).text =
            "Total Order Value which used $couponName"
        findViewById<AppCompatTextView>(R.id.dailyAvgOrderValueTV).text =
            "Total Discount Applied using $couponName"
        // Every chart uses 100 as its ceiling because each bar value below is a percentage of that
        // chart's largest day.
        findViewById<BarChart>(R.id.barChart).setBarMaxValue(100)
        findViewById<BarChart>(R.id.barChartOrderCount).setBarMaxValue( 100)
        findViewById<BarChart>(R.id.barChartCoupon).setBarMaxValue( 100)


        val orderListCopy = mutableListOf<OrderList>()
        orderListCopy.addAll(data.orderList!!) //copy, so entries can be removed from the original while iterating
        if (orderListCopy.isNotEmpty()) {
            // Removal goes against data.orderList while this loop walks the copy, so the loop
            // never changes the list it is iterating.
            orderListCopy.forEachIndexed { _, orderData ->
                if (orderData.orderCount.toInt() == 0) {
                    data.orderList?.remove(orderData)
                }
            }

            // The list is empty only if every day had zero orders; the total and discount blocks
            // below still run their own emptiness checks.
            if (data.orderList.isNullOrEmpty()) {

                findViewById<TextView>(R.id.msg).visibility = View.VISIBLE
                showFeedbackMessage("No Data Found")
            } else {
                //now we want to get the biggest number of the list to perform calculation and that number of the list
                val maxOrderObject =
                    data.orderList?.maxByOrNull { it.orderCount.toInt() }

                data.orderList?.forEachIndexed { _, orderData ->
                    val barModel = BarChartModel()
                    // This guard keeps the division below from using a zero maximum. Example:
                    // largest day 8 orders, this day 3 gives (100 / 8) * 3 = 37.5, stored as 37.
                    if (maxOrderObject?.orderCount!!.toInt() <= 0) {
                        barModel.setBarValue(0)
                    } else {
                        barModel.setBarValue(((100 / maxOrderObject.orderCount.toFloat()) * orderData.orderCount.toFloat()).toInt())
                    }
                    barModel.setBottomText(orderData.date)
                    barModel.setBarColor(Color.parseColor("#2F80ED"))
                    barModel.setBarTag("tag")
                    // The label shows the raw count string while the bar height is the scaled
                    // value.
                    barModel.setBarText(orderData.orderCount)
                    barChartModelCountList.add(barModel)
                }

                findViewById<BarChart>(R.id.barChartOrderCount).addBar(barChartModelCountList)
            }

            val orderTotalCopy = mutableListOf<OrderList>()
            // This copy is taken after zero-order days were removed, so the value and discount
            // charts show only days with at least one order.
            data.orderList?.let { orderTotalCopy.addAll(it) }
            // This is reached only in the same all-zero case as above, so msg is shown again
            // without a second toast.
            if (orderTotalCopy.isNullOrEmpty()){
                findViewById<TextView>(R.id.msg).visibility = View.VISIBLE
            }else{
                //now we want to get the biggest number of the list to perform calculation and that number of the list
                val maxOrderObject = data.orderList?.maxByOrNull { it.total.toFloat() }
                data.orderList?.forEachIndexed { _, orderData ->
                    val barModel = BarChartModel()
                    if (maxOrderObject?.total!!.toFloat() <= 0) {
                        barModel.setBarValue(0)
                    } else {
                        // Example: largest total 2500, this day 1000 gives (100 / 2500) * 1000 =
                        // 40. Totals are read as floats, so decimal amounts scale directly.
                        barModel.setBarValue(((100 / maxOrderObject.total.toFloat()) * orderData.total.toFloat()).toInt())
                    }
                    barModel.setBottomText(orderData.date)
                    barModel.setBarColor(Color.parseColor("#2F80ED"))
                    barModel.setBarTag("tag")
                    barModel.setBarText(orderData.total)
                    barChartModelList.add(barModel)
                }

                findViewById<BarChart>(R.id.barChart).addBar(barChartModelList)
            }

            val orderDiscountCopy = mutableListOf<OrderList>()
            data.orderList?.let { orderDiscountCopy.addAll(it) }
            if (orderDiscountCopy.isNullOrEmpty()){
                findViewById<TextView>(R.id.msg).visibility = View.VISIBLE
            }else{
            //now we want to get the biggest number of the list to perform calculation and that number of the list
            val maxOrderObject = data.orderList?.maxByOrNull { it.discountTotal.toFloat() }
            data.orderList?.forEachIndexed { _, orderData ->
                val barModel = BarChartModel()
                if (maxOrderObject?.discountTotal!!.toFloat() <= 0) {
                    barModel.setBarValue(0)
                } else {
                    barModel.setBarValue(((100 / maxOrderObject.discountTotal.toFloat()) * orderData.discountTotal.toFloat()).toInt())
                }
                barModel.setBottomText(orderData.date)
                barModel.setBarColor(Color.parseColor("#2F80ED"))
                barModel.setBarTag("tag")
                barModel.setBarText(orderData.discountTotal)
                barChartModelDiscountList.add(barModel)
            }
                findViewById<BarChart>(R.id.barChartCoupon).addBar(barChartModelDiscountList)
            }
        }
    }


    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }


    lateinit var mPresenter: CouponRedemptionGraphPresenter
    /**
     * The four request fields are filled from intent extras in onCreate before getGraphData reads
     * them.
     */
    var startDate = ""
    var endDate = ""
    var restaurantId = ""
    var couponName = ""

    /**
     * barChartModelList feeds the order-value chart, barChartModelCountList the usage-count chart,
     * and barChartModelDiscountList the discount chart. These lists are only appended to in this
     * class.
     */
    val barChartModelList = mutableListOf<BarChartModel>()
    val barChartModelCountList = mutableListOf<BarChartModel>()
    val barChartModelDiscountList = mutableListOf<BarChartModel>()
    /**
     * onCreate switches this to "$" when the IS_INDIA preference is false.
     */
    var countrySymbol = "₹"

    override fun showFeedbackMessage(message: String) {
        // The toast is anchored to rootLayoutCL; the !! throws if the layout has no such view.
        showBaseToast(findViewById(R.id.rootLayoutCL)!!, message)
    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_redemption_graph)
        if (!SharedPref.getInstance(this).getBoolean("IS_INDIA")){
            countrySymbol="$"
        }

        findViewById<MaterialToolbar>(R.id.toolbarMainTB).apply {
            customToolBarWithBackIconAndSave(this, getString(R.string.couponRedemptionRate,), View.OnClickListener { }, "remove")
        }
        findViewById<MaterialToolbar>(R.id.toolbarMainTB).setBackgroundColor(
            ContextCompat.getColor(
                this@CouponRedemptionGraphActivity,
                R.color.colorDarkGreen
            )
        )


        // This flag must be set for the statusBarColor assignment to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor =
            ContextCompat.getColor(this@CouponRedemptionGraphActivity, R.color.colorDarkGreen)

        // These extras must be supplied by whoever starts this activity; the request is built from
        // them.
        startDate = intent.getStringExtra("STARTDATE")
        endDate = intent.getStringExtra("ENDDATE")
        restaurantId = intent.getStringExtra("ID")
        couponName = intent.getStringExtra("COUPON_NAME")

        // The presenter must exist before getGraphData runs, because that method calls it.
        mPresenter = CouponRedemptionGraphPresenter(
            this,
            this@CouponRedemptionGraphActivity
        )

        // The fetch starts as soon as the screen is created.
        getGraphData()
    }

    fun getGraphData() {
        val couponUsageRequest = GetCouponUsageRequest()
        val mData = Data()
        val reportDetails = OrderReportDtls()
        reportDetails.couponCode = couponName
        reportDetails.startDt = startDate
        reportDetails.endDt = endDate
        reportDetails.restLocationIDs = restaurantId

        mData.orderReportDtls = reportDetails

        // The chain id and token are read from SharedPref each time a request is built.
        couponUsageRequest.chainId = SharedPref.getInstance(this)
            .getString("CHAIN_ID")
        couponUsageRequest.tId = SharedPref.getInstance(this)
            .getString("userTokenID")
        couponUsageRequest.data = mData

        // When offline, no request is sent and no progress dialog appears, so the charts stay
        // empty and only a toast is shown.
        if (FrequentUtils.isNetworkConnected(this)) {
            mPresenter.getCouponsUsage(couponUsageRequest)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

}
