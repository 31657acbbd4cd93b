/*
 * Shows customer records as RecyclerView rows and reports row taps to a listener.
 * onCreateViewHolder inflates adapter_customer_info, and MyViewHolder looks up its views once per
 * row. onBindViewHolder fills in the name, phone, address, email and order count, hiding the
 * fields whose value is null. The adapter holds one mutable list: replaceList swaps it,
 * paginationNotify appends to it and setAllSelected sets isSelected on every entry, and each calls
 * notifyDataSetChanged so that every row is bound again. getAllData returns that same list object,
 * so changes the caller makes to it reach the adapter.
 */
package com.elmerel.restaurant.view.activity.reportCustomerInfo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.searchCustomers.SearchCustomersResponse

class CustomerInfoAdapter(
  var listener: OnCustomerClickListener,
  var context: Context,
  var customerList: ArrayList<SearchCustomersResponse.CustList>
) :
  RecyclerView.Adapter<CustomerInfoAdapter.MyViewHolder>() {

  class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var nameTV = itemView.findViewById<AppCompatTextView>(R.id.nameTV)
    var phoneTV = itemView.findViewById<AppCompatTextView>(R.id.phoneTV)
    var addressTV = itemView.findViewById<AppCompatTextView>(R.id.addressTV)
    var emailTV = itemView.findViewById<AppCompatTextView>(R.id.emailTV)
    var order_count = itemView.findViewById<AppCompatTextView>(R.id.order_count)
    var ll_address = itemView.findViewById<LinearLayout>(R.id.ll_address)
    var addressIcon = itemView.findViewById<ImageView>(R.id.addressIcon)
  }

  override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
    // The name is the first and last name joined by one space, and both are read at
    // holder.adapterPosition.
    holder.nameTV.text =
      "${customerList[holder.adapterPosition].fName} ${customerList[holder.adapterPosition].lName}"
    holder.phoneTV.text = customerList[holder.adapterPosition].telephone
    // Recycled rows may have been hidden by an earlier binding, so restore visibility explicitly
    if (customerList[holder.adapterPosition].addr1 == null) {
      holder.ll_address.visibility = View.GONE
      holder.addressIcon.visibility = View.GONE
    } else {
      holder.ll_address.visibility = View.VISIBLE
      holder.addressIcon.visibility = View.VISIBLE
    }
    if (customerList[holder.adapterPosition].eMail == null) {
      holder.emailTV.visibility = View.GONE
    } else {
      holder.emailTV.visibility = View.VISIBLE
    }
    holder.addressTV.text = "${customerList[holder.adapterPosition].addr1.toString()}"
    holder.emailTV.text = customerList[holder.adapterPosition].eMail

    if (customerList[holder.adapterPosition].totalOrderCnt == null) {
      holder.order_count.visibility = View.GONE
    } else {
      holder.order_count.visibility = View.VISIBLE
    }
    // When totalOrderCnt is null the text becomes the word null, but order_count is already GONE
    // so the word is never seen.
    holder.order_count.text = "${customerList[holder.adapterPosition].totalOrderCnt.toString()}"

    // Each bind sets a new listener, which replaces the one left from the item this row showed
    // before.
    holder.itemView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        // Position is read at click time; a row tapped before the next layout has no position yet,
        // and rows without custId never reach the listener.
        if (holder.adapterPosition != RecyclerView.NO_POSITION && customerList[holder.adapterPosition].custId != null) {
          listener.onCustomerClick(customerList[holder.adapterPosition])
        }
      }
    })

  }

  /**
   * With attachToRoot false, the parent still supplies layout params while RecyclerView adds the
   * row itself.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
    var view =
      LayoutInflater.from(parent.context).inflate(R.layout.adapter_customer_info, parent, false)
    return MyViewHolder(view)
  }

  override fun getItemCount(): Int {
    return customerList.size
  }

  fun replaceList(customerList: ArrayList<SearchCustomersResponse.CustList>) {
    // The adapter keeps the caller's list object itself, so later paginationNotify calls append
    // into that same list.
    this.customerList = customerList
    notifyDataSetChanged()
  }

  fun paginationNotify(customerList: ArrayList<SearchCustomersResponse.CustList>) {
    // Appends in place, and notifyDataSetChanged binds all rows again, not only the new ones.
    this.customerList.addAll(customerList)
    notifyDataSetChanged()
  }

  fun getAllData(): ArrayList<SearchCustomersResponse.CustList> {
    return customerList
  }

  /**
   * The caller implements this to receive the tapped customer; only entries with a non-null custId
   * ever reach it.
   */
  interface OnCustomerClickListener {
    fun onCustomerClick(customer: SearchCustomersResponse.CustList)
  }

  /**
   * Sets isSelected on every entry to the given value, so passing true selects all.
   */
  fun setAllSelected(isSelectedAll: Boolean) {
    for ((index, list) in customerList.withIndex()) {
      customerList[index].isSelected = isSelectedAll
    }

    // A single full refresh after the loop redraws the selection state on every row.
    notifyDataSetChanged()
  }
}
