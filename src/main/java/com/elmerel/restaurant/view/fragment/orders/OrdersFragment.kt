/*
 * Shows a restaurant's orders, fetched from the server in pages of 200 through
 * OrdersFragmentPresenter, and lets the user search them locally, confirm an order, open its
 * details or call the customer. onResume, pull-to-refresh, reload and a successful confirm all
 * reset the shared orderSearchData (held in AllLocalHandler's companion) to the same first-page
 * query and call getOrders; the presenter replies through onSuccessfullyGetOrders, which replaces
 * the list. Scrolling near the end runs loadMoreItems, which moves the row window forward, and the
 * reply from onSuccessfullyGetPaginationData is appended. The isLoadin and isLastPag flags gate
 * that paging, and isSearching makes one scroll load be skipped after a local search. Phone calls
 * check the CALL_PHONE permission with Dexter before firing an ACTION_CALL intent.
 */
package com.elmerel.restaurant.view.fragment.orders

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.ButterKnife
import butterknife.OnClick

import com.azimolabs.keyboardwatcher.KeyboardWatcher
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderRequest
import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderRequest.Data.OrderStatus
import com.elmerel.restaurant.model.confirmOrder.ConfirmOrderResponse
import com.elmerel.restaurant.model.orders.SearchOrdersRequest
import com.elmerel.restaurant.model.orders.SearchOrdersRequest.Data.AdminData
import com.elmerel.restaurant.model.orders.SearchOrdersRequest.Data.OrderSearchData
import com.elmerel.restaurant.model.orders.SearchOrdersResponse
import com.elmerel.restaurant.model.orders.SearchOrdersResponse.Order
import com.elmerel.restaurant.utils.CustomDividerItemDecoration
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.FrequentUtils.isNetworkConnected
import com.elmerel.restaurant.utils.PaginationListener
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.orderDetail.OrderDetailActivity
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.AllLocalHandler.Companion.custName
import com.elmerel.restaurant.view.common.AllLocalHandler.Companion.orderSearchData
import com.elmerel.restaurant.view.common.AllLocalHandler.Companion.orderSearchDataDefault
import com.elmerel.restaurant.view.common.BaseFragment
import com.elmerel.restaurant.view.fragment.orderFilter.FilterSearchFragment
import com.elmerel.restaurant.view.fragment.orders.adapter.AllOrdersAdapter
import com.elmerel.restaurant.view.fragment.orders.presenter.OrdersFragmentPresenter
import com.elmerel.restaurant.view.fragment.orders.view.OrdersFragmentView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Serves as the presenter's view, as the click listener for AllOrdersAdapter rows, as the listener
 * that FilterSearchFragment reports back to, and as the watcher of both the search box text and
 * the soft keyboard.
 */
class OrdersFragment : BaseFragment(), AllOrdersAdapter.OnOrdersClickListener,
    FilterSearchFragment.FilterSearchListener, OrdersFragmentView, AllLocalHandler, TextWatcher,
    KeyboardWatcher.OnKeyboardToggleListener {
    private lateinit var mContext: Context
    private lateinit var mPresenter: OrdersFragmentPresenter
    lateinit var adminData: AdminData
    lateinit var data: SearchOrdersRequest.Data
    lateinit var orderAdapter: AllOrdersAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Every order fetched so far: the first page plus any appended pages. searchOrders filters a
     * copy of it and leaves this list itself unchanged.
     */
    private var response = ArrayList<Order>()
    private lateinit var request: SearchOrdersRequest
    /**
     * Set from the size of each page that arrives; once true, the scroll listener stops asking for
     * more.
     */
    private var isLastPag = false
    /**
     * True from the moment a page request is sent until the presenter returns that page, so
     * scrolling cannot stack up duplicate requests.
     */
    private var isLoadin = false
    private lateinit var keyboardWatcher: KeyboardWatcher
    lateinit var orderListRV: RecyclerView
    lateinit var refreshOrdersSRL: SwipeRefreshLayout
    lateinit var noOrdersFoundTV: AppCompatTextView
    lateinit var reloadOrdersIV: AppCompatImageView
    lateinit var searchOrdersET: AppCompatEditText
    // true when user searching for any item
    var isSearching = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_orders, container, false)

        orderSearchData = orderSearchDataDefault
        // KeyboardWatcher needs an Activity, so the host context is cast. The watcher is released
        // in onDestroy.
        keyboardWatcher =
            KeyboardWatcher(mContext as Activity)
        keyboardWatcher.setListener(this)

        orderListRV = view.findViewById(R.id.orderListRV)
        noOrdersFoundTV = view.findViewById(R.id.noOrdersFoundTV)
        refreshOrdersSRL = view.findViewById(R.id.refreshOrdersSRL)
        reloadOrdersIV = view.findViewById(R.id.reloadOrdersIV)

        adminData = AdminData("", "")
        // Binding wires the @OnClick handlers for the filter and reload icons. It must run after
        // inflation, because it looks those views up in the inflated layout.
        ButterKnife.bind(this, view)
        mPresenter = OrdersFragmentPresenter(mContext, this)


        val searchView = view.findViewById<AppCompatEditText>(R.id.searchOrdersET)
        // Registering the fragment as TextWatcher routes every edit to afterTextChanged, which
        // filters the loaded orders.
        searchView.addTextChangedListener(this)

        searchOrdersET = view.findViewById(R.id.searchOrdersET)
        // The same first-page query literal is rebuilt in onResume, on refresh, on reload and
        // after a confirm, so each of them starts paging from scratch.
        orderSearchData = OrderSearchData(
            "",
            "",
            200,
            "",
            "",
            "OrderId",
            "",
            "",
            0,
            "",
            "",
            "",
            "",
            "Select"
        )
        linearLayoutManager = LinearLayoutManager(mContext)

        setAdapter()
        initViews()

        refreshOrdersSRL.setOnRefreshListener {
            // Clearing the text fires afterTextChanged. While orders are loaded, that re-filters
            // with an empty key, which every order number contains, and it sets isSearching.
            view.findViewById<AppCompatEditText>(R.id.searchOrdersET).setText("")
            orderSearchData = OrderSearchData(
                "",
                "",
                200,
                "",
                "",
                "OrderId",
                "",
                "",
                0,
                "",
                "",
                "",
                "",
                "Select"
            )

            // The swipe spinner is stopped at once rather than when the response arrives.
            refreshOrdersSRL.isRefreshing = false
            // Emptying the list first means afterTextChanged will not filter stale orders while
            // the first page is in flight.
            response.clear()
            getOrders()
        }
        return view
    }

    private fun initViews() {
    }


    override fun onDestroy() {
        // Removing the keyboard listener before the fragment is torn down keeps the watcher from
        // calling back into a dead fragment.
        keyboardWatcher.destroy()
        super.onDestroy()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Unused method
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Unused method
    }

    override fun onKeyboardShown(keyboardSize: Int) {
        // Unused method
    }

    override fun onKeyboardClosed() {
        // Dropping focus when the keyboard hides moves the cursor out of the search box.
        searchOrdersET.clearFocus()
    }

    /**
     * Runs on first display and again on every return, for example from OrderDetailActivity, so
     * the list is always reloaded from the first page with default filters.
     */
    override fun onResume() {
        super.onResume()
        orderSearchData = orderSearchDataDefault
        orderSearchData = OrderSearchData(
            "",
            "",
            200,
            "",
            "",
            "OrderId",
            "",
            "",
            0,
            "",
            "",
            "",
            "",
            "Select"
        )
        refreshOrdersSRL.isRefreshing = false
        response.clear()
        getOrders()
    }


    /**
     * Called by the presenter with the page that loadMoreItems requested.
     */
    override fun onSuccessfullyGetPaginationData(response: SearchOrdersResponse) {
        // A page of fewer than 200 orders is the last one.
        isLoadin = false
        // For example, a page of 150 marks the end and scrolling stops. A page of exactly 200
        // leaves the flag false, so one more request is made even if it turns out to be empty.
        isLastPag = response.orderList.size < 200
        this.response.addAll(response.orderList)
        // The adapter receives the whole accumulated list, not only the new page.
        orderAdapter.customNotify(this.response)
    }

    // setup orders adapter with its required parameter
    fun setAdapter() {
        linearLayoutManager = LinearLayoutManager(mContext)
        orderAdapter = AllOrdersAdapter(mContext, response, this)
        // Item changes are declared not to affect the RecyclerView's own size, which spares it a
        // full layout pass on each update.
        orderListRV.setHasFixedSize(true)
        orderListRV.itemAnimator = DefaultItemAnimator()
        // The !! throws if the divider drawable cannot be loaded.
        val dividerDrawable = ContextCompat.getDrawable(mContext, R.drawable.divider_4dp)!!
        orderListRV.addItemDecoration(CustomDividerItemDecoration(dividerDrawable))
        orderListRV.layoutManager = linearLayoutManager
        orderListRV.adapter = orderAdapter

        // orders pagination
        orderListRV.addOnScrollListener(object : PaginationListener(linearLayoutManager) {
            override fun isLastPage(): Boolean = isLastPag

            override fun isLoading(): Boolean = isLoadin

            override fun loadMoreItems() {
                // While a local search result is on screen, the first load request is dropped and
                // only resets isSearching. This keeps server pages from being appended under a
                // filtered view.
                if (!isSearching) {
                    // With endRowIndex at 200, the next request covers rows 200 to 400, and the
                    // one after that 400 to 600.
                    orderSearchData.startRowIndex = orderSearchData.endRowIndex
                    // 1 page = 200 data
                    orderSearchData.endRowIndex = orderSearchData.endRowIndex!! + 200
                    // data and request are fields that each call overwrites, so they always hold
                    // the most recent query.
                    data = SearchOrdersRequest.Data(adminData, orderSearchData)
                    request = SearchOrdersRequest(
                        data,
                        SharedPref.getInstance(mContext)
                            .getString("CHAIN_ID"),
                        SharedPref.getInstance(mContext).getString("userTokenID")
                    )
                    // check internet connection then load the next page from server; no further
                    // page is asked until it arrives
                    if (isNetworkConnected(mContext)) {
                        isLoadin = true
                        mPresenter.getOrdersPagination(request)
                    } else {
                        showFeedbackMessage(getString(R.string.no_internet_connection))
                    }
                } else {
                    isSearching = false
                }
            }
        })
    }

    // method to make api call to get all orders
    fun getOrders() {
        // Uses whatever orderSearchData currently holds. That is either the reset first-page query
        // or the values present when the filter dialog reports. The result arrives in
        // onSuccessfullyGetOrders.
        data = SearchOrdersRequest.Data(adminData, orderSearchData)
        request = SearchOrdersRequest(
            data,
            SharedPref.getInstance(mContext).getString("CHAIN_ID"),
            SharedPref.getInstance(mContext).getString("userTokenID")
        )
        if (isNetworkConnected(mContext)) {
            mPresenter.getOrders(request)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    // on click listener to open the orders filter dialog

    @OnClick(R.id.filterOrdersIV)
    fun onClickFilterOrders() {
        // Passing this registers the fragment as the dialog's FilterSearchListener, so
        // onApplyAllFilter runs when the filter is applied.
        FilterSearchFragment.newInstance(this)
            .show(childFragmentManager, getString(R.string.filter_dialog_tag))
    }


    // on click listener to reload all orders
    @OnClick(R.id.reloadOrdersIV)
    fun onClickReloadOrders() {
        // Reload also discards any filter values by rebuilding the default query.
        orderSearchData = OrderSearchData(
            "",
            "",
            200,
            "",
            "",
            "OrderId",
            "",
            "",
            0,
            "",
            "",
            "",
            "",
            "Select"
        )
        response.clear()
        getOrders()
    }

    /**
     * Unlike reload, this keeps the current orderSearchData, so the request carries the values
     * held there when the dialog calls back.
     */
    override fun onApplyAllFilter() {
        noOrdersFoundTV.visibility = View.GONE
        response.clear()
        // Handing the adapter the emptied list removes the old rows at once while the filtered
        // page loads.
        orderAdapter.customNotify(response)
        getOrders()
    }


    // method to initialize list with the data fetched
    private fun initializeOrderList(orderResponse: ArrayList<Order>) {
        // The adapter only receives the new list in the non-empty branch. For an empty first page,
        // the RecyclerView is hidden instead.
        response = orderResponse
        if (response.isEmpty() && response.size <= 0) {
            orderListRV.visibility = View.GONE
            noOrdersFoundTV.visibility = View.VISIBLE
        } else {
            orderAdapter.customNotify(response)
            orderListRV.visibility = View.VISIBLE
            noOrdersFoundTV.visibility = View.GONE
        }
        if (orderResponse.isNotEmpty()) {
            // If the search box already holds text, the fresh list is filtered straight away, so
            // what is shown keeps matching the typed key.
            if (!searchOrdersET.text.isNullOrEmpty()) {
                searchOrders(searchOrdersET.text.toString())
            }
        }
    }

    override fun onClickViewDetails() {
    }

    override fun onClickOrderItem(order: Order) {
        // The customer name is passed to the detail screen through AllLocalHandler's shared
        // custName, with null stored as an empty string. The order id, phone and email travel as
        // intent extras.
        custName = if (order.custname == null) {
            ""
        } else {
            order.custname.toString()
        }
        startActivity(
            Intent(mContext, OrderDetailActivity::class.java)
                .putExtra("PREFERENCE_ORDER_ID", order.orderId)
                .putExtra("Phone", order.custPhone)
                .putExtra("Email", order.custEmail)
        )
    }

    override fun onClickConfirmOrder(order: Order) {
        if (isNetworkConnected(mContext)) {
            // Builds a status update carrying the logged-in USERNAME, the order id and the
            // "confirm" action. The presenter answers through onSuccessfullyConfirmOrder.
            val orderStatus = OrderStatus(
                SharedPref.getInstance(mContext).getString("USERNAME"),
                "",
                "00",
                order.orderId,
                "confirm"
            )
            val data = ConfirmOrderRequest.Data(orderStatus)
            val request = ConfirmOrderRequest(
                data,
                SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                SharedPref.getInstance(mContext).getString("userTokenID")
            )
            mPresenter.confirmUserOrder(request)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    /**
     * Remembers the last number tapped, because onRequestPermissionsResult receives no number and
     * calls with this one.
     */
    var num: String = ""
    override fun onClickCallUser(number: String) {
        num = number
        // The Dexter route hands the number to its listener directly.
        requestPhonecallPermission((mContext as Activity), number)
    }

    override fun onSuccessfullyGetOrders(orderResponse: SearchOrdersResponse) {
        // A first page opens paging again (also after a page that failed, whose error the
        // presenter drops), unless it already holds every order.
        isLoadin = false
        isLastPag = orderResponse.orderList.size < 200
        initializeOrderList(orderResponse.orderList)
    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(mContext, message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        // requireView throws IllegalStateException if a message arrives after the fragment's view
        // is gone.
        showBaseToast(requireView().findViewById(R.id.rootLayoutCL), message)
    }

    override fun afterTextChanged(s: Editable?) {
        // Typing before any orders are loaded filters nothing.
        if (response.isNotEmpty()) {
            searchOrders(s.toString())
        }
    }

    /**
     * An order matches when its order number contains the key as a case-sensitive substring, or
     * when the customer name equals the key exactly. With key "12", order numbers "A120" and "312"
     * both match, but customer "Sam" is matched only by "Sam". The !! throws on an order with a
     * null order number.
     */
    fun searchOrders(searchKey: String) {
        val searchOrder = ArrayList<Order>()
        for (item in response) {
            if (item.ordernumber!!.contains(searchKey) || item.custname == searchKey) {
                searchOrder.add(item)
            }
        }
        if (searchOrder.isEmpty()) {
            noOrdersFoundTV.visibility = View.VISIBLE
        } else {
            noOrdersFoundTV.visibility = View.GONE
        }
        // Set even for an empty key, so the next scroll-triggered page load is skipped.
        isSearching = true
        orderAdapter.customNotify(searchOrder)
    }


    /**
     * After the server accepts a confirmation, its message is shown and the list reloads from the
     * first page so the new status appears.
     */
    override fun onSuccessfullyConfirmOrder(order: ConfirmOrderResponse) {
        showBaseToast(requireView().findViewById(R.id.rootLayoutCL), order.responseMsg.toString())
        orderSearchData = OrderSearchData(
            "",
            "",
            200,
            "",
            "",
            "OrderId",
            "",
            "",
            0,
            "",
            "",
            "",
            "",
            "Select"
        )
        response.clear()
        getOrders()
    }

    /**
     * When granted, the call starts immediately. A permanent denial opens the settings dialog,
     * while a plain denial does nothing. When a rationale is due, the request simply continues
     * without showing one.
     */
    fun requestPhonecallPermission(context: Activity, number: String) {
        Dexter.withActivity(context)
            .withPermission(Manifest.permission.CALL_PHONE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    callUser(number)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    if (response.isPermanentlyDenied) {
                        FrequentUtils.showSettingsDialog(mContext as Activity)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }).check()
    }

    var PERMISSION_REQUEST_CODE = 10002

    var permissions = arrayOf(
        Manifest.permission.CALL_PHONE
    )

    /**
     * Returns true only when every permission in permissions is already granted. Otherwise it asks
     * for the missing ones and returns false, and the answer arrives later and asynchronously.
     */
    fun checkAndRequestPermission(): Boolean {
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        for (p in permissions) {
            val result: Int = ContextCompat.checkSelfPermission(mContext, p)
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p)
            }
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                (mContext as Activity),
                listPermissionsNeeded.toTypedArray(),
                PERMISSION_REQUEST_CODE
            )
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var permission = false
        when (requestCode) {
            // Calls num only when at least one result came back and none was denied. [GRANTED]
            // places the call, while [DENIED] or an empty array does nothing.
            PERMISSION_REQUEST_CODE -> {
                val count = grantResults.size
                if (count >= 0) {
                    for (i in 0 until count) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            permission = true
                        }
                    }
                }
                // an empty result means the request was cancelled
                if (!permission && count > 0) {
                    callUser(num)
                }
            }
        }
    }

    fun callUser(number: String) {
        // ACTION_CALL dials without a confirmation screen and needs CALL_PHONE. The number goes
        // into the tel: URI as given.
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))
        startActivity(intent)
    }

}
