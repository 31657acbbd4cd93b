/*
 * Shows chain coupons in a RecyclerView, one adapter_coupons row per coupon, and reports a tapped
 * coupon's code to the listener. getItemCount and onBindViewHolder read the same response list, so
 * the rows match its size. Each bind fills the text and visibility for one coupon, then attaches a
 * click handler that forwards its code through OnCouponSelectedListener.
 */
package com.elmerel.restaurant.view.activity.sendCouponFromDialog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.utils.FrequentUtils
import java.util.ArrayList

/**
 * countrySymbol prefixes the money values, and context is used only to read the percent_symbol
 * string resource.
 */
class SendCouponFromDialogAdapter(val listener: OnCouponSelectedListener, val countrySymbol: String, private val context: Context, val response: ArrayList<GetChainCouponResponse.Coupon>) :
    RecyclerView.Adapter<SendCouponFromDialogAdapter.MyViewHolder>() {

    /**
     * Finds each row view once when the holder is created, so each bind only sets text and
     * visibility.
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
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_coupons, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return response.size
    }

    /**
     * Reads the coupon at holder.adapterPosition, not at the position argument; inside the click
     * lambda, that index is read when the row is clicked.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.couponNameTV.text = response[holder.adapterPosition].couponName
        holder.couponDesTV.text = response[holder.adapterPosition].description
        // For example, a symbol "$" and a minOrderAmt of 25 show "$ " followed by
        // roundToDigit(25f, 1).
        holder.minOrderTV.text = countrySymbol +" " + response[holder.adapterPosition].minOrderAmt?.toFloat()?.let {
            FrequentUtils.roundToDigit(
                it, 1)
        }

        // A null maxCap hides both the value and its captext label, so the text set below shows
        // only when a cap exists.
        if (response[holder.adapterPosition].maxCap == null){
            holder.maxCapTV.visibility = View.GONE
            holder.maxCaptxt.visibility= View.GONE
        } else {
            holder.maxCapTV.visibility = View.VISIBLE
            holder.maxCaptxt.visibility = View.VISIBLE
        }
        holder.maxCapTV.text= response[holder.adapterPosition].maxCap.toString()
        holder.starDateTV.text = response[holder.adapterPosition].startDate
        holder.endDateTV.text = response[holder.adapterPosition].endDate

        holder.itemView.setOnClickListener {
            // A missing couponCode is sent as an empty string, so onCouponClick never receives
            // null.
            listener.onCouponClick(response[holder.adapterPosition].couponCode ?: "")
        }

        // Percent coupons show the discount with a percent sign, others as an amount in the local currency
         if ((response.get(holder.adapterPosition).type) == context.getString(R.string.percent_symbol)){
            // This branch runs when type equals the percent_symbol resource itself; a null
            // discount leaves the amount text null.
            holder.amountTV.text = response.get(holder.adapterPosition).discount?.toFloat()?.let {
                FrequentUtils.roundToDigit(it, 1) + context.getString(R.string.percent_symbol)
            }
        }else {
            holder.amountTV.text = countrySymbol +" " + response.get(holder.adapterPosition).discount?.toFloat()?.let {
                FrequentUtils.roundToDigit(it, 1)
            }
        }

    }

    interface OnCouponSelectedListener {
        fun onCouponClick(coupon: String)
    }

}
