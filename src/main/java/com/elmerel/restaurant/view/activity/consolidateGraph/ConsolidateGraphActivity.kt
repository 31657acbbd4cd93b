/*
 * Shows a consolidated report for a date range as eleven bar charts. onCreate reads the range from
 * the launching intent, picks the currency symbol from a stored flag and labels the value charts.
 * Then hitApi builds a request from the stored chain id, token and the local restaurant list, and
 * passes it to the presenter when a network is available. Results come back through the
 * ConsolidateGraphView overrides, where onSuccessfullyGetGraphResult parses each day's fields,
 * scales every series against its own maximum into 0..100 and fills one list per chart before
 * handing the lists over.
 */
package com.elmerel.restaurant.view.activity.consolidateGraph

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.consolidateGraph.ConsolidateGraphRequest
import com.elmerel.restaurant.model.consolidateGraph.ConsolidateGraphResponse
import com.elmerel.restaurant.model.consolidateGraph.Data
import com.elmerel.restaurant.model.consolidateGraph.OrderReportDtls
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.consolidateGraph.presenter.ConsolidateGraphPresenter
import com.elmerel.restaurant.view.activity.consolidateGraph.view.ConsolidateGraphView
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseActivity

import kotlinx.android.synthetic.main.activity_consolidate_graph.*

import me.ithebk.barchart.BarChartModel

/**
 * The screen acts as the view for its presenter and gets the stored restaurant list through
 * AllLocalHandler, which hitApi depends on.
 */
class ConsolidateGraphActivity : BaseActivity(), AllLocalHandler, ConsolidateGraphView {

    /**
     * Built on first use, which is the getGraphData call in hitApi; this activity is passed for
     * both constructor arguments.
     */
    val presenter: ConsolidateGraphPresenter by lazy { ConsolidateGraphPresenter(this, this) }
    /**
     * Copied from the STARTDATE and ENDDATE intent extras in onCreate and sent unchanged as the
     * report range, so the caller decides their format.
     */
    var startDate = ""
    var enddate = ""
    /**
     * One list per chart, each getting exactly one bar per entry of the response's orderList, in
     * the same order. The lists live on the activity and nothing here clears them, so another
     * successful result would add to the bars already present.
     */
    val barChartModelList: MutableList<BarChartModel> = ArrayList()
    val barChartModelListTotal: MutableList<BarChartModel> = ArrayList()
    val chartDailyAvgOrderValueList: MutableList<BarChartModel> = ArrayList()
    val barChartModeldailyDeliveryOrderCountList: MutableList<BarChartModel> = ArrayList()
    val barChartModeldailyDeliveryOrderValueList: MutableList<BarChartModel> = ArrayList()
    val barChartModeldailyPickupOrderCountList: MutableList<BarChartModel> = ArrayList()
    val barChartModeldailyPickupOrderValueList: MutableList<BarChartModel> = ArrayList()
    val barChartModeldailyCashOrderValueList: MutableList<BarChartModel> = ArrayList()
    val barChartModelListCashOrder: MutableList<BarChartModel> = ArrayList()
    val dailyRepeatOrderCountList: MutableList<BarChartModel> = ArrayList()
    val dailyRepeatOrderValueList: MutableList<BarChartModel> = ArrayList()
    /**
     * Kept as the initial symbol unless the stored IS_INDIA flag is false, in which case onCreate
     * switches it to "$" before the titles are built.
     */
    var countrySymbol: String = "₹"


    /**
     * Everything here has to run before hitApi: the layout must exist for the synthetic views, and
     * the dates must be read before the request is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consolidate_graph)
        // The click listener is empty and the trailing text is blank, so the toolbar shows only
        // the title and back icon without any save action.
        customToolBarWithBackIconAndSave(toolbarMainTB,
            getString(R.string.consolidateReport), View.OnClickListener {

            }, "  ")
        toolbarMainTB.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGreen))
        // The flag is added so the status bar colour set on the next line is drawn by the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)
        // The launching intent must carry both extras, because startDate and enddate are non-null
        // String fields and a missing extra cannot be stored in them.
        startDate = intent.getStringExtra("STARTDATE")
        enddate =  intent.getStringExtra("ENDDATE")

        if (!SharedPref.getInstance(this).getBoolean("IS_INDIA")) {
            countrySymbol = "$"
        }

        // Only the value charts get the currency suffix, giving titles like "<title>($)"; the
        // count charts keep their plain titles.
        totalTV.text = getString(R.string.daily_order_total) + "($countrySymbol)"
        dailyAvgOrderValueTV.text = getString(R.string.daily_avg_order_value) + "($countrySymbol)"
        dailyDeliveryOrderValueTV.text = getString(R.string.dailyDeliveryOrderValue) + "($countrySymbol)"
        dailyPickupOrderValueTV.text = getString(R.string.dailyPickupOrderValue) + "($countrySymbol)"
        dailyCashOrderValueTV.text = getString(R.string.daily_cash_order_value) + "($countrySymbol)"

        hitApi()
    }

    /**
     * Builds the nested request as ConsolidateGraphRequest holding Data, which holds
     * OrderReportDtls, and sends it only when a network is connected. Otherwise it shows the
     * no-connection message and makes no request.
     */
    fun hitApi() {
        val request = ConsolidateGraphRequest()
        val data = Data()
        val orderReportDtls = OrderReportDtls()
        orderReportDtls.endDt = enddate
        orderReportDtls.startDt = startDate
        var locationsIDs = ""
        // Joins the ids of the locally stored restaurants with commas: ids 4, 7 and 9 give
        // "4,7,9". An empty list leaves the string empty, and the list itself must not be null
        // because of the !! assertion.
        for (restData in AllLocalHandler.restaurantListAddedLocal) {
            // The empty check puts a comma only between ids, never before the first one.
            if (locationsIDs == "") {
                locationsIDs = locationsIDs.plus(restData.id)
            } else {
                locationsIDs = locationsIDs.plus(",").plus(restData.id)
            }
        }
        orderReportDtls.restLocationIDs = locationsIDs
        data.orderReportDtls = orderReportDtls
        // Chain id and token come from the stored preferences under CHAIN_ID and userTokenID and
        // go straight into the request.
        request.chainId = SharedPref.getInstance(this).getString("CHAIN_ID")
        request.tId = SharedPref.getInstance(this).getString("userTokenID")
        request.data = data
        if (FrequentUtils.isNetworkConnected(this)) {
            presenter.getGraphData(request)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    /**
     * The progress, hide and message overrides forward to BaseActivity helpers, so the presenter
     * never touches dialogs or toasts directly.
     */
    override fun showProgressBar(message: String) {
        showBaseProgressDialog(message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    /**
     * Messages appear as a toast anchored on the root layout, and hitApi uses this same path for
     * its no-connection notice.
     */
    override fun showFeedbackMessage(message: String) {
        showBaseToast(rootLayoutCL, message)
    }

    /**
     * Does nothing unless orderList is non-empty. It finds each series' maximum first, then builds
     * one bar per day for every chart, and only adds the bars once the loop is done. Day fields
     * are text: orderCount and total are plain numbers, delAmt, pickupAmt, cashAmt and
     * repeatOrdersAmt are two parts split on "/", and repeatOrders is split on "|".
     */
    override fun onSuccessfullyGetGraphResult(response: ConsolidateGraphResponse) {
        try {
            // The non-empty check matters because every maxBy result below is forced with !! or ?.
            // and would be null for an empty list.
            if (response.orderList != null && response.orderList.isNotEmpty()) {
                // Largest value of each series; bars are scaled against it to the 0..100 range
                val maxOrdersCount = response.orderList.maxBy { it.orderCount.toInt() }
                // Each maximum is taken over the same field and split part that its chart later
                // plots, so the largest day maps to a full bar.
                val maxOrderAmt = response.orderList.maxBy { it.total.toFloat() }
                // Part 0 of each "/" field is parsed as an integer and part 1 as a decimal. A
                // value such as "3/450.5" therefore gives 3 for the first chart and 450.5 for the
                // second.
                val maxCashOrdersDay = response.orderList.maxBy { it.cashAmt.split("/")[0].toInt() }
                val maxDelCount = response.orderList.maxBy { it.delAmt.split("/")[0].toInt() }
                    ?.delAmt!!.split("/")[0].toInt()
                val maxCashCount = maxCashOrdersDay?.cashAmt!!.split("/")[0].toInt()
                val maxDelAmount = response.orderList.maxBy { it.delAmt.split("/")[1].toFloat() }
                    ?.delAmt!!.split("/")[1].toFloat()
                val maxPickupCount = response.orderList.maxBy { it.pickupAmt.split("/")[0].toInt() }
                    ?.pickupAmt!!.split("/")[0].toInt()
                val maxPickupAmount = response.orderList.maxBy { it.pickupAmt.split("/")[1].toFloat() }
                    ?.pickupAmt!!.split("/")[1].toFloat()
                val maxCashAmount = response.orderList.maxBy { it.cashAmt.split("/")[1].toFloat() }
                    ?.cashAmt!!.split("/")[1].toFloat()
                // repeatOrders is split on "|" rather than "/", and its second part is what the
                // repeat-count chart plots.
                val maxRepeatOrdersCount = response.orderList.maxBy { it.repeatOrders.split("|")[1].toFloat() }
                    ?.repeatOrders!!.split("|")[1].toFloat()
                val maxRepeatOrdersAmount = response.orderList.maxBy { it.repeatOrdersAmt.split("/")[1].toFloat() }
                    ?.repeatOrdersAmt!!.split("/")[1].toFloat()
                val maxAvgAmt = response.orderList.maxBy { it.avgAmt.toFloat() }


                // Every chart gets a ceiling of 100, which matches the 0..100 range that the
                // per-day values are scaled into.
                barChart.setBarMaxValue(100)
                barChartTotal.setBarMaxValue(100)
                barChartDailyAvgOrderValue.setBarMaxValue(100)
                barChartdailyDeliveryOrderCount.setBarMaxValue(100)
                barChartdailyDeliveryOrderValue.setBarMaxValue(100)
                barChartdailyPickupOrderValue.setBarMaxValue(100)
                barChartdailyPickupOrderCount.setBarMaxValue(100)
                barChartdailyCashOrderValue.setBarMaxValue(100)
                barChartCashOrder.setBarMaxValue(100)
                barChartDailyRepeatOrdersCount.setBarMaxValue(100)
                barChartDailyRepeatOrdersValue.setBarMaxValue(100)

                // Each pass reads one day and appends exactly one bar to each list, so bar
                // positions across all charts line up with the order of orderList.
                for (item in response.orderList) {
                    val barChartModel = BarChartModel()
                    // 100 times the day's count over the largest count, in integers. With a
                    // maximum of 20, a day with 8 orders gets a bar of 40.
                    if (maxOrdersCount?.orderCount?.toInt() != 0) {
                        val barValue = 100 * item.orderCount.toInt() / maxOrdersCount?.orderCount?.toInt()!!
                        barChartModel.setBarValue(barValue)
                    } else {
                        barChartModel.setBarValue(0)
                    }
                    barChartModel.setBottomText(item.date)
                    // Count charts use one fixed colour and value charts the other, and the bar
                    // label always shows the day's raw figure rather than the scaled one.
                    barChartModel.setBarColor(Color.parseColor("#2F80ED"))
                    barChartModel.setBarTag("tag")
                    barChartModel.setBarText(item.orderCount)
                    barChartModelList.add(barChartModel)



                    // Totals are scaled in doubles and truncated at the end: a maximum of 400.0
                    // and a day total of 150.0 give 0.25 × 150 = 37.5, stored as 37.
                    val barChartModelTotal = BarChartModel()
                    // A maximum of zero or less sets every bar to 0 instead of dividing by it.
                    if (maxOrderAmt?.total?.toDouble()!! <= 0) {
                        barChartModelTotal.setBarValue(0)
                    } else {
                        val percentageTotal = 100 / maxOrderAmt.total.toDouble()
                        val barValueTotal = percentageTotal * item.total.toDouble()
                        barChartModelTotal.setBarValue(barValueTotal.toInt())
                    }
                    barChartModelTotal.setBottomText(item.date)
                    barChartModelTotal.setBarColor(Color.parseColor("#8B8828"))
                    barChartModelTotal.setBarTag("tag")
                    barChartModelTotal.setBarText(item.total)
                    barChartModelListTotal.add(barChartModelTotal)



                    val barChartModelAvgAmt = BarChartModel()
                    val percentageAvg = 100.0 / maxAvgAmt?.avgAmt!!.toDouble()
                    val barValueAvgAmt = percentageAvg * item.avgAmt.toDouble()
                    barChartModelAvgAmt.setBarValue(barValueAvgAmt.toInt())
                    barChartModelAvgAmt.setBottomText(item.date)
                    barChartModelAvgAmt.setBarColor(Color.parseColor("#8B8828"))
                    barChartModelAvgAmt.setBarTag("tag")
                    barChartModelAvgAmt.setBarText(item.avgAmt)
                    chartDailyAvgOrderValueList.add(barChartModelAvgAmt)



                    // Feeds the delivery-count chart with the integer first part of delAmt, scaled
                    // like the order count: with a maximum of 25, 10 becomes 40.
                    val delCount = item.delAmt.split("/")[0].toInt()
                    val barChartModelDeliveryOrders = BarChartModel()
                    if (maxDelCount != 0) {
                        val barValueDeliveryOrders = 100 * delCount / maxDelCount
                        barChartModelDeliveryOrders.setBarValue(barValueDeliveryOrders)
                    } else {
                        barChartModelDeliveryOrders.setBarValue(0)
                    }
                    barChartModelDeliveryOrders.setBottomText(item.date)
                    barChartModelDeliveryOrders.setBarColor(Color.parseColor("#2F80ED"))
                    barChartModelDeliveryOrders.setBarTag("tag")
                    barChartModelDeliveryOrders.setBarText(delCount.toString())
                    barChartModeldailyDeliveryOrderCountList.add(barChartModelDeliveryOrders)



                    // Feeds the delivery-value chart with the decimal second part of delAmt. The
                    // bar is 100f divided by the maximum, times the day's value, then truncated,
                    // so 120.0 against 480.0 gives 25.
                    val delAmount = item.delAmt.split("/")[1].toFloat()
                    val barChartModelDeliveryOrdersAmount = BarChartModel()
                    if (maxDelAmount <= 0) {
                        barChartModelDeliveryOrdersAmount.setBarValue(0)
                    } else {
                        val percentageDeliveryOrdersAmount = 100f / maxDelAmount
                        val barValueDeliveryOrdersAmount = percentageDeliveryOrdersAmount * delAmount
                        barChartModelDeliveryOrdersAmount.setBarValue(barValueDeliveryOrdersAmount.toInt())
                    }
                    barChartModelDeliveryOrdersAmount.setBottomText(item.date)
                    barChartModelDeliveryOrdersAmount.setBarColor(Color.parseColor("#8B8828"))
                    barChartModelDeliveryOrdersAmount.setBarTag("tag")
                    barChartModelDeliveryOrdersAmount.setBarText(delAmount.toString())
                    barChartModeldailyDeliveryOrderValueList.add(barChartModelDeliveryOrdersAmount)



                    // The pickup count comes from the integer first part of pickupAmt, and a
                    // maximum of zero or less gives every day a zero bar.
                    val pickupCount = item.pickupAmt.split("/")[0].toInt()
                    val barChartModelPickupOrders = BarChartModel()
                    if (maxPickupCount <= 0) {
                        barChartModelPickupOrders.setBarValue(0)
                    } else {
                        val barValuePickupOrders = 100 * pickupCount / maxPickupCount
                        barChartModelPickupOrders.setBarValue(barValuePickupOrders)
                    }
                    barChartModelPickupOrders.setBottomText(item.date)
                    barChartModelPickupOrders.setBarColor(Color.parseColor("#2F80ED"))
                    barChartModelPickupOrders.setBarTag("tag")
                    barChartModelPickupOrders.setBarText(pickupCount.toString())
                    barChartModeldailyPickupOrderCountList.add(barChartModelPickupOrders)



                    // Same decimal scaling as the delivery value, using the second part of
                    // pickupAmt and its own maximum.
                    val pickupAmount = item.pickupAmt.split("/")[1].toFloat()
                    val barChartModelPickupOrdersAmount = BarChartModel()
                    if (maxPickupAmount <= 0) {
                        barChartModelPickupOrdersAmount.setBarValue(0)
                    } else {
                        val percentagePickupOrdersAmount = 100f / maxPickupAmount
                        val barValuePickupOrdersAmount = percentagePickupOrdersAmount * pickupAmount
                        barChartModelPickupOrdersAmount.setBarValue(barValuePickupOrdersAmount.toInt())
                    }
                    barChartModelPickupOrdersAmount.setBottomText(item.date)
                    barChartModelPickupOrdersAmount.setBarColor(Color.parseColor("#8B8828"))
                    barChartModelPickupOrdersAmount.setBarTag("tag")
                    barChartModelPickupOrdersAmount.setBarText(pickupAmount.toString())
                    barChartModeldailyPickupOrderValueList.add(barChartModelPickupOrdersAmount)


                    // The cash-order count chart takes the integer first part of cashAmt, scaled
                    // against maxCashCount, which is the largest first part.
                    val cashCount = item.cashAmt.split("/")[0].toInt()
                    val barChartModelDailyCashOrders = BarChartModel()
                    if (maxCashCount <= 0) {
                        barChartModelDailyCashOrders.setBarValue(0)
                    } else {
                        val barValueDailyCashOrders = 100 * cashCount / maxCashCount
                        barChartModelDailyCashOrders.setBarValue(barValueDailyCashOrders)
                    }
                    barChartModelDailyCashOrders.setBottomText(item.date)
                    barChartModelDailyCashOrders.setBarColor(Color.parseColor("#2F80ED"))
                    barChartModelDailyCashOrders.setBarTag("tag")
                    barChartModelDailyCashOrders.setBarText(cashCount.toString())
                    barChartModelListCashOrder.add(barChartModelDailyCashOrders)

                    // The cash value chart uses the decimal second part of cashAmt. A maximum of
                    // 200.0 and a day of 50.0 give a bar of 25.
                    val cashAmount = item.cashAmt.split("/")[1].toFloat()
                    val barChartModelDailyCashOrdersAmount = BarChartModel()
                    if (maxCashAmount <= 0) {
                        barChartModelDailyCashOrdersAmount.setBarValue(0)
                    } else {
                        val percentageDailyCashOrdersAmount = 100f / maxCashAmount
                        val barValueDailyCashOrdersAmount = percentageDailyCashOrdersAmount * cashAmount
                        barChartModelDailyCashOrdersAmount.setBarValue(barValueDailyCashOrdersAmount.toInt())
                    }
                    barChartModelDailyCashOrdersAmount.setBottomText(item.date)
                    barChartModelDailyCashOrdersAmount.setBarColor(Color.parseColor("#8B8828"))
                    barChartModelDailyCashOrdersAmount.setBarTag("tag")
                    barChartModelDailyCashOrdersAmount.setBarText(cashAmount.toString())
                    barChartModeldailyCashOrderValueList.add(barChartModelDailyCashOrdersAmount)



                    // The day's second "|" part is parsed as an integer here while its maximum was
                    // parsed as a decimal, so the text must hold a whole number for this line to
                    // succeed.
                    val repeatOrdersCount = item.repeatOrders.split("|")[1].toInt()
                    val barChartModelRepeatOrdersCount = BarChartModel()
                    if (maxRepeatOrdersCount <= 0) {
                        barChartModelRepeatOrdersCount.setBarValue(0)
                    } else {
                        val percentageRepeatOrdersCount = 100f / maxRepeatOrdersCount
                        val barValueRepeatOrdersCount = percentageRepeatOrdersCount * repeatOrdersCount
                        barChartModelRepeatOrdersCount.setBarValue(barValueRepeatOrdersCount.toInt())
                    }
                    barChartModelRepeatOrdersCount.setBottomText(item.date)
                    barChartModelRepeatOrdersCount.setBarColor(Color.parseColor("#2F80ED"))
                    barChartModelRepeatOrdersCount.setBarTag("tag")
                    barChartModelRepeatOrdersCount.setBarText(repeatOrdersCount.toString())
                    dailyRepeatOrderCountList.add(barChartModelRepeatOrdersCount)



                    // Scales the decimal second part of repeatOrdersAmt against its maximum: 30.0
                    // out of 90.0 gives 33 after truncation.
                    val repeatOrdersTotal = item.repeatOrdersAmt.split("/")[1].toFloat()
                    val barChartModelRepeatOrdersTotal = BarChartModel()
                    if (maxRepeatOrdersAmount <= 0) {
                        barChartModelRepeatOrdersTotal.setBarValue(0)
                    } else {
                        val percentageRepeatOrdersTotal = 100f / maxRepeatOrdersAmount
                        val barValueRepeatOrdersTotal = percentageRepeatOrdersTotal * repeatOrdersTotal
                        barChartModelRepeatOrdersTotal.setBarValue(barValueRepeatOrdersTotal.toInt())
                    }
                    barChartModelRepeatOrdersTotal.setBottomText(item.date)
                    barChartModelRepeatOrdersTotal.setBarColor(Color.parseColor("#8B8828"))
                    barChartModelRepeatOrdersTotal.setBarTag("tag")
                    barChartModelRepeatOrdersTotal.setBarText(repeatOrdersTotal.toString())
                    dailyRepeatOrderValueList.add(barChartModelRepeatOrdersTotal)
                }

                // Each chart receives its full list in one call after the loop, so a chart is
                // filled only once every day has been processed without an exception.
                barChart.addBar(barChartModelList)
                barChartTotal.addBar(barChartModelListTotal)
                barChartDailyAvgOrderValue.addBar(chartDailyAvgOrderValueList)
                barChartdailyDeliveryOrderCount.addBar(barChartModeldailyDeliveryOrderCountList)
                barChartdailyDeliveryOrderValue.addBar(barChartModeldailyDeliveryOrderValueList)
                barChartdailyPickupOrderCount.addBar(barChartModeldailyPickupOrderCountList)
                barChartdailyPickupOrderValue.addBar(barChartModeldailyPickupOrderValueList)
                barChartCashOrder.addBar(barChartModelListCashOrder)
                barChartdailyCashOrderValue.addBar(barChartModeldailyCashOrderValueList)
                barChartDailyRepeatOrdersCount.addBar(dailyRepeatOrderCountList)
                barChartDailyRepeatOrdersValue.addBar(dailyRepeatOrderValueList)

            }
        } catch (e: Exception) {
        }
    }
}
