/*
 * Shows each entry of the order detail response's itemList as one row of adapter_order_item: the
 * item name with its portion, the line amount, quantity times unit price, an optional special
 * note, and its add-on choices. The holder looks up the row's views once when it is inflated. Each
 * bind reads the item at holder.adapterPosition from the shared response, and getItemCount sizes
 * the list from the same itemList.
 */
package com.elmerel.restaurant.view.activity.orderDetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.orderDetail.OrderDetailResponse
import com.elmerel.restaurant.utils.FrequentUtils

class OrderItemsAdapter(
    val countrySymbol: String,
    private val context: Context,
    private val response: OrderDetailResponse
) : RecyclerView.Adapter<OrderItemsAdapter.OrderViewHolder>() {
    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var itemNameTV: AppCompatTextView = itemView.findViewById(R.id.itemNameTV)
        var itemPriceTV: AppCompatTextView = itemView.findViewById(R.id.itemPriceTV)
        var itemQuantityTV: AppCompatTextView = itemView.findViewById(R.id.itemQuantityTV)
        var extraItemTV: AppCompatTextView = itemView.findViewById(R.id.extraItemTV)
        var itemSpecialNoteTV: AppCompatTextView = itemView.findViewById(R.id.itemSpecialNoteTV)
        var specialInstructionRL: RelativeLayout = itemView.findViewById(R.id.specialInstructionRL)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_order_item, parent, false)
        return OrderViewHolder(v)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {

        var optionName = ""
        // A portionName of "Large" turns "Burger" into "Burger (Large)"; a null or empty portion
        // leaves the name bare.
        if (response.itemList?.get(holder.adapterPosition)?.portionName != null) {
            if (!response.itemList?.get(holder.adapterPosition)?.portionName.equals("")) {
                optionName =
                    " (" + (response.itemList?.get(holder.adapterPosition)?.portionName
                        ?: "") + ")"
            }
        }
        holder.itemNameTV.text =
            response.itemList?.get(holder.adapterPosition)?.name?.plus(optionName)
        // amt must be present, or the !! throws; it is rounded to one digit after the symbol, e.g.
        // "$ 9.0".
        holder.itemPriceTV.text =
            "$countrySymbol ${FrequentUtils.roundToDigit(response.itemList?.get(holder.adapterPosition)?.amt!!.toFloat(), 1)}"
        // qty is joined as it stands to the unit price, e.g. "2 Plate x $ 4.5".
        holder.itemQuantityTV.text =
            response.itemList?.get(holder.adapterPosition)?.qty + " Plate x " + countrySymbol + " " + FrequentUtils.roundToDigit(
                response.itemList?.get(holder.adapterPosition)?.price!!.toFloat(),
                1
            )

        // A blank or missing note hides specialInstructionRL, which a recycled holder may have
        // shown for an earlier row.
        if (!response.itemList?.get(holder.adapterPosition)?.specialInstructions.isNullOrBlank()) {
            holder.specialInstructionRL.visibility = View.VISIBLE
            holder.itemSpecialNoteTV.text =
                response.itemList?.get(holder.adapterPosition)?.specialInstructions
        } else
            holder.specialInstructionRL.visibility = View.GONE
        // Builds one HTML line for each option in every add-on group; itemAddOnList and each
        // group's addOnOptions must be non-null.
        val itemsDetails = StringBuilder()
        for (item in response.itemList?.get(holder.adapterPosition)!!.itemAddOnList!!) {
            for (addOn in item!!.addOnOptions!!) {
                var pricetxt = ""
                // A price appears only when it is above zero, multiplied by the option's qty:
                // price 1.5 with qty 2 and symbol "$" gives " ($3.0)".
                if (addOn.price!!.toDouble() > 0) {

                    val price = addOn.price!!.toDouble() * addOn.qty!!.toInt()
                    pricetxt = " ($countrySymbol$price)"
                }

                // for first modifiers
                var modifier1 = ""
                // A modifier label is added in parentheses only when it is present and non-empty.
                if (addOn.addOnOptionModifier1 != null && addOn.addOnOptionModifier1?.label != null && addOn.addOnOptionModifier1?.label?.isEmpty() == false) {
                    modifier1 = "(${addOn.addOnOptionModifier1?.label}) "
                }

                // for second modifiers
                var modifier2 = ""
                if (addOn.addOnOptionModifier2 != null && addOn.addOnOptionModifier2?.label != null && addOn.addOnOptionModifier2?.label?.isEmpty() == false) {
                    modifier2 = "(${addOn.addOnOptionModifier2?.label}) "
                }

                // Only the group name and its colon take the orange colour; modifiers, option name
                // and price follow in the default text colour.
                var itemName =
                    "<span style=\"color:#E98933;\">" + item.name + " : " + "</span>" + modifier1 + modifier2 + addOn.name?.trim() + pricetxt
                itemsDetails.append("$itemName<br>")
            }
        }

        // Legacy mode renders each <br> as a line break, so the trailing one leaves an empty line
        // after the last add-on.
        holder.extraItemTV.text = HtmlCompat.fromHtml(
            "<span/>" + itemsDetails + "</span>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * itemList must be non-null once the adapter is attached, or the !! throws.
     */
    override fun getItemCount(): Int {
        return response.itemList!!.size
    }
}
