/*
 * Shows a list of customers, each with name, phone, optional address and optional email, and lets
 * the user tick customers on or off. Each item's isSelected flag is the state of record: binding
 * copies it into the checkbox, and a tap on the row flips both and reports the customer to the
 * onCustomerClickListener. The list can be swapped, extended page by page, read back or marked all
 * on or off, and each of these redraws the whole list with notifyDataSetChanged.
 */
package com.elmerel.restaurant.view.activity.whatsappMessage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse

class WhatsappMessageAdapter(
    var clickListener: onCustomerClickListener,
    var context: Context,
    var customerList: ArrayList<SearchCustomersResponse.CustList>
) :
    RecyclerView.Adapter<WhatsappMessageAdapter.MyViewHolder>() {


    // MY VIEW HOLDER
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var nameTV: AppCompatTextView = itemView.findViewById(R.id.nameTV)
        var phoneTV: AppCompatTextView = itemView.findViewById(R.id.phoneTV)
        var addressTV: AppCompatTextView = itemView.findViewById(R.id.addressTV)
        var emailTV: AppCompatTextView = itemView.findViewById(R.id.emailTV)
        /**
         * This checkbox only mirrors isSelected; taps are handled on radioBTN in onBindViewHolder.
         */
        var selectedBTN: AppCompatCheckBox = itemView.findViewById(R.id.selectedBTN)
        var radioBTN: RelativeLayout = itemView.findViewById(R.id.radioBTN)
        var addressIcon: ImageView = itemView.findViewById(R.id.addressIcon)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_whatsapp_message, parent, false)
        return MyViewHolder(itemView)

    }

    override fun getItemCount(): Int {

        return customerList.size

    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The stored flag sets the checkbox so a recycled row does not keep the tick of its
        // previous customer.
        holder.selectedBTN.isChecked = customerList[holder.adapterPosition].isSelected
        // First and last name are joined with a single space.
        holder.nameTV.text =
            "" + customerList[holder.adapterPosition].fName + " " + customerList[holder.adapterPosition].lName
        holder.phoneTV.text = customerList[holder.adapterPosition].telephone
        // For a null addr1 toString yields the text "null", which the check below hides together
        // with the address icon.
        holder.addressTV.text = customerList[holder.adapterPosition].addr1.toString()
        holder.emailTV.text = customerList[holder.adapterPosition].eMail

        // Visibility is set both ways, so a recycled holder shows a row hidden for an earlier item.
        if (customerList[holder.adapterPosition].addr1 == null) {
            holder.addressTV.visibility = View.GONE
            holder.addressIcon.visibility = View.GONE
        } else {
            holder.addressTV.visibility = View.VISIBLE
            holder.addressIcon.visibility = View.VISIBLE
        }
        if (customerList[holder.adapterPosition].eMail == null) {

            holder.emailTV.visibility = View.GONE
        } else {
            holder.emailTV.visibility = View.VISIBLE
        }
        holder.radioBTN.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tap before the next layout pass after the list changed has no position.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                // The current checkbox state decides the direction, and the model flag is changed
                // with it so a later rebind shows the same tick.
                if (holder.selectedBTN.isChecked) {
                    holder.selectedBTN.isChecked = false
                    customerList[holder.adapterPosition].isSelected = false
                    // The listener gets add as false in this branch and true in the other one.
                    clickListener.onCustomerSelectListener(customerList[holder.adapterPosition], false)

                } else {
                    holder.selectedBTN.isChecked = true
                    customerList[holder.adapterPosition].isSelected = true
                    clickListener.onCustomerSelectListener(customerList[holder.adapterPosition], true)
                }
            }

        })
    }


    /**
     * Keeps a reference to the caller's list, not a copy, so later appends and selection changes
     * also appear in that list.
     */
    fun replaceList(customerList: ArrayList<SearchCustomersResponse.CustList>) {
        this.customerList = customerList
        notifyDataSetChanged()
    }

    /**
     * Appends a page to the current list; passing the same list that replaceList installed would
     * duplicate every entry.
     */
    fun paginationNotify(customerList: ArrayList<SearchCustomersResponse.CustList>) {

        this.customerList.addAll(customerList)
        notifyDataSetChanged()

    }

    interface onCustomerClickListener {
        fun onCustomerSelectListener(customer: SearchCustomersResponse.CustList, add: Boolean)
    }

    /**
     * Returns the adapter's own list, not a copy, with each item's current isSelected flag.
     */
    fun getAllData(): ArrayList<SearchCustomersResponse.CustList> {

        return customerList
    }

    /**
     * Sets every item to the given flag, so true selects all and false clears all.
     */
    fun setAllSelected(isSelectedAll: Boolean) {
        var index = 0;
        for (iterator in customerList) {
            customerList[index].isSelected = isSelectedAll
            index++
        }
        // A full redraw is needed because any row's checkbox may have changed.
        notifyDataSetChanged()
    }
}
