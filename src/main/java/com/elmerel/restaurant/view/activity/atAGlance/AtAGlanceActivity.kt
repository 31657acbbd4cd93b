/*
 * Shows a dashboard of order and customer breakdowns for a chosen date range and location, as text
 * totals and animated ring charts. onCreate asks the presenter for the chain's menus and fills the
 * location spinner from stored JSON, and the menu callback joins the menu ids into menuId. The
 * user picks a range either from a popup of preset durations or from two date pickers, and both
 * paths write into dateFromTV and dateToTV. The toolbar action then validates those two fields,
 * builds a GlanceRequest and hands it to the presenter. The presenter's success callback fills the
 * labels and calls one chart method per ring.
 */
package com.elmerel.restaurant.view.activity.atAGlance

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.glance.GlanceRequest
import com.elmerel.restaurant.model.glance.GlanceResponse
import com.elmerel.restaurant.model.glance.OrderReportDtls
import com.elmerel.restaurant.model.glanceMenu.Data
import com.elmerel.restaurant.model.glanceMenu.GlanceMenuRequest
import com.elmerel.restaurant.model.glanceMenu.GlanceMenuResponse
import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.atAGlance.adapter.GlanceAdapter
import com.elmerel.restaurant.view.activity.atAGlance.presenter.AtGlanceActivityPresenter
import com.elmerel.restaurant.view.activity.atAGlance.view.AtGlanceActivityView
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.view.fragment.orderFilter.adapter.FilterAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.hookedonplay.decoviewlib.events.DecoEvent
import kotlinx.android.synthetic.main.activity_at_aglance.*

import java.text.DecimalFormat
import java.util.Calendar

/**
 * Serves as the presenter's view and also listens to the date pickers, the location spinner and
 * the duration list inside the popup. Every callback therefore lands in this one object and shares
 * its date and selection fields.
 */
class AtAGlanceActivity : BaseActivity(), AtGlanceActivityView, DatePickerDialog.OnDateSetListener,
    AdapterView.OnItemSelectedListener, FilterAdapter.OnFiltetItemClickListener {

    /**
     * Built in onCreate with this activity as both context and view; because it is lateinit,
     * nothing may call into it before onCreate has run.
     */
    lateinit var mPresenter: AtGlanceActivityPresenter
    /**
     * Tells onDateSet which field a picked date belongs to. Each picker opener assigns it before
     * its dialog shows.
     */
    private lateinit var selectedDate: DateSelection
    /**
     * Hold the last picked start and end days, so a reopened picker starts on that day. Both begin
     * at the current instant in onCreate.
     */
    private lateinit var startCalendar: Calendar
    private lateinit var endCalendar: Calendar
    /**
     * Decides whether a click on filterBTNDate opens the popup or dismisses it.
     */
    private var isPopupShowingDate: Boolean = false
    private var mPopupWindowDate: PopupWindow? = null
    /**
     * Start-date label inside the popup. showPopWindowDate reassigns it each time it inflates the
     * popup; it is unset until the popup has been shown once.
     */
    lateinit var strtDate: AppCompatTextView
    private lateinit var arrayAdapter: GlanceAdapter
    /**
     * Parsed from the LOCATIONS JSON in setAdapter; it stays null when that string is blank.
     */
    var locations: List<LoginResponse.ChainDetailsData.Location>? = null

    enum class DateSelection {
        DATE_FROM, DATE_TO
    }
    /**
     * Text forms of the chosen range, either produced by FrequentUtils.getDateFromCalendar or
     * cleared to empty. setDurationFilter and onDateSet write them and then copy them into the
     * date text views, which is where getGraphDetail reads them.
     */
    var startDate = "";
    private var isStartDate = true
    private var endDate = ""
    /**
     * Refreshed from the adapter on each spinner selection and sent as restLocName; it stays empty
     * until the spinner reports a selection.
     */
    private var selectedRestaurant = ""
    /**
     * Comma-joined menu ids built by onSuccessfulyGetMenu and sent as menuIds in the report
     * request.
     */
    private var menuId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_at_aglance)
        ButterKnife.bind(this)
        endCalendar = Calendar.getInstance()
        mPresenter = AtGlanceActivityPresenter(this, this)
        startCalendar = Calendar.getInstance()
        // The toolbar's action button, labelled with the go string, is the only trigger for the
        // report request through getGraphDetail.
        customToolBarWithBackIconAndSave(
            toolbarMainTB,
            getString(R.string.ataGlance),
            View.OnClickListener {
                getGraphDetail()
            },
            getString(R.string.go),
        )
        toolbarMainTB.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGreen))
        // statusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the
        // flag is added first.
        var window: Window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)
        // The menu request carries only the chain id and token from SharedPref plus an empty Data;
        // the reply arrives in onSuccessfulyGetMenu.
        val request = GlanceMenuRequest()
        val data = Data()
        request.chainId =
            SharedPref.getInstance(this).getString("CHAIN_ID")
        request.tId = SharedPref.getInstance(this).getString("userTokenID")
        request.data = data
        // When offline, only a message is shown and there is no retry, so menuId stays empty for
        // this screen.
        if (FrequentUtils.isNetworkConnected(this)) {
            mPresenter.getGlanceMenu(request)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
        setAdapter()

        // Toggles the duration popup on each tap of the filter button.
        filterBTNDate.setOnClickListener(View.OnClickListener {
            if (isPopupShowingDate) {
                isPopupShowingDate = false
                mPopupWindowDate?.dismiss()
            } else {
                // findViewById on the clicked view returns that view itself because its id
                // matches, so the popup anchors to the button.
                showPopWindowDate(it.findViewById<RelativeLayout>(R.id.filterBTNDate))
            }
        })
    }

    /**
     * Opens a picker seeded from startCalendar and limited to the span from the 2005 date below up
     * to now; the pick reaches onDateSet tagged DATE_FROM.
     */
    fun onClickDateFrom() {
        selectedDate = DateSelection.DATE_FROM
        val fromDatePicker = DatePickerDialog(
            this,
            this,
            startCalendar[Calendar.YEAR],
            startCalendar[Calendar.MONTH],
            startCalendar[Calendar.DAY_OF_MONTH]
        )
        val fromMaxCalendar = Calendar.getInstance()
        // maxDate is read before the same calendar is moved back, so the maximum stays at the
        // current instant.
        fromDatePicker.datePicker.maxDate = fromMaxCalendar.timeInMillis
        // This set changes only year, month and day, so the minimum keeps the current time of day.
        fromMaxCalendar[2005, Calendar.FEBRUARY] = 1
        fromDatePicker.datePicker.minDate = fromMaxCalendar.timeInMillis
        fromDatePicker.show()
    }

    /**
     * Mirrors onClickDateFrom but is seeded from endCalendar and tagged DATE_TO.
     */
    fun onClickDateTo() {
        selectedDate = DateSelection.DATE_TO
        val toDatePicker = DatePickerDialog(
            this,
            this,
            endCalendar[Calendar.YEAR],
            endCalendar[Calendar.MONTH],
            endCalendar[Calendar.DAY_OF_MONTH]
        )
        val toMaxCalendar = Calendar.getInstance()
        toDatePicker.datePicker.maxDate = toMaxCalendar.timeInMillis
        toMaxCalendar[2005, Calendar.FEBRUARY] = 1
        toDatePicker.datePicker.minDate = toMaxCalendar.timeInMillis
        toDatePicker.show()
    }

    /**
     * Turns a preset label into start and end date strings and shows them. Labels are compared
     * against string resources, so a label that matches no branch keeps the previous dates but
     * still rewrites both text views.
     */
    fun setDurationFilter(key: String) {
        // Clearing both dates makes validation reject the next request until a range is chosen
        // again.
        if (key == "Select") {
            endDate = ""
            startDate = ""
        } else if (key == getString(R.string.today)) {
            startDate = FrequentUtils.getDateFromCalendar(Calendar.getInstance())
            endDate = startDate
        } else if (key == getString(R.string.yesterday)) {

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)
            startDate = FrequentUtils.getDateFromCalendar(calendar)
            endDate = startDate
        } else if (key == getString(R.string.this_week)) {
            // Moves to the first weekday of the current week for the default locale, at midnight.
            // Where Sunday starts the week, a Wednesday gives the preceding Sunday; the end of the
            // range is today.
            val cal = Calendar.getInstance()
            cal[Calendar.HOUR_OF_DAY] = 0
            cal.clear(Calendar.MINUTE)
            cal.clear(Calendar.SECOND)
            cal.clear(Calendar.MILLISECOND)
            cal[Calendar.DAY_OF_WEEK] = cal.firstDayOfWeek
            startDate = FrequentUtils.getDateFromCalendar(cal)
            endDate = FrequentUtils.getDateFromCalendar(Calendar.getInstance())
        } else if (key == getString(R.string.this_month)) {
            // Day one of the current month through today.
            val cal = Calendar.getInstance()
            cal[Calendar.DAY_OF_MONTH] = 1
            startDate = FrequentUtils.getDateFromCalendar(cal)
            endDate = FrequentUtils.getDateFromCalendar(Calendar.getInstance())
        } else if (key == getString(R.string.last_month)) {
            // Both ends come from FrequentUtils helpers, given month offsets 1 for the start and 2
            // for the end.
            startDate = FrequentUtils.getPreviousMonthFromCalendarIncrease(
                FrequentUtils.previousMonth(
                    1
                )
            )
            endDate = FrequentUtils.getPreviousMonthFromCalendarIncrease(
                FrequentUtils.previousMonth(
                    2
                )
            )
        } else if (key == getString(R.string.year_to_date)) {
            // The first day of January of the current year through today.
            val cal = Calendar.getInstance()
            cal[Calendar.DAY_OF_MONTH] = 1
            cal[Calendar.MONTH] = Calendar.JANUARY
            startDate = FrequentUtils.getDateFromCalendar(cal)
            endDate = FrequentUtils.getDateFromCalendar(Calendar.getInstance())
        }
        dateFromTV.text = startDate
        dateToTV.text = endDate
    }

    /**
     * Draws CustGrossDV as stacked arcs. A grey track on a 0 to 100 range goes first, then one
     * coloured series per positive share, each ranged from 0 to the running total, starting at 0
     * and moved to its own value by a DecoEvent. With new 40 and old 35, blue spans 0..40 and goes
     * to 40, and orange spans 0..75 and goes to 35. A share of zero or less adds no series.
     */
    private fun setGrossSaleGraphCustomer(newCustomerGross: Float, oldCustomerGross: Float) {

        var series: SeriesItem = SeriesItem.Builder(Color.parseColor("#AAAAAA"))
            .setRange(0f, 100f, 100f)
            .setLineWidth(32f)
            .build()
        CustGrossDV.addSeries(series)

        if (newCustomerGross > 0) {
            var seriesItem1: SeriesItem = SeriesItem.Builder(Color.parseColor("#2F80ED"))
                .setInitialVisibility(false)
                .setRange(
                    0f,
                    newCustomerGross,
                    0f
                )
                .setCapRounded(false)
                .setLineWidth(32f)
                .build()
            // addSeries returns the index that the event needs in order to target this series.
            var index1 = CustGrossDV.addSeries(seriesItem1)

            CustGrossDV.addEvent(
                DecoEvent.Builder(newCustomerGross)
                    .setIndex(index1)
                    .setDelay(1000)
                    .build()
            )
        }

        if (oldCustomerGross > 0) {
            //Series2
            var seriesItem2: SeriesItem = SeriesItem.Builder(Color.parseColor("#FF7723"))
                .setRange(0f, newCustomerGross + oldCustomerGross, 0f)
                .setInitialVisibility(false)
                .setCapRounded(false)
                .setLineWidth(32f)
                .build()
            val index2 = CustGrossDV.addSeries(seriesItem2)


            // The second arc starts after 3000 ms, later than the first arc's 1000 ms.
            CustGrossDV.addEvent(
                DecoEvent.Builder(oldCustomerGross)
                    .setIndex(index2)
                    .setDelay(3000)
                    .build()
            )
        }

    }
    /**
     * Same stacking as the customer gross ring but with three shares on deliverDV. The second and
     * third series span 0 to the sum of all three; the second is moved to its own share plus the
     * third's, so it shows from where the third, drawn over it, ends. The third starts at 1000 ms,
     * like the first.
     */
    private fun setGrossSaleGraphOrder(pickup: Float,
                                       delivery: Float,
                                       curt: Float) {

        var series: SeriesItem = SeriesItem.Builder(Color.parseColor("#AAAAAA"))
            .setRange(0f, 100f, 100f)
            .setLineWidth(32f)
            .build()
        deliverDV.addSeries(series)

        if (pickup > 0) {
            var seriesItem1: SeriesItem = SeriesItem.Builder(Color.parseColor("#2F80ED"))
                .setInitialVisibility(false)
                .setRange(
                    0f,
                    pickup,
                    0f
                )
                .setLineWidth(32f)
                .setCapRounded(false)
                .build()
            var index1 = deliverDV.addSeries(seriesItem1)

            deliverDV.addEvent(
                DecoEvent.Builder(pickup)
                    .setIndex(index1)
                    .setDelay(1000)
                    .build()
            )
        }

        if (delivery > 0) {
            //Series2
            var seriesItem2: SeriesItem = SeriesItem.Builder(Color.parseColor("#FF7723"))
                .setRange(0f, pickup + delivery + curt, 0f)
                .setInitialVisibility(false)
                .setLineWidth(32f)
                .setCapRounded(false)
                .build()
            val index2 = deliverDV.addSeries(seriesItem2)


            deliverDV.addEvent(
                DecoEvent.Builder(delivery + curt)
                    .setIndex(index2)
                    .setDelay(3000)
                    .build()
            )
        }

        // With pickup 20, delivery 30 and curt 50, this series spans 0..100 and is moved to 50.
        if (curt > 0) {
            //Series3
            var seriesItem3: SeriesItem = SeriesItem.Builder(Color.parseColor("#8A863C"))
                .setRange(0f, pickup + delivery + curt, 0f)
                .setLineWidth(32f)
                .setCapRounded(false)
                .build()
            val index3 = deliverDV.addSeries(seriesItem3)

            deliverDV.addEvent(
                DecoEvent.Builder(curt)
                    .setIndex(index3)
                    .setDelay(1000)
                    .build()
            )
        }

    }



    /**
     * Three-share ring on pickupDV, fed the pertQty values of the service list.
     */
    private fun setQTYGraph(pickup: Float, delivery: Float, curt: Float) {

        var series: SeriesItem = SeriesItem.Builder(Color.parseColor("#AAAAAA"))
            .setRange(0f, 100f, 100f)
            .setLineWidth(32f)
            .build()
        pickupDV.addSeries(series)

        if (pickup > 0) {
            var seriesItem1: SeriesItem = SeriesItem.Builder(Color.parseColor("#2F80ED"))
                .setInitialVisibility(false)
                .setRange(
                    0f,
                    pickup,
                    0f
                )
                .setLineWidth(32f)
                .setCapRounded(false)
                .build()
            var index1 = pickupDV.addSeries(seriesItem1)

            pickupDV.addEvent(
                DecoEvent.Builder(pickup)
                    .setIndex(index1)
                    .setDelay(1000)
                    .build()
            )
        }

        if (delivery > 0) {
            //Series2
            var seriesItem2: SeriesItem = SeriesItem.Builder(Color.parseColor("#FF7723"))
                .setRange(0f, pickup + delivery + curt, 0f)
                .setInitialVisibility(false)
                .setLineWidth(32f)
                .setCapRounded(false)
                .build()
            val index2 = pickupDV.addSeries(seriesItem2)


            pickupDV.addEvent(
                DecoEvent.Builder(delivery + curt)
                    .setIndex(index2)
                    .setDelay(3000)
                    .build()
            )
        }

        if (curt > 0) {
            //Series3
            var seriesItem3: SeriesItem = SeriesItem.Builder(Color.parseColor("#8A863C"))
                .setInitialVisibility(false)
                .setRange(0f, pickup + delivery + curt, 0f)
                .setLineWidth(32f)
                .setCapRounded(false)
                .build()
            val index3 = pickupDV.addSeries(seriesItem3)

            pickupDV.addEvent(
                DecoEvent.Builder(curt)
                    .setIndex(index3)
                    .setDelay(1000)
                    .build()
            )
        }

    }
    /**
     * Two-share ring on customerQtyDV, fed the pertQty values of the customer list.
     */
    private fun setQTYGraphCustomer(newCustomerQty: Float, oldCustomerQty: Float) {

        var series: SeriesItem = SeriesItem.Builder(Color.parseColor("#AAAAAA"))
            .setRange(0f, 100f, 100f)
            .setLineWidth(32f)
            .build()
        customerQtyDV.addSeries(series)

        if (newCustomerQty > 0) {
            var seriesItem1: SeriesItem = SeriesItem.Builder(Color.parseColor("#2F80ED"))
                .setInitialVisibility(false)
                .setRange(
                    0f,
                    newCustomerQty,
                    0f
                )
                .setLineWidth(32f)
                .setCapRounded(false)
                .build()
            var index1 = customerQtyDV.addSeries(seriesItem1)

            customerQtyDV.addEvent(
                DecoEvent.Builder(newCustomerQty)
                    .setIndex(index1)
                    .setDelay(1000)
                    .build()
            )
        }

        if (oldCustomerQty > 0) {
            //Series2
            var seriesItem2: SeriesItem = SeriesItem.Builder(Color.parseColor("#FF7723"))
                .setRange(0f, newCustomerQty + oldCustomerQty, 0f)
                .setInitialVisibility(false)
                .setLineWidth(32f)
                .setCapRounded(false)
                .build()
            val index2 = customerQtyDV.addSeries(seriesItem2)


            customerQtyDV.addEvent(
                DecoEvent.Builder(oldCustomerQty)
                    .setIndex(index2)
                    .setDelay(3000)
                    .build()
            )
        }

    }
    /**
     * Three-share ring on curtDV. It receives averages already scaled to shares of 100 by the
     * response handler.
     */
    private fun setAvgGraphOrder(pickup: Float, delivery: Float, curt: Float) {

        var series: SeriesItem = SeriesItem.Builder(Color.parseColor("#AAAAAA"))
            .setRange(0f, 100f, 100f)
            .setLineWidth(32f)
            .build()
        curtDV.addSeries(series)


        if (pickup > 0) {
            var seriesItem1: SeriesItem = SeriesItem.Builder(Color.parseColor("#2F80ED"))
                .setInitialVisibility(false)
                .setRange(
                    0f,
                    pickup,
                    0f
                )
                .setLineWidth(32f)
                .setCapRounded(false)
                .build()
            var index1 = curtDV.addSeries(seriesItem1)

            curtDV.addEvent(
                DecoEvent.Builder(pickup)
                    .setIndex(index1)
                    .setDelay(1000)
                    .build()
            )
        }

        if (delivery > 0) {
            //Series2
            var seriesItem2: SeriesItem = SeriesItem.Builder(Color.parseColor("#FF7723"))
                .setRange(0f, pickup + delivery + curt, 0f)
                .setInitialVisibility(false)
                .setLineWidth(32f)
                .setCapRounded(false)
                .build()
            val index2 = curtDV.addSeries(seriesItem2)


            curtDV.addEvent(
                DecoEvent.Builder(delivery + curt)
                    .setIndex(index2)
                    .setDelay(3000)
                    .build()
            )
        }

        if (curt > 0) {
            //Series3
            var seriesItem3: SeriesItem = SeriesItem.Builder(Color.parseColor("#8A863C"))
                .setRange(0f, pickup + delivery + curt, 0f)
                .setLineWidth(32f)
                .setCapRounded(false)
                .build()
            val index3 = curtDV.addSeries(seriesItem3)

            curtDV.addEvent(
                DecoEvent.Builder(curt)
                    .setIndex(index3)
                    .setDelay(1000)
                    .build()
            )
        }

    }
    /**
     * Two-share ring on custAvgDV, fed customer averages already scaled to shares of 100.
     */
    private fun setAvgGraphCustomer(newCustomerAvg: Float, oldCustomerAvg: Float) {

        var series: SeriesItem = SeriesItem.Builder(Color.parseColor("#AAAAAA"))
            .setRange(0f, 100f, 100f)
            .setLineWidth(32f)
            .build()
        custAvgDV.addSeries(series)


        if (newCustomerAvg > 0) {
            var seriesItem1: SeriesItem = SeriesItem.Builder(Color.parseColor("#2F80ED"))
                .setInitialVisibility(false)
                .setRange(
                    0f,
                    newCustomerAvg,
                    0f
                )
                .setLineWidth(32f)
                .setCapRounded(false)
                .build()
            var index1 = custAvgDV.addSeries(seriesItem1)

            custAvgDV.addEvent(
                DecoEvent.Builder(newCustomerAvg)
                    .setIndex(index1)
                    .setDelay(1000)
                    .build()
            )
        }

        if (oldCustomerAvg > 0) {
            //Series2
            var seriesItem2: SeriesItem = SeriesItem.Builder(Color.parseColor("#FF7723"))
                .setRange(0f, newCustomerAvg + oldCustomerAvg, 0f)
                .setInitialVisibility(false)
                .setLineWidth(32f)
                .setCapRounded(false)
                .build()
            val index2 = custAvgDV.addSeries(seriesItem2)


            custAvgDV.addEvent(
                DecoEvent.Builder(oldCustomerAvg)
                    .setIndex(index2)
                    .setDelay(3000)
                    .build()
            )
        }

    }
    /**
     * Does nothing unless validation passes. The dates come from the text views rather than from
     * startDate and endDate, so a range set by either a preset or the pickers is sent.
     */
    private fun getGraphDetail(){
        if (validation()){
            val request = GlanceRequest()
            val data = com.elmerel.restaurant.model.glance.Data()
            val orderReportDtls = OrderReportDtls()
            orderReportDtls.restLocationIDs = -1;
            orderReportDtls.startDt = dateFromTV.text.toString()
            orderReportDtls.endDt = dateToTV.text.toString()
            orderReportDtls.restLocName = selectedRestaurant
            orderReportDtls.menuIds = menuId.replaceRange(menuId.length,menuId.length,"")
            data.setOrderReportDtls(orderReportDtls)
            // Uses the same SharedPref chain id and token keys as the menu request in onCreate.
            request.chainId = SharedPref.getInstance(this).getString("CHAIN_ID")
            request.tId = SharedPref.getInstance(this).getString("userTokenID")
            request.data = data
            // The result arrives in onSuccessfulyGlanceDetailGet through the presenter; offline,
            // only a message is shown.
            if (FrequentUtils.isNetworkConnected(this)) {
                mPresenter.getGlanceDetail(request)
            } else {
                showFeedbackMessage(getString(R.string.no_internet_connection))
            }
        }
    }

    /**
     * Either empty date field shows the same message and stops the request.
     */
    fun validation() : Boolean {
        if (dateFromTV.text.toString().length==0){
            showFeedbackMessage("Please Select Date")
            return false
        }
        if (dateToTV.text.toString().length==0){
            showFeedbackMessage("Please Select Date")
            return false
        }
        return true
    }
    /**
     * Opens a picker at startCalendar's day with no range limits for the start date.
     */
    @OnClick(R.id.dateLLFrom)
    fun selectStartDate(){
        selectedDate = DateSelection.DATE_FROM
        val datePicker = DatePickerDialog(
            this,
            this,
            startCalendar[Calendar.YEAR],
            startCalendar[Calendar.MONTH],
            startCalendar[Calendar.DAY_OF_MONTH]
        )
        datePicker.show()
    }
    /**
     * Opens a picker at endCalendar's day with no range limits for the end date.
     */
    @OnClick(R.id.dateLLTo)
    fun selectEndDate(){
        selectedDate = DateSelection.DATE_TO
        val datePicker = DatePickerDialog(
            this,
            this,
            endCalendar[Calendar.YEAR],
            endCalendar[Calendar.MONTH],
            endCalendar[Calendar.DAY_OF_MONTH]
        )
        datePicker.show()
    }

    /**
     * Fills the service section from serviceTypeList entries 0 to 2 and the customer section from
     * custTypeList entries 0 and 1. Each section is skipped entirely when its list is null or
     * empty.
     */
    override fun onSuccessfulyGlanceDetailGet(response: GlanceResponse) {
        if(response.serviceTypeList!=null&&!response.serviceTypeList.isEmpty()) {
            // The quantity total is the sum of the three entries, formatted with two decimals.
            val qtyTotal =
                (response.serviceTypeList[0].qty + response.serviceTypeList[1].qty + response.serviceTypeList[2].qty)
            // Each metric fills three labels, one per list entry in order: qty first, then
            // netSale, then avgNetSale.
            deliveryQtyTv.text = response.serviceTypeList[0].qty.toString()
            deliveryGrossTv.text = response.serviceTypeList[1].qty.toString()
            deliveryAvgTv.text = response.serviceTypeList[2].qty.toString()
            qtyTotalTV.text = DecimalFormat("0.00").format(qtyTotal)

            pickupQtyTv.text = response.serviceTypeList[0].netSale.toString()
            pickupGrossTv.text = response.serviceTypeList[1].netSale.toString()
            pickupAvgTv.text = response.serviceTypeList[2].netSale.toString()

            curbQtyTv.text = response.serviceTypeList[0].avgNetSale.toString()
            curbGrossTv.text = response.serviceTypeList[1].avgNetSale.toString()
            curbAvgTv.text = response.serviceTypeList[2].avgNetSale.toString()

            // The rings take the response's pertQty and pertNetSale values as they are, with entry
            // 0 drawn first.
            setQTYGraph(
                (response.serviceTypeList[0].pertQty).toFloat(),
                (response.serviceTypeList[1].pertQty).toFloat(),
                (response.serviceTypeList[2].pertQty).toFloat(),
            )

            // The gross total comes straight from totalPayNetSale instead of being summed from the
            // list.
            grossTotalTV.text = DecimalFormat("0.00").format(response.totalPayNetSale)
            setGrossSaleGraphOrder(
                (response.serviceTypeList[0].pertNetSale).toFloat(),
                (response.serviceTypeList[1].pertNetSale).toFloat(),
                (response.serviceTypeList[2].pertNetSale).toFloat(),
            )

            // The average ring's shares are computed here as 100 times each average divided by
            // their sum. Averages 5, 15 and 30 give a total of 50, so the ring gets 10, 30 and 60.
            val avgTotal =
                (response.serviceTypeList[0].avgNetSale + response.serviceTypeList[1].avgNetSale + response.serviceTypeList[2].avgNetSale)
            avgTotalTV.text = DecimalFormat("0.00").format(avgTotal)
            setAvgGraphOrder(
                (100 * response.serviceTypeList[0].avgNetSale / avgTotal).toFloat(),
                (100 * response.serviceTypeList[1].avgNetSale / avgTotal).toFloat(),
                (100 * response.serviceTypeList[2].avgNetSale / avgTotal).toFloat(),
            )
        }
        // The customer section has two entries, used in the same way as the service entries.
        if(response.custTypeList!=null&& !response.custTypeList.isEmpty()) {
            val CustqtyTotal =
                (response.custTypeList[0].qty + response.custTypeList[1].qty)
            // The gross total again comes from the response field, while the quantity total is
            // summed from the two entries.
            CustGrossTotalTV.text = DecimalFormat("0.00").format(response.totalCustNetSale)
            custQtyTotalTV.text = DecimalFormat("0.00").format(CustqtyTotal)
            CustQtyTv.text = response.custTypeList[0].qty.toString()
            CustGrossTv.text = response.custTypeList[1].qty.toString()

            oldCustQtyTv.text = response.custTypeList[0].netSale.toString()
            oldCustGrossTv.text = response.custTypeList[1].netSale.toString()

            oldCustAvgTv.text = response.custTypeList[0].avgNetSale.toString()
            newCustAvgTv.text = response.custTypeList[1].avgNetSale.toString()

            setQTYGraphCustomer(
                (response.custTypeList[0].pertQty).toFloat(),
                (response.custTypeList[1].pertQty).toFloat(),
            )



            setGrossSaleGraphCustomer(
                (response.custTypeList[0].pertNetSale).toFloat(),
                (response.custTypeList[1].pertNetSale).toFloat(),
            )
            // Averages 12 and 28 give a total of 40, so the ring gets 30 and 70.
            val custAvgTotal =
                (response.custTypeList[0].avgNetSale + response.custTypeList[1].avgNetSale)
            CustAvgTotalTV.text = DecimalFormat("0.00").format(custAvgTotal)
            setAvgGraphCustomer(
                (100 * response.custTypeList[0].avgNetSale / custAvgTotal).toFloat(),
                (100 * response.custTypeList[1].avgNetSale / custAvgTotal).toFloat(),
            )
        }
    }

    override fun showProgressBar(message: String) {
        // Delegates to BaseActivity's shared progress dialog so the presenter can drive it.
        showBaseProgressDialog(message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        // Toasts are shown against rootLayoutCL.
        showBaseToast(rootLayoutCL, message)
    }

    //Adapter
    private fun setAdapter() {
        // Locations come from a JSON array stored under LOCATIONS. When that string is blank the
        // spinner gets no adapter or listener, so onItemSelected never fires and
        // selectedRestaurant stays empty.
        var data = SharedPref.getInstance(this).getString("LOCATIONS")
        if (data.isNotBlank()) {
            locations = convertJsonArrayToList(data)
            arrayAdapter = GlanceAdapter(
                this,
                R.layout.spinner_list_item,
                locations!!
            )
            locationSpinnerSP.adapter = arrayAdapter
            locationSpinnerSP.onItemSelectedListener = this
        }
    }

    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
        // Takes the value for the chosen position from the adapter's getSelectemItem.
        selectedRestaurant = arrayAdapter.getSelectemItem(pos)
    }

    override fun onSuccessfulyGetMenu(response: GlanceMenuResponse) {
        // Joins every menu id with commas and no leading comma, so ids 4, 7 and 9 give "4,7,9".
        // The field is appended to and never reset, so a second response extends the existing
        // string.
        for (item in response.menus) {
            menuId = menuId+ if (menuId == "") {
                item.id.toString()
            } else
                "," + item.id.toString()
        }
    }

    /**
     * Keeps whatever location was last selected.
     */
    override fun onNothingSelected(p0: AdapterView<*>?) {

    }

    /**
     * A TypeToken is needed because the list's element type is erased at runtime; it lets Gson
     * build Location objects instead of maps.
     */
    fun convertJsonArrayToList(jsonArray: String): List<LoginResponse.ChainDetailsData.Location> {
        val gson = Gson()
        val type = object :
            TypeToken<List<LoginResponse.ChainDetailsData.Location>>() {}.type
        return gson.fromJson(jsonArray, type)
    }


    /**
     * Builds a new popup on each call. It holds a list of the duration_array presets, wired to
     * onFilterItemClick, and two date labels that open the from and to pickers. The popup matches
     * the anchor's width, wraps its height, drops 10 pixels below the anchor and closes on outside
     * touches.
     */
    fun showPopWindowDate(view: View) {
        isPopupShowingDate = true
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val inflater = LayoutInflater.from(this)
        val popupView: View = inflater.inflate(R.layout.view_pop_window, null)
        val rv = popupView.findViewById<RecyclerView>(R.id.recyclerView)
        rv.layoutManager = LinearLayoutManager(this)
        val filterAdapter = FilterAdapter(
            this,
            this,
            resources.getStringArray(R.array.duration_array)
        )
        // Reassigned on every popup build so that onDateSet updates the label that is currently
        // showing.
        strtDate = popupView.findViewById(R.id.dateFromTVFilter)
        val endDateLabel = popupView.findViewById<AppCompatTextView>(R.id.dateToTVFilter)
        endDateLabel.setOnClickListener(View.OnClickListener {
            onClickDateTo()
        })
        strtDate.setOnClickListener(View.OnClickListener {
            onClickDateFrom()
        })
        rv.adapter = filterAdapter
        val popupWidth = view.getWidth() // Adjust the width as per your requirement
        val popupHeight =
            WindowManager.LayoutParams.WRAP_CONTENT // Adjust the height as per your requirement
        mPopupWindowDate = PopupWindow(
            popupView,
            popupWidth, popupHeight,
        )
        mPopupWindowDate?.isOutsideTouchable = true
        mPopupWindowDate?.showAsDropDown(view, 0, 10)
    }

    /**
     * A preset sets the dates and closes the popup. The custom range entry keeps the popup open so
     * both dates can be picked in it. The tapped label is shown in either case.
     */
    override fun onFilterItemClick(key: String) {
        if (key != getString(R.string.custom_range)) {
            setDurationFilter(key)
            mPopupWindowDate?.dismiss()
        }
        filterNameTV.setText(key)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker's month is zero-based, hence month + 1, and day and month are padded to two
        // digits. Day 5 with month 2 builds "05/03/" followed by the year.
        val date = FrequentUtils.getTwoDigitNumber(dayOfMonth) +
                "/" + FrequentUtils.getTwoDigitNumber(month + 1) +
                "/" + year
        when (selectedDate) {
            DateSelection.DATE_FROM -> {
                // The built string is shown first, then replaced by FrequentUtils' format of
                // startCalendar, which is the text that remains.
                dateFromTV.text = date
                // The calendar's set call keeps its time of day. The popup's start label, once a
                // popup has been shown, is updated too, and the popup stays open for the end date.
                startCalendar[year, month] = dayOfMonth
                startDate = FrequentUtils.getDateFromCalendar(startCalendar)
                dateFromTV.text = startDate
                if (::strtDate.isInitialized) strtDate.text = startDate
            }
            DateSelection.DATE_TO -> {
                // Picking the end date also closes the popup.
                endCalendar[year, month] = dayOfMonth
                endDate = FrequentUtils.getDateFromCalendar(endCalendar)
                dateToTV.text = endDate
                mPopupWindowDate?.dismiss()
            }
        }
    }
}
