/*
 * Shows a paged list of customers fetched through CustomerActivityPresenter, and lets the user
 * filter it, open a customer's details and add phone contacts to it. Each request carries the
 * current filter fields plus a startIndex/endIndex window of 200 rows. A first-page load (on
 * start, on pull-to-refresh or from the advanced filter) replaces the list, while scrolling near
 * the end asks for the next window and appends it. The first-page callback always moves the window
 * on through changeIndex; the load-more callback does so only when rows arrive, and isApiHit keeps
 * such requests one at a time. Contacts picked in AddContactsActivity are kept as JSON in
 * SharedPref under "CONTACTS" and added to each later non-empty first-page result.
 */
package com.elmerel.restaurant.view.activity.reportCustomerInfo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersRequest
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse
import com.elmerel.restaurant.model.setContacts.SetContacts
import com.elmerel.restaurant.utils.PaginationListener
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.addContacts.AddContactsActivity
import com.elmerel.restaurant.view.activity.customer.presenter.CustomerActivityPresenter
import com.elmerel.restaurant.view.activity.customer.search.CustomerAdvanceSearchDialog
import com.elmerel.restaurant.view.activity.customer.view.CustomerActivityView
import com.elmerel.restaurant.view.activity.reportCustomerInfo.adapter.CustomerInfoAdapter
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.view.fragment.customerInfo.CustomerInfoDialog
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_customer_info.*

class CustomerInfoActivity : BaseActivity(), CustomerActivityView, TextWatcher,
    CustomerAdvanceSearchDialog.FilterSearchListener, AllLocalHandler,
    CustomerInfoAdapter.OnCustomerClickListener {

    // Must be assigned in onCreate before setAdapter runs, because setAdapter fetches the first
    // page through it at once; a lateinit read before that throws.
    lateinit var mPresenter: CustomerActivityPresenter
    // Request code that onRequestPermissionsResult compares against to tell the
    // contacts-permission answer apart from other requests.
    val REQUEST_READ_CONTACTS = 79
    private var isLastPag = false
    private var isLoadin = false
    // Gate for paging. It is cleared when a load-more request is sent and set again in
    // onSuccessfullyGetMoreCustomers or onFailedToGetMoreCustomers, so a single next-page request
    // is in flight from scrolling at a time.
    var isApiHit = true


    // Row window sent with every request. It starts at 0..200, and changeIndex moves it forward by
    // 200 after a page is taken in.
    var startIndex = 0
    var endIndex = 200
    // Rebuilt from the filter fields and the window just before each request, so it always matches
    // the values at send time.
    lateinit var searchData: SearchCustomersRequest.Data.CustSearchData
    lateinit var adapter: CustomerInfoAdapter

    // Rows loaded so far. The local name search filters this list, and contacts are added to it.
    // replaceList is always given a copy, but the adapter is built with this same list object.
    var response: ArrayList<SearchCustomersResponse.CustList> =
        ArrayList<SearchCustomersResponse.CustList>()

    // One state (enabled) mapped to white, used as the tint for the add button in onCreate.
    val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
    val colors = intArrayOf(Color.WHITE)

    // Advanced-filter fields. onApplyAllFilter sets them and clearSearch blanks them; they go into
    // every request.
    var searchAddress = ""
    var customName = ""
    var eMail = ""
    var phone = ""


    // Both setImageTintList and window.statusBarColor need API level 21.
    @RequiresApi(21)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_info)
        toolbarTitle.text = getString(R.string.customer_info)
        countLL.visibility = View.GONE
        dialogFB.setImageTintList(ColorStateList(states, colors))

        toolbarMainTB.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGreen))
        back.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGreen))

        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen);
        mPresenter = CustomerActivityPresenter(this, this)

        // setAdapter reads mPresenter, so it must come after the presenter is built.
        setAdapter()
        clickListeners()
    }

    private fun clickListeners() {
        dialogFB.setOnClickListener(View.OnClickListener {
            dialogAddCustomer()
        })



        back.setOnClickListener(View.OnClickListener {
            finish()
        })



        // Pull-to-refresh drops all filters, resets the window to 0..200 and asks again for the
        // first page. The swipe spinner is stopped before the request goes out.
        refresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            countTV.text = ""
            selectDeselectBN.text = getString(R.string.select_all)
            clearSearch()
            refresh.isRefreshing = false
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
                    chainId = SharedPref.getInstance(applicationContext)
                        .getString("CHAIN_ID"),
                    tId = SharedPref.getInstance(applicationContext)
                        .getString("userTokenID")
                )
            )
        })

        // Opens the advanced search dialog with this activity as its listener; its result comes
        // back through onApplyAllFilter.
        filterCustomersIV.setOnClickListener {
            var dialog = CustomerAdvanceSearchDialog.newInstance(this)
            dialog.show(supportFragmentManager, "search")
        }
    }

    // Builds searchData before searchCustomers, because that method reads this lateinit field. The
    // text listener is attached before the first fetch, so local search works on whatever rows are
    // shown.
    private fun setAdapter() {
        searchData = SearchCustomersRequest.Data.CustSearchData(
            searchAddress,
            customName,
            endIndex,
            startIndex,
            eMail,
            phone
        )

        val linearLayoutManager = LinearLayoutManager(this)
        customerListRV.layoutManager = linearLayoutManager
        adapter = CustomerInfoAdapter(this, this, response)
        customerListRV.adapter = adapter
        searchCustomersET.addTextChangedListener(this)
        searchCustomers()

        customerListRV.addOnScrollListener(object : PaginationListener(linearLayoutManager) {
            override fun isLastPage(): Boolean {
                return isLastPag
            }

            override fun isLoading(): Boolean {
                return isLoadin
            }

            // Sends a request only while isApiHit is set, and clears it first so repeated scroll
            // events send no second request. After a first page of 0..200 has loaded, changeIndex
            // has already moved the window, so this asks for 200..400.
            override fun loadMoreItems() {
                if (isApiHit) {
                    isApiHit = false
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
                            chainId = SharedPref.getInstance(applicationContext)
                                .getString("CHAIN_ID"),
                            tId = SharedPref.getInstance(applicationContext)
                                .getString("userTokenID")
                        )
                    )
                }
            }
        })

    }

    // Applies new filters as a fresh search. The loaded rows are cleared and the window goes back
    // to 0..200 before the first page is requested, so no old rows mix with the new result.
    override fun onApplyAllFilter(name: String, mobile:String, address: String, email:String) {
        response.clear()
        searchAddress = address
        customName = name
        eMail = email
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
                chainId = SharedPref.getInstance(applicationContext).getString("CHAIN_ID"),
                tId = SharedPref.getInstance(applicationContext).getString("userTokenID")
            )
        )
    }

    // Resets filter fields and the window only. It sends no request and leaves the loaded rows as
    // they are.
    fun clearSearch() {
        searchAddress = ""
        customName = ""
        eMail = ""
        phone = ""
        startIndex = 0
        endIndex = 200
    }

    // Reopens the paging gate in every case. The window moves forward only when rows arrive, so
    // after an empty page the next scroll asks for the same window again. New rows are added both
    // to response and, through paginationNotify, to the adapter.
    override fun onSuccessfullyGetMoreCustomers(response: SearchCustomersResponse) {
        msg.visibility = View.GONE
        isApiHit = true
        if (response.custList != null && response.custList!!.isNotEmpty()) {
            changeIndex()
            this.response.addAll(response.custList!!)
            adapter.paginationNotify(response.custList!!)
        }
    }

    // Moves the window one page forward, keeping its width. For example, start 0 and end 200
    // become 200 and 400, then 400 and 600.
    fun changeIndex() {
        startIndex = endIndex
        endIndex = startIndex + 200
    }

    // Sends a first-page request with whatever searchData holds at the moment; it does not rebuild
    // searchData from the fields.
    fun searchCustomers() {
        mPresenter.getCustomers(
            SearchCustomersRequest(
                SearchCustomersRequest.Data(
                    SearchCustomersRequest.Data.AdminData("", ""),
                    searchData
                ),
                chainId = SharedPref.getInstance(this).getString("CHAIN_ID"),
                tId = SharedPref.getInstance(this).getString("userTokenID")
            )
        )
    }

    // Moves the window forward even when the page is empty. Saved contacts are added to the end of
    // the server rows, and response is then replaced by that same list. The adapter is given a
    // copy, so filtering in search does not change response.
    override fun onSuccessfullyGetCustomers(response: SearchCustomersResponse) {
        msg.visibility = View.GONE
        changeIndex()
        if (response.custList != null && response.custList!!.isNotEmpty()) {
            // A stored contact list is read back on each non-empty first-page load, so contacts
            // added earlier appear again after a refresh or filter.
            var contact = SharedPref.getInstance(this).getString("CONTACTS")
            if (contact.isNotEmpty()) {
                for (c in convertJsonArrayToList(contact)) {
                    var cust = SearchCustomersResponse.CustList()
                    cust.fName = c.name
                    cust.telephone = c.number
                    response.custList?.add(cust)
                }
                this.response = response.custList as ArrayList<SearchCustomersResponse.CustList>
            } else {
                this.response = response.custList as ArrayList<SearchCustomersResponse.CustList>
            }
            adapter.replaceList(ArrayList(this.response))
        } else {
            // No rows: the list and the rows shown are emptied too.
            this.response.clear()
            adapter.replaceList(ArrayList(this.response))
            msg.visibility = View.VISIBLE
        }
    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    // Only reopens the gate. The window and rows stay as they were, so the next scroll asks for
    // the same page again.
    override fun onFailedToGetMoreCustomers() {
        isApiHit = true
    }

    // Passes the root layout and the message on to the base activity's toast helper.
    override fun showFeedbackMessage(message: String) {
        showBaseToast(rootLayoutCL, message)
    }

    // Local, case-insensitive prefix match on first name over the loaded rows; an empty key
    // matches every row. A row without a first name matches only the empty key.
    fun search(key: String) {
        var search: ArrayList<SearchCustomersResponse.CustList> =
            ArrayList<SearchCustomersResponse.CustList>()
        for (searchResponse in response) {
            if (searchResponse.fName.orEmpty().toLowerCase().startsWith(key.toLowerCase())) {
                search.add(searchResponse)
            }
        }

        adapter.replaceList(search)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    // Runs the local search after every edit, so clearing the field shows all loaded rows again.
    override fun afterTextChanged(s: Editable?) {
        search(s.toString())
    }



    // Asks the user before the contacts permission is checked. mAlertDialog is still null when the
    // click listeners are made, but it is assigned before show, so both buttons can dismiss it.
    // The window background is made transparent so only the inflated layout is drawn.
    fun dialogAddCustomer() {
        var mAlertDialog: AlertDialog? = null
        val mBuilder = AlertDialog.Builder(this)
        mBuilder.setCancelable(false)
        val dialogView = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.dialog_add_customer, null)
        (dialogView.findViewById(R.id.cancelBT) as MaterialTextView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                mAlertDialog?.dismiss()
            }
        })
        (dialogView.findViewById(R.id.allowBT) as MaterialTextView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                mAlertDialog?.dismiss()
                // With the permission already granted, the contact picker opens directly;
                // otherwise the system prompt is shown first.
                if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                        this@CustomerInfoActivity,
                        Manifest.permission.READ_CONTACTS
                    )
                ) {
                    gotoAddContacts()
                } else {
                    requestPermission()
                }
            }
        })
        mBuilder.setView(dialogView)
        mAlertDialog = mBuilder.create()
        mAlertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAlertDialog.show()
    }

    // The add-customer dialog the user has just allowed is the explanation, so the system prompt
    // is shown whether or not a rationale is expected.
    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_CONTACTS),
            REQUEST_READ_CONTACTS
        )
    }

    // Only a grant for this request code opens the picker. A denial does nothing, and the user
    // would have to go through the dialog again.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_READ_CONTACTS) {
            // The result array is empty when the request was cancelled
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoAddContacts()
            }
        }

    }

    fun gotoAddContacts() {
        // Request code 2 is the one onActivityResult checks for when this screen returns.
        startActivityForResult(Intent(this, AddContactsActivity::class.java), 2)
    }

    // Runs only for the picker's request code and only when AllLocalHandler holds contacts; the
    // result code is not checked. The whole shared list is saved as JSON, replacing any earlier
    // "CONTACTS" value, and then added as rows with a first name and telephone only. The list
    // scrolls to the second-to-last row; with 10 rows that is position 8.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && AllLocalHandler.contactListLocal.size > 0) {
            var json = Gson().toJson(AllLocalHandler.contactListLocal)
            SharedPref.getInstance(this).setString("CONTACTS", json)
            for (c in AllLocalHandler.contactListLocal) {
                var cust = SearchCustomersResponse.CustList()
                cust.fName = c.name
                cust.telephone = c.number
                response.add(cust)
            }
            adapter.replaceList(ArrayList(response))
            customerListRV.scrollToPosition(response.size - 2)
        }
    }

    // The anonymous TypeToken subclass keeps the generic type List<SetContacts> at runtime, so
    // Gson builds SetContacts objects rather than generic maps.
    fun convertJsonArrayToList(jsonArray: String): List<SetContacts> {
        val type = object : TypeToken<List<SetContacts>>() {}.type
        return Gson().fromJson<List<SetContacts>>(jsonArray, type)
    }

    // Opens the detail dialog for the tapped row. Rows made from contacts carry only a name and a
    // telephone.
    override fun onCustomerClick(customer: SearchCustomersResponse.CustList) {
        var dialog = CustomerInfoDialog.newInstance(customer)
        dialog.show(supportFragmentManager, "message")
    }
}
