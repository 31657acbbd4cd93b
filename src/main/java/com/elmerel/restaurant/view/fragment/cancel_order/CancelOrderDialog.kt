/*
 * Shows a dialog that fetches the chain's lookup data, keeps only the email texts whose event is
 * "CancelOrder", and lists them as reasons in a spinner. Choosing a reason and pressing the
 * cancel-order button builds a CancelOrderRequest for the order and hands it to the presenter. The
 * presenter calls back into the CancelOrderDialogView methods here, either to fill the spinner or
 * to report a successful cancellation. newInstance must run before the dialog is shown, because
 * the listener and order id live in the companion object. onAttach must set mContext before
 * onCreateView uses it.
 */
package com.elmerel.restaurant.view.fragment.cancel_order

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
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner
import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.cancelOrder.CancelOrderRequest
import com.elmerel.restaurant.model.cancelOrder.CancelOrderResponse
import com.elmerel.restaurant.model.chainResponse.ChainRequest
import com.elmerel.restaurant.model.chainResponse.ChainResponse
import com.elmerel.restaurant.model.chainResponse.ChainResponse.Lookup1.EmailText1
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.common.BaseDialogFragment
import com.elmerel.restaurant.view.fragment.cancel_order.presenter.CancelOrderDialogPresenter
import com.elmerel.restaurant.view.fragment.cancel_order.view.CancelOrderDialogView
import com.google.android.material.textview.MaterialTextView
import com.zalvetix.popple.view.fragments.basicPreferences.adapter.PreferencesAdapter

class CancelOrderDialog : BaseDialogFragment(), CancelOrderDialogView, AdapterView.OnItemSelectedListener{

    companion object {
        /**
         * Kept in the companion, not in the fragment arguments, so each newInstance call replaces
         * the listener and order id for every instance of this dialog.
         */
        lateinit var listener : CancelOrderListener
        private var orderId = ""
        fun newInstance(listener : CancelOrderListener, orderId : String) : CancelOrderDialog {
            this.listener = listener
            this.orderId = orderId
            return CancelOrderDialog()
        }
    }

    interface CancelOrderListener {
        fun onCancelOrder()
    }

    @BindView(R.id.rootLayout)
    lateinit var rootLayout: CoordinatorLayout
    @BindView(R.id.reasonSpinnerSP)
    lateinit var mSpinner : AppCompatSpinner
    @BindView(R.id.cancel)
    lateinit var cancel : MaterialTextView
    @BindView(R.id.cancelOrderBT)
    lateinit var cancelOrder : MaterialTextView

    lateinit var mPresenter: CancelOrderDialogPresenter
    lateinit var mContext: Context
    private lateinit var arrayAdapter: PreferencesAdapter
    /**
     * Set only from onItemSelected, which is why cancelOrder checks isInitialized before reading
     * it.
     */
    lateinit var selectedItem : EmailText1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflating Layout to Fragments
        val view = inflater.inflate(R.layout.dialog_cancel_order, container, false)

        // Listening Button Click Events
        ButterKnife.bind(this, view)

        // Initialising CancelOrderDialogPresenter
        mPresenter = CancelOrderDialogPresenter(this, mContext)

        // Call Get Reason Api
        if(FrequentUtils.isNetworkConnected(mContext)){
            // The admin data is sent with two empty strings, and the chain id and user token come
            // from SharedPref. The result arrives in onSuccessfullyGetDetails.
            mPresenter.getDetails(ChainRequest(ChainRequest.Data(ChainRequest.Data.AdminData("","")), SharedPref.getInstance(mContext).getString("CHAIN_ID"), SharedPref.getInstance(mContext).getString("userTokenID")))
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }

        return view
    }

    // Showing Dialog
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With this off, the back button and outside taps do not close the dialog, so it closes
        // only through the cancel button or after a successful cancellation.
        setCancelable(false)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        window?.setGravity(Gravity.CENTER)

        val params = WindowManager.LayoutParams()
        // Copying the current attributes keeps the animation and gravity set above, so only the
        // width and height are overridden.
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    // Click on Cancel Button
    @OnClick(R.id.cancel)
    fun dismissDialog(){
        if (dialog != null)
            dialog!!.dismiss()
    }

    // Click on Cancel Order Button
    @OnClick(R.id.cancelOrderBT)
    fun cancelOrder(){
        // Blocks the request when the spinner has never reported a selection, or when the chosen
        // reason's emailSubject is null or empty.
        if(!::selectedItem.isInitialized || selectedItem.emailSubject.isNullOrEmpty()){
            Toast.makeText(mContext, getString(R.string.please_select_reason), Toast.LENGTH_LONG).show()
        } else {
            if(FrequentUtils.isNetworkConnected(mContext)){
                // The order status holds the username, an empty second field, the order id from
                // newInstance, the chosen reason's subject and the fixed status "cancel".
                val cancelOrderRequest = CancelOrderRequest(
                    CancelOrderRequest.Data(
                        CancelOrderRequest.Data.OrderStatus(
                            SharedPref.getInstance(mContext).getString("USERNAME"),
                            "",
                            orderId,
                            selectedItem.emailSubject,
                            "cancel"
                        )
                    ), SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                    SharedPref.getInstance(mContext).getString("userTokenID")
                )
                mPresenter.cancelOrder(cancelOrderRequest)
            } else{
                Toast.makeText(mContext, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCancelOrder(response : CancelOrderResponse) {
        // The listener is notified before the toast and the dismiss, so the caller can react while
        // the dialog is still attached.
        listener.onCancelOrder()
        showFeedbackMessage(response.responseMsg.toString())
        if(dialog != null)
            dialog!!.dismiss()
    }

    // Initialising List of Emails
    override fun onSuccessfullyGetDetails(response: ChainResponse) {
        // The loop walks this copy while removing from the response's own list, so removals never
        // disturb the iteration. The !! throws if lookup or emailText is null.
        var emails = arrayListOf<EmailText1>()
        emails.addAll(response.lookup?.emailText!!)

        for(email in emails){
            // For example, with events [CancelOrder, Other, CancelOrder], only the "Other" entry
            // is removed, which leaves two reasons.
            if(!email.event.equals("CancelOrder")){
                response.lookup?.emailText!!.remove(email)
            }
        }

        // The spinner positions index into this filtered list, and onItemSelected relies on that.
        arrayAdapter = PreferencesAdapter(mContext, R.layout.spinner_list_item, response.lookup?.emailText!!)
        mSpinner.adapter = arrayAdapter
        mSpinner.onItemSelectedListener = this
    }

    // Shwoning Progress Bar
    override fun showProgressBar(message: String) {
        showBaseProgressDialog(mContext, message)
    }

    // Hiding Progress Bar
    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    // Shwoning Feedback Message
    override fun showFeedbackMessage(message: String) {
        showBaseToast(rootLayout, message)
    }

    // Selecting Email
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
        // Selecting Item
        arrayAdapter.let {
            // Each new spinner selection replaces the previous reason.
            selectedItem = it.getSelectemItem(position)
        }


    /**
     * With nothing selected, the last selectedItem stays as it was.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
