/*
 * Shows an array of filter labels as a RecyclerView list, one row per string, and passes the
 * tapped label to a listener. Each row inflates the filter-item layout and shows its string in a
 * single text view.
 */
package com.elmerel.restaurant.view.fragment.orderFilter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R

class FilterAdapter(
    var listener: OnFiltetItemClickListener,
    var context: Context,
    var list: Array<String>
) :
    RecyclerView.Adapter<FilterAdapter.FilterHolder>() {

    interface OnFiltetItemClickListener {
        fun onFilterItemClick(key: String)
    }

    class FilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var filterNameTV = itemView.findViewById<AppCompatTextView>(R.id.filterNameTV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder {
        return FilterHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.adapter_filter_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        // The label is read by adapterPosition rather than position. The click handler also reads
        // it when the row is tapped, so it reports the row's current label and not one captured
        // when the row was bound.
        holder.filterNameTV.text = list[holder.adapterPosition]
        holder.itemView.setOnClickListener {
            listener.onFilterItemClick(list[holder.adapterPosition])
        }
    }
}
