/*
 * Shows one row per entry of days in a RecyclerView, where each row lets the user pick an opening
 * schedule for that day and see its hours. All rows read and edit one shared GetSchduleResponse:
 * row positions 0 to 6 are tied to the calendar's sun through sat schedule ids, which hold
 * restScheduleId values from response.schedules. onBindViewHolder first restores the row from the
 * calendar, then installs a switch listener and a spinner listener that write the chosen id back
 * into the calendar. Each write then calls changeData, which looks the id up again and refreshes
 * the hour fields. getData hands the same edited response back to the caller.
 */
package com.elmerel.restaurant.view.activity.schduleRestaurantDetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.schduleRestaurant.GetSchduleResponse

/**
 * disable makes every row read-only, days supplies both the row labels and the row count, and
 * context is used to build each row's spinner adapter.
 */
class SchduleRestaurantAdapter(
    val disable: Boolean,
    val response: GetSchduleResponse,
    val context: Context,
    val days:Array<String>
) : RecyclerView.Adapter<SchduleRestaurantAdapter.SchduleViewHolder>() {
    /**
     * Each view is looked up once, when the holder is created, so binding a recycled row does no
     * further findViewById calls.
     */
    class SchduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dayTV = itemView.findViewById<AppCompatTextView>(R.id.dayTV)
        val daySpinnerSP = itemView.findViewById<AppCompatSpinner>(R.id.daySpinnerSP)
        val openHourTV1 = itemView.findViewById<AppCompatTextView>(R.id.openHourTV1)
        val ll_schdule = itemView.findViewById<LinearLayout>(R.id.ll_schdule)
        val disableSC = itemView.findViewById<SwitchCompat>(R.id.disableSC)
        val pickupStartTV = itemView.findViewById<AppCompatTextView>(R.id.pickupStartTV)
        val deliveryStartTV = itemView.findViewById<AppCompatTextView>(R.id.deliveryStartTV)
        val closeHourTV1 = itemView.findViewById<AppCompatTextView>(R.id.closeHourTV1)
        val pickupEndTV = itemView.findViewById<AppCompatTextView>(R.id.pickupEndTV)
        val deliveryEndTV = itemView.findViewById<AppCompatTextView>(R.id.deliveryEndTV)
        val openTV = itemView.findViewById<AppCompatTextView>(R.id.openTV)
        val openHourTV2 = itemView.findViewById<AppCompatTextView>(R.id.openHourTV2)
        val closeHourTV2 = itemView.findViewById<AppCompatTextView>(R.id.closeHourTV2)
    }


    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches the row view
     * itself.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchduleViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_schdule_restaurants_detail,
            parent, false
        )
        return SchduleViewHolder(itemView)
    }

    /**
     * The row count follows days, but only positions 0 to 6 are mapped to a calendar day below;
     * any further row gets a label and a spinner but no stored schedule.
     */
    override fun getItemCount(): Int {
        return days.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SchduleViewHolder, position: Int) {
        // response.selected is one flag shared by every row. Any row whose day matches a schedule
        // sets it to true, so later rows bound after that start with the switch checked.
        holder.disableSC.isChecked = response.selected == true
        holder.dayTV.text = days[holder.adapterPosition]
        // A new spinner adapter is built over response.schedules on every bind, so spinner index i
        // and response.schedules[i] refer to the same schedule. The listeners below depend on this
        // when they turn an index into an id. schedules must not be null here, or the `!!` throws.
        val adapter = SchduleTypesAdapter(context, R.layout.res_spinner_textview, response.schedules!!)
        holder.daySpinnerSP.adapter = adapter
        // Only disables the controls; when disable is false, this bind leaves their enabled state
        // as it is.
        if (disable){
            holder.daySpinnerSP.isEnabled = false
            holder.disableSC.isEnabled = false
        }
        // With an empty or null schedule list, the switch visibility is not changed here.
        if (response.schedules?.isNotEmpty() == true) {
            // The switch is only offered when a "Closed" schedule exists to switch to
            holder.disableSC.visibility =
                if (response.schedules!!.any { it.name == "Closed" }) View.VISIBLE else View.GONE
        }
        // Each branch restores one weekday. If the calendar id for that day matches a schedule,
        // the switch is checked, the spinner moves to that schedule and the hour fields are
        // filled. If nothing matches, the row keeps the state set above.
        when (position) {
            0 -> {
                val sunSchedule =
                    response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.sunSchedule }
                if (sunSchedule != null) {
                    holder.disableSC.isChecked = true
                    response.selected = true
                    holder.daySpinnerSP.setSelection(adapter.getPositionSchdule(sunSchedule.restScheduleId!!))
                    // This hiding is done again inside changeData, which first shows the block and
                    // then hides it once more when the selected item is Closed.
                    if (holder.daySpinnerSP.selectedItem.toString()=="Closed"){
                        holder.ll_schdule.visibility = View.GONE
                    }
                    changeData(holder, position)
                }
            }
            1 -> {
                val monSchedule =
                    response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.monSchedule }
                if (monSchedule != null) {
                    holder.disableSC.isChecked = true
                    response.selected = true
                    holder.daySpinnerSP.setSelection(adapter.getPositionSchdule(monSchedule.restScheduleId!!))
                    changeData(holder, position)
                }
            }
            2 -> {
                val tueSchedule =
                    response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.tueSchedule }
                if (tueSchedule != null) {
                    holder.disableSC.isChecked = true
                    response.selected = true
                    holder.daySpinnerSP.setSelection(adapter.getPositionSchdule(tueSchedule.restScheduleId!!))
                    changeData(holder, position)
                }
            }
            3 -> {
                val wedSchedule =
                    response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.wedSchedule }
                if (wedSchedule != null) {
                    holder.disableSC.isChecked = true
                    response.selected = true
                    holder.daySpinnerSP.setSelection(adapter.getPositionSchdule(wedSchedule.restScheduleId!!))
                    changeData(holder, position)
                }
            }
            4 -> {
                val thuSchedule =
                    response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.thuSchedule }
                if (thuSchedule != null) {
                    holder.disableSC.isChecked = true
                    response.selected = true
                    holder.daySpinnerSP.setSelection(adapter.getPositionSchdule(thuSchedule.restScheduleId!!))
                    changeData(holder, position)
                }
            }
            5 -> {
                val friSchedule =
                    response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.friSchedule }
                if (friSchedule != null) {
                    holder.disableSC.isChecked = true
                    response.selected = true
                    holder.daySpinnerSP.setSelection(adapter.getPositionSchdule(friSchedule.restScheduleId!!))
                    changeData(holder, position)
                }
            }
            6 -> {
                val satSchedule =
                    response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.satSchedule }
                if (satSchedule != null) {
                    holder.disableSC.isChecked = true
                    response.selected = true
                    holder.daySpinnerSP.setSelection(adapter.getPositionSchdule(satSchedule.restScheduleId!!))
                    changeData(holder, position)
                }
            }
        }
        // The click listener runs after the switch has already toggled, so isChecked is the new
        // state.
        holder.disableSC.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When the switch is turned on, the row always jumps to index 1. For example, with
                // schedules [Closed, Lunch, Dinner], Sunday's calendar id becomes Lunch's
                // restScheduleId. At least two schedules must exist, or schedules!![1] throws.
                if (holder.disableSC.isChecked) {
                    holder.ll_schdule.visibility = View.VISIBLE
                    // The row is chosen through adapterPosition rather than the bound position
                    // because the listener can outlive a change in the row's place in the list.
                    when (holder.adapterPosition) {
                        0 -> {
                            holder.daySpinnerSP.setSelection(1)
                            response.calendar!!.sunSchedule = response.schedules!![1].restScheduleId
                            changeData(holder, holder.adapterPosition)
                        }
                        1 -> {
                            holder.daySpinnerSP.setSelection(1)
                            response.calendar!!.monSchedule = response.schedules!![1].restScheduleId
                            changeData(holder, holder.adapterPosition)
                        }
                        2 -> {
                            holder.daySpinnerSP.setSelection(1)
                            response.calendar!!.tueSchedule = response.schedules!![1].restScheduleId
                            changeData(holder, holder.adapterPosition)
                        }
                        3 -> {
                            holder.daySpinnerSP.setSelection(1)
                            response.calendar!!.wedSchedule = response.schedules!![1].restScheduleId
                            changeData(holder, holder.adapterPosition)
                        }
                        4 -> {
                            holder.daySpinnerSP.setSelection(1)
                            response.calendar!!.thuSchedule = response.schedules!![1].restScheduleId
                            changeData(holder, holder.adapterPosition)
                        }
                        5 -> {
                            holder.daySpinnerSP.setSelection(1)
                            response.calendar!!.friSchedule = response.schedules!![1].restScheduleId
                            changeData(holder, holder.adapterPosition)
                        }
                        6 -> {
                            holder.daySpinnerSP.setSelection(1)
                            response.calendar!!.satSchedule = response.schedules!![1].restScheduleId
                            changeData(holder, holder.adapterPosition)
                        }
                    }
                } else if (!holder.disableSC.isChecked) {
                    holder.ll_schdule.visibility = View.GONE
                    when (holder.adapterPosition) {
                        0 -> {
                            for ((index, value) in response.schedules!!.withIndex()) {
                                if (value.name == "Closed") {
                                    holder.daySpinnerSP.setSelection(index)
                                    response.calendar!!.sunSchedule =
                                        response.schedules!![index].restScheduleId
                                    changeData(holder, holder.adapterPosition)
                                }
                            }
                        }
                        1 -> {
                            for ((index, value) in response.schedules!!.withIndex()) {
                                if (value.name == "Closed") {
                                    holder.daySpinnerSP.setSelection(index)
                                    response.calendar!!.monSchedule =
                                        response.schedules!![index].restScheduleId
                                    changeData(holder, holder.adapterPosition)
                                }
                            }
                        }
                        2 -> {
                            for ((index, value) in response.schedules!!.withIndex()) {
                                if (value.name == "Closed") {
                                    holder.daySpinnerSP.setSelection(index)
                                    response.calendar!!.tueSchedule =
                                        response.schedules!![index].restScheduleId
                                    changeData(holder, holder.adapterPosition)
                                }
                            }
                        }
                        3 -> {
                            for ((index, value) in response.schedules!!.withIndex()) {
                                if (value.name == "Closed") {
                                    holder.daySpinnerSP.setSelection(index)
                                    response.calendar!!.wedSchedule =
                                        response.schedules!![index].restScheduleId
                                    changeData(holder, holder.adapterPosition)
                                }
                            }
                        }
                        4 -> {
                            for ((index, value) in response.schedules!!.withIndex()) {
                                if (value.name == "Closed") {
                                    holder.daySpinnerSP.setSelection(index)
                                    response.calendar!!.thuSchedule =
                                        response.schedules!![index].restScheduleId
                                    changeData(holder, holder.adapterPosition)
                                }
                            }
                        }
                        5 -> {
                            for ((index, value) in response.schedules!!.withIndex()) {
                                if (value.name == "Closed") {
                                    holder.daySpinnerSP.setSelection(index)
                                    response.calendar!!.friSchedule =
                                        response.schedules!![index].restScheduleId
                                    changeData(holder, holder.adapterPosition)
                                }
                            }
                        }
                        6 -> {
                            for ((index, value) in response.schedules!!.withIndex()) {
                                if (value.name == "Closed") {
                                    holder.daySpinnerSP.setSelection(index)
                                    response.calendar!!.satSchedule =
                                        response.schedules!![index].restScheduleId
                                    changeData(holder, holder.adapterPosition)
                                }
                            }
                        }
                    }
                }
            }
        })
        // Fires for both user picks and setSelection calls. The spinner index is mapped straight
        // to response.schedules, relying on the shared order noted above. Each pick overwrites
        // that day's calendar id and then refreshes the row.
        holder.daySpinnerSP.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Logs the spinner index next to the row position, for example "2 4" when the
                // third schedule is picked on row 4.
                Log.e("position", "$position ${holder.adapterPosition}")
                when (holder.adapterPosition) {
                    0 -> {
                        response.calendar!!.sunSchedule =
                            response.schedules!![position].restScheduleId
                        changeData(holder, holder.adapterPosition)
                    }
                    1 -> {
                        response.calendar!!.monSchedule =
                            response.schedules!![position].restScheduleId
                        changeData(holder, holder.adapterPosition)
                    }
                    2 -> {
                        response.calendar!!.tueSchedule =
                            response.schedules!![position].restScheduleId
                        changeData(holder, holder.adapterPosition)
                    }
                    3 -> {
                        response.calendar!!.wedSchedule =
                            response.schedules!![position].restScheduleId
                        changeData(holder, holder.adapterPosition)
                    }
                    4 -> {
                        response.calendar!!.thuSchedule =
                            response.schedules!![position].restScheduleId
                        changeData(holder, holder.adapterPosition)
                    }
                    5 -> {
                        response.calendar!!.friSchedule =
                            response.schedules!![position].restScheduleId
                        changeData(holder, holder.adapterPosition)
                    }
                    6 -> {
                        response.calendar!!.satSchedule =
                            response.schedules!![position].restScheduleId
                        changeData(holder, holder.adapterPosition)
                    }
                }
            }

            // With no selection, the calendar is left as it was.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Fills a row from the schedule whose restScheduleId equals that day's calendar id, so it must
     * be called after the calendar field for the position has been written. For positions 0 to 6,
     * a missing match makes the `!!` throw. Any other position yields null, and every hour text is
     * then set to null.
     */
    @SuppressLint("SetTextI18n")
    fun changeData(holder: SchduleViewHolder, position: Int) {
        // Searches by id rather than by spinner index, so the displayed hours always follow what
        // is stored in the calendar, even if the spinner shows something else.
        val data = when (position) {
            0 -> {
                response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.sunSchedule }!!
            }
            1 -> {
                response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.monSchedule }!!

            }
            2 -> {
                response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.tueSchedule }!!

            }
            3 -> {
                response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.wedSchedule }!!

            }
            4 -> {
                response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.thuSchedule }!!

            }
            5 -> {
                response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.friSchedule }!!

            }
            6 -> {
                response.schedules!!.firstOrNull { it.restScheduleId == response.calendar?.satSchedule }!!
            }
            else -> {
                null
            }
        }
        //openHourTV1
        holder.openHourTV1.text = data?.ot1
        //closeHourTV1
        holder.closeHourTV1.text = data?.ct1
        //pickupStartTV
        holder.pickupStartTV.text = data?.firstOrd
        //pickupEndTV
        holder.pickupEndTV.text = data?.lastOrd
        //deliveryStartTV
        holder.deliveryStartTV.text = data?.firstDel
        //deliveryEndTV
        holder.deliveryEndTV.text = data?.lastDel
        // The block is shown first so that a row hidden by an earlier Closed selection reappears
        // when a regular schedule is chosen.
        holder.ll_schdule.visibility = View.VISIBLE
        // The second open and close pair is shown only when both times differ from the first pair.
        // For example, ot1 09:00, ot2 17:00, ct1 13:00 and ct2 22:00 show the second pair, while
        // ot2 09:00 hides it. Kotlin's nullable equals treats null equal to null, so a null data,
        // or null ct1 and ct2, counts as equal and takes the hidden branch.
        if (!data?.ct1.equals(data?.ct2) && !data?.ot1.equals(data?.ot2)) {
            holder.openTV.visibility = View.VISIBLE
            holder.openHourTV2.visibility = View.VISIBLE
            holder.closeHourTV2.visibility = View.VISIBLE
            //openHourTV2
            holder.openHourTV2.text = data?.ot2
            //closeHourTV2
            holder.closeHourTV2.text = data?.ct2


        } else {
            holder.openTV.visibility = View.GONE
            holder.openHourTV2.visibility = View.GONE
            holder.closeHourTV2.visibility = View.GONE
        }
        // This compares the selected spinner item's string form with "Closed". A match hides the
        // hours and unchecks the switch, which keeps the switch in step with choices made from the
        // spinner.
        if (holder.daySpinnerSP.selectedItem.toString()=="Closed"){
            holder.ll_schdule.visibility = View.GONE
            holder.disableSC.isChecked = false
        }
    }

    /**
     * Returns the same response object that the listeners have been editing, so the caller gets
     * the calendar ids as the user left them.
     */
    fun getData(): GetSchduleResponse {
        return response
    }
}
