/*
 * Shows subscription plans as RecyclerView rows, one row per SubcriptionResponse in data.
 * onBindViewHolder reads the item's free flag to pick the row layout. Free items hide the plan and
 * year fields and show a large localized free label in monthTV. Paid items hide the checkbox and
 * copy plan, year and month into the text views. Each row's background is the gradient at the same
 * index in gradientList.
 */
package com.elmerel.restaurant.view.subcription.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.subcription.SubcriptionResponse

/**
 * gradientList is indexed by the same position as data, so it needs at least data.size entries or
 * binding throws IndexOutOfBoundsException.
 */
class SubcriptionAdapter(
    val context: Context,
    val data: List<SubcriptionResponse>,
    val gradientList: List<GradientDrawable>
) : RecyclerView.Adapter<SubcriptionAdapter.SubcriptionHolder>() {

    class SubcriptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val plantV = itemView.findViewById<AppCompatTextView>(R.id.plantV)
        val yearTV = itemView.findViewById<AppCompatTextView>(R.id.yearTV)
        val monthTV = itemView.findViewById<AppCompatTextView>(R.id.monthTV)
        val mainLL = itemView.findViewById<RelativeLayout>(R.id.mainLL)
        val selectedBTN = itemView.findViewById<AppCompatCheckBox>(R.id.selectedBTN)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubcriptionHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_subcription_items, parent, false)
        return SubcriptionHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SubcriptionHolder, position: Int) {

        // Only the item's free flag chooses the branch.
        if (data[holder.adapterPosition].free) {
            holder.plantV.visibility = View.GONE
            holder.yearTV.visibility = View.GONE
            holder.monthTV.text = context.getString(R.string.free)
            // The float overload of setTextSize uses scaled pixels, so this is 32sp.
            holder.monthTV.textSize = 32F

        } else {
            holder.selectedBTN.visibility = View.GONE
            holder.plantV.text = data[holder.adapterPosition].plan
            holder.yearTV.text = data[holder.adapterPosition].year
            holder.monthTV.text = data[holder.adapterPosition].month

        }
        holder.mainLL.background = gradientList[holder.adapterPosition]
    }
}
