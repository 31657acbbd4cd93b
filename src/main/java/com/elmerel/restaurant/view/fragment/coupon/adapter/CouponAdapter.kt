/*
 * Shows a list of coupons as RecyclerView rows, each inflated from adapter_coupons. Every row
 * shows the coupon's name, description, minimum order, optional maximum cap, dates and discount.
 * Tapping a row opens CustomerActivity with the coupon's identity passed as extras. All values are
 * read from the shared response list at the holder's current adapter position.
 */
package com.elmerel.restaurant.view.fragment.coupon.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.view.activity.customer.CustomerActivity

/**
 * countrySymbol is put before money amounts. context supplies string resources and launches the
 * activity. The size of response sets the number of rows.
 */
class CouponAdapter(val countrySymbol: String, private val context: Context, val response: ArrayList<GetChainCouponResponse.Coupon>) : RecyclerView.Adapter<CouponAdapter.MyViewHolder>() {
    /**
     * Looks up each row view once per holder, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var couponNameTV = itemView.findViewById<AppCompatTextView>(R.id.couponNameTV)
        var couponDesTV = itemView.findViewById<AppCompatTextView>(R.id.couponDesTV)
        var minOrderTV = itemView.findViewById<AppCompatTextView>(R.id.minOrderTV)
        var maxCapTV = itemView.findViewById<AppCompatTextView>(R.id.maxCapTV)
        var amountTV = itemView.findViewById<AppCompatTextView>(R.id.amountTV)
        var starDateTV = itemView.findViewById<AppCompatTextView>(R.id.starDateTV)
        var endDateTV = itemView.findViewById<AppCompatTextView>(R.id.endDateTV)
        var maxCaptxt = itemView.findViewById<AppCompatTextView>(R.id.captext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_coupons, parent, false)
        return MyViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Reads by adapterPosition rather than the position argument, so every field comes from
        // the holder's current slot.
        holder.couponNameTV.text = response[holder.adapterPosition].couponName

        holder.couponDesTV.text = response[holder.adapterPosition].description

        // The minimum order amount is converted to Float, rounded by FrequentUtils.roundToDigit
        // with 1, and placed after the currency symbol.
        holder.minOrderTV.text = "$countrySymbol ${response[holder.adapterPosition].minOrderAmt?.let { FrequentUtils.roundToDigit(it.toFloat(), 1) }}"

        // A null maxCap hides both the value and its caption label, so the row shows no cap
        // section.
        if (response[holder.adapterPosition].maxCap == null) {
            holder.maxCapTV.visibility = View.GONE
            holder.maxCaptxt.visibility = View.GONE
        } else {
            holder.maxCapTV.visibility = View.VISIBLE
            holder.maxCaptxt.visibility = View.VISIBLE
        }
        // The text is assigned either way; it is visible only when maxCap is present.
        holder.maxCapTV.text = response[holder.adapterPosition].maxCap.toString()

        holder.starDateTV.text = response[holder.adapterPosition].startDate

        holder.endDateTV.text = response[holder.adapterPosition].endDate

        // The position is read again when the row is clicked, so the extras match the coupon shown
        // at click time.
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(context, CustomerActivity::class.java).putExtra("COUPON_NAME", response[holder.adapterPosition].couponName).putExtra("COUPON_ID", response[holder.adapterPosition].id).putExtra("COUPON_CODE", response[holder.adapterPosition].couponCode))
        }

        // Percentage coupons show the rate, flat coupons show the amount in the local currency
        if (response[holder.adapterPosition].type == context.getString(R.string.percent_symbol)) {
            // The type matches the percent symbol resource, so the rounded discount gets that
            // symbol as a suffix.
            holder.amountTV.text = response[holder.adapterPosition].discount?.let { FrequentUtils.roundToDigit(it.toFloat(), 1) + context.getString(R.string.percent_symbol) }
        } else {
            // Any other type is shown as a flat amount with the currency symbol in front.
            holder.amountTV.text = "$countrySymbol ${response[holder.adapterPosition].discount?.let { FrequentUtils.roundToDigit(it.toFloat(), 1) }}"
        }
    }

    /**
     * One row per coupon; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return response.size
    }
}
