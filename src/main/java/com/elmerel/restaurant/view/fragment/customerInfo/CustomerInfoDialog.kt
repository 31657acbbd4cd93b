/*
 * Shows a centred dialog with one customer's details and lets the user go on to send that customer
 * a coupon. newInstance stores the chosen customer in the companion object. onCreateView then
 * builds a GetCustDetailsRequest from that customer's id and values saved in SharedPref. It passes
 * the request to CustomerInfoPresenter when the device has a connection, and otherwise shows a
 * toast. The presenter reports back through onSuccessfullyGetCustomerInfo, which fills the text
 * views and puts the currency symbol before the amounts. The progress and feedback callbacks hand
 * off to helpers in BaseDialogFragment.
 */
package com.elmerel.restaurant.view.fragment.customerInfo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.GetCustDetails.Data
import com.elmerel.restaurant.model.GetCustDetails.GetCustDetailsRequest
import com.elmerel.restaurant.model.GetCustDetails.GetCustDetailsResponse
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.sendCouponFromDialog.SendCouponFromDialogActivity
import com.elmerel.restaurant.view.common.BaseDialogFragment
import com.elmerel.restaurant.view.fragment.customerInfo.presenter.CustomerInfoPresenter
import com.elmerel.restaurant.view.fragment.customerInfo.view.CustomerInfoView

class CustomerInfoDialog : BaseDialogFragment(),CustomerInfoView {
    /**
     * Set in onAttach, which runs before onCreateView, so the later uses in this class already
     * have a context.
     */
    lateinit var mContext: Context


    @BindView(R.id.customerNameTV) lateinit var customerNameTV: AppCompatTextView
    @BindView(R.id.customerMobTV) lateinit var customerMobTV: AppCompatTextView
    @BindView(R.id.customerMailTV) lateinit var customerMailTV: AppCompatTextView
    @BindView(R.id.customerAddressTV) lateinit var customerAddressTV: AppCompatTextView
    @BindView(R.id.numOrdersTV) lateinit var numOrdersTV: AppCompatTextView
    @BindView(R.id.totalAmountTV) lateinit var totalAmountTV: AppCompatTextView
    @BindView(R.id.avgOrderTV) lateinit var avgOrderTV: AppCompatTextView
    @BindView(R.id.lastorderTV) lateinit var lastorderTV: AppCompatTextView
    @BindView(R.id.rootLayout) lateinit var rootLayoutCL: RelativeLayout


    lateinit var mPresenter : CustomerInfoPresenter


    companion object {
        /**
         * This is shared by every instance. newInstance must run before the view is created,
         * because onCreateView and sendCoupon read it and reading an unset lateinit throws.
         */
        lateinit var customer: SearchCustomersResponse.CustList

        fun newInstance(custList: SearchCustomersResponse.CustList): CustomerInfoDialog {
            customer = custList
            return CustomerInfoDialog()
        }

    }

    /**
     * Currency prefix for the amount fields. It stays ₹ unless the IS_INDIA flag is false, in
     * which case onCreateView changes it to $.
     */
    var countrySymbol = "₹"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_customer_info, container, false)
        ButterKnife.bind(this, rootView)
        if(!SharedPref.getInstance(mContext).getBoolean("IS_INDIA")){
            countrySymbol = "\$"
        }
        mPresenter = CustomerInfoPresenter(this,mContext)


        val getCustDetailsRequest = GetCustDetailsRequest()
        val data = Data()
        data.custId = customer.custId
        val restId = SharedPref.getInstance(mContext).getString("RestChainId")
        // When the stored RestChainId is empty, locationId is set to -1. Any other value must
        // parse as a Long, or toLong throws NumberFormatException.
        if (restId == "") {
            data.locationId = -1L
        } else {
            data.locationId= restId.toLong()
        }
        getCustDetailsRequest.chainId = SharedPref.getInstance(mContext).getString("CHAIN_ID")
        getCustDetailsRequest.tId = SharedPref.getInstance(mContext).getString("userTokenID")
        getCustDetailsRequest.data = data

        // With no connection, no request is sent and the text views keep their layout defaults.
        // The only result is the toast.
        if (FrequentUtils.isNetworkConnected(mContext)){

            mPresenter.getCustomerInfo(getCustDetailsRequest)
        }else

        {
            val message = getString(R.string.no_internet_connection)
            showFeedbackMessage( message)
        }




        return rootView

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses and taps outside no longer close the dialog, so it closes only through the
        // cancel or send buttons.
        isCancelable = false

        val windowLayoutParams = WindowManager.LayoutParams()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        dialog?.window?.setGravity(Gravity.CENTER)

        // This copies the current attributes, including the animation style set above. Only the
        // width and height then change when the params are written back.
        windowLayoutParams.copyFrom(dialog?.window?.attributes)
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = windowLayoutParams
    }


    override fun showProgressBar(message: String) {
        showBaseProgressDialog(mContext, message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        showBaseToast(rootLayoutCL, message)
    }

    @OnClick(R.id.cancel)
    fun cancelDialog() {
        dialog?.dismiss()
    }

    @OnClick(R.id.searchBT)
    fun sendCoupon() {
        // The dialog closes before the activity starts. A null first or last name is sent as an
        // empty string, while the mail is passed as it is.
        dialog?.dismiss()
        val couponIntent = Intent(mContext, SendCouponFromDialogActivity::class.java)
        couponIntent.putExtra("lname", customer.lName?:"")
        couponIntent.putExtra("fname", customer.fName ?: "")
        couponIntent.putExtra("mail",customer.eMail)
        startActivity(couponIntent)
    }
    /**
     * Called by the presenter after a successful fetch. For example, a usedAmount of 1200 with the
     * default symbol is shown as "₹ 1200".
     */
    override fun onSuccessfullyGetCustomerInfo(getCustDetailsResponse: GetCustDetailsResponse) {

        customerNameTV.text = getCustDetailsResponse.customerName
        customerMobTV.text = getCustDetailsResponse.telephone
        customerMailTV.text = getCustDetailsResponse.email
        customerAddressTV.text = getCustDetailsResponse.address1
        numOrdersTV.text = getCustDetailsResponse.numberofOrders
        totalAmountTV.text =  countrySymbol+" "+getCustDetailsResponse.usedAmount
        avgOrderTV.text =   countrySymbol+" "+ getCustDetailsResponse.averageOrder
        lastorderTV.text = getCustDetailsResponse.lastOrder

    }


}
