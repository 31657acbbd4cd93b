/*
 * Shows customer search results as selectable rows and passes taps on to a listener. Each bind
 * reads one list item, fills in its name, phone, address, email and order count, and hides the
 * fields that are null. Selection is kept in each item's isSelected flag rather than in the row,
 * so a recycled row shows the right checkbox when it is bound again. The list can be swapped with
 * replaceList, extended page by page with paginationNotify, or entirely selected or cleared.
 */
package com.elmerel.restaurant.view.activity.sendMessage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse

/**
 * The list is held by reference, so changes made through this adapter also show up in the caller's
 * list, and the reverse.
 */
class SendMessageAdapter(
    var clickListener: onCustomerClickListener,
    var context: Context,
    var customerList: ArrayList<SearchCustomersResponse.CustList>
) : RecyclerView.Adapter<SendMessageAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_send_message, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.apply {
            selectedBTN.isChecked = customerList[adapterPosition].isSelected
            // Null name parts become empty strings, so an fName of Ana with no lName shows as "Ana
            // " with a trailing space rather than "Ana null".
            nameTV.text = "${customerList[adapterPosition].fName ?: ""} ${customerList[adapterPosition].lName ?: ""}"
            phoneTV.text = customerList[adapterPosition].telephone
            // A null addr1 becomes the text null here, but the check below hides the field in that
            // case.
            addressTV.text = customerList[adapterPosition].addr1.toString()
            emailTV.text = customerList[adapterPosition].eMail
            order_count.text = customerList[adapterPosition].totalOrderCnt.toString()

            // Each branch sets visibility both ways because a recycled row may still carry the
            // state of the customer it showed before.
            if (customerList[adapterPosition].addr1 == null) {
                addressTV.visibility = View.GONE
                addressIcon.visibility = View.GONE
            } else {
                addressTV.visibility = View.VISIBLE
                addressIcon.visibility = View.VISIBLE
            }
            if (customerList[adapterPosition].totalOrderCnt == null) {
                order_count.visibility = View.GONE
            } else {
                order_count.visibility = View.VISIBLE
            }
            if (customerList[adapterPosition].eMail == null) {
                emailTV.visibility = View.GONE
            } else {
                emailTV.visibility = View.VISIBLE
            }

            // A tap before the next layout pass after the list changed has no position and is ignored.
            info.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                clickListener.onCustomerInfo(customerList[adapterPosition])
            }

            radioBTN.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The toggle follows the checkbox's current state, writes the new state into the
                // item so a later bind keeps it, and tells the listener whether the customer was
                // added or removed.
                if (selectedBTN.isChecked) {
                    selectedBTN.isChecked = false
                    customerList[adapterPosition].isSelected = false
                    clickListener.onCustomerSelectListener(customerList[adapterPosition], false)
                } else {
                    selectedBTN.isChecked = true
                    customerList[adapterPosition].isSelected = true
                    clickListener.onCustomerSelectListener(customerList[adapterPosition], true)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return customerList.size
    }

    /**
     * Uses the given list as the new backing list without copying it, then redraws every row.
     */
    fun replaceList(customerList: ArrayList<SearchCustomersResponse.CustList>) {
        this.customerList = customerList
        notifyDataSetChanged()
    }

    /**
     * Appends a page to the current list; a new replaceList resets it.
     */
    fun paginationNotify(customerList: ArrayList<SearchCustomersResponse.CustList>) {
        this.customerList.addAll(customerList)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so its selection flags are current and any edit to it
     * changes what the adapter shows after the next notify.
     */
    fun getAllData(): ArrayList<SearchCustomersResponse.CustList> {
        return customerList
    }

    /**
     * Looks up each child view once when the row is created, so binding only sets values.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameTV = itemView.findViewById<AppCompatTextView>(R.id.nameTV)
        var phoneTV = itemView.findViewById<AppCompatTextView>(R.id.phoneTV)
        var addressTV = itemView.findViewById<AppCompatTextView>(R.id.addressTV)
        var emailTV = itemView.findViewById<AppCompatTextView>(R.id.emailTV)
        var selectedBTN = itemView.findViewById<AppCompatCheckBox>(R.id.selectedBTN)
        var radioBTN = itemView.findViewById<RelativeLayout>(R.id.radioBTN)
        var order_count = itemView.findViewById<AppCompatTextView>(R.id.order_count)
        var addressIcon = itemView.findViewById<ImageView>(R.id.addressIcon)
        var info = itemView.findViewById<LinearLayout>(R.id.info)
    }

    /**
     * add is true when a row has just been checked and false when it has been unchecked.
     */
    interface onCustomerClickListener {
        fun onCustomerInfo(customer: SearchCustomersResponse.CustList)
        fun onCustomerSelectListener(customer: SearchCustomersResponse.CustList, add: Boolean)
    }

    /**
     * Passing true selects every customer and false clears all; the listener is
     * not told.
     */
    fun setAllSelected(isSelectedAll: Boolean) {
        for ((index, list) in customerList.withIndex()) {
            customerList[index].isSelected = isSelectedAll
        }
        // Only the items were changed, so rebinding every row is what makes the checkboxes show
        // the new flags.
        notifyDataSetChanged()
    }
}
