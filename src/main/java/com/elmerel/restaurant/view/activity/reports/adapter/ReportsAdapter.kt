/*
 * Binds pairs of an icon resource and a title to rows inflated from adapter_support_fragment. It
 * reports taps back to a ReportsClickListener by row position. icons and data are read at the same
 * index, so they must stay aligned.
 */
package com.elmerel.restaurant.view.activity.reports.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.R

/**
 * data must be at least as long as icons, because rows are counted from icons alone.
 */
class ReportsAdapter(val clickListener: ReportsClickListener, var icons: List<Int>, var data: List<String>, var context: Context) : RecyclerView.Adapter<ReportsAdapter.ReportsHolder>() {
    interface ReportsClickListener{
        fun onReportClick(pos:Int)
    }
    class ReportsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon = itemView.findViewById<AppCompatImageView>(R.id.icon)
        var name = itemView.findViewById<AppCompatTextView>(R.id.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportsHolder {
        return ReportsHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_support_fragment,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // A data list shorter than icons would make onBindViewHolder index past its end.
        return icons.size
    }

    override fun onBindViewHolder(holder: ReportsHolder, position: Int) {
        // Reads the holder's current adapter position rather than the position parameter; both are
        // equal during a normal bind.
        holder.name.text = data[holder.adapterPosition]
        holder.icon.setBackgroundResource(icons[holder.adapterPosition])

        // adapterPosition is read at click time, not bind time, so the reported index matches the
        // row's current place in the list.
        holder.itemView.setOnClickListener {
            clickListener.onReportClick(holder.adapterPosition)
        }
    }
}
