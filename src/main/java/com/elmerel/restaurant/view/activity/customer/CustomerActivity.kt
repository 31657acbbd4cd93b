/*
 * Shows a list of customers that the presenter fetches in pages of 200, and lets the user pick
 * customers and send them the coupon named in the launching intent. The filter values and the
 * startIndex/endIndex window are packed into searchData before each request. A fresh search (first
 * load, pull-to-refresh or the filter dialog) replaces the list, while scrolling asks for the next
 * window and appends it. The presenter answers through the view callbacks, and a successful answer
 * moves the window forward. Text typed in the search box only narrows the rows already loaded, by
 * first-name prefix.
 */
package com.elmerel.restaurant.view.activity.customer

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersRequest
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersRequest.Data.AdminData
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersRequest.Data.CustSearchData
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse.CustList
import com.elmerel.restaurant.utils.PaginationListener
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.customer.adapter.CustomerActivityAdapter
import com.elmerel.restaurant.view.activity.customer.presenter.CustomerActivityPresenter
import com.elmerel.restaurant.view.activity.customer.search.CustomerAdvanceSearchDialog
import com.elmerel.restaurant.view.activity.customer.view.CustomerActivityView
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.view.fragment.customerInfo.CustomerInfoDialog
import com.elmerel.restaurant.view.fragment.sendCouponDialog.SendCouponDialogFragment
import kotlinx.android.synthetic.main.activity_customer.*

class CustomerActivity : BaseActivity(), CustomerActivityView,
    CustomerActivityAdapter.onCustomerClickListener, TextWatcher,
    CustomerAdvanceSearchDialog.FilterSearchListener, SendCouponDialogFragment.SendCouponListener {

    lateinit var mPresenter: CustomerActivityPresenter
    private var isLoadin: Boolean = false
    private var isLastPag: Boolean = false
    lateinit var adapter: CustomerActivityAdapter
    // Holds every row loaded so far and is the source that search() filters. A fresh search
    // replaces it and each further page is appended to it.
    var response: ArrayList<CustList> = arrayListOf()
    lateinit var searchData: CustSearchData
    var isAllSelected: Boolean = false
    var couponName: String = ""
    var couponId: Int = 0
    var couponCode: String = ""

    // Holds the customers ticked by the user. This list is what the coupon dialog receives, and
    // its size is shown in countTV.
    var customerListAdded: ArrayList<CustList> = arrayListOf()

    // startIndex and endIndex hold the window of the next request, 200 rows wide. After the first
    // load they become 200 and 400, and after one more page they become 400 and 600.
    var startIndex: Int = 0
    var endIndex: Int = 200
    // These four filter values come from the advanced search dialog. clearSearch empties them.
    var searchAddress: String = ""
    var customName: String = ""
    var eMail: String = ""
    var phone: String = ""

    // This is true when no page request is pending. loadMoreItems clears it, and the page's answer,
    // success or failure, sets it again.
    var isApiHit = true

    // Together with colors, this makes a one-state ColorStateList, so dialogFB's icon is tinted
    // white while the button is enabled.
    val states: Array<IntArray> = arrayOf(intArrayOf(android.R.attr.state_enabled))
    val colors: IntArray = intArrayOf(Color.WHITE)

    override fun onSendCoupon(msg: String) {
        showFeedbackMessage(msg)
    }

    override fun onCustomerInfo(customer: CustList) {
        CustomerInfoDialog.newInstance(customer).show(supportFragmentManager, "message")
    }

    @RequiresApi(21)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer)

        // The coupon extras are read once here and later passed on unchanged to
        // SendCouponDialogFragment.
        couponName = intent.getStringExtra("COUPON_NAME")
        couponId = intent.getIntExtra("COUPON_ID", 0)
        couponCode = intent.getStringExtra("COUPON_CODE")

        val colorStateList = ColorStateList(states, colors)
        dialogFB.imageTintList = colorStateList

        // statusBarColor has an effect only when the window draws the system bar backgrounds, so
        // this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = ContextCompat.getColor(this, R.color.colorLightOrange)

        // The presenter must exist before setAdapter runs, because setAdapter starts the first
        // fetch through mPresenter.
        mPresenter = CustomerActivityPresenter(this, this)

        setAdapter()
        clickListeners()

        selectDeselectBN.setOnClickListener {
            if (!isAllSelected) {
                isAllSelected = true
                selectDeselectBN.text = getString(R.string.unselect_all)
                adapter.setAllSelected(true)
                // Subtracting the rows already picked adds only the new ones, so nothing is stored
                // twice. For example, with 3 rows and 1 already ticked, 2 are added and the count
                // shows 3.
                customerListAdded.addAll(adapter.allData - customerListAdded)
                countTV.text = customerListAdded.size.toString()
            } else {
                // Unselecting clears the whole selection, including rows that were ticked one by
                // one.
                customerListAdded.clear()
                countTV.text = ""
                adapter.setAllSelected(false)
                selectDeselectBN.text = getString(R.string.select_all)
                isAllSelected = false
            }
        }
    }

    private fun clickListeners() {

        dialogFB.setOnClickListener {
            // The coupon dialog opens only when at least one customer is selected. Otherwise the
            // user gets a message.
            if (customerListAdded.size > 0) {
                SendCouponDialogFragment.newInstance(
                    this,
                    customerListAdded,
                    couponName,
                    couponId,
                    couponCode
                ).show(
                    supportFragmentManager,
                    getString(R.string.send_coupon_dialog)
                )
            } else {
                showFeedbackMessage(getString(R.string.please_select_customers_first))
            }
        }

        backBtn.setOnClickListener {
            finish()
        }

        // A refresh drops the selection and every filter, then reloads from the first window (0 to
        // 200). The swipe spinner is hidden right away, because the presenter's own progress
        // dialog shows the wait.
        refresh.setOnRefreshListener {
            countTV.text = ""
            selectDeselectBN.text = getString(R.string.select_all)
            customerListAdded.clear()
            clearSearch()
            refresh.isRefreshing = false
            searchData =
                CustSearchData(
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
                        AdminData(
                            "",
                            ""
                        ),
                        searchData
                    ),
                    SharedPref.getInstance(applicationContext).getString("CHAIN_ID"),
                    SharedPref.getInstance(applicationContext).getString("userTokenID")
                )
            )
        }

        filterCustomersIV.setOnClickListener {
            CustomerAdvanceSearchDialog.newInstance(this).show(supportFragmentManager, "search")
        }
    }

    private fun setAdapter() {
        // The first request uses the starting window and empty filters. The adapter starts out
        // sharing the same response list.
        searchData =
            CustSearchData(
                searchAddress,
                customName,
                endIndex,
                startIndex,
                eMail,
                phone
            )
        val lm = LinearLayoutManager(this)
        customerListRV.layoutManager = lm
        adapter = CustomerActivityAdapter(this, this, response)
        customerListRV.adapter = adapter
        searchCustomersET.addTextChangedListener(this)

        // This starts the first fetch. onSuccessfullyGetCustomers then fills the list and moves
        // the window forward.
        searchCustomers()

        customerListRV.addOnScrollListener(object : PaginationListener(lm) {
            override fun isLastPage(): Boolean {
                return isLastPag
            }

            override fun isLoading(): Boolean {
                return isLoadin
            }

            override fun loadMoreItems() {
                if (isApiHit) {
                    // This blocks further page requests while one is in flight. The flag is set
                    // back to true when the page arrives or fails.
                    isApiHit = false
                    // This rebuilds the request from the current window, which changeIndex moved
                    // forward after the last page that returned rows.
                    searchData =
                        CustSearchData(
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
                                AdminData(
                                    "",
                                    ""
                                ),
                                searchData
                            ),
                            SharedPref.getInstance(applicationContext).getString("CHAIN_ID"),
                            SharedPref.getInstance(applicationContext).getString("userTokenID")
                        )
                    )
                }
            }

        })
    }

    // New filters always restart at the first window, and the answer replaces the list instead of
    // being appended to it.
    override fun onApplyAllFilter(name: String, mobile: String, address: String, email: String) {
        searchAddress = address
        customName = name
        eMail = email
        phone = mobile
        startIndex = 0
        endIndex = 200
        searchData =
            CustSearchData(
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
                    AdminData(
                        "",
                        ""
                    ),
                    searchData
                ),
                SharedPref.getInstance(applicationContext).getString("CHAIN_ID"),
                SharedPref.getInstance(applicationContext).getString("userTokenID")
            )
        )
    }

    // This only resets the stored filters and window. Callers must send a new request themselves.
    fun clearSearch() {
        searchAddress = ""
        customName = ""
        eMail = ""
        phone = ""
        startIndex = 0
        endIndex = 200
    }

    // When a row is removed, its isSelected flag is cleared here. When the last selected row goes,
    // the count bar is hidden.
    override fun onCustomerSelectListener(customer: CustList, add: Boolean) {
        if (add) {
            countLL.visibility = View.VISIBLE
            customerListAdded.add(customer)
        } else {
            customer.isSelected = false
            customerListAdded.remove(customer)
        }
        countTV.text = customerListAdded.size.toString()
        if (customerListAdded.isEmpty()) {
            countLL.visibility = View.GONE
        }
    }

    override fun onSuccessfullyGetMoreCustomers(response: SearchCustomersResponse) {
        isApiHit = true
        // The window moves forward only when rows came back. An empty page leaves it in place, so
        // the next scroll asks for the same range again.
        if (!response.custList.isNullOrEmpty()) {
            changeIndex()
            this.response.addAll(response.custList!!)
            // The new rows go both into response, for local search, and to the adapter, which adds
            // them to the rows it shows.
            adapter.paginationNotify(response.custList!!)
        }
    }

    override fun onFailedToGetMoreCustomers() {
        isApiHit = true
    }

    // This moves the window forward by one page of 200. For example, start 0 and end 200 become
    // start 200 and end 400.
    fun changeIndex() {
        startIndex = endIndex
        endIndex = startIndex + 200
    }

    fun searchCustomers() {
        mPresenter.getCustomers(
            SearchCustomersRequest(
                SearchCustomersRequest.Data(
                    AdminData(
                        "",
                        ""
                    ),
                    searchData
                ),
                SharedPref.getInstance(this).getString("CHAIN_ID"),
                SharedPref.getInstance(this).getString("userTokenID")
            )
        )
    }

    // The window moves forward even when no rows come back, so the next scroll asks for the range
    // after the one just requested.
    override fun onSuccessfullyGetCustomers(response: SearchCustomersResponse) {
        changeIndex()
        if (!response.custList.isNullOrEmpty()) {
            this.response = response.custList!!
            // The adapter gets its own copy of the list. Pages appended later to response
            // therefore reach the adapter only through paginationNotify.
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
        showBaseToast(rootLayoutCL, message)
    }

    // This matches a case-insensitive prefix of the first name, treating a null name as empty. For
    // example, "jo" keeps "John" and drops "Mary". An empty key matches every row and so restores
    // the full loaded list.
    fun search(key: String) {
        val list = ArrayList<CustList>()
        for (item in response) {
            if ((item.fName ?: "").toLowerCase().startsWith(key.toLowerCase())) {
                list.add(item)
            }
        }
        adapter.replaceList(list)
    }

    // Every edit filters the list again from the full response. The other two TextWatcher methods
    // are left empty.
    override fun afterTextChanged(s: Editable?) {
        search(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
