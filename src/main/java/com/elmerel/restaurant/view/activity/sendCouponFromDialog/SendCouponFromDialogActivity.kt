/*
 * Shows a scrolling, page-by-page list of chain coupons and sends the tapped one to a single
 * customer, whose names and email arrive as intent extras. onCreate builds the presenter, then
 * initView reads the extras, picks the currency symbol, wires the adapter and a
 * PaginationListener, and asks for the first page. The presenter answers through
 * onSuccessfullyGetCoupons, which filters each page into the shared data list and refreshes the
 * adapter. Tapping a row calls back into onCouponClick, which builds and sends a
 * SendCouponRequest.
 */
package com.elmerel.restaurant.view.activity.sendCouponFromDialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.CustDatum
import com.elmerel.restaurant.model.Data
import com.elmerel.restaurant.model.SendCouponRequest
import com.elmerel.restaurant.model.coupons.GetChainCouponRequest
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.PaginationListener
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.sendCouponFromDialog.adapter.SendCouponFromDialogAdapter
import com.elmerel.restaurant.view.activity.sendCouponFromDialog.presenter.SendCouponFromDialogActivityPresenter
import com.elmerel.restaurant.view.activity.sendCouponFromDialog.view.SendCouponFromDialogActivityView
import com.elmerel.restaurant.view.common.BaseActivity

/**
 * Acts as the presenter's view callback target and as the adapter's coupon-tap listener, so both
 * talk back to this one instance.
 */
public class SendCouponFromDialogActivity : BaseActivity(),  SendCouponFromDialogActivityView , SendCouponFromDialogAdapter.OnCouponSelectedListener {
    lateinit var adapter: SendCouponFromDialogAdapter
    private var isFinished: Boolean = false
    private var isLastPag: Boolean = false
    private var isLoadin: Boolean = false
    lateinit var mPresenter: SendCouponFromDialogActivityPresenter
    /**
     * The adapter is built on this same list object, so adding to it and then calling
     * notifyDataSetChanged is what shows new rows.
     */
    var data = ArrayList<GetChainCouponResponse.Coupon>()
    /**
     * Stays the rupee sign unless the IS_INDIA preference is false, in which case initView
     * switches it to "$" before the adapter is created.
     */
    var countrySymbol = "₹"
    /**
     * Allows one page request at a time: loadMoreItems clears it when it runs, and
     * onSuccessfullyGetCoupons or showFeedbackMessage sets it back to true.
     */
    var isApiHit = true
    // Coupons received so far, kept or not: the offset of the next page.
    var couponIndex = 0
    var lname = ""
    var fname = ""
    var mail = ""
    /**
     * Wraps the tapped code, with the customer's last name, first name and email, into a one-entry
     * custData list, then adds the chain id and token from SharedPref. The request is sent only
     * when the network is up, otherwise a toast is shown.
     */
    override fun onCouponClick(coupon: String) {
       var sendCouponRequest = SendCouponRequest()
       var dataObj = Data()
        val custData = mutableListOf<CustDatum>()
        var custDatum = CustDatum()
        custDatum.setLName(lname)
        custDatum.setFName(fname)
        custDatum.setEmail(mail)
        custDatum.setCouponCode(coupon)
        custData.add(custDatum)
        dataObj.setCustData(custData)
        sendCouponRequest.setChainId(SharedPref.getInstance(this).getString("CHAIN_ID"))
        sendCouponRequest.setTId(SharedPref.getInstance(this).getString("userTokenID"))
        sendCouponRequest.setData(dataObj)
        if (FrequentUtils.isNetworkConnected(this)) {
            mPresenter.sendCoupon(sendCouponRequest)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    override fun onSuccessfullySendCoupon(response: String) {
        showFeedbackMessage("Coupon Sent Successfully")
    }

    /**
     * The argument is not read; the adapter already holds the shared data list, so only a refresh
     * is needed.
     */
    fun setRecycleView(data: ArrayList<GetChainCouponResponse.Coupon>) {
        adapter.notifyDataSetChanged()

    }

    fun setAdapter() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_coupon)
        mPresenter = SendCouponFromDialogActivityPresenter(this, this)
        initView()

    }

    fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorLightOrange));
        lname = intent.getStringExtra("lname")
        fname = intent.getStringExtra("fname")
        mail = intent.getStringExtra("mail") ?: ""
        if (!SharedPref.getInstance(this).getBoolean("IS_INDIA")) {
            countrySymbol = "$"
        }
        adapter = SendCouponFromDialogAdapter(this,countrySymbol, this@SendCouponFromDialogActivity, data)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.couponsRV).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.couponsRV).adapter = adapter
        findViewById<RecyclerView>(R.id.couponsRV).addOnScrollListener(object : PaginationListener(layoutManager) {

            override fun isLastPage(): Boolean = this@SendCouponFromDialogActivity.isLastPag

            override fun isLoading(): Boolean = this@SendCouponFromDialogActivity.isLoadin

            override fun loadMoreItems() {
                // The listener's isLastPage and isLoading read fields that nothing here changes,
                // so stopping further loads rests on isFinished and isApiHit.
                if (!isFinished) {
                    if (isApiHit) {
                        isApiHit = false
                        if (FrequentUtils.isNetworkConnected(this@SendCouponFromDialogActivity)) {
                            mPresenter.getCoupons(GetChainCouponRequest(GetChainCouponRequest.Data(couponIndex, GetChainCouponRequest.Data.AdminData("", "")), SharedPref.getInstance(this@SendCouponFromDialogActivity).getString("CHAIN_ID"), SharedPref.getInstance(this@SendCouponFromDialogActivity).getString("userTokenID")))
                        } else {
                            showFeedbackMessage(getString(R.string.no_internet_connection))
                        }
                    }
                }

            }
        })
        if (FrequentUtils.isNetworkConnected(this)) {
            // The first page always starts at offset 0 with an empty AdminData.
            mPresenter.getCoupons(GetChainCouponRequest(GetChainCouponRequest.Data(0, GetChainCouponRequest.Data.AdminData("", "")), SharedPref.getInstance(this).getString("CHAIN_ID"), SharedPref.getInstance(this).getString("userTokenID")))
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
        findViewById<ImageView>(R.id.backBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })

    }

    override fun onSuccessfullyGetCoupons(response: GetChainCouponResponse) {
        // Re-opens paging now that the pending request has answered.
        isApiHit = true
        couponIndex += response.coupons.size
        // A page with fewer than 5 coupons is the last one
        if (response.coupons.size < 5) {
            // A page of 3 coupons, for example, sets isFinished, so later scrolls send no request.
            isFinished = true
        }
        if (!response.coupons.isNullOrEmpty()) {
            for(coupon in response.coupons){
               // Only coupons with CType "Generic" and Active "T" are kept; all others on the page
               // are dropped.
               if(coupon.cType.equals("Generic") && coupon.active.equals("T")){
                   data.add(coupon)
               }
            }
            setRecycleView(data)

        }

    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        // A message ends a page request that brought no page (offline or an error reply) or a
        // coupon send, during which no page is asked, so the next scroll to the end may ask again.
        isApiHit = true
        // Toasts are shown against the rootLayoutCL coordinator layout.
        showBaseToast(findViewById<CoordinatorLayout>(R.id.rootLayoutCL), message)

    }
}
