/*
 * Lets a chain user pick a date range, restaurants and a coupon, then passes them as intent extras
 * to CouponRedemptionGraphActivity when the toolbar "Go" action runs. Restaurants come from a JSON
 * list stored in SharedPref under "LOCATIONS". Coupons are fetched page by page through
 * CouponRedemptionPresenter, which reports back through the CouponRedemptionView callbacks. Dates
 * are set either by a named duration picked from a FilterAdapter popup (setDurationFilter) or by
 * two DatePickerDialogs (onDateSet). Both paths write the shared startDate and endDate strings and
 * the dateFromTV and dateToTV views, which validation and gotoNextGraphScreen read back.
 */
package com.elmerel.restaurant.view.activity.couponRedemptionRate

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.coupons.GetChainCouponRequest
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.PaginationListener
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.couponRedemptionGraph.CouponRedemptionGraphActivity
import com.elmerel.restaurant.view.activity.couponRedemptionRate.adapter.CouponSelectionAdapter
import com.elmerel.restaurant.view.activity.couponRedemptionRate.adapter.RestaurantSelectionAdapter
import com.elmerel.restaurant.view.activity.couponRedemptionRate.presenter.CouponRedemptionPresenter
import com.elmerel.restaurant.view.activity.couponRedemptionRate.view.CouponRedemptionView
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.view.fragment.orderFilter.adapter.FilterAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_coupon_redemption_rate.*
import java.util.Calendar

@Suppress("DEPRECATION", "EnumEntryName")
class CouponRedemptionRateActivity : BaseActivity(), DatePickerDialog.OnDateSetListener,
    CouponRedemptionView, FilterAdapter.OnFiltetItemClickListener {
    /**
     * Bound to the "from" field of the date popup in showPopWindowDate, so onDateSet for DATE_FROM
     * needs that popup to have been opened at least once.
     */
    lateinit var strtDate: AppCompatTextView
    private var isLastPag: Boolean = false
    var isStartDate: Boolean = true
    private var isLoadin: Boolean = false
    var startDate = ""
    var endDate = ""
    /**
     * Allows only one page request at a time: loadMoreItems clears it before requesting, and
     * onSuccessfullyGetCoupons sets it again only when a page brings coupons, so an empty page
     * stops further loading.
     */
    var isApiHit = true
    private lateinit var startCalendar: Calendar
    private lateinit var endCalendar: Calendar
    /**
     * Set by onClickDateFrom or onClickDateTo before its dialog is shown, and read by onDateSet to
     * decide which end of the range the picked day fills.
     */
    private lateinit var selectedDate: DateSelection
    var locations: List<LoginResponse.ChainDetailsData.Location>? = null
    private var isPopupShowing: Boolean = false
    private var isPopupShowingDate: Boolean = false
    lateinit var mPresenter: CouponRedemptionPresenter
    private var mPopupWindow: PopupWindow? = null
    private var mPopupWindowDate: PopupWindow? = null
    /**
     * Handed to CouponSelectionAdapter at construction; onSuccessfullyGetCoupons appends each page
     * to it, and its size becomes the next page's request value.
     */
    var data: ArrayList<GetChainCouponResponse.Coupon> = ArrayList<GetChainCouponResponse.Coupon>()
    lateinit var couponAdapter: CouponSelectionAdapter
    lateinit var adapter: RestaurantSelectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_redemption_rate)
        ButterKnife.bind(this)
        startCalendar = Calendar.getInstance()
        endCalendar = Calendar.getInstance()
        customToolBarWithBackIconAndSave(
            toolbarMainTB,
            getString(R.string.couponRedemptionRate),
            View.OnClickListener { gotoNextGraphScreen() },
            "Go"
        )
        toolbarMainTB.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGreen))
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)
        // The adapters are built before the first request so that couponAdapter exists when
        // onSuccessfullyGetCoupons runs.
        mPresenter = CouponRedemptionPresenter(this, this)
        restTV.setOnClickListener {
            if (isPopupShowing) {
                isPopupShowing = false
                mPopupWindow?.dismiss()
            } else
                showPopWindow(restTV)
        }
        gotoGraphBTN.setOnClickListener {
            gotoNextGraphScreen()
        }

        setAdapter()
        setCouponAdapter()
        if (FrequentUtils.isNetworkConnected(this)) {
            // The first page is requested with 0, the loaded-coupon count on an empty list.
            val data = GetChainCouponRequest.Data(0, GetChainCouponRequest.Data.AdminData("", ""))
            val request = GetChainCouponRequest(
                data,
                SharedPref.getInstance(this).getString("CHAIN_ID"),
                SharedPref.getInstance(this).getString("userTokenID")
            )
            mPresenter.getCoupons(request)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
        filterBTNDate.setOnClickListener {
            if (isPopupShowingDate) {
                isPopupShowingDate = false
                mPopupWindowDate?.dismiss()
            } else
                showPopWindowDate(filterBTNDate)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Keys are matched against the duration_array labels through string resources, except
     * "Select", which clears both dates. A key matching no branch leaves both dates unchanged, but
     * the text views are still rewritten with them.
     */
    fun setDurationFilter(key: String) {
        if (key == "Select") {
            endDate = ""
            startDate = ""
        } else if (key == getString(R.string.today)) {
            startDate = FrequentUtils.getDateFromCalendar(Calendar.getInstance())
            endDate = startDate
        } else if (key == getString(R.string.yesterday)) {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DATE, -1)
            startDate = FrequentUtils.getDateFromCalendar(cal)
            endDate = startDate
        } else if (key == getString(R.string.this_week)) {
            val c = Calendar.getInstance()
            // The time is moved to midnight, then the day of week is set to the locale's first
            // weekday; end date is today. For example, where weeks start on Sunday, a Wednesday
            // gives that week's Sunday through the Wednesday.
            c[Calendar.HOUR_OF_DAY] = 0
            c.clear(Calendar.MINUTE)
            c.clear(Calendar.SECOND)
            c.clear(Calendar.MILLISECOND)
            c[Calendar.DAY_OF_WEEK] = c.firstDayOfWeek
            startDate = FrequentUtils.getDateFromCalendar(c)
            endDate = FrequentUtils.getDateFromCalendar(Calendar.getInstance())
        } else if (key == getString(R.string.this_month)) {
            val monthStartDate = Calendar.getInstance()
            // Day 1 of the current month through today; on the 1st, start and end are the same
            // day.
            monthStartDate[Calendar.DAY_OF_MONTH] = 1
            startDate = FrequentUtils.getDateFromCalendar(monthStartDate)
            endDate = FrequentUtils.getDateFromCalendar(Calendar.getInstance())
        } else if (key == getString(R.string.last_month)) {
            startDate =
                FrequentUtils.getPreviousMonthFromCalendarIncrease(FrequentUtils.previousMonth(1))
            endDate =
                FrequentUtils.getPreviousMonthFromCalendarIncrease(FrequentUtils.previousMonth(2))
        } else if (key == getString(R.string.year_to_date)) {
            // Day 1 and month 0 give January 1 of the current year, so the range runs from then
            // until today.
            val mStartDate = Calendar.getInstance()
            mStartDate[Calendar.DAY_OF_MONTH] = 1
            mStartDate[Calendar.MONTH] = Calendar.JANUARY
            startDate = FrequentUtils.getDateFromCalendar(mStartDate)
            endDate = FrequentUtils.getDateFromCalendar(Calendar.getInstance())
        }
        // Both views are written on every call, so the main screen always shows the range that
        // validation will check.
        dateFromTV.setText(startDate)
        dateToTV.setText(endDate)
    }


    enum class DateSelection {
        DATE_FROM,
        DATE_TO
    }

    /**
     * month from DatePickerDialog is zero-based, which is why the text form adds 1 to it while
     * Calendar.set takes it unchanged.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        when (selectedDate) {
            DateSelection.DATE_FROM -> {
                val date =
                    FrequentUtils.getTwoDigitNumber(dayOfMonth) + "/" + FrequentUtils.getTwoDigitNumber(
                        month + 1
                    ) + "/" + year
                dateFromTV.setText(date)
                // The calendar keeps the picked day so that the next onClickDateFrom opens the
                // dialog on it; the text written just before is replaced by the
                // getDateFromCalendar form.
                startCalendar.set(year, month, dayOfMonth)
                startDate = FrequentUtils.getDateFromCalendar(startCalendar)
                dateFromTV.setText(startDate)
                // strtDate lives inside the date popup, so the start date also shows there while
                // the popup stays open for the end date.
                strtDate.setText(startDate)
            }
            DateSelection.DATE_TO -> {
                endCalendar.set(year, month, dayOfMonth)
                endDate = FrequentUtils.getDateFromCalendar(endCalendar)
                dateToTV.setText(endDate)
                // Picking the end date closes the date popup; picking the start date leaves it
                // open.
                mPopupWindowDate?.dismiss()
            }
        }
    }

    /**
     * Checks run in order and the first empty field stops the rest, so with no dates and no coupon
     * only the date message is raised. The adapter checks rely on adapter having been assigned in
     * setAdapter.
     */
    fun validation(): Boolean {
        return if (dateFromTV.text.toString().isEmpty()) {
            this.showFeedbackMessage("Please Select Date")
            false
        } else if (dateToTV.text.toString().isEmpty()) {
            this.showFeedbackMessage("Please Select Date")
            false
        } else if (adapter.getRestaurants() == "") {
            this.showFeedbackMessage("Please Select Restaurant")
            false
        } else if (adapter.getRestaurants() == "") {
            this.showFeedbackMessage("Please Select Restaurant")
            false
        } else if (couponAdapter.getSelectedCoupon() == "") {
            this.showFeedbackMessage("Please Select Coupon")
            false
        } else {
            true
        }
    }

    /**
     * The TypeToken subclass keeps the generic element type, so Gson builds Location objects
     * rather than untyped maps.
     */
    fun convertJsonArrayToList(jsonArray: String): List<LoginResponse.ChainDetailsData.Location> {
        val gson = Gson()
        return gson.fromJson(
            jsonArray,
            object : TypeToken<List<LoginResponse.ChainDetailsData.Location>>() {}.type
        )
    }

    override fun showProgressBar(message: String) = showBaseProgressDialog(message)
    override fun hideProgressBar() = hideBaseProgressDialog()
    override fun showFeedbackMessage(message: String) = showBaseToast(rootLayoutCL, message)

    /**
     * An empty or null coupon list leaves isApiHit false, so loadMoreItems requests nothing
     * further.
     */
    override fun onSuccessfullyGetCoupons(response: GetChainCouponResponse) {
        if (response.coupons.isNullOrEmpty().not()) {
            isApiHit = true
            if (response.coupons.isNullOrEmpty().not()) {
                data.addAll(response.coupons)
                couponAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setAdapter() {
        val jsonArray = SharedPref.getInstance(this).getString("LOCATIONS")
        // adapter is assigned only inside this branch, so every later use of it depends on
        // "LOCATIONS" holding a non-blank JSON list.
        if (jsonArray.isNullOrBlank() == false) {
            locations = convertJsonArrayToList(jsonArray)
            if (!locations.isNullOrEmpty()) {
                for ((index, item) in locations!!.withIndex()) {
                    // Every restaurant starts out selected, so validation passes the restaurant
                    // check until the user clears the selection.
                    locations!![index].isSelected = true
                }
            }

            adapter = RestaurantSelectionAdapter(this, locations!!)
        }
    }

    /**
     * The extras carry the dates exactly as shown in dateFromTV and dateToTV, along with the
     * adapters' selection strings under "COUPON_NAME" and "ID".
     */
    fun gotoNextGraphScreen() {
        if (validation()) {
            val intent = Intent(this, CouponRedemptionGraphActivity::class.java)
            intent.putExtra("STARTDATE", dateFromTV.text.toString())
            intent.putExtra("ENDDATE", dateToTV.text.toString())
            intent.putExtra("COUPON_NAME", couponAdapter.getSelectedCoupon())
            intent.putExtra("ID", adapter.getRestaurants())
            startActivity(intent)
        }
    }

    /**
     * A new PopupWindow is built on each call but reuses the activity's single
     * RestaurantSelectionAdapter, so selections persist between openings.
     */
    fun showPopWindow(anchorView: View) {
        isPopupShowing = true
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val popupView =
            LayoutInflater.from(this).inflate(R.layout.view_restaurants_selection, null)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.restaurantRV)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // The popup matches the anchor's width and wraps its height; showAsDropDown places it 10
        // pixels below the anchor.
        mPopupWindow =
            PopupWindow(popupView, anchorView.width, LayoutParams.WRAP_CONTENT)
        mPopupWindow?.isOutsideTouchable = true
        mPopupWindow?.showAsDropDown(anchorView, 0, 10)
    }

    /**
     * Pages load from the couponsRV scroll listener; the first page comes from onCreate.
     */
    fun setCouponAdapter() {
        couponAdapter = CouponSelectionAdapter(this, data)
        val linearLayoutManager = LinearLayoutManager(this)
        couponsRV.layoutManager = linearLayoutManager
        couponsRV.adapter = couponAdapter

        //------------------------------------------------
        //Add Pagination
        //------------------------------------------------
        couponsRV.addOnScrollListener(object : PaginationListener(linearLayoutManager) {
            override fun isLastPage(): Boolean = isLastPag
            override fun isLoading(): Boolean = isLoadin

            override fun loadMoreItems() {
                // Without this gate, each scroll event near the end would send another request
                // before the previous one answered.
                if (isApiHit) {
                    isApiHit = false
                    if (FrequentUtils.isNetworkConnected(this@CouponRedemptionRateActivity)) {
                        // The request value is the number of coupons already loaded, so after a
                        // first page of 10 the next call passes 10.
                        val data = GetChainCouponRequest.Data(
                            this@CouponRedemptionRateActivity.data.size,
                            GetChainCouponRequest.Data.AdminData("", "")
                        )
                        val request = GetChainCouponRequest(
                            data,
                            SharedPref.getInstance(this@CouponRedemptionRateActivity)
                                .getString("CHAIN_ID"),
                            SharedPref.getInstance(this@CouponRedemptionRateActivity)
                                .getString("userTokenID")
                        )
                        mPresenter.getCoupons(request)
                    } else {
                        showFeedbackMessage(getString(R.string.no_internet_connection))
                    }
                }
            }
        })
    }

    /**
     * The dialog opens on the day last picked for the start, or today, and allows only days up to
     * now.
     */
    fun onClickDateFrom() {
        selectedDate = DateSelection.DATE_FROM
        val datePickerDialog: DatePickerDialog = DatePickerDialog(
            this, this,
            startCalendar[Calendar.YEAR],
            startCalendar[Calendar.MONTH],
            startCalendar[Calendar.DAY_OF_MONTH]
        )

        // Max date will be current date
        datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis

        // Min date is February 1, 2005
        val minDate = Calendar.getInstance()
        minDate[2005, Calendar.FEBRUARY] = 1
        datePickerDialog.datePicker.minDate = minDate.timeInMillis
        datePickerDialog.show()
    }

    //------------------------------------------------
    // bTN CLICK Events
    //------------------------------------------------
    fun onClickDateTo() {
        selectedDate = DateSelection.DATE_TO
        val datePickerDialog: DatePickerDialog = DatePickerDialog(
            this, this,
            endCalendar[Calendar.YEAR],
            endCalendar[Calendar.MONTH],
            endCalendar[Calendar.DAY_OF_MONTH]
        )

        // Max date will be current date
        datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis

        // Min date is February 1, 2005
        val minDate = Calendar.getInstance()
        minDate[2005, Calendar.FEBRUARY] = 1
        datePickerDialog.datePicker.minDate = minDate.timeInMillis
        datePickerDialog.show()
    }

    /**
     * Each call builds a new duration list and rebinds strtDate to the new popup's view, which
     * onDateSet later writes to.
     */
    fun showPopWindowDate(anchorView: View) {
        isPopupShowingDate = true
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val popupView =
            LayoutInflater.from(this).inflate(R.layout.view_pop_window, null)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = FilterAdapter(
            this,
            this,
            resources.getStringArray(R.array.duration_array)
        )
        strtDate = popupView.findViewById(R.id.dateFromTVFilter)
        val endDateLabel = popupView.findViewById<AppCompatTextView>(R.id.dateToTVFilter)
        endDateLabel.setOnClickListener {
            onClickDateTo()
        }
        strtDate.setOnClickListener {
            onClickDateFrom()
        }
        recyclerView.adapter = adapter
        mPopupWindowDate =
            PopupWindow(popupView, anchorView.width, LayoutParams.WRAP_CONTENT)
        mPopupWindowDate?.isOutsideTouchable = true
        mPopupWindowDate?.showAsDropDown(anchorView, 0, 10)
    }

    /**
     * "Custom range" keeps the popup open so the user can pick dates in it; any other key applies
     * at once and closes it. The label shows every clicked key.
     */
    override fun onFilterItemClick(key: String) {
        if (key != getString(R.string.custom_range)) {
            setDurationFilter(key)
            mPopupWindowDate?.dismiss()
        }
        filterNameTV.text = key
    }
}
