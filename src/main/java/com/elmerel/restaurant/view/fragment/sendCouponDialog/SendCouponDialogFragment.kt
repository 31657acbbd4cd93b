/*
 * Shows a dialog that cannot be cancelled and sends one coupon by email to a list of customers.
 * `newInstance` stores the listener, the coupon details and the customers in companion fields
 * before the fragment exists, and every later step reads those shared fields. On creation the view
 * asks the presenter for chain details. The matching callback fills the spinner with "SendCoupon"
 * email templates, and picking one writes its cleaned text into `msgET`. Pressing send builds a
 * request from the customers and hands it to the presenter; on success the listener gets a count
 * message and the dialog closes.
 */
package com.elmerel.restaurant.view.fragment.sendCouponDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.CustDatum
import com.elmerel.restaurant.model.Data
import com.elmerel.restaurant.model.SendCouponRequest
import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.common.BaseDialogFragment
import com.elmerel.restaurant.view.fragment.sendCouponDialog.presenter.SendCouponDialogPresenter
import com.elmerel.restaurant.view.fragment.sendCouponDialog.view.SendCouponDialogView
import com.google.android.material.textfield.TextInputEditText
import com.zalvetix.popple.view.fragments.basicPreferences.adapter.PreferencesAdapter

import java.util.ArrayList

class SendCouponDialogFragment : BaseDialogFragment(), SendCouponDialogView,
    AdapterView.OnItemSelectedListener {
    /**
     * These values live in the companion object, so all instances share them and each
     * `newInstance` call overwrites the previous ones.
     */
    companion object {
        private lateinit var mListener: SendCouponListener
        var customerList = ArrayList<SearchCustomersResponse.CustList>()
        var couponName: String = ""
        var couponId: Int = 0
        var couponCode: String = ""
        var restName: String = ""

        fun newInstance(
            listener: SendCouponListener,
            customerList: ArrayList<SearchCustomersResponse.CustList>,
            couponName: String,
            couponId: Int,
            couponCode: String
        ): SendCouponDialogFragment {
            // `newInstance` must run before the fragment is shown, because `onCreateView` and the
            // send path read these fields and `mListener` is `lateinit`.
            mListener = listener
            this.couponId = couponId
            this.couponCode = couponCode
            this.couponName = couponName
            this.customerList = customerList
            return SendCouponDialogFragment()

        }
    }

    @BindView(R.id.customerCountTV)
    lateinit var customersCount: AppCompatTextView

    @BindView(R.id.couponNameTV)
    lateinit var couponNameTV: AppCompatTextView


    var data = ArrayList<String>()

    @BindView(R.id.msgET)
    lateinit var msgET: TextInputEditText

    lateinit var mContext: Context
    lateinit var mPresenter: SendCouponDialogPresenter

    @BindView(R.id.mSpinner)
    lateinit var mSpinner: AppCompatSpinner

    /**
     * Assigned only in `onItemSelected`; reading it before any spinner item is chosen throws,
     * since it is `lateinit`.
     */
    lateinit var selectedItem: ChainResponse.Lookup1.EmailText1

    @OnClick(R.id.searchBT)
    fun sendCouponsToCustomers() {

        // Each customer becomes one `CustDatum` with the same `couponCode`; three customers give
        // three entries that share the code.
        val sendCouponRequest = SendCouponRequest()
        val dataObject = Data()
        val custList: MutableList<CustDatum> = mutableListOf()
        for (item in customerList) {
            val custListObj = CustDatum()
            custListObj.fName = item.fName
            custListObj.lName = item.lName
            custListObj.email = item.eMail
            custListObj.couponCode = couponCode
            custList.add(custListObj)
        }

        dataObject.custData = custList

        // The chain id and token come from `SharedPref` under the same keys used by the details
        // request in `onCreateView`.
        sendCouponRequest.chainId = SharedPref.getInstance(mContext).getString("CHAIN_ID")
        sendCouponRequest.tId = SharedPref.getInstance(mContext).getString("userTokenID")
        sendCouponRequest.data = dataObject

        // Without a connection only a toast is shown and nothing is sent.
        if (FrequentUtils.isNetworkConnected(mContext)) {
            mPresenter.sendCoupon(sendCouponRequest)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }

    }

    @OnClick(R.id.cancelBT)
    fun cancelDialog() {
        dialog?.dismiss()

    }

    private lateinit var arrayAdapter: PreferencesAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_send_coupon_fragment, container, false)
        // `mContext` is set in `onAttach`, which runs before `onCreateView`, so it is ready when
        // the presenter is built here.
        mPresenter = SendCouponDialogPresenter(this@SendCouponDialogFragment, mContext)
        // Binding must follow the inflate and come before the text assignments below, which use
        // the bound views.
        ButterKnife.bind(this, view)

        // With 5 customers the label reads "5 " followed by the localized customers string.
        customersCount.text = customerList.size.toString() + " " + getString(R.string.customers)
        couponNameTV.text = couponName
        if (FrequentUtils.isNetworkConnected(mContext)) {
            // The admin data is sent with both fields blank; only the chain id and token identify
            // the request.
            mPresenter.getDetails(
                ChainRequest(
                    ChainRequest.Data(ChainRequest.Data.AdminData("", "")),
                    SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                    SharedPref.getInstance(mContext).getString("userTokenID")
                )
            )
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }

        return view

    }


    override fun onSuccessfullySendCoupon(response: String) {
        // Picks singular or plural wording; one customer gives "Coupon sent to 1 Customer
        // Successfully".
        if (customerList.size == 1)
            mListener.onSendCoupon("Coupon sent to ${customerList.size} Customer Successfully")
        else
            mListener.onSendCoupon("Coupon sent to ${customerList.size} Customers Successfully")
        dialog?.dismiss()

    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(mContext, message)

    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        showBaseToast(msgET, message)
    }

    /**
     * Keeps the context for the presenter, the progress dialog and `SharedPref` calls made later.
     */
    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses and outside taps do not close the dialog; only the cancel button or a
        // successful send dismiss it.
        isCancelable = false
        val params = WindowManager.LayoutParams()
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        window?.setGravity(Gravity.CENTER)
        // Copies the current attributes, including the animation and gravity just set, so that
        // only width and height change.
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params

    }

    override fun onSuccessfullyGetDetails(response: ChainResponse) {


        val pref = ArrayList<ChainResponse.Lookup1.EmailText1>()

        // Keeps entries whose event is exactly "SendCoupon" (case-sensitive); `!!` throws if
        // `lookup` or `emailText` is null.
        for (item in response.lookup!!.emailText!!) {
            if (item.event.equals("SendCoupon", false)) {
                pref.add(item)
            }
        }
        arrayAdapter = PreferencesAdapter(
            mContext,
            android.R.layout.simple_spinner_item,
            pref
        )
        mSpinner.adapter = arrayAdapter
        // Once the adapter and listener are set, choosing a template fills `msgET` through
        // `onItemSelected`.
        mSpinner.onItemSelectedListener = this

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position maps straight into the filtered template list given to the adapter.
        selectedItem = arrayAdapter.getSelectemItem(position)
        var html = selectedItem.emailText
        // Replacements run in order and ignore case, except the last one. For example, "Hi&lt;br
        // /&gt;##RESTAURANT_NAME##" becomes "Hi", a newline, then restName.
        html = html?.replace("&lt;br /&gt;", "\n", true)
        html = html?.replace("##COUPON_NAME##", "", true)
        html = html?.replace("##CUSTOMER##", "", true)
        html = html?.replace("##RESTAURANT_NAME##", restName, true)
        // The last replacement is case-sensitive and strips encoded quotes rather than turning
        // them into quote marks.
        html = html?.replace("&quot;", "", false)

        // If the template text was null, the chain of safe calls yields null and the field is set
        // from that.
        msgET.setText(html)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }


    /**
     * Implemented by the caller, which receives the success text before the dialog dismisses
     * itself.
     */
    interface SendCouponListener {
        fun onSendCoupon(msg: String)
    }

}
