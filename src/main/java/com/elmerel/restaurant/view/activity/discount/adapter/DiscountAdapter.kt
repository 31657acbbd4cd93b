/*
 * Shows a list of discount records as RecyclerView rows and passes row actions back through
 * OnStatusClickListener. onCreateViewHolder inflates each row, and DiscountViewHolder keeps
 * references to its views. onBindViewHolder fills those views from the record at the holder's
 * adapterPosition, formatting amounts with countrySymbol and dates through FrequentUtils. Tapping
 * the switch flips that record's active flag inside the response list before the listener is told,
 * so the list itself holds the new state; tapping the edit icon hands the record over unchanged.
 */
package com.elmerel.restaurant.view.activity.discount.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.discount.GetDiscountResponse
import com.elmerel.restaurant.utils.FrequentUtils

/**
 * disable is checked on every bind, and when it is true the status switch of each bound row is
 * made non-interactive.
 */
class DiscountAdapter(var disable: Boolean, var clickListener: OnStatusClickListener, var countrySymbol: String, private val context: Context, val response: List<GetDiscountResponse.Discount>) :
    RecyclerView.Adapter<DiscountAdapter.DiscountViewHolder>() {

    /**
     * Finds every row view once when the holder is built, so binding only assigns values.
     */
    class DiscountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var couponNameTV = itemView.findViewById<AppCompatTextView>(R.id.couponNameTV)
        var couponDesTV = itemView.findViewById<AppCompatTextView>(R.id.couponDesTV)
        var minOrderTV = itemView.findViewById<AppCompatTextView>(R.id.minOrderTV)
        var maxCapTV = itemView.findViewById<AppCompatTextView>(R.id.maxCapTV)
        var amountTV = itemView.findViewById<AppCompatTextView>(R.id.amountTV)
        var starDateTV = itemView.findViewById<AppCompatTextView>(R.id.starDateTV)
        var endDateTV = itemView.findViewById<AppCompatTextView>(R.id.endDateTV)
        var statusSW = itemView.findViewById<SwitchCompat>(R.id.statusSW)
        var edit = itemView.findViewById<ImageView>(R.id.edit)


    }

    /**
     * Implemented by the screen that hosts the list; both methods receive the record object held
     * in response itself, so changes made to it show up in the adapter's data.
     */
    interface OnStatusClickListener {
        fun onStatusChangeClick(data: GetDiscountResponse.Discount)
        fun onEditClick(data: GetDiscountResponse.Discount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder {
        return DiscountViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_discount_coupons, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return response.size
    }

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        holder.couponNameTV.text = response[holder.adapterPosition].lookup?.lookupName?:""
        holder.couponDesTV.text = response[holder.adapterPosition].description
        // minAmt is turned into a float and rounded to one digit by FrequentUtils.roundToDigit,
        // then placed after the currency symbol and a space.
        holder.minOrderTV.text = countrySymbol+" " +response[holder.adapterPosition].minAmt?.toFloat()?.let { FrequentUtils.roundToDigit(it,1) }
        holder.maxCapTV.text = response[holder.adapterPosition].maxCap?:""
        if(disable) {
            holder.statusSW.isEnabled = false
        }
        // Only "T" and "F" set the checked state; any other value leaves the switch as it already
        // was.
        when (response[holder.adapterPosition].active) {
            "T" -> {
                holder.statusSW.isChecked = true
            }
            "F" -> {
                holder.statusSW.isChecked = false
            }
        }

        // A type equal to the percent_symbol string marks a percentage, so disc is followed by
        // that symbol; any other type is a fixed amount shown after countrySymbol and a space.
        if(response[holder.adapterPosition].type ==context.getString(R.string.percent_symbol))
        {
            holder.amountTV.text = response[holder.adapterPosition].disc.toString()+context.getString(R.string.percent_symbol)
        }
        else
        {
            holder.amountTV.text = countrySymbol+" "+response[holder.adapterPosition].disc
        }

        // Start and end dates arrive as month/day/year with a 12-hour time and are cut down to the
        // date alone; a null date leaves the text empty.
        holder.starDateTV.text = response[holder.adapterPosition].startDate?.let {
            FrequentUtils.getTimeFromFromDateAndTime(
                it,
                "MM/dd/yyyy hh:mm:ss",
                "MM/dd/yyyy"
            )
        }
        holder.endDateTV.text = response[holder.adapterPosition].endDate?.let {
            FrequentUtils.getTimeFromFromDateAndTime(
                it,
                "MM/dd/yyyy hh:mm:ss",
                "MM/dd/yyyy"
            )
        }

        holder.statusSW.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The flag is flipped in the record before the listener runs: "F" becomes "T" and
                // any other value becomes "F". The listener therefore receives the record already
                // toggled.
                if(response[holder.adapterPosition].active.equals("F"))
                    response[holder.adapterPosition].active="T" else  response[holder.adapterPosition].active ="F"

                clickListener.onStatusChangeClick(response[holder.adapterPosition])
            }

        })

        holder.edit.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                clickListener.onEditClick(response[holder.adapterPosition])
            }

        })
    }
}
