/*
 * Shows a dialog that sends one typed message to a list of customers, with a spinner of preset
 * message templates. The caller supplies the listener and customers through newInstance, which
 * stores them in shared companion state before the dialog exists. onCreateView sets the dialing
 * prefix and asks the presenter for chain details; onSuccessfullyGetDetails fills the spinner, and
 * picking an item writes the filled-in template into the text field. The send button builds one
 * request per customer and hands them to WebService, which reports back through onSuccess, onError
 * or onServerError.
 */
package com.elmerel.restaurant.view.fragment.sendMessageDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse
import com.elmerel.restaurant.model.sendMessages.SendMessageResponse
import com.elmerel.restaurant.model.sendMessages.SendMessageToCustomer
import com.elmerel.restaurant.utils.AppConstants
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.common.BaseDialogFragment
import com.elmerel.restaurant.view.fragment.sendCouponDialog.presenter.SendCouponDialogPresenter
import com.elmerel.restaurant.view.fragment.sendCouponDialog.view.SendCouponDialogView
import com.elmerel.restaurant.web.WebService
import com.elmerel.restaurant.web.handler.SendMessageHandler
import com.google.android.material.textfield.TextInputEditText
import com.zalvetix.popple.view.fragments.basicPreferences.adapter.PreferencesAdapter

/**
 * Acts as the presenter's view, the spinner's selection listener and the web handler, so all
 * callbacks land on this one instance.
 */
class SendWhatsappMessageDialog : BaseDialogFragment(), SendCouponDialogView, AdapterView.OnItemSelectedListener, SendMessageHandler {

    /**
     * Set only in onSuccessfullyGetDetails; onItemSelected reads it to map a spinner position back
     * to its template.
     */
    private lateinit var arrayAdapter: PreferencesAdapter

    @BindView(R.id.customerCountTV)
    lateinit var customersCount: AppCompatTextView

    @BindView(R.id.msgET)
    lateinit var msgET: TextInputEditText

    /**
     * Assigned in onAttach, which runs before onCreateView, so every use after attach sees a
     * value.
     */
    lateinit var mContext: Context
    lateinit var mPresenter: SendCouponDialogPresenter

    @BindView(R.id.mSpinner)
    lateinit var mSpinner: AppCompatSpinner

    companion object {
        /**
         * Companion fields are shared by every instance, so each newInstance call replaces the
         * listener and customers of any earlier dialog.
         */
        private lateinit var mListener: SendMessageListener
        var customerList = ArrayList<SearchCustomersResponse.CustList>()
        fun newInstance(
            listener: SendMessageListener,
            customerList: ArrayList<SearchCustomersResponse.CustList>
        ): SendWhatsappMessageDialog {
            this.customerList = customerList
            mListener = listener
            return SendWhatsappMessageDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_send_whatsapp_messge_fragment, container, false)
        // The presenter needs mContext, so this depends on onAttach having already run.
        mPresenter = SendCouponDialogPresenter(this, mContext)

        // Binding must come before any use of the bound views, such as customersCount just below.
        ButterKnife.bind(this, view)
        // Each later matching check overrides the prefix chosen earlier; with none matching, the
        // field keeps "+91".
        if (!SharedPref.getInstance(mContext).getBoolean("IS_INDIA")) {
            countryCode = "+1"
        }
        if (SharedPref.getInstance(mContext).getString(AppConstants.CURRENT_COUNTRY).equals("https://portal-one.example/proxy/")) {
            countryCode = "+61"
        }
        if (SharedPref.getInstance(mContext).getString(AppConstants.CURRENT_COUNTRY).equals(AppConstants.APP_BASE_URL)) {
            countryCode = "+91"
        }
        if (SharedPref.getInstance(mContext).getString(AppConstants.CURRENT_COUNTRY).equals("https://portal-two.example/proxy/")) {
            countryCode = "+1"
        }
        // Shows the count with a localized label, for example 3 customers gives "3 " plus the
        // customers string.
        customersCount.text = customerList.size.toString() + " " + getString(R.string.customers)
        if (FrequentUtils.isNetworkConnected(mContext)) {

            // Empty admin data; the request is identified by the chain id and user token from
            // SharedPref.
            val dataFor = ChainRequest.Data.AdminData("", "")
            val data = ChainRequest.Data(dataFor)
            val chainRequest =
                ChainRequest(
                    data,
                    SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                    SharedPref.getInstance(mContext).getString("userTokenID")
                )

            mPresenter.getDetails(chainRequest)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }


        return view
    }


    @OnClick(R.id.searchBT)
    fun sendMessageToCustomers() {
        try {
            val message = msgET.text.toString()
            // Throws if the spinner has no selection yet, which the catch below turns into a log
            // entry instead of a crash.
            val reason = mSpinner.selectedItem.toString()
            val sendMessageToCustomerList = ArrayList<SendMessageToCustomer>()

            // Each customer gets a separate request holding single-element lists.
            for (customer: SearchCustomersResponse.CustList in customerList) {
                val sendMessageToCustomer = SendMessageToCustomer()
                // For example, a prefix of "+91" and a telephone of "9876543210" give
                // "+919876543210".
                sendMessageToCustomer.custNum = arrayListOf(countryCode + customer.telephone)
                sendMessageToCustomer.device = "Android"
                sendMessageToCustomer.message = message
                sendMessageToCustomer.reason = reason
                // Null name parts become empty and the parts join with no space, so "Ann" and
                // "Lee" give "AnnLee".
                sendMessageToCustomer.custName =
                    arrayListOf((customer.fName ?: "") + (customer.lName ?: ""))

                sendMessageToCustomerList.add(sendMessageToCustomer)
            }
            sendMessage(sendMessageToCustomerList)
        } catch (e: Exception) {
            Log.e("ggn", e.message)
        }

    }

    @OnClick(R.id.cancelBT)
    fun cancelDialog() {
        dialog?.dismiss()
    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(mContext, message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        // A reply may come after the dialog was closed, when there is no view to show it in.
        val rootLayoutCL = (view ?: return).findViewById(R.id.rootLayoutCL) as RelativeLayout
        showBaseToast(rootLayoutCL, message)
    }

    override fun onSuccessfullySendCoupon(response: String) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only the cancel button or a successful send closes the dialog; back presses and outside
        // taps do not.
        isCancelable = false
        val params = WindowManager.LayoutParams()
        val window: Window? = dialog?.window

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        window?.setGravity(Gravity.CENTER)

        // Copying first keeps the animation and gravity set above while only width and height
        // change.
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        window?.attributes = params
    }

    override fun onSuccessfullyGetDetails(response: ChainResponse) {

        // Keeps only the templates whose event is "SendSMS". Throws if lookup or its list is null.
        val list = response.lookup!!.emailText!!.filter {
            it.event.equals("SendSMS")
        }

        arrayAdapter =
            PreferencesAdapter(mContext, android.R.layout.simple_spinner_item, list)
        mSpinner.adapter = arrayAdapter

        //set the listener, to perform actions based on item selection
        mSpinner.setOnItemSelectedListener(this)
    }

    lateinit var selectedItem: ChainResponse.Lookup1.EmailText1
    var data = ArrayList<String>()
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedItem = arrayAdapter.getSelectemItem(position)
        // HTML line breaks and quotes become plain characters, the coupon placeholder is removed,
        // and the customer placeholder becomes the stored user name. For example, "Hi
        // ##CUSTOMER##&lt;br /&gt;" becomes "Hi " plus the user name plus a newline. The
        // restaurant placeholder is matched case-sensitively, unlike the others.
        val message = (selectedItem.emailText)
            ?.replace("&lt;br /&gt;", "\n", true)
            ?.replace("&quot;", "\"", true)
            ?.replace("##COUPON_NAME##", "", true)
            ?.replace("##CUSTOMER##", SharedPref.getInstance(mContext).getString("USERNAME"), true)
            ?.replace("##RESTAURANT_NAME##", SharedPref.getInstance(mContext).getString("RESTNAME"))

        // Overwrites anything the user typed whenever the selection changes.
        msgET.setText(message)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Receives the success summary text after a send.
     */
    interface SendMessageListener {
        fun onSendMessage(msg: String)
    }

    /**
     * The result comes back to this dialog's SendMessageHandler methods. When offline, a toast is
     * shown and nothing is sent.
     */
    fun sendMessage(request: List<SendMessageToCustomer>) {
        if (FrequentUtils.isNetworkConnected(mContext)) {
            WebService
                    .getInstance().sendMessage(request, this)
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }

    }

    override fun onSuccess(response: SendMessageResponse) {
        // Picks the singular only for exactly one customer, for example "... to 1 Customer" versus
        // "... to 4 Customers".
        if (customerList.size == 1) {
            mListener.onSendMessage(mContext.getString(R.string.sent_successfully) + " to " + customerList.size.toString() + " Customer")
        } else {
            mListener.onSendMessage(mContext.getString(R.string.sent_successfully) + " to " + customerList.size.toString() + " Customers")
        }
        dialog?.dismiss()
    }

    /**
     * Prefixed to every customer telephone in sendMessageToCustomers and chosen in onCreateView.
     */
    var countryCode = "+91"
    override fun onError(message: String?) {
        // A null message is shown as an empty string.
        showFeedbackMessage(message ?: "")
    }

    override fun onServerError(message: String?) {
        showFeedbackMessage(message ?: "")
    }
}
