/*
 * Shows the coupons fetched for a restaurant chain and lets the user pick one to send to a
 * customer for a given order. onCreate reads the restaurant name, email and order number from the
 * intent, builds the adapter over the shared `data` list, and asks the presenter for coupons only
 * when a network is available. The presenter answers through onSuccessfullyGetCoupons, which fills
 * that same list so the adapter can show it. A row click comes back through onCouponClickList and
 * opens SendCouponFromOrdersDialog, whose result returns through onSendCoupon as a toast.
 */
package com.elmerel.restaurant.view.activity.specificCoupons

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.specificCoupons.SpecificCouponsRequest
import com.elmerel.restaurant.model.specificCoupons.SpecificCouponsResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.specificCoupons.adapter.SpecificCouponsAdapter
import com.elmerel.restaurant.view.activity.specificCoupons.presenter.SpecificCouponsActivityPresenter
import com.elmerel.restaurant.view.activity.specificCoupons.view.SpecificCouponsActivityView
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.view.fragment.sendCouponOrders.SendCouponFromOrdersDialog

class SpecificCouponsActivity : BaseActivity(), SpecificCouponsActivityView,
    SpecificCouponsAdapter.CouponClickListener,
    SendCouponFromOrdersDialog.SendCouponListener {
    /**
     * Created in onCreate with this activity as both context and view, so its results arrive
     * through the view callbacks below.
     */
    lateinit var mPresenter: SpecificCouponsActivityPresenter
    /**
     * The adapter is given this list itself, so rows change only when items are added here and
     * notifyDataSetChanged is called.
     */
    var data = mutableListOf<SpecificCouponsResponse.CouponUserMustOwn1>()
    lateinit var adapter: SpecificCouponsAdapter
    var custMail = ""
    var orderid = ""
    var countrySymbol = "\u20B9" // Rs symbol
    var restName=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_specific_coupons)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val context: Context = this
        this.window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        findViewById<LinearLayout>(R.id.ll_tool).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorPrimary
            )
        )
        // This must run before the adapter is built, because the adapter keeps the symbol string
        // it is given at construction.
        if (!SharedPref.getInstance(this).getBoolean("IS_INDIA")) {
            countrySymbol = "$"
        }
        findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
        // These are kept for the coupon dialog, which receives them on every row click.
        restName = intent.getStringExtra("RESTNAME")
        custMail = intent.getStringExtra("Email")
        orderid = intent.getStringExtra("OrderNumber")
        // This activity is passed as the click listener, so row taps reach onCouponClickList.
        adapter = SpecificCouponsAdapter(countrySymbol, this, context, data)
        mPresenter = SpecificCouponsActivityPresenter(this, this)
        findViewById<RecyclerView>(R.id.couponsRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.couponsRV).adapter = adapter
        // Without a connection no request is sent, and the list stays empty apart from the
        // message.
        if (FrequentUtils.isNetworkConnected(context)) {
            // The request carries two empty admin strings plus the chain id and user token read
            // from shared preferences.
            mPresenter.getCoupons(
                SpecificCouponsRequest(
                    SpecificCouponsRequest.Data(
                        SpecificCouponsRequest.Data.AdminData(
                            "", ""
                        )
                    ),
                    SharedPref.getInstance(context).getString("CHAIN_ID"),
                    SharedPref.getInstance(context).getString("userTokenID")
                )
            )
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    /**
     * New coupons are appended, not swapped in, and a null or empty result leaves the list and
     * view as they were.
     */
    override fun onSuccessfullyGetCoupons(response: SpecificCouponsResponse) {
        if (!response.couponUserMustOwn.isNullOrEmpty()) {
            data.addAll(response.couponUserMustOwn!!.filterNotNull())
            adapter.notifyDataSetChanged()
        }
    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    /**
     * The toast is anchored on the root coordinator layout.
     */
    override fun showFeedbackMessage(message: String) {
        showBaseToast(findViewById<CoordinatorLayout>(R.id.rootLayoutCL), message)
    }

    /**
     * The dialog gets the restaurant name from the intent, not the resName argument.
     */
    override fun onCouponClickList(coupondId: Int, name: String, resName: String) {
        SendCouponFromOrdersDialog.newInstance(
            this,
            custMail,
            orderid,
            coupondId,
            name,restName
        ).show(supportFragmentManager, getString(R.string.coupon))
    }

    /**
     * The dialog calls this after a send attempt, and its text is shown as a toast.
     */
    override fun onSendCoupon(msg: String) {
        showFeedbackMessage(msg)
    }
}
