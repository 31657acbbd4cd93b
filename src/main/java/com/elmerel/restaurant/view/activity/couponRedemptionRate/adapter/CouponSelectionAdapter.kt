/*
 * Lists coupons with one checkbox each and lets the user pick at most one. The chosen row is kept
 * only in selectedPosition. A click stores its row there and rebinds every row, so only that row
 * stays checked. getSelectedCoupon then reads the code at that position.
 */
package com.elmerel.restaurant.view.activity.couponRedemptionRate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse

import java.util.ArrayList

class CouponSelectionAdapter(
    private val context: Context,
    val response: ArrayList<GetChainCouponResponse.Coupon>
) : RecyclerView.Adapter<CouponSelectionAdapter.MyViewHolder>() {

    /**
     * -1 means nothing is selected; any other value is an index into response.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponSelectionAdapter.MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_coupon_selection, parent, false)

        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return response.size
    }

    override fun onBindViewHolder(holder: CouponSelectionAdapter.MyViewHolder, position: Int) {

        holder.name.text = response[holder.adapterPosition].couponCode
        holder.statusCHB.isChecked = position == selectedPosition
        holder.statusCHB.setOnClickListener {
            // Rebinding all rows unchecks the previously chosen one; clicking the chosen row again
            // keeps it checked, since the stored position does not change.
            selectedPosition = position
            notifyDataSetChanged()
        }

    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: AppCompatTextView = itemView.findViewById(R.id.couponName)
        var statusCHB: AppCompatCheckBox = itemView.findViewById(R.id.statusCHB)
    }

    fun getSelectedCoupon(): String {
        // With no selection the result is an empty string; otherwise the coupon code must be
        // non-null for the !! assertion.
        if (selectedPosition == -1) return ""
        return response[selectedPosition].couponCode!!
    }
}
