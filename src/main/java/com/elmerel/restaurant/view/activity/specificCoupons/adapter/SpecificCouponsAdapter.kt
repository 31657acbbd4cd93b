/*
 * Renders each coupon from a list owned by the caller into a row with its name, description,
 * minimum order (prefixed by the currency symbol) and validity dates. The list is read in place
 * and never copied, so the caller must notify the adapter after changing it. Each row's click
 * sends the coupon id and name to a CouponClickListener.
 */
package com.elmerel.restaurant.view.activity.specificCoupons.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.specificCoupons.SpecificCouponsResponse
import com.elmerel.restaurant.utils.FrequentUtils

class SpecificCouponsAdapter(
    val countrySymbol: String,
    val clickListener: CouponClickListener,
    private val context: Context,
    val response: List<SpecificCouponsResponse.CouponUserMustOwn1>

) : RecyclerView.Adapter<SpecificCouponsAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecificCouponsAdapter.MyViewHolder {
        return SpecificCouponsAdapter.MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_specific_coupons, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return response.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The holder's current adapterPosition is used in place of the bound position.
        holder.couponNameTV.text = response[holder.adapterPosition].name
        holder.couponDesTV.text = response[holder.adapterPosition].description
        // The value is shown with two decimals, and when minOrderAmt is null the let yields null, so
        // the text reads "$ null".
        holder.minOrderTV.text =
            "$countrySymbol ${response[holder.adapterPosition].minOrderAmt?.let { FrequentUtils.roundToDigit(it.toFloat(), 1) }}"

        // These two fields are hidden for every row.
        holder.maxCapTV.visibility = View.GONE
        holder.amountTV.visibility = View.GONE
        holder.starDateTV.text = response[holder.adapterPosition].validFrom
        holder.endDateTV.text = response[holder.adapterPosition].validTo
        // The position is read when the tap happens, an empty restaurant name is always passed,
        // and the !! throws if the id or name is null.
        holder.itemView.setOnClickListener {
            clickListener.onCouponClickList(
                response[holder.adapterPosition].restChainCouponId!!,
                response[holder.adapterPosition].name!!,"",
            )
        }
    }

    /**
     * Each view is looked up once when the holder is created and reused on every rebind.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var couponNameTV = itemView.findViewById<AppCompatTextView>(R.id.couponNameTV)
        var couponDesTV = itemView.findViewById<AppCompatTextView>(R.id.couponDesTV)
        var minOrderTV = itemView.findViewById<AppCompatTextView>(R.id.minOrderTV)
        var maxCapTV = itemView.findViewById<AppCompatTextView>(R.id.maxCapTV)
        var amountTV = itemView.findViewById<AppCompatTextView>(R.id.amountTV)
        var starDateTV = itemView.findViewById<AppCompatTextView>(R.id.starDateTV)
        var endDateTV = itemView.findViewById<AppCompatTextView>(R.id.endDateTV)


    }

    interface CouponClickListener {
        fun onCouponClickList(
            coupondId: Int,
            name: String,
            restname: String,
        )
    }
}
