/*
 * Lists a restaurant chain's customers through the presenter, loads more rows as the list scrolls,
 * narrows the loaded rows by first name as the user types, and places a direct phone call to a
 * chosen customer. Each server request is built from the same filter fields and index window,
 * packed into searchData and sent with the chain ID and user token read from SharedPref.
 * getCustomers answers in onSuccessfullyGetCustomers, which replaces the rows. getMoreCustomers
 * answers in onSuccessfullyGetMoreCustomers, which appends them. Both move the window forward by
 * 200. Calling needs CALL_PHONE, so onCall may only finish after the permission callback.
 */
package com.elmerel.restaurant.view.activity.callCustomer

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.ImageView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersRequest
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse
import com.elmerel.restaurant.utils.PaginationListener
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.callCustomer.adapter.CustomerCallingAdapter
import com.elmerel.restaurant.view.activity.customer.presenter.CustomerActivityPresenter
import com.elmerel.restaurant.view.activity.customer.search.CustomerAdvanceSearchDialog
import com.elmerel.restaurant.view.activity.customer.view.CustomerActivityView
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.view.fragment.customerInfo.CustomerInfoDialog
import com.elmerel.restaurant.view.fragment.sendCouponDialog.SendCouponDialogFragment

/**
 * Acts as the presenter's view and as the listener for the adapter's row actions, the search
 * field, the advanced filter dialog and the coupon dialog, so all of them report back into the
 * fields below.
 */
class CustomerCallingActivity : BaseActivity(), CustomerActivityView,
    CustomerCallingAdapter.onCustomerClickListener, TextWatcher,
    CustomerAdvanceSearchDialog.FilterSearchListener,
    SendCouponDialogFragment.SendCouponListener {
    /**
     * Shows the message passed back by the coupon dialog the same way as presenter feedback.
     */
    override fun onSendCoupon(msg: String) {
        showFeedbackMessage(msg)

    }

    override fun onCustomerInfo(customer: SearchCustomersResponse.CustList) {
        CustomerInfoDialog.newInstance(customer).show(supportFragmentManager, "message")
    }

    /**
     * The number is kept in a field because, when permission must still be asked, the call is
     * placed later from onRequestPermissionsResult, which has no customer at hand.
     */
    override fun onCall(customer: SearchCustomersResponse.CustList) {
        number = customer.telephone.toString()
        if(checkAndRequestPermission())
        callUser()
    }

    lateinit var adapter: CustomerCallingAdapter
    lateinit var mPresenter: CustomerActivityPresenter
    /**
     * Filter fields and index window of the latest request; it is rebuilt before every
     * getCustomers or getMoreCustomers call so the request carries the current field values.
     */
    lateinit var searchData: SearchCustomersRequest.Data.CustSearchData
    /**
     * startIndex and endIndex form a 200-row window; they start at 0 and 200, and changeIndex
     * slides them forward after each successful load.
     */
    var startIndex = 0
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the CALL_PHONE request.
     */
    var PERMISSION_REQUEST_CODE = 1002

    var permissions = arrayOf(
        Manifest.permission.CALL_PHONE
    )

    var customerListAdded: ArrayList<SearchCustomersResponse.CustList> = arrayListOf()
    /**
     * Every row loaded so far, first page plus appended pages; search filters this list, not what
     * the adapter currently shows.
     */
    var response: ArrayList<SearchCustomersResponse.CustList> = arrayListOf()
    var isAllSelected = false
    private var isLastPag = false

    private var isLoadin = false
    var endIndex = 200
    var searchAddress = ""
    var customName = ""
    var eMail = ""
    var phone = ""
    /**
     * True while no page request is in flight; loadMoreItems clears it and both page callbacks set
     * it back.
     */
    var isApiHit = true
    val states = arrayOf(
        intArrayOf(android.R.attr.state_enabled) // enabled

    )
    val colors = intArrayOf(
        Color.WHITE
    )

    /**
     * statusBarColor below needs API 21, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_calling)


        findViewById<AppCompatTextView>(R.id.toolbarTitle).text = "Call Customer"

        val myList = ColorStateList(states, colors)
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@CustomerCallingActivity, R.color.colorLightOrange)
        }



        mPresenter = CustomerActivityPresenter(this, this)
        setAdapter()
        clickListeners()
    }

    private fun clickListeners() {
        findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }
        // Pull-to-refresh drops any filters, resets the window to 0 and 200 and reloads the first
        // page; the spinner is stopped at once rather than when the answer arrives.
        findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            customerListAdded.clear()
            clearSearch()
            findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
            searchData = SearchCustomersRequest.Data.CustSearchData(
                searchAddress,
                customName,
                endIndex,
                startIndex,
                eMail,
                phone
            )
            mPresenter.getCustomers(
                SearchCustomersRequest(
                    SearchCustomersRequest.Data(
                        SearchCustomersRequest.Data.AdminData("", ""),
                        searchData
                    ),
                    SharedPref.getInstance(applicationContext).getString("CHAIN_ID"),
                    SharedPref.getInstance(applicationContext)
                        .getString("userTokenID")
                )
            )
        }

        // Opens the advanced search dialog with this activity as its listener; the chosen values
        // arrive in onApplyAllFilter.
        findViewById<AppCompatImageView>(R.id.filterCustomersIV).setOnClickListener{
            CustomerAdvanceSearchDialog.newInstance(this).show(supportFragmentManager,"search")
        }

    }

    private fun setAdapter() {

        // The first request uses the initial empty filters and the window 0 and 200.
        searchData = SearchCustomersRequest.Data.CustSearchData(
            searchAddress,
            customName,
            endIndex,
            startIndex,
            eMail,
            phone
        )
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.customerListRV).layoutManager = layoutManager
        adapter =
            CustomerCallingAdapter(this, this, response)

        findViewById<RecyclerView>(R.id.customerListRV).adapter = adapter



        // The activity itself watches the search box, so each edit reaches search through
        // afterTextChanged.
        findViewById<AppCompatEditText>(R.id.searchCustomersET).addTextChangedListener(this)
        searchCustomers()


        // The anonymous listener supplies the page request and the two flags PaginationListener
        // asks for.
        findViewById<RecyclerView>(R.id.customerListRV).addOnScrollListener(object : PaginationListener(layoutManager) {
            override fun loadMoreItems() {
                // isApiHit blocks a second page request until the page arrives or fails, so
                // scrolling cannot queue duplicate pages for the same window.
                if (isApiHit) {
                    isApiHit = false
                    // Uses the window already advanced by the last success, e.g. 200 and 400 after
                    // the first page.
                    searchData = SearchCustomersRequest.Data.CustSearchData(
                        searchAddress,
                        customName,
                        endIndex,
                        startIndex,
                        eMail,
                        phone
                    )
                    mPresenter.getMoreCustomers(
                        SearchCustomersRequest(
                            SearchCustomersRequest.Data(
                                SearchCustomersRequest.Data.AdminData("", ""),
                                searchData
                            ),
                            SharedPref.getInstance(applicationContext).getString("CHAIN_ID"),
                            SharedPref.getInstance(applicationContext)
                                .getString("userTokenID")
                        )
                    )
                }


            }

            override fun isLastPage(): Boolean {
                return isLastPag
            }

            override fun isLoading(): Boolean {
                return isLoadin
            }
        })

    }

    /**
     * Replaces every filter field with the dialog's values and restarts at the window 0 and 200,
     * so the result replaces the list instead of adding to it.
     */
    override fun onApplyAllFilter(name: String, mobile: String, address: String, email: String) {
        searchAddress = address
        customName = name
        eMail =email
        phone = mobile
        startIndex = 0
        endIndex = 200
        searchData = SearchCustomersRequest.Data.CustSearchData(
            searchAddress,
            customName,
            endIndex,
            startIndex,
            eMail,
            phone
        )
        mPresenter.getCustomers(
            SearchCustomersRequest(
                SearchCustomersRequest.Data(
                    SearchCustomersRequest.Data.AdminData("", ""),
                    searchData
                ),
                SharedPref.getInstance(applicationContext).getString("CHAIN_ID"),
                SharedPref.getInstance(applicationContext)
                    .getString("userTokenID")
            )
        )
    }

    /**
     * Resets filters and window to their starting values; the caller rebuilds searchData
     * afterwards.
     */
    fun clearSearch() {
        searchAddress = ""
        customName = ""
        eMail = ""
        phone = ""
        startIndex = 0
        endIndex = 200
    }

    /**
     * A null or empty page leaves the window unchanged, so the next scroll asks for the same
     * window again. New rows go both into response, for name filtering, and to the adapter.
     */
    override fun onSuccessfullyGetMoreCustomers(response: SearchCustomersResponse) {
        isApiHit = true
        if (!response.custList.isNullOrEmpty()) {

            customerListAdded.clear()
            changeIndex()
            this.response.addAll(response.custList!!)
            adapter.paginationNotify(response.custList!!)


        }
    }

    override fun onFailedToGetMoreCustomers() {
        isApiHit = true
    }

    /**
     * Slides the window by 200: 0–200 becomes 200–400, then 400–600.
     */
    fun changeIndex() {
        startIndex = endIndex
        endIndex = startIndex + 200


    }

    fun searchCustomers() {

        mPresenter.getCustomers(
            SearchCustomersRequest(
                SearchCustomersRequest.Data(
                    SearchCustomersRequest.Data.AdminData("", ""),
                    searchData
                ),
                SharedPref.getInstance(this).getString("CHAIN_ID"),
                SharedPref.getInstance(this)
                    .getString("userTokenID")
            )
        )

    }

    /**
     * The window advances even when no rows come back, so after any first load the next page
     * request starts at 200.
     */
    override fun onSuccessfullyGetCustomers(response: SearchCustomersResponse) {


        changeIndex()
        if (!response.custList.isNullOrEmpty()) {

            this.response = response.custList!!
            // A new ArrayList goes to the adapter, so it is a separate list object from response,
            // which later pages extend.
            adapter.replaceList(ArrayList(response.custList!!))


        } else {
            // No customer matches, so the rows of the earlier search go.
            this.response = arrayListOf()
            adapter.replaceList(arrayListOf())
        }
    }


    override fun showProgressBar(message: String) {
        showBaseProgressDialog(message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {

        // Shows the message through the base activity, anchored to the root CoordinatorLayout.
        showBaseToast(findViewById<CoordinatorLayout>(R.id.rootLayoutCL), message)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Case-insensitive prefix match on first name over the rows loaded so far; an empty key keeps
     * every row. A row with a null fName matches only the empty key.
     */
    fun search(key: String) {

        val filterdNames: ArrayList<SearchCustomersResponse.CustList> = arrayListOf()
        //looping through existing elements
        for (s in response) {
            //if the first name starts with the search input
            if ((s.fName ?: "").toLowerCase().startsWith(key.toLowerCase())) {
                //adding the element to filtered list
                filterdNames.add(s)
            }
        }

        //calling a method of the adapter class and passing the filtered list
        adapter.replaceList(filterdNames)
    }

    /**
     * Runs the first-name filter on each edit; a cleared box passes an empty key and brings back
     * every loaded row.
     */
    override fun afterTextChanged(s: Editable?) {

        search(s.toString())
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Dials only if every requested permission came back granted; a denial or a cancelled
        // request drops the call with no message.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            var count = 0
            for (result in grantResults) {
                // count holds the number of denied permissions.
                if (result == PackageManager.PERMISSION_DENIED) {
                    ++count
                }
            }

            // an empty result means the request was cancelled
            if (grantResults.isNotEmpty() && count == 0) {
                callUser()


            }
        }
    }


    /**
     * Returns true when CALL_PHONE is already granted; otherwise asks for the missing permissions
     * and returns false, and the call resumes from onRequestPermissionsResult.
     */
    fun checkAndRequestPermission(): Boolean {

        val permissionsNeeded: MutableList<String?> =
            ArrayList<String?>()

        for (permission in permissions) {
            val result: Int = ContextCompat.checkSelfPermission(applicationContext!!, permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission)
            }
        }
        if (permissionsNeeded.isEmpty()) {

            return true
        }
        ActivityCompat.requestPermissions(
            this,
            permissionsNeeded.toTypedArray(),
            PERMISSION_REQUEST_CODE
        )
        return false
    }

    var number = ""
    fun callUser() {
        // ACTION_CALL dials straight away without the dialer step, which is why CALL_PHONE is
        // checked first; the number is whatever onCall stored last.
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))
        startActivity(intent)
    }



}
