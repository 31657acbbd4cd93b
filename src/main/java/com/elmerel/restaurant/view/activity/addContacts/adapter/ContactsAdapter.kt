/*
 * Shows a list of contacts, each with a name, a number and a checkbox, and keeps each item's
 * isSelected flag in step with its checkbox. A tap on an item's row layout flips both the checkbox
 * and the flag, then reports the change through onContactClickListener. replaceList and
 * setAllSelected change the data in bulk and redraw every row without calling the listener.
 * Selections are written into the SetContacts objects themselves, so getAllData returns the same
 * list with the current choices.
 */
package com.elmerel.restaurant.view.activity.addContacts.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.setContacts.SetContacts

class ContactsAdapter(var clickListener: onContactClickListener, var context: Context, var contactList: List<SetContacts>)
    : RecyclerView.Adapter<ContactsAdapter.ContactHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
        val view:View=
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_contacts,parent,false)
        return ContactHolder(view)
    }
    class ContactHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val nameTV= itemView.findViewById<AppCompatTextView>(R.id.nameTV)
        val phoneTV= itemView.findViewById<AppCompatTextView>(R.id.phoneTV)
        val selectedBTN= itemView.findViewById<AppCompatCheckBox>(R.id.selectedBTN)
        val radioBTN= itemView.findViewById<RelativeLayout>(R.id.radioBTN)
    }
    override fun getItemCount(): Int {
        return contactList.size
    }

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        // Reads the list through adapterPosition rather than the position argument. The checkbox
        // is set on every bind, so a recycled row never keeps the previous contact's tick.
        holder.nameTV.text=contactList[holder.adapterPosition].name
        holder.phoneTV.text=contactList[holder.adapterPosition].number
        holder.selectedBTN.isChecked=contactList[holder.adapterPosition].isSelected
        // Toggles the selection and reports the new state to the listener
        holder.radioBTN.setOnClickListener {
            // Branches on the checkbox's current state, not on the model flag; the two agree
            // because each bind sets the checkbox from isSelected.
            if (holder.selectedBTN.isChecked){
                holder.selectedBTN.isChecked=false
                contactList[holder.adapterPosition].isSelected=false
                clickListener.onContactSelectListener(contactList[holder.adapterPosition],false)
            }else{
                holder.selectedBTN.isChecked=true
                contactList[holder.adapterPosition].isSelected=true
                clickListener.onContactSelectListener(contactList[holder.adapterPosition],true)
            }

        }

    }
    fun replaceList(contactList: List<SetContacts>){
        // Only the reference is replaced, so objects in the old list keep whatever selection they
        // had.
        this.contactList=contactList
        notifyDataSetChanged()
    }
    /**
     * Passing true selects every item and false clears them; the listener is not
     * told about either.
     */
    fun setAllSelected(isSelectedAll:Boolean){
        for (index in contactList.indices){
            contactList[index].isSelected=isSelectedAll
        }
        notifyDataSetChanged()
    }
    fun getAllData():List<SetContacts>{
        return contactList
    }
    interface onContactClickListener{
        fun onContactSelectListener(contact:SetContacts,add:Boolean)
    }

}
