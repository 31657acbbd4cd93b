/*
 * Lets the user pick customers from a server-side customer search and pass the picked ones to a
 * WhatsApp message dialog. Requests go through CustomerActivityPresenter, which calls back into
 * the on...Customers methods. The first page replaces the shown list, while later pages are
 * fetched as the RecyclerView scrolls and are appended. startIndex and endIndex form a 200-record
 * window that each successful page moves forward, and filter or refresh resets it to 0..200.
 * Typing in the search box filters only the rows already loaded, by first name, and selected
 * customers collect in customerListAdded for the count label and the send button.
 */
package com.elmerel.restaurant.view.activity.sendMessage

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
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
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse
import com.elmerel.restaurant.utils.PaginationListener
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.customer.presenter.CustomerActivityPresenter
import com.elmerel.restaurant.view.activity.customer.search.CustomerAdvanceSearchDialog
import com.elmerel.restaurant.view.activity.customer.view.CustomerActivityView
import com.elmerel.restaurant.view.activity.sendMessage.adapter.SendMessageAdapter
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.view.fragment.customerInfo.CustomerInfoDialog
import com.elmerel.restaurant.view.fragment.sendMessageDialog.SendWhatsappMessageDialog
import kotlinx.android.synthetic.main.activity_customer.*

class SendMessageActivity : BaseActivity(), CustomerActivityView, SendMessageAdapter.onCustomerClickListener,
    TextWatcher,
    CustomerAdvanceSearchDialog.FilterSearchListener, SendWhatsappMessageDialog.SendMessageListener {

    lateinit var adapter: SendMessageAdapter
    lateinit var mPresenter: CustomerActivityPresenter
    lateinit var searchData: SearchCustomersRequest.Data.CustSearchData

    // Every customer loaded for the current search, across pages; the text search filters this
    // list, not the adapter's.
    var response: ArrayList<SearchCustomersResponse.CustList> = arrayListOf()
    // Sent with endIndex in each request; changeIndex moves both once a page arrives, so after the
    // first load of 0..200 the next scroll asks for 200..400.
    var startIndex = 0
    var endIndex = 200
    var searchAddress = ""
    var customName = ""
    var eMail = ""
    var phone = ""
    private var isLastPag = false
    // Cleared when a more-customers request starts and set again on its success or failure.
    var isApiHit = true
    private var isLoadin = false
    var isAllSelected = false
    // One state, enabled, which colors maps to white; together they tint dialogFB in onCreate.
    val states = arrayOf(intArrayOf(android.R.attr.state_enabled))

    val colors = intArrayOf(
        Color.WHITE
    )
    // Customers chosen for sending, in the order they were picked; the send button opens the
    // dialog only when this is non-empty.
    var customerListAdded: ArrayList<SearchCustomersResponse.CustList> = arrayListOf()


    // imageTintList and statusBarColor, used below, need API 21.
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer)

        toolbarTitle.text= "Send Message"
        val myList = ColorStateList(states, colors)
        dialogFB.imageTintList = myList
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // change the status bar color
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorLightOrange);
        // The presenter must exist before setAdapter, which sends the first request through it;
        // setAdapter also creates the adapter that the select-all listener below uses.
        mPresenter = CustomerActivityPresenter(this, this)
        setAdapter()
        clickListeners()
        selectDeselectBN.setOnClickListener {
            // Select All marks every row in the adapter; Unselect All empties the whole selection,
            // including customers picked one by one.
            if(!isAllSelected) {
                isAllSelected = true
                selectDeselectBN.text = getString(R.string.unselect_all)
                adapter.setAllSelected(true)

                // Customers picked one by one before Select All are not added twice.
                customerListAdded.addAll(adapter.getAllData() - customerListAdded)
                // The subtraction relies on CustList equality; two customers picked by hand and
                // five rows in the adapter give 2 + 3 = 5.
                countTV.text = customerListAdded.size.toString()
            }
            else{
                customerListAdded.clear()
                countTV.text =""
                adapter.setAllSelected(false)
                selectDeselectBN.text = getString(R.string.select_all)
                isAllSelected = false
            }

        }

    }

    private fun clickListeners() {
        dialogFB.setOnClickListener {
            // The dialog receives the selection list and reports back through onSendMessage.
            if (customerListAdded.size > 0) {
                SendWhatsappMessageDialog.newInstance(this@SendMessageActivity, customerListAdded).show(supportFragmentManager, "message")
            } else {
                showFeedbackMessage(getString(R.string.please_select_customers_first))
            }
        }
        back.setOnClickListener {
            finish()
        }
        // Pull-to-refresh drops the search text, the selection and all filters, then loads the
        // first 200 customers again; setText("") fires afterTextChanged, so search("") runs over
        // the old list before the new page arrives.
        refresh.setOnRefreshListener {
            searchCustomersET.setText("")
            countTV.text = ""
            selectDeselectBN.text = getString(R.string.select_all)
            customerListAdded.clear()
            // Resets the window to 0..200 before searchData is rebuilt from it below.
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
                    SharedPref.getInstance(applicationContext).getString("CHAIN_ID"),
                    SharedPref.getInstance(applicationContext).getString("userTokenID")
                )
            )
        }
        filterCustomersIV.setOnClickListener {
            CustomerAdvanceSearchDialog.newInstance(this@SendMessageActivity).show(supportFragmentManager, "search")
        }
    }

    private fun setAdapter() {
        // searchData must be set before searchCustomers below, which reads it.
        searchData = SearchCustomersRequest.Data.CustSearchData(
            searchAddress,
            customName,
            endIndex,
            startIndex,
            eMail,
            phone
        )
        var layoutManager = LinearLayoutManager(this)
        customerListRV.layoutManager = layoutManager
        adapter = SendMessageAdapter(this, this, response)
        customerListRV.adapter = adapter
        searchCustomersET.addTextChangedListener(this)
        searchCustomers()
        // Scrolling near the end asks for the next window with the current filters; the window
        // already moved forward when the previous page arrived.
        customerListRV.addOnScrollListener(object : PaginationListener(layoutManager) {
            override fun isLastPage(): Boolean {
                return isLastPag
            }

            override fun isLoading(): Boolean {
                return isLoadin
            }

            override fun loadMoreItems() {
                if (isApiHit) {
                    // isApiHit blocks repeat requests while scrolling until the page arrives or
                    // fails.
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
                            SharedPref.getInstance(applicationContext).getString("CHAIN_ID"),
                            SharedPref.getInstance(applicationContext).getString("userTokenID")
                        )
                    )
                }
            }
        })
    }
    // Applying the advanced filter starts a fresh search from record 0, so the answer replaces the
    // list rather than being appended to it.
    override fun onApplyAllFilter(name: String, mobile: String, address: String, email: String) {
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
                SharedPref.getInstance(applicationContext).getString("CHAIN_ID"),
                SharedPref.getInstance(applicationContext).getString("userTokenID")
            )
        )
    }
    // Resets the filters and the window without sending a request; the caller sends one.
    fun clearSearch() {
        searchAddress = ""
        customName = ""
        eMail = ""
        phone = ""
        startIndex = 0
        endIndex = 200
    }
    // Called by the adapter when a row's selection changes, with add true on selection. The count
    // bar appears with the first pick and hides once the last one is removed.
    override fun onCustomerSelectListener(customer: SearchCustomersResponse.CustList, add: Boolean) {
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

    override fun onCustomerInfo(customer: SearchCustomersResponse.CustList) {
        CustomerInfoDialog.newInstance(customer).show(supportFragmentManager, "message")
    }

    // A page with rows advances the window and is appended to both response and the adapter; an
    // empty or null page leaves the window alone, so the next scroll asks for the same range.
    override fun onSuccessfullyGetMoreCustomers(response: SearchCustomersResponse) {
        isApiHit = true
        if (!response.custList.isNullOrEmpty()) {
            changeIndex()
            this.response.addAll(response.custList!!)
            this.adapter.paginationNotify(response.custList!!)
        }
    }

    // The window is unchanged, so the next scroll retries the same range.
    override fun onFailedToGetMoreCustomers() {
        isApiHit = true
    }

    // Moves the paging window forward by 200 records
    fun changeIndex() {
        // For example, 0..200 becomes 200..400, then 400..600.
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
                SharedPref.getInstance(this).getString("userTokenID")
            )
        )

    }

    override fun onSuccessfullyGetCustomers(response: SearchCustomersResponse) {
        // The window advances even when no customers came back.
        changeIndex()
        if (!response.custList.isNullOrEmpty()) {
            // response takes the server's list, while the adapter is handed a separate copy.
            this.response = response.custList!!
            this.adapter.replaceList(ArrayList(response.custList!!))
        } else {
            // No customer matches, so the rows of the earlier search go.
            this.response = arrayListOf()
            this.adapter.replaceList(arrayListOf())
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

    // Filters the loaded customers by a case-insensitive prefix of fName and shows the result,
    // leaving the server-side filters untouched. Key "an" keeps "Anna" and "ANDY" but not "Dana";
    // an empty key keeps every row with a non-null fName, and rows with a null fName never match.
    fun search(key: String) {
        val searchedData: ArrayList<SearchCustomersResponse.CustList> = arrayListOf()
        for (element in response) {
            if (element.fName?.toLowerCase()?.startsWith(key.toLowerCase()) == true) {
                searchedData.add(element)
            }
        }
        adapter.replaceList(searchedData)
    }

    // Runs after every edit, so each keystroke filters the list again.
    override fun afterTextChanged(s: Editable?) {
        search(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
      // Shows the dialog's message as a toast.
      override fun onSendMessage(msg: String) {
                showFeedbackMessage(msg)
        }
}
