/*
 * Loads the chain's menus through MenuFragmentPresenter, merges menus that share an id, and shows
 * them in a RecyclerView whose adapter reports taps back to this fragment. onAttach must run
 * first, because it supplies mContext and the parent ChangeFragment that onCreateView and the
 * navigation code use. An edit tap opens a dialog that stores the edited copy and its position,
 * sends the update, and applies the copy to responseData only when onSuccessfullyUpdateMenuList
 * reports success. A plain tap passes a CategoryListFragment with the menu id and location to the
 * parent ChangeFragment.
 */
package com.elmerel.restaurant.view.fragment.menuList

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.menu.menuList.MenuRequestRequest
import com.elmerel.restaurant.model.menu.menuList.MenuResponse
import com.elmerel.restaurant.model.updateMenuCategory.UpdateMenuCategoryRequest
import com.elmerel.restaurant.model.updateMenuCategory.UpdateMenuCategoryResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.utils.Validations
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.common.BaseFragment
import com.elmerel.restaurant.view.fragment.category.CategoryListFragment
import com.elmerel.restaurant.view.fragment.menu.ChangeFragment
import com.elmerel.restaurant.view.fragment.menuList.adapter.MenuListFragmentAdapter
import com.elmerel.restaurant.view.fragment.menuList.presenter.MenuFragmentPresenter
import com.elmerel.restaurant.view.fragment.menuList.view.MenuListFragmentView
import com.google.android.material.textview.MaterialTextView

class MenuListFragment() : BaseFragment(),
        MenuListFragmentView, MenuListFragmentAdapter.OnMenuClickListener {
    // The menu tab hosting this list; a fragment the system re-creates takes its parent in onAttach.
    lateinit var changFragment: ChangeFragment

    /**
     * With this constructor, onAttach finds changFragment already set and skips the parentFragment
     * cast.
     */
    constructor(changFragment: ChangeFragment) : this() {
        this.changFragment = changFragment
    }

    /**
     * Created only in setAdapter, after a non-empty list arrives, so the edit callbacks that call
     * customNotify rely on a list having loaded.
     */
    lateinit var menuListAdapter: MenuListFragmentAdapter

    /**
     * The merged list the adapter shows; adapter positions index into its menus.
     */
    lateinit var responseData: MenuResponse
    private lateinit var mContext: Context
    private lateinit var mPresenter: MenuFragmentPresenter
    lateinit var rootLayoutCL: CoordinatorLayout
    lateinit var menuCategoriesRV: RecyclerView
    lateinit var msg: AppCompatTextView
    /**
     * Holds only the most recently opened edit dialog, which onSuccessfullyUpdateMenuList
     * dismisses.
     */
    lateinit var dialog: Dialog
    lateinit var updateMenu: MenuResponse.Menu
    /**
     * Index into responseData.menus of the menu being edited, read back when the update response
     * arrives.
     */
    var updatePosition: Int = 0

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_categories, container, false)
        // mContext is already set here because onAttach runs before onCreateView; the presenter
        // gets this fragment as its view for the callbacks below.
        mPresenter = MenuFragmentPresenter(mContext, this)
        rootLayoutCL = view.findViewById(R.id.rootLayoutCL)
        msg = view.findViewById(R.id.msg)

        menuCategoriesRV = view.findViewById(R.id.menuCategoriesRV)


        // Binding runs after the manual findViewById lookups, so the views above are assigned
        // whatever ButterKnife does.
        ButterKnife.bind(this, view)
        if (FrequentUtils.isNetworkConnected(mContext)) {
            // The admin data is two empty strings; the chain id and user token come from
            // SharedPref.
            mPresenter.getCategories(MenuRequestRequest(MenuRequestRequest.Data(MenuRequestRequest.Data.AdminData("", "")), SharedPref.getInstance(mContext).getString("CHAIN_ID"), SharedPref.getInstance(mContext).getString("userTokenID")))
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (!::changFragment.isInitialized) changFragment = parentFragment as ChangeFragment
    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(mContext, message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        showBaseToast(rootLayoutCL, message)
    }


    override fun onSuccessfullyGetMenuList(response: MenuResponse) {
        // A null or empty list shows msg instead, and no adapter is created.
        if (!response.menus.isNullOrEmpty()) {
            val filterdResponse = ArrayList<MenuResponse.Menu>()
            // Menus sharing an id are merged into one entry listing all their restaurant names
            response.menus?.groupBy { it.id }
                    ?.also {

                        // groupBy keeps the order in which each id first appears, and the first
                        // menu of each group is kept and changed in place. For example, menus (id
                        // 3, "North"), (id 5, "East") and (id 3, "South") become two entries: id 3
                        // named "North,South" and id 5 "East".
                        for (group in it.values) {
                            if (group.size > 1) {
                                var setName = ""
                                for (i in group) {
                                    // A comma goes only between names, so the first name gets no
                                    // leading separator.
                                    setName = if (setName.isEmpty()) {
                                        "$setName${i.restaurantName}"

                                    } else {
                                        "$setName,${i.restaurantName}"
                                    }
                                }
                                group[0].restaurantName = setName
                                filterdResponse.add(group[0])

                            } else {
                                filterdResponse.add(group[0])
                            }
                        }


                    }
            // The merged list replaces the server list, so the positions the adapter reports refer
            // to merged entries.
            response.menus = filterdResponse
            setAdapter(response)
        } else {
            msg.visibility = View.VISIBLE
        }
    }

    private fun setAdapter(response: MenuResponse) {
        responseData = response
        menuCategoriesRV.layoutManager = LinearLayoutManager(mContext)
        // A fresh adapter is built on each load rather than refreshing an existing one.
        menuListAdapter = MenuListFragmentAdapter(mContext,  response, this)
        menuCategoriesRV.adapter = menuListAdapter
    }


    @SuppressLint("SetTextI18n")
    fun dialogUpdateMenuItem(menu: MenuResponse.Menu, position: Int) {
        // Each edit builds a new dialog and overwrites the field.
        dialog = Dialog(mContext)
        dialog.setContentView(R.layout.dialog_update_menu_category_item)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val editNameET = dialog.findViewById<EditText>(R.id.editNameET)
        val editDesET = dialog.findViewById<EditText>(R.id.editDesET)
        val updateBtn = dialog.findViewById<MaterialTextView>(R.id.updateBtn)
        val cancelBT = dialog.findViewById<MaterialTextView>(R.id.cancelBT)

        editNameET.setText(menu.name.toString())
        editDesET.setText(menu.desc.toString())


        updateBtn.setOnClickListener {
            // Only the name is required; an empty description is accepted.
            if (Validations.isFieldEmpty(editNameET.text.toString())) {
                Toast.makeText(mContext, getString(R.string.invalid_name), Toast.LENGTH_LONG).show()
            } else {
                // A copy of the edited menu and its position are stored here because the server
                // result arrives later in onSuccessfullyUpdateMenuList; the list's own menu
                // changes only once the server accepts.
                updateMenu = menu.copy()
                updateMenu.name = editNameET.text.toString()
                updateMenu.desc = editDesET.text.toString()
                updatePosition = position

                if (FrequentUtils.isNetworkConnected(mContext)) {
                    // The request takes its name and description straight from the text fields,
                    // and menu.id from the unedited menu.
                    mPresenter.updateItem(UpdateMenuCategoryRequest(UpdateMenuCategoryRequest.Data(UpdateMenuCategoryRequest.Data.SaveData1(editDesET.text.toString(), menu.id, editNameET.text.toString())), SharedPref.getInstance(mContext).getString("CHAIN_ID"), SharedPref.getInstance(mContext).getString("userTokenID")))
                } else {
                    // When offline the dialog stays open, so the user can retry.
                    Toast.makeText(mContext, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()

                }
            }

        }
        cancelBT.setOnClickListener {
            val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = dialog.currentFocus!!
            // The keyboard is hidden through the focused view's window token before the dialog
            // closes.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            dialog.dismiss()
        }

        dialog.show()
        // The size is set after show(), making the dialog fill the screen.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onSuccessfullyUpdateMenuList(response: UpdateMenuCategoryResponse) {
        (mContext as MainHomeActivity).showUpdateButton()
        SharedPref.getInstance(mContext).setBoolean("IS_NEED_TO_UPDATE", true)
        showFeedbackMessage(response.message.toString())
        // Only the string "1" counts as success. For example, after editing position 2, menus[2]
        // takes updateMenu's name and description, and customNotify redraws the list.
        if (response.isSuccess.equals("1")) {
            this.responseData.menus?.get(updatePosition)?.name = this.updateMenu.name
            this.responseData.menus?.get(updatePosition)?.desc = this.updateMenu.desc
            menuListAdapter.customNotify(responseData)
        }

        // The dialog closes whether or not the server accepted the change.
        dialog.dismiss()

    }

    override fun onClickMenuEdit(menu: MenuResponse.Menu, position: Int) {
        dialogUpdateMenuItem(menu, position)
    }

    override fun onClickMenutem(data: MenuResponse.Menu) {
        // A menu without an id throws here, before navigation.
        val id = data.id!!
        val bundle = Bundle()
        bundle.putInt("menu", id)
        // A null or blank location id becomes -1; otherwise the string is parsed, so "12" gives
        // 12.
        bundle.putInt("location", if (data.restLocId.isNullOrBlank()) -1 else data.restLocId!!.toInt())
        // The new fragment gets the same parent, so it can hand further navigation to it; the
        // parent shows it under the categories title.
        val fragment = CategoryListFragment(changFragment)
        fragment.arguments = bundle
        changFragment.onChangeFragment(fragment, getString(R.string.categories))
    }

}
