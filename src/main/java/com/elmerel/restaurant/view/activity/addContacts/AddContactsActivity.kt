/*
 * Lets the user pick device contacts that have phone numbers, and hands the picked ones to local
 * storage through AllLocalHandler. Every onResume re-reads the contacts provider into contactList
 * and builds a new ContactsAdapter over it. Typing in the search field filters that list into the
 * adapter. The adapter reports each tick or untick through onContactSelectListener, which keeps
 * contactListAdded and the counter in step. The select-all button and the floating button both
 * work on contactListAdded; the floating button saves and closes only when that list is not
 * empty.
 */
package com.elmerel.restaurant.view.activity.addContacts

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.setContacts.SetContacts
import com.elmerel.restaurant.view.activity.addContacts.adapter.ContactsAdapter
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseActivity
import kotlinx.android.synthetic.main.activity_add_contacts.*

class AddContactsActivity : BaseActivity(), ContactsAdapter.onContactClickListener, TextWatcher, AllLocalHandler {
    // Full list read from the provider; search always filters from this list, not from what the
    // adapter currently shows.
    var contactList: MutableList<SetContacts> = ArrayList()
    lateinit var adapter: ContactsAdapter
    // A single enabled state mapped to white, used to tint the floating button's icon.
    val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
    val colors = intArrayOf(Color.WHITE)
    // Contacts chosen so far, which is what gets saved. Items are removed by equality, so removal
    // depends on how SetContacts compares.
    var contactListAdded: MutableList<SetContacts> = ArrayList()
    // Decides which way the select-all button toggles next; ticking or unticking single rows never
    // changes it.
    var isAllSelected = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_contacts)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)
        back.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGreen))
        toolbarMainTB.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGreen))
        toolbarTitle.text = getString(R.string.contacts)
        toolbarTitle.text = getString(R.string.contacts)
        dialogFB.imageTintList = ColorStateList(states, colors)
        back.setOnClickListener { finish() }
        // Does nothing while nothing is chosen, so the screen stays open.
        dialogFB.setOnClickListener(View.OnClickListener {
            if (contactListAdded.isNotEmpty()) {
                AllLocalHandler.contactListLocal = contactListAdded
                finish()
            }
        })

        // The adapter is lateinit and only assigned when contacts were found, so this handler
        // does nothing until setAdapter has run.
        selectDeselectBN.setOnClickListener {
            if (!::adapter.isInitialized) return@setOnClickListener
            if (!isAllSelected) {
                isAllSelected = true
                selectDeselectBN.text=getString(R.string.unselect_all)
                adapter.setAllSelected(true)
                contactListAdded.addAll(adapter.getAllData() - contactListAdded)
                countTV.text=contactListAdded.size.toString()
            } else {
                contactListAdded.clear()
                countTV.text=""
                adapter.setAllSelected(false)
                selectDeselectBN.text=getString(R.string.select_all)
                isAllSelected = false
            }
        }
    }

    // Queries every contact, then runs a second query on the phone table by contact id for each
    // contact whose HAS_PHONE_NUMBER is above zero. Each phone row overwrites the number on the
    // same SetContacts, so the entry keeps the last number returned along with the display name.
    // Range lint is suppressed because getColumnIndex may return -1.
    @SuppressLint("Range")
    private fun getContacts() {
        // Reloaded on every resume, so start from an empty list
        contactList.clear()
        val cr: ContentResolver = contentResolver
        val cur: Cursor? = cr.query(
            ContactsContract.Contacts.CONTENT_URI,
            null, null, null, null
        )
        if (cur != null) {
            if (cur.count > 0) {
                while (cur.moveToNext()) {
                    val id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                    val hasPhoneNumber = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    if (hasPhoneNumber.toInt() > 0) {
                        val cursorPhone: Cursor? = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                            arrayOf(id), null
                        )
                        if (cursorPhone != null) {
                            val contactDetails = SetContacts()
                            if (cursorPhone.count > 0) {
                                while (cursorPhone.moveToNext()) {
                                    val phoneNumber: String = cursorPhone.getString(
                                        cursorPhone.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Phone.NUMBER
                                        )
                                    )
                                    contactDetails.number = phoneNumber
                                    val name: String = cur.getString(
                                        cur.getColumnIndex(
                                            ContactsContract.Contacts.DISPLAY_NAME
                                        )
                                    )
                                    contactDetails.name = name
                                }
                            }
                            // One entry is added per contact with a phone flag, even when its
                            // phone cursor returned no rows.
                            contactList.add(contactDetails)
                            cursorPhone.close()
                        }
                    }
                }
                // A new adapter replaces the previous one after every full scan.
                setAdapter()
            } else {
                // With no contacts at all, the empty message shows and setAdapter is skipped.
                msg.visibility = View.VISIBLE
            }
            cur.close()
        }
    }

    fun setAdapter() {
        // The list can still be empty here when no contact has a phone number; that shows the same
        // message.
        if (contactList.isNotEmpty()) {

            contactListRV.layoutManager = LinearLayoutManager(this)
            adapter = ContactsAdapter(this, this, contactList)
            contactListRV.adapter = adapter
            searchCustomersET.addTextChangedListener(this)
        } else {
            msg.visibility = View.VISIBLE
        }
    }

    // Uses a case-sensitive prefix match on name or number. For example, key "Jo" keeps "John" but
    // not "john" or "Ajo". An empty key keeps every contact.
    fun search(key: String) {
        val tempList: MutableList<SetContacts> = ArrayList()
        for (contactModel in contactList) {
            if (contactModel.name.startsWith(key) || contactModel.number.startsWith(key)) {
                tempList.add(contactModel)
            }
        }
        adapter.replaceList(tempList)
    }

    // The add flag from the adapter sets the direction. The count row appears on an add and hides
    // once the chosen list is empty.
    override fun onContactSelectListener(contact: SetContacts, add: Boolean) {
        if (add) {
            countLL.visibility = View.VISIBLE
            contactListAdded.add(contact)
        } else {
            contact.isSelected = false
            contactListAdded.remove(contact)
        }
        countTV.text = contactListAdded.size.toString()
        if (contactListAdded.isEmpty())
            countLL.visibility = View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Only this TextWatcher callback does work: the full search runs after every edit.
    override fun afterTextChanged(s: Editable?) {
        search(s.toString())
    }

    // Reloading here picks up contacts that changed while the screen was in the background.
    override fun onResume() {
        super.onResume()
        getContacts()
    }
}
