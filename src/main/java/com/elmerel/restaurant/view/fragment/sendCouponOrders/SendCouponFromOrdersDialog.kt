/*
 * Shows a dialog for sending a coupon for one order, with an email text chosen as the reason. The
 * host calls newInstance first, which stores the recipient, order, coupon and names in companion
 * fields. onCreateView then asks the presenter for the chain's details, and
 * onSuccessfullyGetDetails fills the spinner with the "SendCoupon" email texts. Choosing one fills
 * the message box with placeholders replaced. The send button posts the chosen text id and the
 * edited message, and a successful reply is passed to the listener before the dialog closes.
 */
package com.elmerel.restaurant.view.fragment.sendCouponOrders

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.sendCoupon.SendCouponRequest
import com.elmerel.restaurant.model.sendCoupon.SendCouponResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseDialogFragment
import com.elmerel.restaurant.view.fragment.sendCouponOrders.presenter.SendCouponOrdersPresenter
import com.elmerel.restaurant.view.fragment.sendCouponOrders.view.SendCouponFromOrdersView
import com.zalvetix.popple.view.fragments.basicPreferences.adapter.PreferencesAdapter

/**
 * One object acts as the presenter's view callback, as the spinner's selection listener and as the
 * AllLocalHandler whose custName fills the template.
 */
class SendCouponFromOrdersDialog : BaseDialogFragment(), SendCouponFromOrdersView, AdapterView.OnItemSelectedListener, AllLocalHandler {

    /**
     * Set in onAttach, which runs before onCreateView, so the presenter and network checks there
     * can use it.
     */
    lateinit var mContext: Context
    var data: ArrayList<String> = ArrayList()
    @BindView(R.id.mSpinner)
    lateinit var mSpinner: AppCompatSpinner
    @BindView(R.id.rootLayoutCL)
    lateinit var rootLayoutCL: RelativeLayout
    lateinit var mPresenter: SendCouponOrdersPresenter
    @BindView(R.id.couponNameTV)
    lateinit var nameTV: AppCompatTextView
    /**
     * Assigned only once the details arrive, before the spinner listener is attached, so
     * onItemSelected can read it.
     */
    private lateinit var arrayAdapter: PreferencesAdapter
    @BindView(R.id.msgET)
    lateinit var msgET: AppCompatEditText
    lateinit var selectedItem: ChainResponse.Lookup1.EmailText1

    /**
     * These values live in the companion, not in fragment arguments, and each instance reads them
     * in onCreateView, onItemSelected and sendCouponsToCustomer.
     */
    companion object {
        var email: String = ""
        var orderid: String = ""
        var couponId: Int = 0
        var name: String = ""
        var restName: String = ""
        /**
         * If newInstance was never called, reading this in onSuccessfullySendCoupon throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mListener: SendCouponListener
        fun newInstance(
            listener: SendCouponListener, email: String,
            orderId: String, coupondId: Int, name: String, restName: String
        ): SendCouponFromOrdersDialog {
            mListener = listener
            this.email = email
            this.orderid = orderId
            this.couponId = coupondId
            this.name = name
            this.restName = restName
            return SendCouponFromOrdersDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.dialog_send_specific_coupon, container, false)
        mPresenter = SendCouponOrdersPresenter(this, mContext)
        // Binding must come before nameTV is written below, or the lateinit view fields are unset.
        ButterKnife.bind(this, view)
        nameTV.text = "$name"
        if (FrequentUtils.isNetworkConnected(mContext)) {
            // The admin fields are sent empty; the chain id and user token come from SharedPref.
            var data: ChainRequest.Data = ChainRequest.Data(
                ChainRequest.Data.AdminData(
                    "",
                    ""
                )
            )
            mPresenter.getDetails(
                ChainRequest(
                    data,
                    SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                    SharedPref.getInstance(mContext).getString("userTokenID")
                )
            )
        } else {
            // With no network the spinner stays empty, so no reason gets selected and pressing
            // send shows the select-reason prompt.
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    @OnClick(R.id.searchBT)
    fun sendCouponsToCustomer() {
        // No template is chosen until the spinner reports a selection, e.g. when none was
        // received, so the reason is asked for first.
        if (!::selectedItem.isInitialized) {
            showFeedbackMessage(getString(R.string.please_select_reason))
        } else if (FrequentUtils.isNetworkConnected(mContext)) {
            // The message is read from msgET at click time, so any edits the user made to the
            // filled template are what get sent.
            var data: SendCouponRequest.Data = SendCouponRequest.Data(
                SendCouponRequest.Data.OrderStatus(
                    couponId,
                    email,
                    msgET.text.toString(),
                    orderid,
                    selectedItem.lookupEmailTextId,
                    "sendCoupon"
                )
            )
            mPresenter.sendCoupon(
                SendCouponRequest(
                    data,
                    SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                    SharedPref.getInstance(mContext).getString("userTokenID")
                )
            )

        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }

    }

    @OnClick(R.id.cancelBT)
    fun cancelDialog() {
        // The safe call skips dismissal if the fragment has no dialog.
        dialog?.dismiss()
    }

    override fun onSuccessfullySendCoupon(response: SendCouponResponse) {

        // A null responseMsg reaches the listener as an empty string.
        mListener.onSendCoupon(response.responseMsg ?: "")
        dialog?.dismiss()
    }

    override fun onSuccessfullyGetDetails(response: ChainResponse) {
        // Both !! checks throw NullPointerException if the reply lacks lookup or emailText.
        val lookup: ChainResponse.Lookup1 = response.lookup!!
        val allEmailTexts: List<ChainResponse.Lookup1.EmailText1> = lookup.emailText!!
        // The match is exact and case-sensitive; for example, with three texts of which one has
        // event "SendCoupon", the spinner shows one entry. With none it stays empty.
        var emailText = allEmailTexts.filter { it.event == "SendCoupon" }
        arrayAdapter = PreferencesAdapter(mContext, android.R.layout.simple_spinner_item, emailText)
        mSpinner.adapter = arrayAdapter
        // Once a non-empty adapter is set, Spinner selects position 0 and reports it, so the first
        // reason is usually selected without user action.
        mSpinner.onItemSelectedListener = this@SendCouponFromOrdersDialog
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

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // selectedItem is assigned only here, so a spinner selection must happen before
        // sendCouponsToCustomer reads selectedItem.lookupEmailTextId. The replacements run in
        // order, with placeholders matched ignoring case and "&quot;" matched by exact case. For
        // example, "Hi ##customer##&lt;br /&gt;" becomes "Hi " plus getCustName(), then a newline.
        selectedItem = arrayAdapter.getSelectemItem(position)
       // Fill the template placeholders of the selected email text
       var value: String? = selectedItem.emailText
                   ?.replace("&lt;br /&gt;", "\n", true)
                   ?.replace("##COUPON_NAME##", name, true)
                   ?.replace("##CUSTOMER##", AllLocalHandler.custName, true)
                   ?.replace("##RESTAURANT_NAME##", restName, true)
                   ?.replace("&quot;", "", false)
        // setText replaces whatever was typed, so picking another reason discards earlier edits.
        msgET.setText(value)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back and outside taps do not close it; only cancelBT or a successful send dismisses it.
        isCancelable = false
        val widthLp = WindowManager.LayoutParams()
        val window = dialog?.window
        // Color 0 is fully transparent, so only the inflated layout is drawn.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        window?.setGravity(Gravity.CENTER)
        // Copying the current attributes keeps the animation and gravity set above when the width
        // and height are changed and written back.
        widthLp.copyFrom(window?.attributes)
        widthLp.width = WindowManager.LayoutParams.MATCH_PARENT
        widthLp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = widthLp
    }


    /**
     * Leaving this empty keeps the previous selectedItem and message.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * The host implements this to receive the server's response message after a successful send.
     */
    interface SendCouponListener {
        fun onSendCoupon(msg: String)
    }
}
