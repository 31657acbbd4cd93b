/*
 * Shows order search results as rows with the customer's phone, order number, name, a
 * currency-prefixed total, the service type and a reformatted order time. Each row also has a
 * status button whose text, colours, background and enabled state follow the order's statusName.
 * Taps on the row, the phone number and the confirm button go to OnOrdersClickListener with the
 * order found at the holder's current adapter position. customNotify swaps in a whole new list and
 * redraws every row, and the currency symbol is chosen once when the adapter is built.
 */
package com.elmerel.restaurant.view.fragment.orders.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.orders.SearchOrdersResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import java.util.ArrayList

/**
 * listOfOrders is a var because customNotify replaces it, and every bind and click reads whichever
 * list is current at that moment.
 */
class AllOrdersAdapter(
    private val context: Context,
    private var listOfOrders: ArrayList<SearchOrdersResponse.Order>,
    private val listenter: OnOrdersClickListener
) :
    RecyclerView.Adapter<AllOrdersAdapter.OrderViewHolder>() {

    /**
     * Starts as the rupee sign and is switched to the dollar sign in init only when the "IS_INDIA"
     * preference is false, so a later change to that preference does not affect an adapter that
     * already exists.
     */
    var countrySymbol = "₹"

    init {
        if (!SharedPref.getInstance(context).getBoolean("IS_INDIA"))
            countrySymbol = "$"
    }


    /**
     * Each view is looked up once when the holder is created and then reused for other orders, so
     * a bind must set again every attribute it changes, such as visibility and enabled state.
     */
    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userNumberTV = itemView.findViewById<AppCompatTextView>(R.id.userNumberTV)
        var orderNumberTV = itemView.findViewById<AppCompatTextView>(R.id.orderNumberTV)
        var userNameTV = itemView.findViewById<AppCompatTextView>(R.id.userNameTV)
        var orderPriceTV = itemView.findViewById<AppCompatTextView>(R.id.orderPriceTV)
        var orderPickupTV = itemView.findViewById<AppCompatTextView>(R.id.orderPickupTV)
        var orderTimeTV = itemView.findViewById<AppCompatTextView>(R.id.orderTimeTV)
        var confirmOrderTV = itemView.findViewById<AppCompatTextView>(R.id.confirmOrderTV)
        var viewDetailTV = itemView.findViewById<AppCompatTextView>(R.id.viewDetailTV)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself, and passing parent still
     * lets the layout's own params apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_all_order, parent, false)
        return OrderViewHolder(view)
    }

    /**
     * Orders are read through holder.adapterPosition, not the position argument. Inside click
     * listeners that lookup runs at tap time, so it picks up the order bound to the row then, not
     * the one from the time of binding.
     */
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {

        holder.userNumberTV.text = listOfOrders.get(holder.adapterPosition).custPhone

        holder.orderNumberTV.text = listOfOrders.get(holder.adapterPosition).ordernumber

        holder.userNameTV.text = listOfOrders.get(holder.adapterPosition).custname

        // totalamt must be non-null and parseable as a float, or binding throws; the value is
        // shown with two decimals and prefixed, e.g. 249.5 becomes "₹249.50".
        holder.orderPriceTV.text = "${countrySymbol}${FrequentUtils.roundToDigit(
            listOfOrders.get(holder.adapterPosition).totalamt!!.toFloat(),
            1
        )}"

        // The view is hidden on null and shown again otherwise, as a recycled holder may have hidden
        // it for an earlier order; the text is still set, as "null" when absent.
        if (listOfOrders.get(holder.adapterPosition).restService == null)
            holder.orderPickupTV.visibility = View.GONE
        else
            holder.orderPickupTV.visibility = View.VISIBLE
        holder.orderPickupTV.text =
            listOfOrders.get(holder.adapterPosition).restService.toString()

        // Visibility is reset for recycled holders, and orderdate is dereferenced with !!, so a
        // null date throws during binding. The date is passed to FrequentUtils along with two
        // pattern strings.
        holder.orderTimeTV.visibility = View.VISIBLE
        holder.orderTimeTV.text = FrequentUtils.getTimeFromFromDateAndTime(listOfOrders.get(
            holder.adapterPosition
        ).orderdate!!, "MM/dd/yyyy hh:mm:ss aa", "hh:mm aa - dd MMM yyyy")

        // Turning the row back on at every bind is what undoes the disabling in the tap handler.
        holder.itemView.isEnabled = true
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The row disables itself on tap, until the list is bound again.
                holder.itemView.isEnabled = false

                // An exception from the listener is caught and printed, so it does not escape the
                // click handler, but the row then stays disabled until it is bound again.
                try {
                    listenter.onClickOrderItem(listOfOrders.get(holder.adapterPosition))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

        // Matching is exact and case-sensitive, so a null or unknown status falls through to the
        // else branch, which looks and acts like "Active". Only "Active" and that fallback leave
        // the button enabled.
        when (listOfOrders.get(holder.adapterPosition).statusName) {
            "Cancelled" -> {
                holder.confirmOrderTV.setText(R.string.cancelled)
                holder.confirmOrderTV.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorDarkPrimaryOrange
                    )
                )
                holder.confirmOrderTV.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_light_gray_all_side_30dp
                    )
                )
                // Because the button is disabled, taps on it perform no click, even if a confirm
                // listener remains from an earlier bind.
                holder.confirmOrderTV.isEnabled = false
            }
            "Active" -> {
                holder.confirmOrderTV.setText(R.string.confirm_order)
                holder.confirmOrderTV.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorWhite
                    )
                )
                holder.confirmOrderTV.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_green_all_side_20dp
                    )
                )
                holder.confirmOrderTV.isEnabled = true
                holder.confirmOrderTV.setOnClickListener {
                    listenter.onClickConfirmOrder(listOfOrders.get(holder.adapterPosition))
                }
            }
            "Confirmed" -> {
                holder.confirmOrderTV.setText(R.string.cooking)
                holder.confirmOrderTV.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
                holder.confirmOrderTV.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_light_gray_all_side_30dp
                    )
                )
                holder.confirmOrderTV.isEnabled = false
            }

            "Delivered" -> {
                // An order without a service value shows the delivered string.
                if (listOfOrders.get(holder.adapterPosition).restService == "Pickup")
                    holder.confirmOrderTV.setText(R.string.pickedup)
                else if (listOfOrders.get(holder.adapterPosition).restService == "Curbside")
                    holder.confirmOrderTV.setText("Curbside")
                else if (listOfOrders.get(holder.adapterPosition).restService == "Dine In") {
                    // This text is replaced straight away by the literal on the next line, so a
                    // "Dine In" order's button reads "Dine In".
                    holder.confirmOrderTV.setText(R.string.delivered)
                    holder.confirmOrderTV.setText("Dine In")
                } else
                holder.confirmOrderTV.setText(R.string.delivered)

                    // The if/else chain covers only the text, so the green colour, gray background
                    // and disabled state below apply to every service value.
                    holder.confirmOrderTV.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorGreen
                        )
                    )
                holder.confirmOrderTV.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_light_gray_all_side_30dp
                    )
                )
                holder.confirmOrderTV.isEnabled = false
            }

            else -> {
                holder.confirmOrderTV.setText(R.string.confirm_order)
                holder.confirmOrderTV.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorWhite
                    )
                )
                holder.confirmOrderTV.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_green_all_side_20dp
                    )
                )
                // Enabled again, as a recycled holder may have been disabled for another status.
                holder.confirmOrderTV.isEnabled = true

                // The confirm listener is attached here and in the "Active" branch and is never
                // cleared in the others, so a recycled holder keeps it after rebinding to a
                // "Cancelled", "Confirmed" or "Delivered" order.
                holder.confirmOrderTV.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        listenter.onClickConfirmOrder(listOfOrders.get(holder.adapterPosition))
                    }
                })
            }
        }

        // custPhone goes through toString(), so a null phone reaches onClickCallUser as the text
        // "null".
        holder.userNumberTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listenter.onClickCallUser(listOfOrders.get(holder.adapterPosition).custPhone.toString())
            }
        })
    }


    /**
     * The count comes from the current list reference, so it matches the rows again after
     * customNotify swaps the list.
     */
    override fun getItemCount(): Int {
        return listOfOrders.size
    }

    /**
     * The list passed in is kept by reference, not copied, so later changes the caller makes to it
     * show up at the next bind. notifyDataSetChanged rebinds all visible rows without item
     * animations.
     */
    fun customNotify(listOfOrders: ArrayList<SearchOrdersResponse.Order>) {
        this.listOfOrders = listOfOrders
        notifyDataSetChanged()
    }

    /**
     * The order callbacks receive the order object taken from the list at the tapped row's
     * position, and onClickCallUser receives the phone number as text.
     */
    interface OnOrdersClickListener {
        fun onClickConfirmOrder(order: SearchOrdersResponse.Order)
        fun onClickCallUser(number: String)
        fun onClickOrderItem(order: SearchOrdersResponse.Order)
        fun onClickViewDetails()
    }

}
