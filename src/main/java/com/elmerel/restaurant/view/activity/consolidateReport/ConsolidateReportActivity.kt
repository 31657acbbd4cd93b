/*
 * Lets the user pick a report date range and a set of chain locations, then opens the consolidated
 * graph screen with them. Date ranges come either from preset durations in a popup list, which
 * fill startDate and endDate through setDurationFilter, or from two date pickers that share one
 * onDateSet callback, steered by the selectedDate field. Location choices arrive through the list
 * adapter's callbacks or the select-all checkbox and are kept in restaurantListAdded. On Go,
 * validation reads the two date text views and that list, and only if both pass is the list copied
 * to AllLocalHandler and the graph activity started.
 */
package com.elmerel.restaurant.view.activity.consolidateReport

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.login.LoginResponse.ChainDetailsData
import com.elmerel.restaurant.utils.FrequentUtils.getDateFromCalendar
import com.elmerel.restaurant.utils.FrequentUtils.getPreviousMonthFromCalendarIncrease
import com.elmerel.restaurant.utils.FrequentUtils.getTwoDigitNumber
import com.elmerel.restaurant.utils.FrequentUtils.previousMonth
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.consolidateGraph.ConsolidateGraphActivity
import com.elmerel.restaurant.view.activity.consolidateReport.adapter.ConsodilateAdapter
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.view.fragment.orderFilter.adapter.FilterAdapter
import com.elmerel.restaurant.view.fragment.orderFilter.adapter.FilterAdapter.OnFiltetItemClickListener
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Calendar

/**
 * Serves as the date picker listener, the duration list listener and the location list listener at
 * once, so each dialog and adapter built here is handed this activity as its callback.
 */
class ConsolidateReportActivity : BaseActivity(),
    DatePickerDialog.OnDateSetListener,
    OnFiltetItemClickListener,
    ConsodilateAdapter.OnClickListener, AllLocalHandler {

    /**
     * Holds the popup currently built by showPopWindow, so later callbacks can dismiss it; null
     * until the filter button is first tapped.
     */
    private var mPopupWindow: PopupWindow? = null
    /**
     * Points at the start-date field inside the popup; it is assigned only in showPopWindow, so it
     * is valid only once the popup has been opened.
     */
    lateinit var strtDate: AppCompatTextView
    lateinit var adapter: ConsodilateAdapter
    var locations: List<ChainDetailsData.Location>? = null
    /**
     * Tracks whether the filter button's next tap should close the popup or open a new one.
     */
    var isPopupShowing: Boolean = false
    /**
     * These two calendars remember the last dates picked, so each picker reopens on its previous
     * choice; both start at the current time.
     */
    private lateinit var startCalendar: Calendar
    private lateinit var endCalendar: Calendar
    /**
     * Records which picker is open, because both pickers report back through the same onDateSet.
     */
    private lateinit var selectedDate: DateSelection
    /**
     * Empty means no date chosen; the text views mirror these values, and validation checks the
     * text views.
     */
    var startDate: String = ""
    var endDate: String = ""
    /**
     * Locations chosen for the report, filled by the adapter callback and replaced wholesale by
     * the select-all checkbox.
     */
    var restaurantListAdded = ArrayList<ChainDetailsData.Location>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consolidate_report)
        // The toolbar's "Go" action and the gotoGraphBTN button both go through
        // gotoBarGraphScreen, so they share one validation path.
        customToolBarWithBackIconAndSave(
            findViewById(R.id.toolbarMainTB),
            getString(R.string.consolidateReport),
            { gotoBarGraphScreen() },
            "Go"
        )
        findViewById<MaterialToolbar>(R.id.toolbarMainTB).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorDarkGreen
            )
        )
        //Status bar color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)
        startCalendar = Calendar.getInstance()
        endCalendar = Calendar.getInstance()
        // The clicked view is the filter button itself, so findViewById on it returns that same
        // view, which becomes the popup anchor.
        findViewById<RelativeLayout>(R.id.filterBTN).setOnClickListener {
            if (isPopupShowing) {
                isPopupShowing = false
                mPopupWindow?.dismiss()
            } else
                showPopWindow(it.findViewById(R.id.filterBTN))
        }
        setAdapter()
        findViewById<MaterialButton>(R.id.gotoGraphBTN).setOnClickListener {
            gotoBarGraphScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on return to the screen, so the first tap after coming back opens the popup
        // instead of trying to close one.
        isPopupShowing = false
    }

    fun onClickDateFrom() {
        selectedDate = DateSelection.DATE_FROM
        val datepicker =
            DatePickerDialog(
                this, this, startCalendar.get(Calendar.YEAR), startCalendar.get(
                    Calendar.MONTH
                ), startCalendar.get(Calendar.DAY_OF_MONTH)
            )
        val maxDate = Calendar.getInstance()
        datepicker.datePicker.maxDate = maxDate.timeInMillis
        // minDate is the same Calendar object as maxDate, so maxDate must be read into the picker
        // before set() changes it into the lower bound.
        val minDate = maxDate
        minDate.set(2005, Calendar.FEBRUARY, 1)
        datepicker.datePicker.minDate = minDate.timeInMillis
        datepicker.show()
    }

    fun onClickDateTo() {
        selectedDate = DateSelection.DATE_TO
        val datepicker =
            DatePickerDialog(
                this,
                this,
                endCalendar.get(Calendar.YEAR),
                endCalendar.get(Calendar.MONTH),
                endCalendar.get(
                    Calendar.DAY_OF_MONTH
                )
            )
        val maxDate = Calendar.getInstance()
        datepicker.datePicker.maxDate = maxDate.timeInMillis
        val minDate = maxDate
        minDate.set(2005, Calendar.FEBRUARY, 1)
        datepicker.datePicker.minDate = minDate.timeInMillis
        datepicker.show()
    }

    /**
     * Maps a duration label from the popup list to start and end dates, then shows them in the two
     * date text views. An unmatched key leaves both dates unchanged but still rewrites the views.
     */
    fun setDurationFilter(key: String) {
        when (key) {
            "Select" -> {
                endDate = ""
                startDate = ""
            }
            getString(R.string.today) -> {
                val calendar = Calendar.getInstance()
                startDate = getDateFromCalendar(calendar)
                endDate = startDate
            }
            getString(R.string.yesterday) -> {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, -1)
                startDate = getDateFromCalendar(calendar)
                endDate = startDate
            }
            // Resets the time of day to midnight, then sets DAY_OF_WEEK to the locale's first
            // weekday. For example, on a Thursday with Sunday as the first day, the start becomes
            // that week's Sunday and the end is today.
            getString(R.string.this_week) -> {
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar.clear(Calendar.MINUTE)
                calendar.clear(Calendar.SECOND)
                calendar.clear(Calendar.MILLISECOND)
                calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
                startDate = getDateFromCalendar(calendar)

                val calendarEnd = Calendar.getInstance()
                endDate = getDateFromCalendar(calendarEnd)
            }
            getString(R.string.this_month) -> {
                val calendar = Calendar.getInstance()
                calendar[Calendar.DAY_OF_MONTH] = 1
                startDate = getDateFromCalendar(calendar)
                val calendarEnd = Calendar.getInstance()
                endDate = getDateFromCalendar(calendarEnd)
            }
            getString(R.string.last_month) -> {
                // Both ends come from FrequentUtils helpers, with arguments 1 and 2 given to
                // previousMonth for the start and end.
                startDate = getPreviousMonthFromCalendarIncrease(previousMonth(1))
                endDate = getPreviousMonthFromCalendarIncrease(previousMonth(2))
                Log.e("ggn", "$startDate $endDate 2")
            }
            // Setting day 1 and month 0 gives January 1 of the current year; the end is today.
            getString(R.string.year_to_date) -> {
                val calendar = Calendar.getInstance()
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.MONTH] = Calendar.JANUARY
                startDate = getDateFromCalendar(calendar)
                val calendarEnd = Calendar.getInstance()
                endDate = getDateFromCalendar(calendarEnd)
                Log.e("ggn", "$startDate $endDate")
            }
        }
        findViewById<AppCompatTextView>(R.id.dateFromTV).text = startDate
        findViewById<AppCompatTextView>(R.id.dateToTV).text = endDate

    }

    /**
     * Loads the saved locations JSON and binds it to the list only if the stored text is not
     * blank. It also wires the select-all checkbox, which uses the adapter and does nothing
     * without one.
     */
    private fun setAdapter() {
        val locationData = SharedPref.getInstance(this).getString("LOCATIONS")
        if (locationData.isNotBlank()) {
            locations =
                convertJsonArrayToList(locationData)
            adapter = ConsodilateAdapter(this, this, locations!!.toMutableList())
            findViewById<RecyclerView>(R.id.restaurantRV).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.restaurantRV).adapter = adapter
        }
        // Checking copies every adapter row into restaurantListAdded after clearing it, so no
        // entry is duplicated. Unchecking empties the list and clears the adapter's selection.
        findViewById<CheckBox>(R.id.selectDeselectBN).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!::adapter.isInitialized) return@setOnCheckedChangeListener
            if (isChecked){
                findViewById<CheckBox>(R.id.selectDeselectBN).text = getString(R.string.unselect_all)
                adapter.setAllSelected(true)
                restaurantListAdded.clear()
                restaurantListAdded.addAll(adapter.getAllData())
            }else{
                restaurantListAdded.clear()
                adapter.setAllSelected(false)
                findViewById<CheckBox>(R.id.selectDeselectBN).text = getString(R.string.select_all)
            }

        }
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, which Gson needs to build
     * Location objects instead of plain maps.
     */
    fun convertJsonArrayToList(jsonArray: String): List<ChainDetailsData.Location> {
        return Gson().fromJson(
            jsonArray,
            object : TypeToken<List<ChainDetailsData.Location?>?>() {}.type
        )
    }


    /**
     * Builds a new popup on each call: a duration list served by FilterAdapter plus two date
     * fields that open the pickers. It is the same width as the anchor and drops 10 pixels below
     * it.
     */
    fun showPopWindow(view: View) {
        isPopupShowing = true
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val inflater = LayoutInflater.from(this)
        val customView = inflater.inflate(R.layout.view_pop_window, null)
        val recyclerView = customView.findViewById<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        val adapter = FilterAdapter(
            this,
            this,
            resources.getStringArray(R.array.duration_array)
        )
        strtDate = customView.findViewById(R.id.dateFromTVFilter)
        customView.findViewById<AppCompatTextView>(R.id.dateToTVFilter).setOnClickListener {
            onClickDateTo()
        }
        strtDate.setOnClickListener {
            onClickDateFrom()
        }
        recyclerView.adapter = adapter
        mPopupWindow =
            PopupWindow(customView, view.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Taps outside the popup dismiss it.
        mPopupWindow?.isOutsideTouchable = true
        mPopupWindow?.showAsDropDown(view, 0, 10)
    }

    /**
     * Choosing the custom range keeps the popup open so its date fields can be used, while any
     * preset fills the dates and closes it. The filter label shows the chosen key in both cases.
     */
    override fun onFilterItemClick(key: String) {
        if (key != getString(R.string.custom_range)) {
            setDurationFilter(key)
            mPopupWindow?.dismiss()
        }

        findViewById<AppCompatTextView>(R.id.filterNameTV).text = key
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        var date =
            "${getTwoDigitNumber(dayOfMonth)}/${getTwoDigitNumber(month + 1)}/$year"
        when (selectedDate) {

            DateSelection.DATE_FROM -> {
                this.findViewById<AppCompatTextView>(R.id.dateFromTV).text = date
                // Storing the pick in startCalendar makes the next onClickDateFrom reopen on it;
                // the displayed text is then the formatted startDate.
                startCalendar.set(year, month, dayOfMonth)
                startDate = getDateFromCalendar(startCalendar)
                this.findViewById<AppCompatTextView>(R.id.dateFromTV).text =
                    startDate
                // Echoes the start date into the popup's own field, which stays open until the end
                // date is picked.
                strtDate.text = startDate
            }
            DateSelection.DATE_TO -> {
                endCalendar.set(year, month, dayOfMonth)
                endDate = getDateFromCalendar(endCalendar)
                this.findViewById<AppCompatTextView>(R.id.dateToTV).text =
                    endDate
                // Picking the end date completes a custom range, so the popup is closed here.
                mPopupWindow?.dismiss()
            }
        }
    }

    override fun onClickListener(data: ChainDetailsData.Location) {
    }

    /**
     * The location is added when the flag is false and removed when it is true; remove deletes
     * only the first equal entry.
     */
    override fun onRestaurantSelectListener(data: ChainDetailsData.Location, removed: Boolean) {
        if (!removed) {
            restaurantListAdded.add(data)
        } else {
            restaurantListAdded.remove(data)
        }
    }

    /**
     * Hands the locations over through the shared list on AllLocalHandler, which is cleared before
     * the copy. The dates go to the next screen as intent extras taken from the text views, not
     * from startDate and endDate.
     */
    fun gotoBarGraphScreen() {
        if (validation()) {
            AllLocalHandler.restaurantListAddedLocal.clear()
            AllLocalHandler.restaurantListAddedLocal.addAll(restaurantListAdded)
            startActivity(
                Intent(
                    this,
                    ConsolidateGraphActivity::class.java
                ).putExtra(
                    "STARTDATE",
                    findViewById<AppCompatTextView>(R.id.dateFromTV).text.toString()
                ).putExtra(
                    "ENDDATE",
                    findViewById<AppCompatTextView>(R.id.dateToTV).text.toString()
                )
            )
        }
    }

    /**
     * Returns false and shows a toast when either date view is empty or no location is chosen,
     * with the date check done first; otherwise it returns true.
     */
    fun validation(): Boolean {
        if (this.findViewById<AppCompatTextView>(R.id.dateFromTV).text.toString() == "" ||
            this.findViewById<AppCompatTextView>(R.id.dateToTV).text.toString() == ""
        ) {
            showBaseToast(
                this.findViewById<CoordinatorLayout>(R.id.rootLayoutCL),
                getString(R.string.please_select_date)
            )
            return false
        } else if (restaurantListAdded.isEmpty()) {
            showBaseToast(
                this.findViewById<CoordinatorLayout>(R.id.rootLayoutCL),
                getString(R.string.please_select_restaurant)
            )
            return false
        }
        return true
    }


    enum class DateSelection {
        DATE_FROM, DATE_TO,
    }


}
