/*
 * Adapter over ChainResponse.Lookup1.EmailText1 entries held as Any: getItem gives each entry's
 * emailSubject for ArrayAdapter's views, while getSelectemItem returns the entry itself, and both
 * casts require every element to be an EmailText1.
 */
package com.zalvetix.popple.view.fragments.basicPreferences.adapter

import android.content.Context
import android.widget.ArrayAdapter

import com.elmerel.restaurant.model.chainResponse.ChainResponse

class PreferencesAdapter(
    context: Context,
    resource: Int,
    var objects: List<Any>
) : ArrayAdapter<Any>(context, resource, objects) {
    fun getSelectemItem(position: Int): ChainResponse.Lookup1.EmailText1 {
        return objects[position] as ChainResponse.Lookup1.EmailText1
    }

    override fun getItem(position: Int): String {
        val item = super.getItem(position) as ChainResponse.Lookup1.EmailText1;
        // A null emailSubject throws here.
        return item.emailSubject!!
    }
}
