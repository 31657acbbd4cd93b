/*
 * Shows the categories of one menu at one location in a list that can be reordered by dragging,
 * loads them from the server and sends the edits made in each row back to it. onCreateView reads
 * the menu and location ids from the arguments, builds the adapter and its drag helper, then asks
 * the presenter for the categories. The presenter answers through onSuccessfullyGetCategories,
 * which fills the adapter. Row edits become a save request for one category, and after a save
 * onUpdateMenCategory reloads the list. mContext is set in onAttach, so every method that uses it
 * depends on attachment having happened first.
 */
package com.elmerel.restaurant.view.fragment.category

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.getMenuDetail.GetMenuDetailRequest
import com.elmerel.restaurant.model.getMenuDetail.GetMenuDetailResponse
import com.elmerel.restaurant.model.saveMenuCategory.SaveMenuCategoryRequest
import com.elmerel.restaurant.model.saveMenuCategory.SaveMenuCategoryResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.ItemMoveCallback
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.home.MainHomeActivity
import com.elmerel.restaurant.view.common.BaseFragment
import com.elmerel.restaurant.view.fragment.category.adapter.CategoryListAdapter
import com.elmerel.restaurant.view.fragment.category.presenter.CategoryListFragmentPresenter
import com.elmerel.restaurant.view.fragment.category.view.CategoryListFragmentView
import com.elmerel.restaurant.view.fragment.itemLists.ItemListFragment
import com.elmerel.restaurant.view.fragment.menu.CategoryIdHandler
import com.elmerel.restaurant.view.fragment.menu.ChangeFragment

import java.util.ArrayList

/**
 * The empty constructor lets the system re-create the fragment; the other constructor takes the
 * hosting tab directly.
 */
class CategoryListFragment() : BaseFragment(),
    CategoryListFragmentView, CategoryListAdapter.OnCategoryClickListener, CategoryIdHandler {
    // The menu tab hosting this list; a fragment the system re-creates takes its parent in onAttach.
    lateinit var changFragment: ChangeFragment

    /**
     * changFragment is set here, before onAttach, so onAttach skips its parentFragment lookup.
     */
    constructor(changFragment: ChangeFragment) : this() {
        this.changFragment = changFragment
    }

    private lateinit var menuListRV: RecyclerView

    /**
     * Passed to the adapter when the view is built, so setResponse only affects adapters created
     * after the call.
     */
    private var response : ArrayList<GetMenuDetailResponse.Cat>? = null
    /**
     * The starting values of these two fields differ from the fallbacks in onCreateView: -1 for
     * location here, 0 there, and the reverse for the menu.
     */
    private var locattionid = -1
    private var menuid = 0
    private lateinit var mContext: Context
    private lateinit var menuListAdapter: CategoryListAdapter
    private lateinit var mPresenter: CategoryListFragmentPresenter
    private lateinit var nameTV: TextView
    private lateinit var msg: AppCompatTextView
    /**
     * Becomes true only for the operator role, and is read when the adapter is constructed.
     */
    private var disable = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_menu_list, container, false)
        // The -1 fallback applies only when there is no arguments bundle at all; a bundle without
        // the key gives 0 from getInt.
        menuid = arguments?.getInt("menu") ?: -1
        locattionid = arguments?.getInt("location")?:0
        // These are shared fields on CategoryIdHandler, so the most recently built list overwrites
        // the ids of any earlier one.
        CategoryIdHandler.catMenuId = menuid
        CategoryIdHandler.catLocId = locattionid
        ButterKnife.bind(this, view)

        // Must run before the adapter is built at the next steps, because the adapter receives
        // disable. The Boolean result is ignored here.
        checkAndDisableControls()

        msg = view.findViewById(R.id.msg)
        nameTV=view.findViewById(R.id.nameTV)
        menuListRV = view.findViewById(R.id.menuListRV)
        mPresenter= CategoryListFragmentPresenter(mContext,this)


        menuListAdapter = CategoryListAdapter(disable,menuid,
            this,
            mContext,
            response, response
        )
        menuListRV.layoutManager = LinearLayoutManager(mContext)
        menuListRV.adapter = menuListAdapter
        // ItemMoveCallback wraps the adapter, so drag gestures on rows are reported to the
        // adapter.
        val callback: ItemTouchHelper.Callback = ItemMoveCallback(menuListAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(menuListRV)

        // When offline, no request is made and the back row gets no click listener.
        if (FrequentUtils.isNetworkConnected(mContext)) {
            val data = GetMenuDetailRequest.Data(locattionid, menuid
            )
            val getMenuDetailRequest = GetMenuDetailRequest(
                data,
                SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                SharedPref.getInstance(mContext).getString("userTokenID")
            )
            mPresenter.getCategories(getMenuDetailRequest)
            val backLL : LinearLayout = view.findViewById(R.id.backLL)
            backLL.setOnClickListener (object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Returns the hosting tab to its list of menus.
                    changFragment.onChangeMenuList()
                }
            })
        }
        else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }

        return view

    }

    override fun onSuccessfullyGetCategories(response: GetMenuDetailResponse) {

        // Logs the display sequence of each category; a null list is treated as empty.
        for (x in response.catList.orEmpty()){
            Log.e("dmn", "${x.displaySeq}" )
        }
        nameTV.text=response.name
        // When the list is null or empty, the adapter is left as it was and the empty message is
        // shown.
        if (!response.catList.isNullOrEmpty()) {
            menuListAdapter.customNotify(response.catList?.toMutableList())
        } else {
            msg.visibility = View.VISIBLE
        }
    }

    /**
     * Compares the stored role name with the operator role string. A match sets disable and
     * returns false; any other role returns true and leaves disable unchanged.
     */
    fun checkAndDisableControls(): Boolean {
        if (SharedPref.getInstance(mContext).getString("ROLENAME") == getString(R.string.roleOperator)) {
            disable = true
            return false
        }else{
            return true
        }
    }
    /**
     * Runs after a category save: it reloads the categories with the same ids. The update button
     * and the IS_NEED_TO_UPDATE flag are set whether or not the reload could start. The cast
     * requires the host activity to be MainHomeActivity.
     */
    override fun onUpdateMenCategory(response: SaveMenuCategoryResponse) {
        if (FrequentUtils.isNetworkConnected(mContext)) {
            val data = GetMenuDetailRequest.Data(locattionid, menuid
            )
            val getMenuDetailRequest = GetMenuDetailRequest(
                data,
                SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                SharedPref.getInstance(mContext).getString("userTokenID")
            )
            mPresenter.getCategories(getMenuDetailRequest)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
        (mContext as MainHomeActivity).showUpdateButton()
        SharedPref.getInstance(mContext).setBoolean("IS_NEED_TO_UPDATE", true)
    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(mContext, message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    /**
     * Inside onCreateView, while offline, view is still null, so the inflated layout is reached
     * through the list instead. The layout must contain rootLayoutCL.
     */
    override fun showFeedbackMessage(message: String) {
        // Inside onCreateView (offline) view is still null: the inflated layout is reached through
        // the list instead. The layout must contain rootLayoutCL.
        showBaseToast((view ?: menuListRV.rootView).findViewById<CoordinatorLayout>(R.id.rootLayoutCL), message)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // A fragment re-created by the system has no constructor-given parent, so the parent
        // fragment is used; the cast fails if that parent is not a ChangeFragment.
        if (!::changFragment.isInitialized) changFragment = parentFragment as ChangeFragment
    }

    /**
     * Opens ItemListFragment for the tapped category. It passes the menu and location ids, the
     * category id as a string, the category name under "Name" and the menu title from nameTV
     * under "Name1".
     */
    override fun onClickCategotyitem(data: GetMenuDetailResponse.Cat, menuid: Int) {

        val fragment = ItemListFragment(changFragment)
        val bundle = Bundle()
        // menuid here is the value the adapter passes in, which shadows the field.
        bundle.putInt("menu", menuid)
        bundle.putInt("location", locattionid)
        bundle.putString("catid", "${data.catId}")
        // Collects the names of p1 to p6 in order, skipping missing slots and nameless ones. For
        // example, p1 "Small", p2 null and p3 "Large" give ["Small", "Large"] under "ps".
        val sizes=ArrayList<String>()
        if (data.p1 !=null){
            if (data.p1!!.name!=null) {
                sizes.add(data.p1!!.name!!)
            }

        }
        if (data.p2 !=null){
            if (data.p2!!.name!=null) {
                sizes.add(data.p2!!.name!!)
            }
        }
        if (data.p3 !=null){
            if (data.p3!!.name!=null) {
                sizes.add(data.p3!!.name!!)
            }
        }
        if (data.p4 !=null){
            if (data.p4!!.name!=null) {
                sizes.add(data.p4!!.name!!)
            }
        }
        if (data.p5 !=null){
            if (data.p5!!.name!=null) {
                sizes.add(data.p5!!.name!!)
            }
        }
        if (data.p6 !=null){
            if (data.p6!!.name!=null) {
                sizes.add(data.p6!!.name!!)
            }
        }
        bundle.putSerializable("ps", sizes)
        bundle.putString("Name", data.catName)
        bundle.putString("Name1", nameTV.text.toString())
        fragment.arguments = bundle

        changFragment.onChangeFragment(fragment,getString(R.string.item_lists))
    }



    /**
     * Builds a save request for one category. Most fields are copied from the existing category,
     * while the name, description, sequence and status come from the row. The "10" argument is a
     * constant and is not taken from the category.
     */
    override fun onClickCategoryEdit(
        data: GetMenuDetailResponse.Cat,
        position: Int,
        menuid: Int,
        name: String,
        des: String,
        isChecked: Boolean,
        seq: Int, canReload: Boolean
    ) {
        // A checked box is sent as Status 1 and an unchecked box as 2.
        var check = 2
        if (isChecked){
            check=1
        }

        // Holds data.itemList as its single element, or stays empty when it is null.
        val itemlist = ArrayList<Any?>()
        if (data.itemList!=null) {
            itemlist.add(data.itemList)
        }
        val category = SaveMenuCategoryRequest.Data.SaveData1(
            data.catId,
            data.catImage,
            name,
            data.catType,
            "10",
            data.closeTimeHM,
            des,
            seq,
            data.fullImgPath,
            itemlist,
            menuid,
            data.openTimeHM,
            if (data.p1 !=null) {
                SaveMenuCategoryRequest.Data.SaveData1.P11(data.p1?.id, data.p1?.name)
            } else {
                null
            },
            if (data.p2 != null) {
                SaveMenuCategoryRequest.Data.SaveData1.P21(data.p2?.id, data.p2?.name)
            } else {
                null
            },
            if (data.p3 != null) {
                SaveMenuCategoryRequest.Data.SaveData1.P31(data.p3?.id, data.p3?.name)
            } else {
                null
            },
            if (data.p4 != null) {
                SaveMenuCategoryRequest.Data.SaveData1.P41(data.p4?.id, data.p4?.name)
            } else {
                null
            },
            if (data.p5 != null) {
                SaveMenuCategoryRequest.Data.SaveData1.P51(data.p5?.id, data.p5?.name)
            } else {
                null
            },
            if (data.p6 != null) {
                SaveMenuCategoryRequest.Data.SaveData1.P61(data.p6?.id, data.p6?.name)
            } else {
                null
            },
            check,
        )

        // The request always carries exactly one category.
        val catList = ArrayList<SaveMenuCategoryRequest.Data.SaveData1>()
        catList.add(category)

        // When offline, nothing is sent and only the no-connection message is shown.
        if (FrequentUtils.isNetworkConnected(mContext)) {
            val requestToServer = SaveMenuCategoryRequest(
                SaveMenuCategoryRequest.Data(catList),
                SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                SharedPref.getInstance(mContext).getString("userTokenID")
            )
            // canReload is passed through unchanged from the adapter callback to the presenter.
            mPresenter.saveMenuCategory(canReload, requestToServer)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }

    fun getMenuid(): Int {
        return menuid
    }

    /**
     * onCreateView overwrites this value from the arguments, so the setter only lasts if it is
     * called after the view is built.
     */
    fun setMenuid(menuid: Int) {
        this.menuid = menuid
    }

    fun getLocattionid(): Int {
        return locattionid
    }

    /**
     * Like setMenuid, this value is replaced by onCreateView from the arguments.
     */
    fun setLocattionid(locattionid: Int) {
        this.locattionid = locattionid
    }

    fun getResponse(): ArrayList<GetMenuDetailResponse.Cat>? {
        return  response
    }

    fun setResponse(response: ArrayList<GetMenuDetailResponse.Cat>?) {
        this.response=response

    }

    /**
     * Builds and sends the same single-category request as onClickCategoryEdit. The two differ
     * only in which adapter callback calls them.
     */
    override fun onClickFirstSequenceEdit(
        data: GetMenuDetailResponse.Cat,
        position: Int,
        menuid: Int,
        name: String,
        des: String,
        isChecked: Boolean,
        seq: Int, canReload: Boolean
    ) {
        // A checked box is sent as status 1 and an unchecked box as 2, as in onClickCategoryEdit.
        var check = 2
        if (isChecked){
            check=1

        }
        val itemlist = ArrayList<Any?>()
        if (data.itemList!=null) {
            itemlist.add(data.itemList)
        }
        val category = SaveMenuCategoryRequest.Data.SaveData1(
            data.catId,
            data.catImage,
            name,
            data.catType,
            "10",
            data.closeTimeHM,
            des,
            seq,
            data.fullImgPath,
            itemlist,
            menuid,
            data.openTimeHM,
            if (data.p1 !=null) {
                SaveMenuCategoryRequest.Data.SaveData1.P11(data.p1?.id, data.p1?.name)
            } else {
                null
            },
            if (data.p2 != null) {
                SaveMenuCategoryRequest.Data.SaveData1.P21(data.p2?.id, data.p2?.name)
            } else {
                null
            },
            if (data.p3 != null) {
                SaveMenuCategoryRequest.Data.SaveData1.P31(data.p3?.id, data.p3?.name)
            } else {
                null
            },
            if (data.p4 != null) {
                SaveMenuCategoryRequest.Data.SaveData1.P41(data.p4?.id, data.p4?.name)
            } else {
                null
            },
            if (data.p5 != null) {
                SaveMenuCategoryRequest.Data.SaveData1.P51(data.p5?.id, data.p5?.name)
            } else {
                null
            },
            if (data.p6 != null) {
                SaveMenuCategoryRequest.Data.SaveData1.P61(data.p6?.id, data.p6?.name)
            } else {
                null
            },
            check,
        )

        val catList = ArrayList<SaveMenuCategoryRequest.Data.SaveData1>()
        catList.add(category)

        if (FrequentUtils.isNetworkConnected(mContext)) {
            val requestToServer = SaveMenuCategoryRequest(
                SaveMenuCategoryRequest.Data(catList),
                SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                SharedPref.getInstance(mContext).getString("userTokenID")
            )
            // The reload after the save arrives through onUpdateMenCategory, just as it does for
            // onClickCategoryEdit.
            mPresenter.saveMenuCategory(canReload, requestToServer)
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }
    }
}
