/*
 * Shows a pageable list of customers fetched through CustomerActivityPresenter, lets the user
 * narrow it with the advanced search dialog or by typed first-name prefix, select customers, and
 * open SendWhatsappMessageDialog with that selection. onCreate creates the presenter before
 * setAdapter, which builds searchData, wires the list and scroll paging, and sends the first
 * request. The presenter answers through onSuccessfullyGetCustomers, which replaces the list, or
 * onSuccessfullyGetMoreCustomers, which appends a page. The filter fields and the
 * startIndex/endIndex window are shared by every request, and searchData is a snapshot of them
 * that each request path rebuilds before sending.
 */
package com.elmerel.restaurant.view.activity.whatsappMessage

import android.content.res.ColorStateList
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
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersRequest.Data
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersRequest.Data.CustSearchData
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse
import com.elmerel.restaurant.utils.PaginationListener
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.customer.presenter.CustomerActivityPresenter
import com.elmerel.restaurant.view.activity.customer.search.CustomerAdvanceSearchDialog
import com.elmerel.restaurant.view.activity.customer.view.CustomerActivityView
import com.elmerel.restaurant.view.activity.whatsappMessage.adapter.WhatsappMessageAdapter
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.view.fragment.sendMessageDialog.SendWhatsappMessageDialog
import kotlinx.android.synthetic.main.activity_customer.*

class WhatsappMessageActivity : BaseActivity(), CustomerActivityView,
    WhatsappMessageAdapter.onCustomerClickListener,
    TextWatcher,
    CustomerAdvanceSearchDialog.FilterSearchListener,
    SendWhatsappMessageDialog.SendMessageListener {
    // Paired with colors into a ColorStateList that tints dialogFB white in the enabled state.
    val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
    val colors = intArrayOf(android.graphics.Color.WHITE)

    // Returned to PaginationListener through isLoading and isLastPage.
    private var isLoadin: Boolean = false
    private var isLastPag: Boolean = false
    lateinit var adapter: WhatsappMessageAdapter
    // Paging window of 200 rows: the first request covers 0 to 200, and changeIndex moves it to
    // 200 to 400, then 400 to 600, after each successful load.
    var endIndex: Int = 200
    var startIndex: Int = 0
    // Advanced-search filters, set by onApplyAllFilter and reset by clearSearch.
    var searchAddress: String = ""
    var customName: String = ""
    var eMail: String = ""
    var phone: String = ""
    lateinit var mPresenter: CustomerActivityPresenter
    // Assigned in setAdapter before searchCustomers reads it.
    lateinit var searchData: SearchCustomersRequest.Data.CustSearchData
    // Every customer loaded so far, across all pages; search filters this list locally, not the
    // adapter's rows.
    var response = ArrayList<SearchCustomersResponse.CustList>()
    var isApiHit: Boolean = true


    // imageTintList and statusBarColor need API 21.
    @RequiresApi(21)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer)
        toolbarTitle.text = "Whatsapp"
        val myList = ColorStateList(states, colors)
        dialogFB.imageTintList = myList
        // statusBarColor takes effect only when the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor =
            ContextCompat.getColor(this@WhatsappMessageActivity, R.color.colorLightOrange)
        // Must exist before setAdapter, which sends the first request through it.
        mPresenter = CustomerActivityPresenter(this, this@WhatsappMessageActivity)
        setAdapter()
        clickListeners()
        // Toggles between selecting every row the adapter holds and clearing the whole selection.
        selectDeselectBN.setOnClickListener {
            if (!isAllSelected) {
                isAllSelected = true
                selectDeselectBN.text = getString(R.string.unselect_all)
                adapter.setAllSelected(true)
                // Subtracting the current selection avoids duplicates: with A already selected and
                // rows A, B, C, only B and C are added, so the count shows 3.
                customerListAdded.addAll(adapter.getAllData() - customerListAdded)
                countTV.text = customerListAdded.size.toString()
            } else {
                customerListAdded.clear()
                countTV.text = ""
                adapter.setAllSelected(false)
                selectDeselectBN.text = getString(R.string.select_all)
                isAllSelected = false
            }
        }
    }

    var isAllSelected = false
    private fun clickListeners() {
        dialogFB.setOnClickListener {
            // The dialog opens only with at least one selected customer; otherwise a toast asks
            // for a selection.
            if (customerListAdded.size > 0) {
                SendWhatsappMessageDialog.newInstance(
                    this@WhatsappMessageActivity,
                    customerListAdded
                ).show(supportFragmentManager, "message")
            } else showFeedbackMessage(getString(R.string.please_select_customers_first))
        }
        back.setOnClickListener {
            finish()
        }
        // Pull-to-refresh drops the selection and filters, then reloads the first page 0 to 200
        // unfiltered; getCustomers replaces the list rather than appending.
        refresh.setOnRefreshListener {
            countTV.text = ""
            selectDeselectBN.text = getString(R.string.select_all)
            customerListAdded.clear()
            clearSearch()
            refresh.isRefreshing = false
            // clearSearch changed the fields, so searchData is rebuilt from them before the
            // request.
            searchData = CustSearchData(
                searchAddress,
                customName,
                endIndex,
                startIndex,
                eMail,
                phone
            )
            mPresenter.getCustomers(
                SearchCustomersRequest(
                    Data(
                        Data.AdminData("", ""),
                        searchData
                    ),
                    SharedPref.getInstance(applicationContext).getString("CHAIN_ID"),
                    SharedPref.getInstance(applicationContext)
                        .getString("userTokenID")
                )
            )
        }
        // The dialog reports its filters back through onApplyAllFilter.
        filterCustomersIV.setOnClickListener {
            CustomerAdvanceSearchDialog
                .newInstance(this@WhatsappMessageActivity)
                .show(supportFragmentManager, "search")
        }
    }

    private fun setAdapter() {
        searchData = CustSearchData(
            searchAddress,
            customName,
            endIndex,
            startIndex,
            eMail,
            phone
        )
        val layout = LinearLayoutManager(this@WhatsappMessageActivity)
        customerListRV.layoutManager = layout
        adapter = WhatsappMessageAdapter(this, this@WhatsappMessageActivity, response)
        customerListRV.adapter = adapter
        // Each edit of the search box calls afterTextChanged, which filters the loaded rows
        // locally.
        searchCustomersET.addTextChangedListener(this)
        searchCustomers()
        customerListRV.addOnScrollListener(object : PaginationListener(layout) {
            override fun isLastPage(): Boolean {
                return isLastPag
            }

            override fun isLoading(): Boolean {
                return isLoadin
            }

            override fun loadMoreItems() {
                // Blocks overlapping page requests while one is in flight. It is set back to true
                // when the page arrives or fails.
                if (isApiHit) {
                    isApiHit = false
                    // Uses the window that changeIndex advanced after the previous successful
                    // load, so each scroll asks for the next 200 rows.
                    searchData = CustSearchData(
                        searchAddress,
                        customName,
                        endIndex,
                        startIndex,
                        eMail,
                        phone
                    )
                    mPresenter.getMoreCustomers(
                        SearchCustomersRequest(
                            Data(
                                Data.AdminData("", ""),
                                searchData
                            ),
                            SharedPref.getInstance(applicationContext)
                                .getString("CHAIN_ID"),
                            SharedPref.getInstance(applicationContext)
                                .getString("userTokenID")
                        )
                    )
                }
            }
        })
    }

    // Stores the new filters and restarts paging from 0 to 200, so the server returns the first
    // filtered page, which then replaces the list; the current selection is kept.
    override fun onApplyAllFilter(
        name: String,
        mobile: String,
        address: String,
        email: String
    ) {
        searchAddress = address
        customName = name
        eMail = email
        phone = mobile
        startIndex = 0
        endIndex = 200
        searchData = CustSearchData(
            searchAddress,
            customName,
            endIndex,
            startIndex,
            eMail,
            phone
        )
        mPresenter.getCustomers(
            SearchCustomersRequest(
                Data(
                    Data.AdminData("", ""),
                    searchData
                ),
                SharedPref.getInstance(applicationContext).getString("CHAIN_ID"),
                SharedPref.getInstance(applicationContext)
                    .getString("userTokenID")
            )
        )
    }

    // Only resets state; the caller must rebuild searchData and send a request.
    fun clearSearch() {
        searchAddress = ""
        customName = ""
        eMail = ""
        phone = ""
        startIndex = 0
        endIndex = 200
    }

    // Selected customers, kept across paging and local prefix searches.
    var customerListAdded = ArrayList<SearchCustomersResponse.CustList>()
    // Called by the adapter when a row is checked or unchecked; the count bar is shown on add and
    // hidden again once the selection empties.
    override fun onCustomerSelectListener(
        customer: SearchCustomersResponse.CustList,
        add: Boolean
    ) {
        if (add) {
            countLL.visibility = View.VISIBLE
            customerListAdded.add(customer)
        } else {
            customer.isSelected = false
            // remove matches by equals and drops only the first equal entry.
            customerListAdded.remove(customer)
        }
        countTV.text = customerListAdded.size.toString()
        if (customerListAdded.isEmpty()) countLL.visibility = View.GONE
    }

    override fun onSuccessfullyGetMoreCustomers(response: SearchCustomersResponse) {
        // Re-enabled before the empty check, so scrolling can request again even when no rows came
        // back.
        isApiHit = true
        // An empty page leaves the window unchanged, so the next scroll requests the same range.
        if (response.custList != null && !response.custList!!.isEmpty()) {
            changeIndex()
            this.response.addAll(response.custList!!)
            adapter.paginationNotify(response.custList!!)
        }
    }

    override fun onFailedToGetMoreCustomers() {
        // The window is not advanced, so the next scroll retries the same range.
        isApiHit = true
    }

    // Moves the paging window forward by one page of 200
    fun changeIndex() {
        // For example, start 200 and end 400 become start 400 and end 600.
        startIndex = endIndex
        endIndex = startIndex + 200
    }


    // Sends the current searchData snapshot and only replaces the list; it does not rebuild
    // searchData.
    fun searchCustomers() {
        mPresenter.getCustomers(
            SearchCustomersRequest(
                Data(Data.AdminData("", ""), searchData),
                SharedPref.getInstance(this).getString("CHAIN_ID"),
                SharedPref.getInstance(this).getString("userTokenID")
            )
        )
    }

    override fun onSuccessfullyGetCustomers(response: SearchCustomersResponse) {
        // Advanced even when the result is empty, so after a first request for 0 to 200 the next
        // page asked for is 200 to 400.
        changeIndex()
        if (response.custList != null && !response.custList!!.isEmpty()) {
            // The field keeps the returned list while the adapter gets its own copy, so later
            // pages are added to each separately.
            this.response = response.custList!!
            adapter.replaceList(ArrayList(response.custList!!))
        } else {
            // No customer matches, so the rows of the earlier search go.
            this.response = arrayListOf()
            adapter.replaceList(arrayListOf())
        }
    }

    override fun showProgressBar(message: String) = showBaseProgressDialog(message)

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        // The toast is attached to rootLayoutCL.
        showBaseToast(rootLayoutCL, message)
    }


    // Keeps loaded customers whose first name starts with key, ignoring case: "jo" matches "John"
    // and "JOANNA" but not "Bjorn". An empty key matches every non-null first name, which restores
    // the loaded list; rows without a first name are dropped.
    fun search(key: String) {
        val data = ArrayList<SearchCustomersResponse.CustList>()
        for (i in response) {
            // toLowerCase uses the default locale, so case folding can differ between device
            // languages.
            if (i?.fName?.toLowerCase()?.startsWith(key.toLowerCase()) == true) {
                data.add(i)
            }
        }
        adapter.replaceList(data)
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Code not required
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Code not required
    }

    override fun afterTextChanged(s: Editable?) {
        search(s.toString())
    }

    override fun onSendMessage(msg: String) {
    }
}
