/*
 * Shows the menu items of one category, and lets the user drag them, change their checked state or
 * sequence, edit them and search them by name. onCreateView reads the category, menu, location and
 * size names from the arguments, builds the adapter and asks ItemListFragmentPresenter for the
 * items. The presenter answers through the ItemListFragmentView callbacks, which store the
 * response and pass it to the adapter. Adapter clicks come back through OnMenuItemClickListener: a
 * checked-state or sequence change is saved at once, while an edit opens a dialog whose update
 * button saves the new name, description and prices. Each successful save reloads the list, the
 * search box filters the stored response without a network call, and moves to the menu or category
 * lists go through the hosting ChangeFragment.
 */
package com.elmerel.restaurant.view.fragment.itemLists

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.SaveMenuItem.SaveMenuItemRequest
import com.elmerel.restaurant.model.SaveMenuItem.SaveMenuItemResponse
import com.elmerel.restaurant.model.menuCategoryItem.MenuCategoryItemRequest
import com.elmerel.restaurant.model.menuCategoryItem.MenuCategoryItemResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.utils.Validations
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.common.BaseFragment
import com.elmerel.restaurant.view.fragment.itemLists.adapter.ItemListAdapter
import com.elmerel.restaurant.view.fragment.itemLists.adapter.ItemListItemMoveCallback
import com.elmerel.restaurant.view.fragment.itemLists.presenter.ItemListFragmentPresenter
import com.elmerel.restaurant.view.fragment.itemLists.view.ItemListFragmentView
import com.elmerel.restaurant.view.fragment.menu.ChangeFragment
import com.google.android.material.textview.MaterialTextView

/**
 * Serves as both the presenter's view and the adapter's click listener, so both call back into the
 * one instance that holds the stored response, the open dialog and the ids used in every request.
 */
class ItemListFragment() : BaseFragment(),
    ItemListFragmentView, ItemListAdapter.OnMenuItemClickListener {
    // The menu tab hosting this list; a fragment the system re-creates takes its parent in onAttach.
    lateinit var changFragment: ChangeFragment

    /**
     * Hands the hosting tab in directly, so onAttach skips the lookup through parentFragment.
     */
    constructor(changFragment: ChangeFragment) : this() {
        this.changFragment = changFragment
    }

    lateinit var mContext: Context
    lateinit var mPresenter: ItemListFragmentPresenter
    lateinit var itemsListRV: RecyclerView
    /**
     * Always overwritten in onCreateView, and parsed with toInt() for every request, so it must
     * hold digits.
     */
    var catId: String = "0"
    var menuId: Int = 0
    /**
     * getInt with a default of -1 leaves this at -1 when the "location" argument is absent.
     */
    var locId: Int = -1
    /**
     * Null until the first list arrives; searchItems filters this and never changes it, so
     * clearing the search box brings the full list back.
     */
    var response: MenuCategoryItemResponse? = null
    lateinit var adapter: ItemListAdapter
    lateinit var catTV: TextView
    /**
     * Size names from the "ps" argument; entry i labels price p(i+1) in the edit dialog, so the
     * list's length caps how many price rows can show.
     */
    var sizes = ArrayList<String>()
    var nameMenu: String = ""
    /**
     * The most recent edit dialog, kept so onSuccessfullySaveItemList can close it once the save
     * succeeds.
     */
    var dialog: Dialog? = null
    lateinit var menuTV: TextView
    var nameCategory: String = ""
    /**
     * Kept unless the IS_INDIA flag is false, in which case onCreateView switches it to a dollar
     * sign before the adapter is built.
     */
    var countrySymbol: String = "\u20b9"
    lateinit var msg: AppCompatTextView
    /**
     * Only checkAndDisableControls sets this, and it is read once, when the adapter is created.
     */
    private var disable = false
    lateinit var responseSearch: MenuCategoryItemResponse

    @BindView(R.id.searchItem)
    lateinit var searchItem: AppCompatEditText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {

        // mContext was set in onAttach, which Android runs before onCreateView, so the presenter
        // and the lookups below can use it.
        val rootView = inflater.inflate(R.layout.fragment_item_list, container, false)

        mPresenter = ItemListFragmentPresenter(
            mContext,
            this
        )

        ButterKnife.bind(this, rootView)

        // With arguments present but a key missing, catid falls back to "-1", getInt("menu") gives
        // 0 and getInt("location", -1) gives -1; the -1 fallbacks for menu and location apply only
        // when there are no arguments at all.
        catId = arguments?.getString("catid") ?: "-1"
        menuId = arguments?.getInt("menu") ?: -1
        locId = arguments?.getInt("location", -1) ?: -1
        // The "ps" list is required: a missing list fails here with a NullPointerException.
        sizes = arguments?.getStringArrayList("ps")!!
        itemsListRV = rootView.findViewById<RecyclerView>(R.id.itemsListRV)
        catTV = rootView.findViewById<TextView>(R.id.catTV)

        // Must run before the adapter is built, since the adapter takes the disable flag only at
        // construction; the Boolean result is not used here.
        checkAndDisableControls()

        menuTV = rootView.findViewById<TextView>(R.id.menuTV)

        if (!SharedPref.getInstance(mContext).getBoolean("IS_INDIA"))
            countrySymbol = "\$"

        // Starts with response, which is still null at this point; the items arrive later through
        // onSuccessfullyGetItemList.
        adapter = ItemListAdapter(
            disable,
            countrySymbol,
            this,
            mContext,
            response, sizes
        )
        itemsListRV.layoutManager = LinearLayoutManager(mContext)
        itemsListRV.adapter = adapter

        // Lets rows be dragged, with ItemListItemMoveCallback moving them inside the adapter.
        val callback = ItemListItemMoveCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(itemsListRV)

        ButterKnife.bind(this, rootView)
        nameCategory = arguments?.getString("Name") ?: ""
        nameMenu = arguments?.getString("Name1") ?: ""

        menuTV.text = nameMenu
        catTV.text = nameCategory

        msg = rootView.findViewById(R.id.msg)
        val searchItemsET = rootView.findViewById<AppCompatEditText>(R.id.searchItemsET)
        // Only afterTextChanged does work, so the list is filtered again after every keystroke.
        searchItemsET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                searchItems(s.toString())
            }

        })


        // The first load. Offline, no request is sent and only the message shows, so the list
        // stays empty until a later save triggers a reload.
        if (FrequentUtils.isNetworkConnected(mContext)) {
            mPresenter.getItemsList(
                MenuCategoryItemRequest(
                    MenuCategoryItemRequest.Data(
                        catId.toInt(),
                        locId, menuId
                    ), SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                    SharedPref.getInstance(mContext).getString("userTokenID")

                )
            )
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }

        return rootView
    }


    /**
     * Called by the adapter when an item's checked state or sequence changes. It resends the item
     * exactly as received, except for the new seq and the status taken from isChecked, so nothing
     * else on the item changes on the server.
     */
    override fun onClickMenuItemSequenceEdit(
        menu: MenuCategoryItemResponse.Itemlist1,
        position: Int,
        isChecked: Boolean,
        seq: Int
    ) {

        // Checked maps to status 1 and unchecked to 2; the value is sent as text.
        var status = 1
        if (isChecked)
            status = 1
        else
            status = 2

        val addOnList = ArrayList<SaveMenuItemRequest.Data.SaveData1.AddOn>()
        val listItem = ArrayList<SaveMenuItemRequest.Data.SaveData1.AddOn.AddOnOption>()

        // Both addOnList and each add-on's addOnOptions must be non-null, or the !! throws before
        // any request is built.
        for (x in menu.addOnList!!) {

            // One scratch list is reused for every add-on. The AddOn below receives
            // ArrayList(listItem), a fresh copy, so clearing the list for the next add-on leaves
            // the earlier ones intact.
            listItem.clear()
            for (y in x.addOnOptions!!)
                listItem.add(
                    SaveMenuItemRequest.Data.SaveData1.AddOn.AddOnOption(
                        "00",
                        y?.dflt,
                        y?.id,
                        y?.name,
                        y?.p1,
                        y?.p2,
                        y?.p3,
                        y?.p4,
                        y?.p5,
                        y?.p6
                    )
                )

            var modifierLevel1: SaveMenuItemRequest.Data.SaveData1.AddOn.AddOnOptionModifier11? =
                null
            var modifierLevel2: SaveMenuItemRequest.Data.SaveData1.AddOn.AddOnOptionModifier21? =
                null

            // Each modifier level is copied only when the source add-on has one; otherwise null
            // goes into the AddOn.
            if (x.addOnOptionModifier1 != null) {

                modifierLevel1 =
                    SaveMenuItemRequest.Data.SaveData1.AddOn.AddOnOptionModifier11(
                        x.addOnOptionModifier1?.factor1,
                        x.addOnOptionModifier1?.factor2,
                        x.addOnOptionModifier1?.factor3,
                        x.addOnOptionModifier1?.factor4,
                        x.addOnOptionModifier1?.factor5,
                        x.addOnOptionModifier1?.factor6,
                        x.addOnOptionModifier1?.id,
                        x.addOnOptionModifier1?.label1,
                        x.addOnOptionModifier1?.label2,
                        x.addOnOptionModifier1?.label3,
                        x.addOnOptionModifier1?.label4,
                        x.addOnOptionModifier1?.label5,
                        x.addOnOptionModifier1?.label6,
                        x.addOnOptionModifier1?.name
                    )
            }
            if (x.addOnOptionModifier2 != null) {
                modifierLevel2 =
                    SaveMenuItemRequest.Data.SaveData1.AddOn.AddOnOptionModifier21(
                        x.addOnOptionModifier2?.factor1,
                        x.addOnOptionModifier2?.factor2,
                        x.addOnOptionModifier2?.factor3,
                        x.addOnOptionModifier2?.factor4,
                        x.addOnOptionModifier2?.factor5,
                        x.addOnOptionModifier2?.factor6,
                        x.addOnOptionModifier2?.id,
                        x.addOnOptionModifier2?.label1,
                        x.addOnOptionModifier2?.label2,
                        x.addOnOptionModifier2?.label3,
                        x.addOnOptionModifier2?.label4,
                        x.addOnOptionModifier2?.label5,
                        x.addOnOptionModifier2?.label6,
                        x.addOnOptionModifier2?.name
                    )
            }

            addOnList.add(
                SaveMenuItemRequest.Data.SaveData1.AddOn(
                    modifierLevel1,
                    modifierLevel2,
                    ArrayList(listItem),
                    "00",
                    x.desc,
                    x.dispType,
                    x.displaySeq,
                    x.dsplyPrice,
                    x.id,
                    x.itemAddOnId,
                    x.max,
                    x.min,
                    x.name,
                    x.reqd

                )
            )
        }

        // Opening days are copied field by field; a null openOn gives an OpenOn1 with every day
        // null.
        val openOn = SaveMenuItemRequest.Data.SaveData1.OpenOn1(
            menu.openOn?.fri,
            menu.openOn?.mon,
            menu.openOn?.sat,
            menu.openOn?.sun,
            menu.openOn?.thu,
            menu.openOn?.tue,
            menu.openOn?.wed
        )

        // The request carries a list, but only this one item is put in it.
        val saveData = ArrayList<SaveMenuItemRequest.Data.SaveData1>()
        saveData.add(
            SaveMenuItemRequest.Data.SaveData1(
                addOnList,
                "",
                "10",
                menu.desc,
                seq,
                menu.fullImgPath,
                menu.icon1,
                menu.icon2,
                menu.icon3,
                menu.icon4,
                menu.id,
                menu.img,
                menu.itemModList,
                menu.maxP.toString(),
                menu.maxQ.toString(),
                menu.minP.toString(),
                menu.minQ.toString(),
                menu.name.toString(),
                openOn,
                menu.p1.toString(),
                menu.p2.toString(),
                menu.p3.toString(),
                menu.p4.toString(),
                menu.p5.toString(),
                menu.p6.toString(),
                menu.specialOffer?.toInt() ?: 0,
                status.toString(),
                "0",
                catId.toInt()
            )

        )

        // Offline, the built request is dropped and only the message appears, so the checked state
        // or order shown in the adapter does not reach the server.
        if (FrequentUtils.isNetworkConnected(mContext)) {
            mPresenter.saveMenuItem(
                SaveMenuItemRequest(
                    SaveMenuItemRequest.Data(
                        saveData
                    ),
                    SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                    SharedPref.getInstance(mContext).getString("userTokenID")
                )
            )
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }


    }

    /**
     * The side menu and the category icon hand navigation to the hosting tab.
     */
    @OnClick(R.id.sideMenu)
    fun changeFragmentToMainMenu() {
        changFragment.onChangeMenuList()
    }

    @OnClick(R.id.categoryIV)
    fun changeFragmentToCategory() {
        changFragment.onChangeCategoryList(menuId, locId)
    }

    /**
     * Back leads to the same place as the category icon: the category list for this menu and
     * location.
     */
    @OnClick(R.id.backBT)
    fun backButton() {
        changFragment.onChangeCategoryList(menuId, locId)
    }

    /**
     * Stores the response before showing it, because searchItems filters the stored copy.
     */
    override fun onSuccessfullyGetItemList(response: MenuCategoryItemResponse) {
        this.response = response
        setAdapter(response)
    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(mContext, message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        // Inside onCreateView (offline) view is still null: the inflated layout is reached through
        // the list instead.
        val rootLayoutCL: CoordinatorLayout = (view ?: itemsListRV.rootView).findViewById(R.id.rootLayoutCL)
        showBaseToast(rootLayoutCL, message)
    }

    /**
     * Runs before onCreateView, so mContext is set by the time the presenter and SharedPref need
     * it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // When the system re-creates the fragment through the no-argument constructor, the parent
        // fragment must be a ChangeFragment or this cast throws.
        if (!::changFragment.isInitialized) changFragment = parentFragment as ChangeFragment
    }


    /**
     * A null or empty item list leaves the adapter as it is and only shows the empty message; msg
     * is not hidden again anywhere in this fragment.
     */
    fun setAdapter(response: MenuCategoryItemResponse) {

        if (!response.itemlist.isNullOrEmpty())
            adapter.customNotify(response)
        else {
            msg.visibility = View.VISIBLE
        }

    }


    /**
     * Editing does not save anything here; it only opens the dialog, which saves when its update
     * button is pressed.
     */
    override fun onClickMenuItemEdit(
        menu: MenuCategoryItemResponse.Itemlist1,
        position: Int,
        isChecked: Boolean,
        seq: Int
    ) {
        dialogUpdateMenuitem(menu, position, isChecked, seq)
    }


    /**
     * Runs after both kinds of save. dialog is null until the first edit, so the safe call keeps a
     * plain sequence save from failing.
     */
    override fun onSuccessfullySaveItemList(response: SaveMenuItemResponse) {

        showFeedbackMessage(response.message.toString())
        dialog?.dismiss()

        // Reloads the category so the list shows what the server now holds, including new
        // sequences.
        if (FrequentUtils.isNetworkConnected(mContext)) {
            mPresenter.getItemsList(
                MenuCategoryItemRequest(
                    MenuCategoryItemRequest.Data(
                        catId.toInt(),
                        locId, menuId
                    ), SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                    SharedPref.getInstance(mContext).getString("userTokenID")

                )
            )
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }


        (mContext as MainHomeActivity).showUpdateButton()
        SharedPref.getInstance(mContext).setBoolean("IS_NEED_TO_UPDATE", true)

    }

    /**
     * Builds a new Dialog every time and stores it in dialog. Closing it after a successful save
     * is left to onSuccessfullySaveItemList.
     */
    fun dialogUpdateMenuitem(
        menu: MenuCategoryItemResponse.Itemlist1,
        position: Int,
        isChecked: Boolean,
        seq: Int
    ) {

        dialog = Dialog(mContext)
        dialog!!.setContentView(R.layout.dialog_update_menu_item)
        // The transparent window background lets the layout's own background show, without the
        // default dialog frame.
        dialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val editNameET = dialog!!.findViewById<EditText>(R.id.editNameET)
        val editDesET = dialog!!.findViewById<EditText>(R.id.editDesET)
        val updateBtn = dialog!!.findViewById<MaterialTextView>(R.id.updateBtn)
        val cancelBT = dialog!!.findViewById<MaterialTextView>(R.id.cancelBT)

        val p1NameTV = dialog!!.findViewById<TextView>(R.id.p1NameTV)
        val p2NameTV = dialog!!.findViewById<TextView>(R.id.p2NameTV)
        val p3NameTV = dialog!!.findViewById<TextView>(R.id.p3NameTV)
        val p4NameTV = dialog!!.findViewById<TextView>(R.id.p4NameTV)
        val p5NameTV = dialog!!.findViewById<TextView>(R.id.p5NameTV)
        val p6NameTV = dialog!!.findViewById<TextView>(R.id.p6NameTV)

        val p1LL = dialog!!.findViewById<LinearLayout>(R.id.p1LL)
        val p2LL = dialog!!.findViewById<LinearLayout>(R.id.p2LL)
        val p3LL = dialog!!.findViewById<LinearLayout>(R.id.p3LL)
        val p4LL = dialog!!.findViewById<LinearLayout>(R.id.p4LL)
        val p5LL = dialog!!.findViewById<LinearLayout>(R.id.p5LL)
        val p6LL = dialog!!.findViewById<LinearLayout>(R.id.p6LL)

        val p1PriceED = dialog!!.findViewById<EditText>(R.id.p1PriceED)
        val p2PriceED = dialog!!.findViewById<EditText>(R.id.p2PriceED)
        val p3PriceED = dialog!!.findViewById<EditText>(R.id.p3PriceED)
        val p4PriceED = dialog!!.findViewById<EditText>(R.id.p4PriceED)
        val p5PriceED = dialog!!.findViewById<EditText>(R.id.p5PriceED)
        val p6PriceED = dialog!!.findViewById<EditText>(R.id.p6PriceED)

        // A null name or description would appear as the text "null", since toString() is called
        // on a nullable value.
        editNameET.setText(menu.name.toString())
        editDesET.setText(menu.desc.toString())

        // A price of -99.00 marks a size the item does not offer
        if (menu.p1!! != -99.00 && sizes.size > 0) {
            // Example: sizes ["Small", "Large"] with p1 120.0, p2 -99.0 and p3 150.0 shows only
            // row one, labelled Small; row two carries the marker, and row three fails because
            // sizes.size 2 is not above 2. Each of p1 to p6 must be non-null, or the !! throws.
            p1LL.visibility = View.VISIBLE
            p1NameTV.text = sizes[0]
            p1PriceED.setText(menu.p1.toString())
        }

        if (menu.p2!! != -99.00 && sizes.size > 1) {
            p2LL.visibility = View.VISIBLE
            p2NameTV.text = sizes[1]
            p2PriceED.setText(menu.p2.toString())
        }


        if (menu.p3!! != -99.00 && sizes.size > 2) {
            p3LL.visibility = View.VISIBLE
            p3NameTV.text = sizes[2]
            p3PriceED.setText(menu.p3.toString())
        }


        if (menu.p4!! != -99.00 && sizes.size > 3) {
            p4LL.visibility = View.VISIBLE
            p4NameTV.text = sizes[3]
            p4PriceED.setText(menu.p4.toString())
        }

        if (menu.p5!! != -99.00 && sizes.size > 4) {
            p5LL.visibility = View.VISIBLE
            p5NameTV.text = sizes[4]
            p5PriceED.setText(menu.p5.toString())
        }

        if (menu.p6!! != -99.00 && sizes.size > 5) {
            p6LL.visibility = View.VISIBLE
            p6NameTV.text = sizes[5]
            p6PriceED.setText(menu.p6.toString())
        }

        updateBtn.setOnClickListener {

            // An empty name shows invalid_name and keeps the dialog open, so the user can fix it
            // and press update again.
            if (!Validations.isFieldEmpty(editNameET.text.toString())) {

                var status = 1
                if (isChecked)
                    status = 1
                else
                    status = 2

                // Add-ons, modifiers and opening days are rebuilt from the original item just as
                // in onClickMenuItemSequenceEdit; only the name, description and prices come from
                // the dialog.
                val addOnList = ArrayList<SaveMenuItemRequest.Data.SaveData1.AddOn>()
                val listItem = ArrayList<SaveMenuItemRequest.Data.SaveData1.AddOn.AddOnOption>()

                for (x in menu.addOnList!!) {

                    listItem.clear()
                    for (y in x.addOnOptions!!)
                        listItem.add(
                            SaveMenuItemRequest.Data.SaveData1.AddOn.AddOnOption(
                                "00",
                                y?.dflt,
                                y?.id,
                                y?.name,
                                y?.p1,
                                y?.p2,
                                y?.p3,
                                y?.p4,
                                y?.p5,
                                y?.p6
                            )
                        )

                    var modifierLevel1: SaveMenuItemRequest.Data.SaveData1.AddOn.AddOnOptionModifier11? =
                        null
                    var modifierLevel2: SaveMenuItemRequest.Data.SaveData1.AddOn.AddOnOptionModifier21? =
                        null

                    if (x.addOnOptionModifier1 != null) {

                        modifierLevel1 =
                            SaveMenuItemRequest.Data.SaveData1.AddOn.AddOnOptionModifier11(
                                x.addOnOptionModifier1?.factor1,
                                x.addOnOptionModifier1?.factor2,
                                x.addOnOptionModifier1?.factor3,
                                x.addOnOptionModifier1?.factor4,
                                x.addOnOptionModifier1?.factor5,
                                x.addOnOptionModifier1?.factor6,
                                x.addOnOptionModifier1?.id,
                                x.addOnOptionModifier1?.label1,
                                x.addOnOptionModifier1?.label2,
                                x.addOnOptionModifier1?.label3,
                                x.addOnOptionModifier1?.label4,
                                x.addOnOptionModifier1?.label5,
                                x.addOnOptionModifier1?.label6,
                                x.addOnOptionModifier1?.name
                            )
                    }
                    if (x.addOnOptionModifier2 != null) {
                        modifierLevel2 =
                            SaveMenuItemRequest.Data.SaveData1.AddOn.AddOnOptionModifier21(
                                x.addOnOptionModifier2?.factor1,
                                x.addOnOptionModifier2?.factor2,
                                x.addOnOptionModifier2?.factor3,
                                x.addOnOptionModifier2?.factor4,
                                x.addOnOptionModifier2?.factor5,
                                x.addOnOptionModifier2?.factor6,
                                x.addOnOptionModifier2?.id,
                                x.addOnOptionModifier2?.label1,
                                x.addOnOptionModifier2?.label2,
                                x.addOnOptionModifier2?.label3,
                                x.addOnOptionModifier2?.label4,
                                x.addOnOptionModifier2?.label5,
                                x.addOnOptionModifier2?.label6,
                                x.addOnOptionModifier2?.name
                            )
                    }

                    addOnList.add(
                        SaveMenuItemRequest.Data.SaveData1.AddOn(
                            modifierLevel1,
                            modifierLevel2,
                            ArrayList(listItem),
                            "00",
                            x.desc,
                            x.dispType,
                            x.displaySeq,
                            x.dsplyPrice,
                            x.id,
                            x.itemAddOnId,
                            x.max,
                            x.min,
                            x.name,
                            x.reqd

                        )
                    )
                }

                val openOn = SaveMenuItemRequest.Data.SaveData1.OpenOn1(
                    menu.openOn?.fri,
                    menu.openOn?.mon,
                    menu.openOn?.sat,
                    menu.openOn?.sun,
                    menu.openOn?.thu,
                    menu.openOn?.tue,
                    menu.openOn?.wed
                )

                val saveData = ArrayList<SaveMenuItemRequest.Data.SaveData1>()
                saveData.add(
                    SaveMenuItemRequest.Data.SaveData1(
                        addOnList,
                        "",
                        "10",
                        editDesET.text.toString(),
                        seq,
                        menu.fullImgPath,
                        menu.icon1,
                        menu.icon2,
                        menu.icon3,
                        menu.icon4,
                        menu.id,
                        menu.img,
                        menu.itemModList,
                        menu.maxP.toString(),
                        menu.maxQ.toString(),
                        menu.minP.toString(),
                        menu.minQ.toString(),
                        editNameET.text.toString(),
                        openOn,
                        if (p1PriceED.text.isNullOrBlank()) null else p1PriceED.text.toString(),
                        if (p2PriceED.text.isNullOrBlank()) "-99.00" else p2PriceED.text.toString(),
                        if (p3PriceED.text.isNullOrBlank()) "-99.00" else p3PriceED.text.toString(),
                        if (p4PriceED.text.isNullOrBlank()) "-99.00" else p4PriceED.text.toString(),
                        if (p5PriceED.text.isNullOrBlank()) "-99.00" else p5PriceED.text.toString(),
                        if (p6PriceED.text.isNullOrBlank()) "-99.00" else p6PriceED.text.toString(),
                        menu.specialOffer?.toInt() ?: 0,
                        status.toString(),
                        "0",
                        catId.toInt()
                    )

                )

                // Offline, the dialog stays open with what the user typed, and a retry is possible
                // once the network is back.
                if (FrequentUtils.isNetworkConnected(mContext)) {
                    mPresenter.saveMenuItem(
                        SaveMenuItemRequest(
                            SaveMenuItemRequest.Data(
                                saveData
                            ),
                            SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                            SharedPref.getInstance(mContext).getString("userTokenID")
                        )
                    )
                } else {
                    showFeedbackMessage(getString(R.string.no_internet_connection))
                }
            } else {

                showFeedbackMessage(getString(R.string.invalid_name))
            }

        }

        // Cancel only closes the dialog; nothing typed is kept.
        cancelBT.setOnClickListener {
            dialog!!.dismiss()
        }
        dialog!!.show()
        val window = dialog!!.window
        // Called after show() to stretch the dialog window over the whole screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


    }

    /**
     * Compares the stored ROLENAME with the roleOperator string. An operator gets disable set to
     * true and a false result; any other role gets true, and disable keeps its current value.
     */
    fun checkAndDisableControls(): Boolean {
        return if (SharedPref.getInstance(mContext).getString("ROLENAME")
                .equals(getString(R.string.roleOperator))
        ) {
            disable = true
            false
        } else {
            true
        }
    }


    /**
     * The lint warning is suppressed because toLowerCase() without a locale uses the device
     * default.
     */
    @SuppressLint("DefaultLocale")
    fun searchItems(key: String) {

        // The filter results go into data, which is handed to data1 as its item list; the other
        // three lists in data1 are empty.
        val data = ArrayList<MenuCategoryItemResponse.Itemlist1>()

        val data1 = MenuCategoryItemResponse(emptyList(), data, emptyList(), emptyList())
        // Before the first load, or with an empty response, no item is added, and the adapter gets
        // an empty list.
        if (response?.itemlist != null && response?.itemlist!!.isNotEmpty()) {
            for (item in response?.itemlist!!) {
                // Matching ignores case and can start anywhere in the name: key "pan" matches
                // "Paneer Tikka". An empty key is contained in every name, so clearing the box
                // shows every item. Each item's name must be non-null, or the !! throws.
                if (item.name!!.toLowerCase().contains(key.toLowerCase()))
                    data.add(item)
            }
            Log.e("ggn", data.size.toString())
            Log.e("ggn", data1.itemlist!!.size.toString())

        }

        // The adapter receives the filtered result, while response keeps the full list for the
        // next search.
        adapter.customNotify(data1)
    }


}
