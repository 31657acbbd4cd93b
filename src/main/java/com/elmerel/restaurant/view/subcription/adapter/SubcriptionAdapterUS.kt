/*
 * Shows subscription plan cards using the US row layout. Every row has the same inflated view, and
 * rows differ only in which sections onBindViewHolder shows or hides. Each card gets the gradient
 * at its index in gradientList. The card's position decides whether it is the free card or a
 * priced card. Priced cards take only their month text from data.
 */
package com.elmerel.restaurant.view.subcription.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.subcription.SubcriptionResponse

/**
 * Row content depends only on position: 0 is the free plan, 1 is Standard, and every later row is
 * POS Integration. data supplies the row count and the paid rows' month price.
 */
class SubcriptionAdapterUS(
    val context: Context,
    val data: List<SubcriptionResponse>,
    val gradientList: List<GradientDrawable>,
) : RecyclerView.Adapter<SubcriptionAdapterUS.SubcriptionHolder>() {

    class SubcriptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var setupfeeTV = itemView.findViewById<AppCompatTextView>(R.id.setupfeeTV)
        var setupTV = itemView.findViewById<AppCompatTextView>(R.id.setupTV)
        var planNameTV = itemView.findViewById<AppCompatTextView>(R.id.planNameTV)
        val monthTV = itemView.findViewById<AppCompatTextView>(R.id.monthTV)
        val free = itemView.findViewById<AppCompatTextView>(R.id.free)
        val mainLL = itemView.findViewById<RelativeLayout>(R.id.mainLL)
        val selectedBTN = itemView.findViewById<AppCompatCheckBox>(R.id.selectedBTN)
        val mainllSecond = itemView.findViewById<LinearLayout>(R.id.mainllSecond)
        val mainllfirst = itemView.findViewById<LinearLayout>(R.id.mainllfirst)
    }

    /**
     * viewType is ignored, so every row is inflated from adapter_subcription_items_us.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubcriptionHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_subcription_items_us, parent, false)
        return SubcriptionHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SubcriptionHolder, position: Int) {

        // This runs before the branch, so every row gets a background, and gradientList must be at
        // least as long as data.
        holder.mainLL.background = gradientList[holder.adapterPosition]

        // With three items, row 0 is the free card, row 1 is Standard and row 2 is POS
        // Integration. Any row past 2 is also labelled POS Integration.
        if (holder.adapterPosition == 0) {
            holder.selectedBTN.visibility = View.VISIBLE
            holder.mainllSecond.visibility = View.GONE
            holder.free.visibility = View.VISIBLE
            // Free
        } else if (holder.adapterPosition == 1) {
            // Standard
            holder.planNameTV.text = "Standard"
            // month is the only model field read here; the model's plan, year and free values
            // don't affect this adapter.
            holder.monthTV.text = data[holder.adapterPosition].month
            holder.selectedBTN.visibility = View.GONE
            holder.mainllSecond.visibility = View.VISIBLE
            holder.free.visibility = View.GONE

        } else {
            //integration
            holder.planNameTV.text = "POS Integration"
            holder.monthTV.text = data[holder.adapterPosition].month
            holder.selectedBTN.visibility = View.GONE
            // The setup fee and its label are fixed strings rather than model data, and only rows
            // from index 2 on set them.
            holder.setupfeeTV.text = "$199"
            holder.setupTV.text = "setup fees"
            holder.mainllSecond.visibility = View.VISIBLE
            holder.free.visibility = View.GONE
        }
    }
}
