/*
 * Backs a list widget with alert entries. getItem gives the widget each entry's name as its item.
 * getSelectemItem returns the full entry at the same position from the list passed in.
 */
package com.elmerel.restaurant.view.activity.createAlert.adapter

import android.content.Context
import android.widget.ArrayAdapter

import com.elmerel.restaurant.model.chainResponse.ChainResponse

class AlertTypeAdapter(context: Context, resource: Int, var objects: List<ChainResponse.Lookup1.Alert1>?) :
    ArrayAdapter<Any?>(context, resource, objects) {


    fun getSelectemItem(position: Int): ChainResponse.Lookup1.Alert1 {
        return objects!![position]
    }

    override fun getItem(position: Int): String {
        // `!!` throws if the entry at this position has a null name.
        return (super.getItem(position) as ChainResponse.Lookup1.Alert1).name!!
    }

}
