/*
 * Collects four customer search filters in a dialog and sends them to a listener when the user
 * taps search. The listener comes from newInstance, or from the host activity in onAttach when
 * that activity implements FilterSearchListener. ButterKnife binds the text fields when the view
 * is created, and onActivityCreated then styles the window. The window is full width, centred and
 * animated, and it cannot be cancelled, so only the two buttons close it.
 */
package com.elmerel.restaurant.view.activity.customer.search

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.view.common.BaseDialogFragment
import com.google.android.material.textfield.TextInputEditText

class CustomerAdvanceSearchDialog : BaseDialogFragment() {


    @BindView(R.id.name)
    lateinit var name: TextInputEditText

    @BindView(R.id.mobileTV)
    lateinit var mobileTV: TextInputEditText

    @BindView(R.id.emailTV)
    lateinit var emailTV: TextInputEditText

    @BindView(R.id.addressTV)
    lateinit var addressTV: TextInputEditText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the DialogFragment adds the returned view to its own
        // window.
        val view = inflater.inflate(R.layout.dialog_fragment_customer_search, container, false)
        // Binding must happen before the view is returned, so the lateinit fields are set before
        // any click can arrive.
        ButterKnife.bind(this, view)

        return view
    }

    @OnClick(R.id.btnCancel)
    fun onClickCancel() {
        dialog?.dismiss()
    }

    @OnClick(R.id.btnSearchCustomers)
    fun onClickSearchCustomers() {
        // The values are sent in the order name, mobile, address, email to match the listener's
        // parameters, not the order in which the fields are declared.
        mListener.onApplyAllFilter(
            name.text.toString(),
            mobileTV.text.toString(),
            addressTV.text.toString(),
            emailTV.text.toString()
        )
        // The dialog is dismissed only after the listener has received the filters.
        dialog?.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A dialog recreated with its activity (rotation, process restore) reports to the new one.
        if (context is FilterSearchListener) mListener = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With this set, the back button and taps outside the dialog do nothing.
        isCancelable = false
        val params = WindowManager.LayoutParams()
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The animation is set on the window's current attributes before copyFrom, so params
        // carries it when it is assigned back.
        window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        window?.setGravity(Gravity.CENTER)
        // copyFrom keeps the gravity and animation, and only the width and height are then
        // changed.
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    // Set by newInstance before the dialog is shown, and by onAttach from the host activity.
    private lateinit var mListener: FilterSearchListener

    companion object {
        /**
         * onAttach runs later, when the dialog is shown, and replaces this listener if the host
         * activity implements FilterSearchListener.
         */
        fun newInstance(listener: FilterSearchListener): CustomerAdvanceSearchDialog {
            return CustomerAdvanceSearchDialog().apply { mListener = listener }
        }
    }

    /**
     * The listener receives every field as a string, including fields the user left blank.
     */
    interface FilterSearchListener {
        fun onApplyAllFilter(
            name: String,
            mobile: String,
            address: String,
            email: String
        )
    }
}
