/*
 * Shows a paged list of a chain's coupons, opens the add screen for creating or editing a coupon,
 * sends coupon status toggles back as saves, and hides creation for operator-role users. onResume
 * clears the list and requests the first page at offset 0. Scrolling calls loadMoreItems, which
 * requests the next page using the current list size as the offset. Each response is appended to
 * the data list that the adapter renders. isApiHit lets only one page request be pending at a
 * time, and status changes mark that an update is needed.
 */
package com.elmerel.restaurant.view.activity.supportCoupon

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.coupons.GetChainCouponRequest
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.model.createCoupon.CreateCouponRequest
import com.elmerel.restaurant.model.createCoupon.CreateCouponResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.PaginationListener
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.add_coupon.AddCouponActivity
import com.elmerel.restaurant.view.activity.supportCoupon.adapter.CouponAdapter
import com.elmerel.restaurant.view.activity.supportCoupon.presenter.SupportCouponPresenter
import com.elmerel.restaurant.view.activity.supportCoupon.view.SupportCouponView
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.android.synthetic.main.activity_support_coupon.*

class SupportCouponActivity : BaseActivity(), SupportCouponView,
    CouponAdapter.OnStatusChangeClickListener, AllLocalHandler {

   // Both adapter and mPresenter are assigned in onCreate, before any list or network callback can
   // use them.
   lateinit var adapter: CouponAdapter
   lateinit var mPresenter:SupportCouponPresenter
   // Set to true for the operator role. The adapter reads it once when it is built.
   private var disable = false
   // Becomes $ in onCreate when IS_INDIA is false, and like disable it is passed to the adapter
   // only at construction.
   var countrySymbol="₹"
   // The adapter is given this same list, so pages are added to it in place and it is never
   // reassigned.
   var data=ArrayList<GetChainCouponResponse.Coupon>()
   // True while no page request is pending: loadMoreItems clears it and a successful coupon
   // response sets it again.
   var isApiHit: Boolean = true
   private var isLoadin: Boolean = false
   private var isLastPag: Boolean = false


   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_support_coupon)
      val tool = findViewById<LinearLayout>(R.id.ll_tool)
      tool.setBackgroundColor(resources.getColor(R.color.colorDarkGreen))
      @Suppress("DEPRECATION")
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      @Suppress("DEPRECATION")
      window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen);
      // Any chain not flagged IS_INDIA shows amounts with the dollar symbol.
      if(!SharedPref.getInstance(this).getBoolean("IS_INDIA")){
         countrySymbol="$"
      }
      // Must run before setAdapter so the adapter receives the operator's disabled flag rather
      // than the default false.
      checkAndDisableControls()
      mPresenter=SupportCouponPresenter(this,this)
      setAdapter()

      val myList = ColorStateList(states, colors)
      val fab = findViewById<FloatingActionButton>(R.id.createCoupon)
      fab.imageTintList = myList
      backBtn.setOnClickListener(object : View.OnClickListener {
         override fun onClick(view: View?) {
            onBackPressed()
         }
      })
      createCoupon.setOnClickListener(object : View.OnClickListener {
         override fun onClick(view: View?) {
            // Passes null as the shared coupon before opening the add screen, unlike
            // onCouponEditClick, which passes the tapped coupon.
            AllLocalHandler.dataLocal = null
            startActivity(Intent(this@SupportCouponActivity, AddCouponActivity::class.java))
         }
      })
      createUpdateWebsiteButton(rootLayoutCL,"")
   }

   fun setRecycleView(data: ArrayList<GetChainCouponResponse.Coupon>) {
      // The adapter already holds the data list, so appending and then doing a full refresh is
      // enough; the argument adds nothing beyond that.
      adapter.notifyDataSetChanged()
   }

   override fun onStatusChange(data: GetChainCouponResponse.Coupon) {
      // The update prompt and the IS_NEED_TO_UPDATE flag are set before the request is sent, so
      // they are set even when there is no network.
      showUpdateButton()
      SharedPref.getInstance(this).setBoolean("IS_NEED_TO_UPDATE",true)
      // Rebuilds the whole coupon from its current fields as a save request, including the toggled
      // active value. The discount is sent as text, and the chain id and user token come from
      // SharedPref.
      val request=CreateCouponRequest(CreateCouponRequest.Data(CreateCouponRequest.Data.SaveData1(data.active,data.autoDistribute,
         data.cType,"10",data.couponCode,data.couponName,"",data.debitLoyaltyPoints,data.description,data.discount.toString(),data.duration,
         data.endDate,data.id,data.maxCap,data.maxUsageCount,data.minOrderAmt,data.paymentType,data.preTax,data.service,data.startDate,data.type)),
         SharedPref.getInstance(this).getString("CHAIN_ID"),
         SharedPref.getInstance(this).getString("userTokenID"))
      if(FrequentUtils.isNetworkConnected(this))
         mPresenter.saveCoupon(request)
      else
         showFeedbackMessage(getString(R.string.no_internet_connection))
   }


   // Runs only after a successful save and repeats the same prompt and flag, after showing the
   // status-changed message.
   override fun onCouponSave(response: CreateCouponResponse) {
      showFeedbackMessage(getString(R.string.status_changed))
      showUpdateButton()
      SharedPref.getInstance(this).setBoolean("IS_NEED_TO_UPDATE",true)
   }


   override fun onResume() {
      super.onResume()
      // Clearing first means that coming back from the add screen reloads from offset 0 instead of
      // appending the same coupons again.
      data.clear()
      adapter.notifyDataSetChanged()
      if(FrequentUtils.isNetworkConnected(this))
         mPresenter.getCoupons(GetChainCouponRequest(GetChainCouponRequest.Data(0,
            GetChainCouponRequest.Data.AdminData("","")),
            SharedPref.getInstance(this).getString("CHAIN_ID"),
            SharedPref.getInstance(this).getString("userTokenID")))
      else
         showFeedbackMessage(getString(R.string.no_internet_connection))

   }

   override fun onSuccessfullyGetCoupons(response: GetChainCouponResponse) {
      isApiHit=true
      val items=response.coupons
      // A null or empty page leaves the list and adapter untouched, but isApiHit is still reset so
      // a later scroll can request again.
      if(items!=null&&items.isNotEmpty()){
         data.addAll(response.coupons)
         setRecycleView(data)
      }

   }

   fun setAdapter(){
      adapter= CouponAdapter(disable,countrySymbol,this, this, data)
      val linearLayoutManager = LinearLayoutManager(this)
      couponsRV.layoutManager = linearLayoutManager
      couponsRV.adapter = adapter
      couponsRV.addOnScrollListener(object : PaginationListener(linearLayoutManager) {

         override fun isLastPage(): Boolean {
            return isLastPag
         }

         override fun isLoading(): Boolean {
            return isLoadin
         }

         override fun loadMoreItems() {
            // Drops repeat scroll triggers while a page is pending, so one offset is not requested
            // twice.
            if(isApiHit){
               isApiHit=false
               if(FrequentUtils.isNetworkConnected(this@SupportCouponActivity))
                  // The offset is the number of coupons already loaded. For example, with 20
                  // loaded, the next request starts at 20 and its results are appended after them.
                  mPresenter.getCoupons(GetChainCouponRequest(GetChainCouponRequest.Data(data.size,
                     GetChainCouponRequest.Data.AdminData("","")),
                     SharedPref.getInstance(this@SupportCouponActivity).getString("CHAIN_ID"),
                     SharedPref.getInstance(this@SupportCouponActivity).getString("userTokenID")))
               else
                  showFeedbackMessage(getString(R.string.no_internet_connection))

            }

         }

      })
   }

   // Stores the tapped coupon through AllLocalHandler, then opens the same add screen used for
   // creating a coupon.
   override fun onCouponEditClick(data: GetChainCouponResponse.Coupon) {
      AllLocalHandler.dataLocal = data
      startActivity(Intent(this@SupportCouponActivity, AddCouponActivity::class.java))

   }



   override fun showProgressBar(message: String) {
      showBaseProgressDialog(message)
   }

   override fun hideProgressBar() {
      hideBaseProgressDialog()
   }

   override fun showFeedbackMessage(message: String) {
      showBaseToast(rootLayoutCL, message)
   }



   // Property initializers run at construction, before onCreate, so these are ready when onCreate
   // builds the white tint for the create button.
   val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
   val colors = intArrayOf(Color.WHITE)
   // Returns false and hides the create button when the stored ROLENAME equals the operator role
   // string, and returns true otherwise. onCreate ignores the result and relies on the disable
   // field it sets.
   fun checkAndDisableControls():Boolean {
      if(SharedPref.getInstance(this).getString("ROLENAME")==getString(R.string.roleOperator)){
         disable=true
         createCoupon.visibility=View.GONE
         return false
      }
      return true
   }
}
