/*
 * Shows Schedule records by name in an ArrayAdapter while letting callers fetch the full record or
 * its position by id.
 */
package com.elmerel.restaurant.view.activity.schduleRestaurantDetail.adapter

import android.content.Context
import android.widget.ArrayAdapter

import com.elmerel.restaurant.model.schduleRestaurant.Schedule

class SchduleTypesAdapter(context: Context, resource: Int, var objects: List<Schedule>) : ArrayAdapter<Any?>(context, resource, objects){

    fun getSelectemItem(pos: Int): Schedule {
        return objects[pos]
    }

    override fun getItem(position: Int): String {
        val schedule = super.getItem(position) as Schedule
        return schedule.name
    }

    /**
     * First matching index or -1; ids [5, 9, 9] with id 9 give 1.
     */
    fun getPositionSchdule(id:Long): Int {

        var pos = -1
        for (i in 0 until objects.size) {
            if (objects[i].restScheduleId == id) {
                pos = i
                break
            }
        }
        return pos
    }



}
