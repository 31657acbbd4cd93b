/*
 * Runs the restaurant account screen: it shows the restaurant's name, phone and email from
 * SharedPref, a collapsible list of chain locations, and buttons for support email, phone call,
 * about, finance, subscription and logout. On creation it parses the locations JSON saved in
 * preferences and asks AccountFragmentPresenter for today's open or closed status, and only when
 * that result arrives are the statuses merged in and the RecyclerView built. Toggling a location
 * takes two presenter round trips: the clicked location is kept in loc, its calendar is fetched,
 * then today's character in its year mask is rewritten and the new status is sent. Every network
 * request first checks connectivity and shows a feedback message when offline. Logout clears all
 * preferences and returns to the login screen only after the server confirms it.
 */
package com.elmerel.restaurant.view.fragment.account

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.GetlocationCalendar.Data
import com.elmerel.restaurant.model.GetlocationCalendar.GetlocationCalendarRequest
import com.elmerel.restaurant.model.GetlocationCalendar.GetlocationCalendarResponse
import com.elmerel.restaurant.model.LogOutData
import com.elmerel.restaurant.model.LogoutRequest
import com.elmerel.restaurant.model.getLocationStatusToday.GetLocationStatusTodayRequest
import com.elmerel.restaurant.model.getLocationStatusToday.GetLocationStatusTodayResponse
import com.elmerel.restaurant.model.login.LoginResponse
import com.elmerel.restaurant.model.setLocationStatusToday.SetLocationStatusRequest
import com.elmerel.restaurant.utils.CustomDividerItemDecoration
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.aboutElmeRel.AboutElmeRelActivity
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.activity.login.MainLoginActivity
import com.elmerel.restaurant.view.common.BaseFragment
import com.elmerel.restaurant.view.fragment.account.adapter.LocationsAdapter
import com.elmerel.restaurant.view.fragment.account.presenter.AccountFragmentPresenter
import com.elmerel.restaurant.view.fragment.account.view.AccountFragmentView
import com.elmerel.restaurant.view.subcription.SubcriptionActivity
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The onSuccessfully overrides receive AccountFragmentView results, and onStatusClick is the entry
 * point that LocationsAdapter calls for a row.
 */
class AccountFragment : BaseFragment(), AccountFragmentView, LocationsAdapter.onStatusClickListener {
    @BindView(R.id.showList)
    lateinit var showList: AppCompatImageView

    @BindView(R.id.mobTV)
    lateinit var mobileNumTV: AppCompatTextView

    @BindView(R.id.financeTV)
    lateinit var financeTV: AppCompatTextView

    @BindView(R.id.logout)
    lateinit var logOut: RelativeLayout

    @BindView(R.id.locationsRV)
    lateinit var locationsRV: RecyclerView

    @BindView(R.id.aboutBTN)
    lateinit var aboutBTN: CardView

    @BindView(R.id.name)
    lateinit var name: AppCompatTextView

    @BindView(R.id.email)
    lateinit var email: AppCompatTextView

    /**
     * Set in onAttach, which runs before onCreateView, so it is ready for every use below,
     * including the lazy presenter.
     */
    lateinit var mContext: Context
    /**
     * Written by onStatusClick and read by onSuccessfullyGetCalendarLocation, so the calendar
     * response is applied to the most recently clicked location.
     */
    lateinit var loc: LoginResponse.ChainDetailsData.Location

    lateinit var adapter: LocationsAdapter
    /**
     * Stays null until setAdapter finds a non-blank LOCATIONS preference.
     */
    var locations: List<LoginResponse.ChainDetailsData.Location>? = null
    /**
     * Lazy so the presenter is built only on first use, after onAttach has set mContext.
     */
    val mPresenter: AccountFragmentPresenter by lazy {
        AccountFragmentPresenter(this, mContext)
    }

    /**
     * Matched in onRequestPermissionsResult to tell this fragment's CALL_PHONE request apart from
     * others.
     */
    var PERMISSION_REQUEST_CODE = 10002
    var permissions = arrayOf(Manifest.permission.CALL_PHONE)

    /**
     * Both contact defaults can be replaced by initView according to the stored region flags.
     */
    var emailTxt = "mailto:support@company.example"
    var phone = "+91-555-010-0100"
    /**
     * The cast means the fragment must be hosted by MainHomeActivity, and the IS_NEED_TO_UPDATE
     * flag persists the need for an update in preferences.
     */
    override fun onSuccessfullySetLocationStatus(response: Any) {
        (mContext as MainHomeActivity).showUpdateButton()
        SharedPref.getInstance(mContext).setBoolean("IS_NEED_TO_UPDATE", true)
    }

    /**
     * First step of a status change; the presenter's calendar reply continues in
     * onSuccessfullyGetCalendarLocation.
     */
    override fun onStatusClick(loc: LoginResponse.ChainDetailsData.Location) {
        this.loc = loc
        val request = GetlocationCalendarRequest()
        val data = Data()
        // A null location id is passed on as a null locationId rather than failing here.
        data.locationId = loc.id?.toLong()

        request.chainId = SharedPref.getInstance(mContext).getString("CHAIN_ID")
        request.tId = SharedPref.getInstance(mContext).getString("userTokenID")
        request.data = data
        if (FrequentUtils.isNetworkConnected(mContext)) {
            mPresenter.getCalendarLocation(request)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_account, container, false)
        // Binding has to happen before setAdapter and initView, because both write to or read from
        // the bound views.
        ButterKnife.bind(this, view)
        setAdapter()
        initView()
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    @OnClick(R.id.rl)
    fun showHideRestaturant() {
        // The arrow turns by -180 degrees when the list hides and by +180 degrees when it shows,
        // so its orientation keeps matching the list's visibility.
        if (locationsRV.visibility == View.VISIBLE) {
            locationsRV.visibility = View.GONE
            showList.animate().rotationBy(-180f)
        } else {
            showList.animate().rotationBy(180f)
            locationsRV.visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.aboutBTN)
    fun gotoAbout() {
        startActivity(Intent(mContext, AboutElmeRelActivity::class.java))
    }

    @OnClick(R.id.emailRL)
    fun sendMail() {
        val emailIntent =
            Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse(emailTxt)
        startActivity(emailIntent)
    }

    /**
     * The checks run in order and the later ones win: a non-India account gets the alternate
     * phone, but if CURRENT_COUNTRY matches the proxy URL, the phone, finance label and support
     * email are all replaced again.
     */
    fun initView() {
        name.text = SharedPref.getInstance(mContext).getString("RESTNAME")
        mobileNumTV.text = SharedPref.getInstance(mContext).getString("RESTPHONE")
        email.text = SharedPref.getInstance(mContext).getString("RESTEMAIL")
        if (!(SharedPref.getInstance(mContext).getBoolean("IS_INDIA"))) {
            phone = "+15550100100"
        }
        if ((SharedPref.getInstance(mContext).getString("CURRENT_COUNTRY") == "https://admin.portal-au.example/proxy/")) {
            phone = "13-0000-0000"
            financeTV.text = "Banking Details"
        }
        if ((SharedPref.getInstance(mContext).getString("CURRENT_COUNTRY") == "https://admin.portal-au.example/proxy/")) {
            email.text = "support@company-au.example"
            emailTxt = "mailto:support@company-au.example"
        }
    }

    /**
     * When locations is null, the request is still sent, with an empty id list.
     */
    fun getLocationStatus() {
        val request = GetLocationStatusTodayRequest()
        request.chainId = SharedPref.getInstance(mContext).getString("CHAIN_ID")
        request.tId = SharedPref.getInstance(mContext).getString("userTokenID")
        val data = com.elmerel.restaurant.model.getLocationStatusToday.Data()
        val locList: ArrayList<Long> = ArrayList()
        if (locations != null) {
            for (i in locations!!) {
                locList.add(i.id!!.toLong())
            }
        }
        data.locList = locList
        request.data = data
        if (FrequentUtils.isNetworkConnected(mContext)) {
            mPresenter.getLocationStatusDetail(request)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    /**
     * For each location, every response entry whose restLocationId equals the id as text (id 7
     * matches "7") copies its year mask into fax and its date into ad1. active becomes 1 only when
     * isOpen is the string "true". If several entries match, the last one wins, and locations with
     * no match keep their old values.
     */
    override fun onSuccessfullyGetLocationStatus(response: GetLocationStatusTodayResponse) {
        for ((index, i) in locations!!.withIndex()) {
            for (j in response.restlist.asSequence().filter { "${i.id}" == it.restLocationId }) {

                if (j.isOpen == "true") {
                    locations!![index].fax = j.thisYearMask
                    locations!![index].ad1 = j.locationDate
                    locations!![index].active = 1
                } else {
                    locations!![index].fax = j.thisYearMask
                    locations!![index].ad1 = j.locationDate
                    locations!![index].active = 0
                }
            }

        }

        locationsRV.layoutManager = LinearLayoutManager(
            mContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        // A new adapter is created on each status response, replacing any previous one, so the
        // list shows the merged values.
        locationsRV.adapter =
            LocationsAdapter(this, mContext, locations)
        locationsRV.itemAnimator = DefaultItemAnimator()


        val mDividerItemDecoration =
            CustomDividerItemDecoration(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.divider_0_5dp
                )!!
            )
        locationsRV.addItemDecoration(mDividerItemDecoration)
    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(mContext, message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        // Inside onCreateView (offline status check) view is still null: the inflated layout is
        // reached through a bound view instead.
        val rootLayout = (view ?: locationsRV.rootView).findViewById<CoordinatorLayout>(R.id.rootLayoutCL)
        showBaseToast(rootLayout, message)
    }

    /**
     * A blank LOCATIONS preference skips both parsing and the status request, so the list is never
     * filled.
     */
    private fun setAdapter() {
        val loc = SharedPref.getInstance(mContext).getString("LOCATIONS")
        if (!loc.isBlank()) {
            locations = convertJsonArrayToList(loc)
            getLocationStatus()
        }
    }

    @OnClick(R.id.financeBTN)
    fun gotoFinanceScreen() {
        // Only the region whose CURRENT_COUNTRY matches this proxy URL gets the contact message;
        // every other region gets the coming-soon text.
        if (SharedPref.getInstance(mContext).getString("CURRENT_COUNTRY") == "https://admin.portal-au.example/proxy/") {
            showBaseToast(
                view!!.findViewById(R.id.rootLayoutCL),
                "Contact support@company-au.example to activate this service"
            )
        } else
            showFeedbackMessage(getString(R.string.coming_soon))
    }

    /**
     * Non-matching regions open SubcriptionActivity directly, and the matching region is shown the
     * contact message instead.
     */
    @OnClick(R.id.subcriptionBTN)
    fun gotoSubcriptionScreen() {
        if (SharedPref.getInstance(mContext).getString("CURRENT_COUNTRY") == "https://admin.portal-au.example/proxy/") {
            if ((SharedPref.getInstance(mContext).getString("CURRENT_COUNTRY") == "https://admin.portal-au.example/proxy/")) {
                showBaseToast(
                    view!!.findViewById(R.id.rootLayoutCL),
                    "Contact support@company-au.example to activate this service"
                )
            } else
                showFeedbackMessage(getString(R.string.coming_soon))
        } else {
            startActivity(Intent(mContext, SubcriptionActivity::class.java))
        }

    }

    @OnClick(R.id.callRL)
    fun call() {
        // When permission is already granted the call starts at once; otherwise it starts from
        // onRequestPermissionsResult after a grant.
        if (checkAndRequestPermission()) {
            callUser()
        }
    }

    @OnClick(R.id.logout)
    fun logout() {
        val request = LogoutRequest()
        request.tId = SharedPref.getInstance(mContext).getString("userTokenID")
        val data = LogOutData()
        // ANDROID_ID identifies this device to the server, so that this device's registration can
        // be ended.
        data.deviceId = Settings.Secure.getString(
            mContext.contentResolver,
            Settings.Secure.ANDROID_ID
        );
        data.deviceType = "1"
        data.userId = SharedPref.getInstance(mContext).getString("USER_ID")
        request.data = data
        if (FrequentUtils.isNetworkConnected(mContext)) {
            mPresenter.logout(request)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    /**
     * The TypeToken keeps the generic element type, so Gson builds Location objects instead of
     * generic maps.
     */
    fun convertJsonArrayToList(jsonArray: String): List<LoginResponse.ChainDetailsData.Location> {
        val gson = Gson()
        val type = object : TypeToken<List<LoginResponse.ChainDetailsData.Location>>() {}.type
        return gson.fromJson<List<LoginResponse.ChainDetailsData.Location>>(jsonArray, type)
    }

    override fun onSuccessfullyGetCalendarLocation(response: GetlocationCalendarResponse) {
        // The status sent follows loc.active as it stands when the response arrives: 1 gives Open
        // with mask character '1', and anything else gives Close with '0'.
        var status = "Close"
        var char = '0'
        if (loc.active == 1) {
            status = "Open"
            char = '1'
        }

        // The mask holds one character per day of the year, so the 32nd day of the year
        // (DAY_OF_YEAR 32) rewrites index 31.
        var mask: MutableList<Char> = loc.fax!!.toList().toMutableList()
        val currentDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

        Log.e("mask", mask.joinToString(""))
        mask.set(currentDate - 1, char)

        val newMask = mask.joinToString("")
        Log.e("mask2", newMask)

        val request = SetLocationStatusRequest()
        val data = com.elmerel.restaurant.model.setLocationStatusToday.Data()
        data.calendarMask = newMask
        // Today's date is formatted as month/day/year with the device's default locale.
        data.locationDate = SimpleDateFormat(
            "MM/dd/yyyy",
            Locale.getDefault()
        ).format(Date());
        data.locationId = loc.id?.toLong()
        data.newStatus = status
        request.chainId = SharedPref.getInstance(mContext).getString("CHAIN_ID")
        request.tId = SharedPref.getInstance(mContext).getString("userTokenID")
        request.data = data
        if (FrequentUtils.isNetworkConnected(mContext)) {
            mPresenter.setLocationStatus(request)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    /**
     * Preferences are cleared before the login screen starts, and FLAG_ACTIVITY_CLEAR_TOP plus
     * finish() stop the user from navigating back into the logged-in screens.
     */
    override fun onSuccessfullyLogout() {
        // deleteInstanceId blocks, so it runs on a thread of its own.
        val runnable = Runnable { FirebaseInstanceId.getInstance().deleteInstanceId() };
        Thread(runnable).start()
        SharedPref.getInstance(mContext).clearAllPreferences();
        startActivity(Intent(mContext, MainLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity?.finish()
    }

    /**
     * Returns true only when every entry in permissions is already granted; otherwise it requests
     * just the missing ones and returns false, leaving the call to the result callback.
     */
    fun checkAndRequestPermission(): Boolean {


        val listPermission: ArrayList<String> =
            ArrayList()

        //Add permissions to array list that you want to request.
        for (perm in permissions) {
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    perm
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                listPermission.add(perm)
            }
        }
        //Request permissions.
        if (!listPermission.isEmpty()) {
            ActivityCompat.requestPermissions(
                mContext as Activity,
                listPermission.toTypedArray(),
                PERMISSION_REQUEST_CODE
            )
            return false
        }
        return true
    }

    /**
     * The callback method helps you to get request permission result.
     *
     * @param requestCode   Request code.
     * @param permissions  Array of permission that you request.
     * @param grantResults Permission grant result for each permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // ctr counts denied results; the call proceeds only when none are denied and the array is
        // not empty, since Android delivers an empty array when the request is interrupted.
        var ctr = 0
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                for (i: Int in grantResults.indices) {
                    //Check for grant result.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // Permission denied.
                        ctr++
                    }
                }
                if (ctr == 0 && grantResults.isNotEmpty()) {
                    callUser()
                }
            }
        }


    }


    /**
     * ACTION_CALL dials at once instead of opening the dialer, which is why the CALL_PHONE
     * permission is needed; the number comes from the phone field that initView may have replaced.
     */
    fun callUser() {
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$phone")
        startActivity(intent)
    }
}
