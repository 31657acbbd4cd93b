/*
 * Feeds a location spinner whose list starts with a made-up "All Locations" row ahead of the given
 * locations, so every adapter position is one more than its index in objects.
 */
package com.elmerel.restaurant.view.activity.atAGlance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatTextView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.login.LoginResponse

class GlanceAdapter(context: Context, val resource: Int, var objects: List<LoginResponse.ChainDetailsData.Location>)
    : ArrayAdapter<Any>(context, resource, objects) {

    /**
     * For example, three locations give a count of 4, with position 0 for "All Locations" and
     * positions 1 to 3 for objects[0] to objects[2].
     */
    override fun getCount(): Int {
        return objects.size + 1
    }

    /**
     * Differs from getItem only in turning the name into text with toString() instead of asserting
     * it is non-null.
     */
    fun getSelectemItem(position : Int): String {
        return if (position != 0)
            objects[position-1].name.toString()
        else
            "All Locations"
    }
    /**
     * ArrayAdapter's default getView takes its row text from this override, so real rows show the
     * location name.
     */
    override fun getItem(position: Int): String {
        return if (position != 0)
            objects[position-1].name!!
        else
            "All Locations"
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view : View
        if(position != 0) {
            view = super.getView(position, convertView, parent)
        }else{
            // Row 0 has no backing object, so it is inflated here and labelled directly.
            view = LayoutInflater.from(parent.context).inflate(resource, parent, false)
            val textView =  view.findViewById<AppCompatTextView>(R.id.spinnerItemTextViewTV)
            textView?.text = "All Locations"
        }
        return view
    }
}
