/*
 * Shows a dialog for filtering and sorting restaurant orders, prefilled from the shared
 * AllLocalHandler.orderSearchData and written back to it when Search is pressed. A popup list of
 * duration presets calls setDurationFilter, which turns a preset label into start and end date
 * strings shown in dateFromTV and dateToTV. The popup also offers custom from/to dates, which open
 * a DatePickerDialog whose result arrives in onDateSet and is routed by selectedDate. The owner is
 * notified through the listener that newInstance gets, or, for a recreated dialog, through the
 * fragment that shows it.
 */
package com.elmerel.restaurant.view.fragment.orderFilter

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.orders.SearchOrdersRequest
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseDialogFragment
import com.elmerel.restaurant.view.fragment.orderFilter.adapter.FilterAdapter
import com.google.android.material.textfield.TextInputEditText

import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR

class FilterSearchFragment : BaseDialogFragment(), DatePickerDialog.OnDateSetListener,
    RadioGroup.OnCheckedChangeListener,
    AllLocalHandler,
    FilterAdapter.OnFiltetItemClickListener {
    /**
     * Decides whether a click on filterBTN opens the duration popup or dismisses it; showPopWindow
     * sets it to true.
     */
    private var isPopupShowing: Boolean = false
    /**
     * First assigned in showPopWindow; the DATE_FROM branch of onDateSet writes to it, so that
     * branch relies on the popup having been shown.
     */
    lateinit var strtDate: AppCompatTextView
    /**
     * Service type sent with the search; the service spinner fills it from serviceTypes by
     * position.
     */
    var serviceType = ""
    private var mPopupWindow: PopupWindow? = null
    /**
     * Choosing the custom range keeps the popup open so the user can pick dates in it; any other
     * preset fills the dates at once and closes the popup. The label is updated in both cases.
     */
    override fun onFilterItemClick(key: String) {
        if (key != mContext.getString(R.string.custom_range)) {
            setDurationFilter(key)
            mPopupWindow?.dismiss()
        }

        view?.findViewById<AppCompatTextView>(R.id.filterNameTV)?.text = key
    }

    private var radioDuration: RadioButton? = null
    private var radioCalendar: RadioButton? = null

    lateinit var dateFromTV: AppCompatTextView
    lateinit var dateToTV: AppCompatTextView


    private lateinit var mContext: Context
    private lateinit var startCalendar: Calendar
    private lateinit var endCalendar: Calendar
    /**
     * Records which date field the open picker is for, because both pickers share the single
     * onDateSet callback.
     */
    private lateinit var selectedDate: DateSelection

    var orderBy = "OrderNumber"
    var startDate = ""
    var endDate = ""
    var durationType = ""
    /**
     * Indexed by spinner position, so the spinner entries must follow this order; position 0
     * yields the empty string, the same value that skips preselection in onCreateView.
     */
    var serviceTypes = arrayListOf("", "Pickup", "Delivery", "Curbside")

    // Told of a search; set by newInstance, or in onAttach to the fragment that shows this
    // dialog when the dialog is recreated after rotation or a process restore.
    private lateinit var mListener: FilterSearchListener

    companion object {
        fun newInstance(listener: FilterSearchListener): FilterSearchFragment {
            return FilterSearchFragment().apply { mListener = listener }
        }
    }

    enum class DateSelection {
        DATE_FROM, DATE_TO
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (!::mListener.isInitialized) mListener = parentFragment as FilterSearchListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_filter_search, container, false)
        ButterKnife.bind(this, view)

        dateFromTV = view.findViewById(R.id.dateFromTV)
        dateToTV = view.findViewById(R.id.dateToTV)
        // Prefills every field from the last applied search so that reopening the dialog shows the
        // current filter.
        view.findViewById<TextInputEditText>(R.id.customerNameTIET)?.setText(
            AllLocalHandler.orderSearchData.customerName ?: ""
        )
        view.findViewById<TextInputEditText>(R.id.restNameTIET)?.setText(
            AllLocalHandler.orderSearchData.restaurantName ?: ""
        )


        view.findViewById<TextInputEditText>(R.id.orderNoTIET)?.setText(
            AllLocalHandler.orderSearchData.orderNumber ?: ""
        )
        view.findViewById<AppCompatTextView>(R.id.filterNameTV)?.text =
            AllLocalHandler.orderSearchData.duration ?: ""
        view.findViewById<AppCompatTextView>(R.id.dateFromTV).text =
            AllLocalHandler.orderSearchData.fromCreatedOn ?: ""
        view.findViewById<AppCompatTextView>(R.id.dateToTV).text =
            AllLocalHandler.orderSearchData.toCreatedOn ?: ""

        if (!AllLocalHandler.orderSearchData.serviceTypeId.isNullOrEmpty()) {
            // The stored id is looked up in serviceTypes to get the spinner position, e.g.
            // "Delivery" gives position 2.
            view.findViewById<AppCompatSpinner>(R.id.serviceTypeSP)
                ?.setSelection(serviceTypes.indexOf(AllLocalHandler.orderSearchData.serviceTypeId))
        }


        view.findViewById<RadioGroup>(R.id.sortByRG).setOnCheckedChangeListener(this)
        view.findViewById<RelativeLayout>(R.id.filterBTN)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Toggles the popup: a second click on the same button closes the open popup
                    // instead of opening another one.
                    if (isPopupShowing) {
                        isPopupShowing = false
                        mPopupWindow!!.dismiss()
                    } else {

                        showPopWindow(view.findViewById<RelativeLayout>(R.id.filterBTN))
                    }
                }
            })




        view.findViewById<AppCompatSpinner>(R.id.serviceTypeSP).onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?, position: Int, id: Long
                        ) {
                            serviceType = serviceTypes[position]
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }


        view.findViewById<AppCompatSpinner>(R.id.durationSpinnerSP).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        // Reapplies the saved duration preset so startDate and endDate are recomputed relative to
        // today.
        val title =
            view.findViewById<AppCompatTextView>(R.id.filterNameTV)
                .text.toString()

        setDurationFilter(title)

        view.findViewById<TextInputEditText>(R.id.customerNameTIET)
            .setText(AllLocalHandler.orderSearchData.customerName)

        // These run after setDurationFilter, so the views end up showing the stored dates, while
        // the startDate and endDate fields keep the values the preset produced.
        view.findViewById<AppCompatTextView>(R.id.dateFromTV).text =
            AllLocalHandler.orderSearchData.fromCreatedOn
        view.findViewById<AppCompatTextView>(R.id.dateToTV).text =
            AllLocalHandler.orderSearchData.toCreatedOn

        view.findViewById<TextInputEditText>(R.id.orderNoTIET)
            .setText(AllLocalHandler.orderSearchData.orderNumber)
        view.findViewById<TextInputEditText>(R.id.restNameTIET)
            .setText(AllLocalHandler.orderSearchData.restaurantName)
        return view
    }

    /**
     * Maps the sort radio buttons to the field name sent as orderBy; any other id leaves the
     * current value unchanged.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.orderNumberRB -> {
                orderBy = "OrderNumber"

            }
            R.id.orderAmountRB -> {
                orderBy = "TotalAmt"

            }
            R.id.dateIssueRB -> {
                orderBy = "CreatedOn"

            }
            else -> {
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog can only be closed through Cancel or Search, not by back press or an outside
        // touch.
        isCancelable = false
        val winParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        val win: Window? = dialog?.window
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        win?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        win?.setGravity(Gravity.CENTER)
        // Starts from the window's current attributes so the animation and gravity set above are
        // kept, then widens the dialog to full width with content height.
        winParams.copyFrom(win?.attributes)
        winParams.width = WindowManager.LayoutParams.MATCH_PARENT
        winParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        win?.attributes = winParams
    }

    override fun onResume() {
        super.onResume()
        // Both calendars are reset to the current time on every resume, so the pickers open on
        // today's date after the dialog returns to the foreground.
        initViews()
    }

    private fun initViews() {
        startCalendar = Calendar.getInstance()
        endCalendar = Calendar.getInstance()
    }

    fun onClickDateFrom() {
        selectedDate = DateSelection.DATE_FROM

        // Opens on the date held in startCalendar, which is today until a from-date has been
        // picked.
        val datePickerDialog = DatePickerDialog(
            mContext, this, startCalendar.get(YEAR),
            startCalendar.get(MONTH), startCalendar.get(DATE)
        )

        val maxDate = Calendar.getInstance()
        // The current time becomes the upper limit; the same Calendar is then moved to a fixed
        // past date for the lower limit, so the order of these two reads matters.
        datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
        maxDate.set(2005, 1, 1)
        datePickerDialog.datePicker.minDate = maxDate.timeInMillis
        datePickerDialog.show()
    }

    fun onClickDateTo() {
        selectedDate = DateSelection.DATE_TO

        // Same as onClickDateFrom but seeded from endCalendar, and its result goes to the DATE_TO
        // branch of onDateSet.
        val datePickerDialog = DatePickerDialog(
            mContext, this, endCalendar.get(YEAR),
            endCalendar.get(MONTH), endCalendar.get(DATE)
        )

        val maxDate = Calendar.getInstance()
        datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
        maxDate.set(2005, 1, 1)
        datePickerDialog.datePicker.minDate = maxDate.timeInMillis
        datePickerDialog.show()
    }

    @OnClick(R.id.cancelBT)
    fun onClickCancel() {
        dialog?.dismiss()
    }


    @OnClick(R.id.searchBT)
    fun onClickSearchOrders() {
        // The arguments are positional, so their order must match the OrderSearchData constructor;
        // the stored object is also what onCreateView reads to prefill the next time the dialog
        // opens.
        AllLocalHandler.orderSearchData = SearchOrdersRequest.Data.OrderSearchData(
            "",
            view?.findViewById<TextInputEditText>(R.id.customerNameTIET)?.text.toString(),
            200,
            dateFromTV.text.toString(),
            requireView().findViewById<TextInputEditText>(R.id.orderNoTIET).text.toString(),
            orderBy,
            requireView().findViewById<TextInputEditText>(R.id.restNameTIET).text.toString(),
            serviceType,
            0,
            "",
            "",
            dateToTV.text.toString(),
            "",
            view?.findViewById<AppCompatTextView>(R.id.filterNameTV)?.text.toString()
        )
        // Runs after the shared data is stored, so the listener sees the new filter; the dialog is
        // closed afterwards.
        mListener.onApplyAllFilter()
        dialog?.dismiss()
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months start at 0, so one is added for display; for a picked day 5 in month
        // index 2 of 2024 this gives "05/03/2024".
        val date =
            FrequentUtils.getTwoDigitNumber(dayOfMonth) + "/" + FrequentUtils.getTwoDigitNumber(month + 1) + "/" + year

        when (selectedDate) {
            DateSelection.DATE_FROM -> {
                dateFromTV.text = date
                // Calendar.set(year, month, day) keeps the time of day already in the calendar.
                startCalendar[year, month] = dayOfMonth
                startDate = FrequentUtils.getDateFromCalendar(startCalendar)
                // Overwrites the text set above with the formatted calendar value, so that value
                // is what stays on screen.
                dateFromTV.text = startDate
                strtDate.text = startDate.toString()
            }
            DateSelection.DATE_TO -> {
                endCalendar[year, month] = dayOfMonth
                // An end date earlier than the start is replaced with the current time; with a
                // start on the 10th and an end picked on the 5th, the end becomes today.
                if (endCalendar.time < startCalendar.time)
                    endCalendar = Calendar.getInstance()
                endDate = FrequentUtils.getDateFromCalendar(endCalendar)
                dateToTV.text = endDate
                // Picking the end date completes a custom range, so the popup closes.
                mPopupWindow?.dismiss()
            }
        }
    }

    /**
     * Compares the label against the localized preset strings; a label that matches none, such as
     * the custom range, leaves startDate and endDate unchanged but still writes them to the views.
     */
    private fun setDurationFilter(title: String) {

        if (title == mContext.getString(R.string.select)) {
            startDate = ""
            endDate = ""
        } else if (title == mContext.getString(R.string.yesterday)) {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DATE, -1)
            startDate = FrequentUtils.getDateFromCalendar(cal)
            endDate = startDate
        } else if (title == mContext.getString(R.string.today)) {
            val cal = Calendar.getInstance()
            startDate = FrequentUtils.getDateFromCalendar(cal)
            endDate = startDate
        } else if (title == mContext.getString(R.string.this_week)) {
            val cal = Calendar.getInstance()
            // Time is cleared before moving to the first day of the week, so the start is midnight
            // of that day; if today is Thursday and weeks start on Sunday, the start is the Sunday
            // before.
            cal[Calendar.HOUR_OF_DAY] = 0
            cal.clear(Calendar.MINUTE)
            cal.clear(Calendar.SECOND)
            cal.clear(Calendar.MILLISECOND)
            cal[Calendar.DAY_OF_WEEK] = cal.firstDayOfWeek
            startDate = FrequentUtils.getDateFromCalendar(cal)
            val calNew = Calendar.getInstance()
            endDate = FrequentUtils.getDateFromCalendar(calNew)
        } else if (title == mContext.getString(R.string.this_month)) {
            val cal = Calendar.getInstance()
            // Moves to day 1 of the current month; the end is today, so the range runs from the
            // 1st to now.
            cal.set(Calendar.DATE, 1)
            startDate = FrequentUtils.getDateFromCalendar(cal)
            val calNew = Calendar.getInstance()
            endDate = FrequentUtils.getDateFromCalendar(calNew)
        } else if (title == mContext.getString(R.string.last_month)) {
            val date = FrequentUtils.previousMonth(1)
            val date1 = FrequentUtils.previousMonth(2)
            startDate = FrequentUtils.getPreviousMonthFromCalendarIncrease(date)
            endDate = FrequentUtils.getPreviousMonthFromCalendarIncrease(date1)

            Log.e("ggn", "$startDate $endDate 2")

        } else if (title == mContext.getString(R.string.year_to_date)) {
            val cal = Calendar.getInstance()
            // Day 1 of month 0 gives January 1 of the current year as the start, with today as the
            // end.
            cal.set(Calendar.DATE, 1)
            cal.set(Calendar.MONTH, 0)
            startDate = FrequentUtils.getDateFromCalendar(cal)
            val calNew = Calendar.getInstance()
            endDate = FrequentUtils.getDateFromCalendar(calNew)
            Log.e("ggn", "$startDate $endDate")
        }

        dateFromTV.text = startDate
        dateToTV.text = endDate
    }

    /**
     * Implemented by the owner of the dialog to rerun the order search after
     * AllLocalHandler.orderSearchData has been updated.
     */
    interface FilterSearchListener {
        fun onApplyAllFilter()
    }

    fun showPopWindow(view: View) {

        isPopupShowing = true

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // The popup is inflated with no parent, so it takes its size from the PopupWindow created
        // below.
        val popUpView = LayoutInflater.from(mContext).inflate(R.layout.view_pop_window, null)
        popUpView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mContext)
        // Each row click comes back through onFilterItemClick, since this fragment is passed to
        // the adapter as its listener.
        val adapter = FilterAdapter(
            this,
            mContext,
            mContext.resources.getStringArray(R.array.duration_array)
        )
        strtDate = popUpView.findViewById(R.id.dateFromTVFilter)
        popUpView.findViewById<AppCompatTextView>(R.id.dateToTVFilter)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    this@FilterSearchFragment.onClickDateTo()
                }
            })
        strtDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@FilterSearchFragment.onClickDateFrom()
            }

        })
        popUpView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The popup is exactly as wide as the button it drops from, and its height fits its
        // content.
        val width = view.width

        mPopupWindow = PopupWindow(
            popUpView,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Touches outside the popup close it; the popup is shown 10 pixels below the anchor
        // button.
        mPopupWindow!!.isOutsideTouchable = true


        mPopupWindow!!.showAsDropDown(view, 0, 10)

    }


}
