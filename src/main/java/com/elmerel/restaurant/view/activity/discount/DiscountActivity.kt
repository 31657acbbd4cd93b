/*
 * Lists a restaurant chain's discounts and lets the user toggle a discount's status or open
 * AddDiscountActivity to create or edit one. On every resume, when a network is available, it asks
 * DiscountActivitPresenter for the discounts of the chain stored in SharedPref. The presenter
 * answers through onSuccessfullyGetDiscount, which swaps in a fresh DiscountAdapter and collects
 * lookup ids to pass to the add screen. The adapter calls back into onStatusChangeClick and
 * onEditClick. The discount slot in AllLocalHandler is cleared on create and resume and filled
 * only just before editing, so the add screen sees a discount only when one was chosen.
 */
package com.elmerel.restaurant.view.activity.discount

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.discount.GetDiscountRequest
import com.elmerel.restaurant.model.discount.GetDiscountResponse
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountRequest
import com.elmerel.restaurant.model.saveDiscount.SaveDiscountResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.add_discount.AddDiscountActivity
import com.elmerel.restaurant.view.activity.discount.adapter.DiscountAdapter
import com.elmerel.restaurant.view.activity.discount.presenter.DiscountActivitPresenter
import com.elmerel.restaurant.view.activity.discount.view.DiscountActivityView
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseActivity

import kotlinx.android.synthetic.main.activity_discount.*

class DiscountActivity : BaseActivity(), DiscountActivityView, DiscountAdapter.OnStatusClickListener, AllLocalHandler {
    // Set to true only by checkAndDisableControls for the operator role. It is passed by value
    // into every DiscountAdapter, so it must be decided before an adapter is built.
    private var disable = false
    lateinit var mPresenter: DiscountActivitPresenter
    var data: List<GetDiscountResponse.Discount> = ArrayList()
    // Starts as the rupee sign and becomes "$" when the IS_INDIA preference is false. The adapter
    // receives it to format amounts.
    var countrySymbol = "₹"
    lateinit var adapter: DiscountAdapter
    // A single enabled state mapped to white, combined in onCreate into the tint for the create
    // button.
    val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
    val colors = intArrayOf(Color.WHITE)
    // Holds the lookup id of each fetched discount and is sent as the "AlreadExistData" extra to
    // AddDiscountActivity. A discount with a null lookup adds the string "null", because toString
    // is called on a nullable value.
    var alreadExistData: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discount)
        AllLocalHandler.dataDiscountLocal = null
        createDiscount.imageTintList = ColorStateList(states, colors)
        if (!SharedPref.getInstance(this).getBoolean("IS_INDIA"))
            countrySymbol = "$"
        ButterKnife.bind(this)
        // Runs before the adapter is created so that the disable flag it may set reaches the
        // adapter. Its Boolean result is ignored here.
        checkAndDisableControls()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)
        mPresenter = DiscountActivitPresenter(this, this)
        // Starts with the empty data list. setRecycleView replaces it once discounts arrive.
        adapter = DiscountAdapter(disable, this, countrySymbol, this, data)
        discountRV.layoutManager = LinearLayoutManager(this)
        discountRV.adapter = adapter
        createUpdateWebsiteButton(rootLayoutCL, "")
    }

    override fun onResume() {
        super.onResume()
        // Clearing the slot again here means that returning from an edit does not leave that
        // discount in place for a later create.
        AllLocalHandler.dataDiscountLocal = null
        if (FrequentUtils.isNetworkConnected(this@DiscountActivity)) {
            // The admin data is sent with two empty strings. The chain id and user token come from
            // SharedPref.
            mPresenter.getDiscounts(
                GetDiscountRequest(
                    GetDiscountRequest.Data(GetDiscountRequest.Data.AdminData("", "")),
                    SharedPref.getInstance(this).getString("CHAIN_ID"), SharedPref.getInstance(this).getString(
                        "userTokenID")
                )
            )
        } else {
            showFeedbackMessage(resources.getString(R.string.no_internet_connection))
        }
    }

    @OnClick(R.id.backIV)
    fun backpress() {
        onBackPressed()
    }

    @OnClick(R.id.createDiscount)
    fun createDiscount() {
        startActivity(Intent(this, AddDiscountActivity::class.java).putExtra("AlreadExistData", alreadExistData))
    }

    // Builds a new adapter instead of updating the old one, passing the current disable flag and
    // currency symbol again.
    fun setRecycleView(data: List<GetDiscountResponse.Discount>) {
        adapter = DiscountAdapter(disable, this, countrySymbol, this, data)
        discountRV.adapter = adapter
    }

    // A null or empty list makes noDiscountTV visible over an emptied list; alreadExistData is
    // rebuilt from each load.
    override fun onSuccessfullyGetDiscount(getDiscountResponse: GetDiscountResponse) {
        alreadExistData.clear()
        if (getDiscountResponse.discounts == null || getDiscountResponse.discounts!!.isEmpty()) {
            noDiscountTV.visibility = View.VISIBLE
            setRecycleView(emptyList())
        } else {
            noDiscountTV.visibility = View.GONE
            if (getDiscountResponse.discounts != null && getDiscountResponse.discounts!!.isNotEmpty()) {
                setRecycleView(getDiscountResponse.discounts!!)
            }

            for (i in getDiscountResponse.discounts!!) {
                alreadExistData.add(i.lookup?.lookupId.toString())
            }

        }
    }

    override fun showProgressBar(msg: String) {
        showBaseProgressDialog(msg)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(msg: String) {
        showBaseToast(rootLayoutCL, msg)
    }

    // Marks the website as needing an update, then rebuilds the tapped discount as a
    // SaveDiscountRequest for the presenter. data.service must be non-null, or the !! throws a
    // NullPointerException.
    override fun onStatusChangeClick(data: GetDiscountResponse.Discount) {
        showUpdateButton()
        SharedPref.getInstance(this).setBoolean("IS_NEED_TO_UPDATE", true)

        val lookup =
            SaveDiscountRequest.Data.SaveData1.Lookup1(data.lookup?.lookupId, data.lookup?.lookupName)
        val list = ArrayList<SaveDiscountRequest.Data.SaveData1.Service1>()
        for (j in data.service!!) {
            list.add(
                SaveDiscountRequest.Data.SaveData1.Service1(
                    "00",
                    j?.serviceId,
                    j?.serviceName
                )
            )
        }
        // Used as the payment types only when the discount has none.
        val payemntTypeList = ArrayList<GetDiscountResponse.Discount.PaymentTypes1>()
        val locList = ArrayList<SaveDiscountRequest.Data.SaveData1.Loclist>()
        // A null or empty location list is sent as an empty list.
        if (data.locList != null && data.locList!!.isNotEmpty()) {
            for (k in data.locList!!) {
                locList.add(
                    SaveDiscountRequest.Data.SaveData1.Loclist(
                        k?.changeStatus, k?.discountAccepted, k?.lookupDiscountId,
                        k?.restChainDiscountId, k?.restLocationDiscountId, k?.locId
                    )
                )
            }
        }
        // A null coupon or discount is sent as "T". A null disc or minAmt becomes the string
        // "null" through toString.
        val saveData1 = SaveDiscountRequest.Data.SaveData1(
            data.active, "10",
            data.coupon?.toString() ?: "T", data.description, data.disc.toString(),
            data.discount?.toString() ?: "T", data.endDate,
            data.id,
            lookup, data.maxCap, data.minAmt.toString(),
            data.paymentTypes ?: payemntTypeList, data.preTax,
            list, data.startDate, data.type, locList
        )

        val requestData = SaveDiscountRequest.Data(saveData1)
        if (FrequentUtils.isNetworkConnected(this)) {
            mPresenter.changeStatus(
                SaveDiscountRequest(
                    requestData,
                    SharedPref.getInstance(this).getString("CHAIN_ID"),
                    SharedPref.getInstance(this).getString(
                        "userTokenID")
                )
            )
        } else {
            showFeedbackMessage(resources.getString(R.string.no_internet_connection))
        }
    }

    // The toast appears only when isSuccess is "1". The update button and the IS_NEED_TO_UPDATE
    // flag are set whatever the result.
    override fun onSuccessfullyChangeStatus(saveDiscountResponse: SaveDiscountResponse) {
        if (saveDiscountResponse.isSuccess == "1") {
            showFeedbackMessage(resources.getString(R.string.status_changed))
        }
        showUpdateButton()
        SharedPref.getInstance(this).setBoolean("IS_NEED_TO_UPDATE", true)
    }

    // Puts the tapped discount into AllLocalHandler's shared slot before AddDiscountActivity
    // starts, so that screen can read it.
    override fun onEditClick(data: GetDiscountResponse.Discount) {
        AllLocalHandler.dataDiscountLocal = data
        startActivity(Intent(this, AddDiscountActivity::class.java).putExtra("AlreadExistData", alreadExistData))
    }

    // Returns true for any role other than operator. An operator gets disable set to true and the
    // create button hidden, and the method returns false.
    fun checkAndDisableControls(): Boolean {
        return if (SharedPref.getInstance(this).getString("ROLENAME") != resources.getString(R.string.roleOperator)) {
            true
        } else {
            disable = true
            createDiscount.visibility = View.GONE
            false
        }
    }

}
