/*
 * Shows customer search results in a RecyclerView, one row per customer with name, phone, address,
 * email and order count, and hides the address, email and order-count views when those fields are
 * null. The adapter owns the list and writes each row's checked state back into the model's
 * isSelected flag, so the selection survives view recycling. Row taps and info taps are reported
 * through onCustomerClickListener. replaceList, paginationNotify and setAllSelected change the
 * list or its flags and then redraw every row.
 */
package com.elmerel.restaurant.view.activity.customer.adapter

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

class CustomerActivityAdapter (
    var clickListener: onCustomerClickListener,
    var context: Context,
    var customerList: ArrayList<SearchCustomersResponse.CustList>
) :
    RecyclerView.Adapter<CustomerActivityAdapter.MyViewHolder>() {


    //Callbacks for selecting a customer and opening its info
    interface onCustomerClickListener {
        /**
         * add is true when the tap has just checked the row and false when it has just unchecked
         * it.
         */
        fun onCustomerSelectListener(customer: SearchCustomersResponse.CustList, add: Boolean)
        fun onCustomerInfo(customer: SearchCustomersResponse.CustList)
    }


    /**
     * Finds each child view once when the holder is created, so binding never searches the view
     * tree again.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // define the view in the view holder
        var nameTV: AppCompatTextView
        var phoneTV: AppCompatTextView
        var addressTV: AppCompatTextView
        var emailTV: AppCompatTextView
        var selectedBTN: AppCompatCheckBox
        var radioBTN: RelativeLayout
        var order_amount: AppCompatTextView
        var addressIcon: ImageView
        var info: LinearLayout
        init {
            //find the item views by id
            nameTV = itemView.findViewById(R.id.nameTV)
            phoneTV = itemView.findViewById(R.id.phoneTV)
            addressTV = itemView.findViewById(R.id.addressTV)
            emailTV = itemView.findViewById(R.id.emailTV)
            selectedBTN = itemView.findViewById(R.id.selectedBTN)
            radioBTN = itemView.findViewById(R.id.radioBTN)
            order_amount = itemView.findViewById(R.id.order_amount)
            addressIcon = itemView.findViewById(R.id.addressIcon)
            info = itemView.findViewById(R.id.info)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        //Inflate the viewHolder
        val view =
           LayoutInflater.from(parent.context).inflate(R.layout.adapter_customers, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return customerList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The checked state is set on every bind because a recycled holder still shows the
        // previous customer's checkbox state.
        holder.selectedBTN.isChecked = customerList[holder.adapterPosition].isSelected

        holder.nameTV.text =
            customerList[holder.adapterPosition].fName+" "+customerList[holder.adapterPosition].lName
        holder.phoneTV.text = customerList[holder.adapterPosition].telephone
        // A null addr1 turns into the text "null" through Kotlin's nullable toString, but the null
        // check below hides this view in that case.
        holder.addressTV.text = customerList[holder.adapterPosition].addr1.toString()
        holder.emailTV.text = customerList[holder.adapterPosition].eMail
        // Same as the address: a null count becomes "null" text, and the view is then hidden
        // below.
        holder.order_amount.text = customerList[holder.adapterPosition].totalOrderCnt.toString()

        // Each branch sets both visibilities because a recycled row may have been hidden for an
        // earlier customer without an address.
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
        if (customerList[holder.adapterPosition].totalOrderCnt == null) {
            holder.order_amount.visibility = View.GONE
        } else {
            holder.order_amount.visibility = View.VISIBLE
        }


        // The whole row toggles the checkbox; isSelected on the model is updated alongside it so a
        // rebind restores the same checked state. A tap before the next layout pass after the list
        // changed has no position and is ignored.
        holder.radioBTN.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // The checkbox's current state, not the model, decides the toggle direction. For
            // example, tapping a checked row unchecks the box, sets isSelected to false and
            // reports the same model with add = false.
            if (holder.selectedBTN.isChecked) {
                holder.selectedBTN.isChecked = false
                customerList[holder.adapterPosition].isSelected = false
                clickListener.onCustomerSelectListener(
                    customerList[holder.adapterPosition],
                    false
                )
            } else {
                holder.selectedBTN.isChecked = true
                customerList[holder.adapterPosition].isSelected = true
                clickListener.onCustomerSelectListener(
                    customerList[holder.adapterPosition],
                    true
                )
            }
        }

        // Info taps never change the selection; they only hand the current model to the listener.
        holder.info.setOnClickListener{
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            clickListener.onCustomerInfo(customerList[holder.adapterPosition])
        }




    }


    /**
     * Keeps the caller's list object itself rather than a copy, so later changes the caller makes
     * to that list show up here, and pagination appends into it.
     */
    fun replaceList(customerList: ArrayList<SearchCustomersResponse.CustList>){
        this.customerList = customerList
        notifyDataSetChanged()
    }


    /**
     * Appends the next page in place and redraws every row. For example, 20 rows plus a page of 20
     * gives getItemCount 40.
     */
    fun paginationNotify(customerList: ArrayList<SearchCustomersResponse.CustList>){
        this.customerList.addAll(customerList)
        notifyDataSetChanged()
    }


    // return all data in adapter
    val allData: ArrayList<SearchCustomersResponse.CustList>
        get() = customerList

    /**
     * Passing true selects every customer and false clears them all; only the
     * models change here, and the rebind updates the checkboxes.
     */
    fun setAllSelected(isSelectedAll: Boolean) {
        // Sets the flag on every model in place. With an empty list, this only triggers a redraw.
        for ((i, v) in customerList.withIndex()) {
            customerList[i].isSelected = isSelectedAll
        }
        notifyDataSetChanged()
    }


}
