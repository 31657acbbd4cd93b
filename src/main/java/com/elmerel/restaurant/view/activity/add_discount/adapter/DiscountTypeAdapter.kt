/*
 * Feeds discount types to an ArrayAdapter-based widget, shows each one by name, and maps between
 * list positions and lookup ids.
 */
package com.elmerel.restaurant.view.activity.add_discount.adapter

import android.content.Context
import android.widget.ArrayAdapter

import com.elmerel.restaurant.model.chainResponse.ChainResponse

class DiscountTypeAdapter(context: Context, resource: Int, var objects: List<ChainResponse.Lookup1.DiscountType?>?):
    ArrayAdapter<Any>(context, resource, objects) {
    /**
     * ArrayAdapter's default views render the string from getItem, so each row shows the type's
     * name.
     */
    override fun getItem(position: Int): String {
      return (super.getItem(position) as ChainResponse.Lookup1.DiscountType).name!!
    }

    fun getSelectemItem(position: Int): ChainResponse.Lookup1.DiscountType {
        return objects!!.get(position) as ChainResponse.Lookup1.DiscountType
    }
    fun getPositionDiscount(id:Int): Int {
        for (index in objects!!.indices){
            if (objects!!.get(index)!!.lookupDiscountId!! == id){
                return index
            }
        }
        // A result of -1 means no entry has that lookupDiscountId.
        return -1
    }

}
