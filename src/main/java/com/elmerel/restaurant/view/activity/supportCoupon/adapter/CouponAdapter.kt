/*
 * Binds each coupon in the shared `response` list to one row inflated from adapter_coupons,
 * showing its name, description, minimum order, cap, dates and a formatted discount. Each row
 * looks its coupon up through the holder's adapter position. Tapping the edit icon passes that
 * coupon to the listener. Tapping the status switch first writes "T" or "F" into the coupon's
 * `active` field in the list, then passes the same coupon to the listener. When `disable` is true,
 * the switch is disabled and gets no click handler.
 */
package com.elmerel.restaurant.view.activity.supportCoupon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.utils.FrequentUtils

import java.util.ArrayList

class CouponAdapter(
    val disable: Boolean,
    val countrySymbol: String,
    val clickListener: OnStatusChangeClickListener,
    private val context: Context,
    val response: ArrayList<GetChainCouponResponse.Coupon>
) :
    RecyclerView.Adapter<CouponAdapter.MyViewHolder>() {

    /**
     * Both callbacks receive the coupon object held in `response`, not a copy, so changes made to
     * it here or by the listener stay in the list.
     */
    interface OnStatusChangeClickListener {
        fun onStatusChange(data: GetChainCouponResponse.Coupon)
        fun onCouponEditClick(data: GetChainCouponResponse.Coupon)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var couponNameTV =
            itemView.findViewById<AppCompatTextView>(R.id.couponNameTV)
        var couponDesTV =
            itemView.findViewById<AppCompatTextView>(R.id.couponDesTV)
        var minOrderTV =
            itemView.findViewById<AppCompatTextView>(R.id.minOrderTV)
        var maxCapTV =
            itemView.findViewById<AppCompatTextView>(R.id.maxCapTV)
        var amountTV =
            itemView.findViewById<AppCompatTextView>(R.id.amountTV)
        var starDateTV =
            itemView.findViewById<AppCompatTextView>(R.id.starDateTV)
        var endDateTV =
            itemView.findViewById<AppCompatTextView>(R.id.endDateTV)
        var statusSW = itemView.findViewById<SwitchCompat>(R.id.statusSW)
        var extra_views_rl =
            itemView.findViewById<RelativeLayout>(R.id.extra_views_rl)
        var edit =
            itemView.findViewById<ImageView>(R.id.edit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_coupons, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return response.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.extra_views_rl.visibility = View.VISIBLE
        holder.couponNameTV.text = response[holder.adapterPosition].couponName
        holder.couponDesTV.text = response[holder.adapterPosition].description
        // If minOrderAmt is null, the `let` yields null and the string template inserts it as
        // text, giving the symbol followed by "null".
        holder.minOrderTV.text = countrySymbol + " " +
            response[holder.adapterPosition].minOrderAmt?.toFloat()?.let { FrequentUtils.roundToDigit(it, 1) }
        // A null cap shows as empty text rather than as the word null.
        holder.maxCapTV.text =
            if (response[holder.adapterPosition].maxCap == null) "" else response[holder.adapterPosition].maxCap.toString()
        holder.starDateTV.text = response[holder.adapterPosition].startDate
        holder.endDateTV.text = response[holder.adapterPosition].endDate
        holder.edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                clickListener.onCouponEditClick(response[holder.adapterPosition])
            }
        })
        // Only an exact "T" checks the switch; any other value, including null, leaves it
        // unchecked.
        if (response[holder.adapterPosition].active.equals("T")) {
            holder.statusSW.isChecked = true
        } else {
            holder.statusSW.isChecked = false
        }
        // Percent coupons put the symbol after the number, so a discount of 12.5 shows as "12.5%".
        // Every other type puts the currency symbol and a space before the number.
        if (response[holder.adapterPosition].type.equals(context.getString(R.string.percent_symbol))) {
            holder.amountTV.text = response[holder.adapterPosition].discount?.toFloat()?.let {
                FrequentUtils.roundToDigit(it, 1) + context.getString(R.string.percent_symbol)
            }
        } else {
            holder.amountTV.text = countrySymbol + " " +
                response[holder.adapterPosition].discount?.toFloat()?.let { FrequentUtils.roundToDigit(it, 1) }
        }
        if (disable) {
            // The switch is greyed out, and no listener is attached, so `active` cannot change
            // from this row.
            holder.statusSW.isEnabled = false
        } else {
            holder.statusSW.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The click fires after the switch has toggled, so `isChecked` already holds
                    // the state the user chose.
                    if (holder.statusSW.isChecked) {
                        response[holder.adapterPosition].active = "T"
                        clickListener.onStatusChange(response[holder.adapterPosition])
                    } else {
                        response[holder.adapterPosition].active = "F"
                        clickListener.onStatusChange(response[holder.adapterPosition])
                    }
                }
            })
        }
    }
}
