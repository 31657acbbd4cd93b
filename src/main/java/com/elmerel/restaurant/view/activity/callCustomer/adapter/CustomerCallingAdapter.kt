/*
 * Shows customer search results as rows with name, phone, address and order count, and passes taps
 * on a row's call button or info area to the listener with that row's customer. The adapter keeps
 * the list it is given by reference, not as a copy. replaceList swaps in a new list, while
 * paginationNotify appends the next page to the current one, and both redraw every row. A row
 * hides its address or count when that field is null.
 */
package com.elmerel.restaurant.view.activity.callCustomer.adapter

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

/**
 * The list is the caller's own object, so later changes made through this adapter also show up in
 * the caller's list.
 */
class CustomerCallingAdapter(
    var clickListener: onCustomerClickListener,
    var context: Context,
    var customerList: ArrayList<SearchCustomersResponse.CustList>
) : RecyclerView.Adapter<CustomerCallingAdapter.MyViewHolder>(){

    /**
     * The row is inflated against parent for its layout params but not attached, because
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_call_customers, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        return customerList.size
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The name is the first and last name joined by one space, so Ann and Lee show as "Ann
        // Lee".
        holder.nameTV.text = "${customerList[holder.adapterPosition].fName} ${customerList[holder.adapterPosition].lName}"
        holder.phoneTV.text = customerList[holder.adapterPosition].telephone
        // A template turns a null address into the text "null", but the check below hides the view
        // in that case, so that text never appears.
        holder.addressTV.text = "${customerList[holder.adapterPosition].addr1}"
        holder.order_count.text = "${customerList[holder.adapterPosition].totalOrderCnt}"

        // Views are recycled, so each visibility is set both ways; a row reused after a null
        // address or count shows them again.
        if (customerList[holder.adapterPosition].addr1==null){
            holder.addressTV.visibility = View.GONE
            holder.addressIcon.visibility = View.GONE
        } else {
            holder.addressTV.visibility = View.VISIBLE
            holder.addressIcon.visibility = View.VISIBLE
        }
        if (customerList[holder.adapterPosition].totalOrderCnt == null){
            holder.order_count.visibility = View.GONE
        } else {
            holder.order_count.visibility = View.VISIBLE
        }

        // The listener reads adapterPosition at click time, so it reports the row's current item
        // after list changes; a tap before the next layout pass has no position and is ignored.
        holder.callBTN.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            clickListener.onCall(customerList[holder.adapterPosition])
        }
        holder.info.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            clickListener.onCustomerInfo(customerList[holder.adapterPosition])
        }
    }


    /**
     * The new list replaces the old reference rather than being copied into it, and later
     * pagination appends go into this list.
     */
    fun replaceList(customerList: ArrayList<SearchCustomersResponse.CustList>){
        this.customerList  = customerList
        this.notifyDataSetChanged()
    }

    /**
     * The page is appended in place to the list last passed to the constructor or replaceList.
     * Every row is then redrawn, not only the new ones.
     */
    fun paginationNotify(customerList: ArrayList<SearchCustomersResponse.CustList>){
        this.customerList.addAll(customerList)
        this.notifyDataSetChanged()
    }


    /**
     * Each row view is looked up once when the holder is created, so binding only sets values on
     * it.
     */
    class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var nameTV : AppCompatTextView = itemView.findViewById(R.id.nameTV)
        var phoneTV : AppCompatTextView = itemView.findViewById(R.id.phoneTV)
        var addressTV : AppCompatTextView = itemView.findViewById(R.id.addressTV)
        var callBTN : ImageView= itemView.findViewById(R.id.callBTN)
        var order_count : AppCompatTextView = itemView.findViewById(R.id.order_count)
        var addressIcon : ImageView= itemView.findViewById(R.id.addressIcon)
        var info: LinearLayout = itemView.findViewById(R.id.info)
    }

    /**
     * The host screen implements both methods, and each receives the customer of the tapped row.
     */
    interface onCustomerClickListener{
        fun onCall(customer: SearchCustomersResponse.CustList)
        fun onCustomerInfo(customer: SearchCustomersResponse.CustList)
    }
}
