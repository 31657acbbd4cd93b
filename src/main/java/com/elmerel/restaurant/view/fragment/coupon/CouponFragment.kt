/*
 * Shows a chain's coupons in a scrolling list that loads them a page at a time. onAttach keeps the
 * context; onCreateView then builds the presenter and adapter, requests the first page at offset
 * 0, and hooks up a scroll listener that asks for later pages at couponIndex. The presenter
 * answers through onSuccessfullyGetCoupons, which advances the offset, marks paging finished on a
 * short page, and appends only active generic coupons to the list the adapter shares. isApiHit
 * lets only one scroll request run at a time, and a success or a feedback message frees it again.
 */
package com.elmerel.restaurant.view.fragment.coupon

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.coupons.GetChainCouponRequest
import com.elmerel.restaurant.model.coupons.GetChainCouponResponse
import com.elmerel.restaurant.utils.FrequentUtils
import com.elmerel.restaurant.utils.PaginationListener
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.common.BaseFragment
import com.elmerel.restaurant.view.fragment.coupon.adapter.CouponAdapter
import com.elmerel.restaurant.view.fragment.coupon.presenter.CouponFragmentPresenter
import com.elmerel.restaurant.view.fragment.coupon.view.CouponFragmentView

class CouponFragment : BaseFragment(), CouponFragmentView {

    /**
     * Set in onAttach, which runs before onCreateView, so the presenter and adapter built there
     * receive a valid context.
     */
    private lateinit var mContext: Context
    lateinit var adapter: CouponAdapter
    lateinit var mPresenter: CouponFragmentPresenter
    /**
     * The adapter holds this same list, so appending to it and then calling notifyDataSetChanged
     * is enough to show new rows.
     */
    var data = ArrayList<GetChainCouponResponse.Coupon>()
    /**
     * Default symbol, replaced in onCreateView before the adapter is built.
     */
    var countrySymbol = "\u20b9"
    /**
     * Cleared just before a scroll-triggered request and set again by a success or a feedback
     * message.
     */
    var isApiHit = true
    // Coupons received so far, kept or not: the offset of the next page.
    var couponIndex = 0
    private var isLastPag = false
    /**
     * Set once a page comes back with fewer than 5 coupons, and it never resets, so scrolling
     * stops asking for pages.
     */
    private var isFinished = false
    private var isLoadin = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_coupon, container, false)

        mPresenter = CouponFragmentPresenter(mContext, this)

        if (!SharedPref.getInstance(mContext).getBoolean("IS_INDIA")) {
            countrySymbol = "$"
        }

        // The symbol is passed in here, so the IS_INDIA check above has to run first.
        adapter = CouponAdapter(countrySymbol, mContext, data)
        val mLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.couponsRV).layoutManager = mLayoutManager
        view.findViewById<RecyclerView>(R.id.couponsRV).adapter = adapter

        view.findViewById<RecyclerView>(R.id.couponsRV).addOnScrollListener(object :
            PaginationListener(mLayoutManager) {
            override fun isLastPage(): Boolean {
                return isLastPag
            }

            override fun isLoading(): Boolean {
                return isLoadin
            }

            override fun loadMoreItems() {
                // Request the next page only while the server may still have more coupons
                if (!isFinished && isApiHit) {
                    isApiHit = false
                    if (FrequentUtils.isNetworkConnected(mContext)) {
                        // The offset is couponIndex. For example, after two full pages of 5
                        // coupons, the next request starts at 10.
                        mPresenter.getCoupons(
                            GetChainCouponRequest(
                                GetChainCouponRequest.Data(
                                    couponIndex, GetChainCouponRequest.Data.AdminData("", "")
                                ),
                                SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                                SharedPref.getInstance(mContext).getString("userTokenID")
                            )
                        )
                    } else {
                        showFeedbackMessage(getString(R.string.no_internet_connection))
                    }
                }
            }

        })
        // The first page always starts at offset 0 and does not go through the isApiHit gate.
        if (FrequentUtils.isNetworkConnected(mContext)) {
            mPresenter.getCoupons(
                GetChainCouponRequest(
                    GetChainCouponRequest.Data(
                        0, GetChainCouponRequest.Data.AdminData("", "")
                    ),
                    SharedPref.getInstance(mContext).getString("CHAIN_ID"),
                    SharedPref.getInstance(mContext).getString("userTokenID")
                )
            )
        } else {
            showFeedbackMessage(getString(R.string.no_internet_connection))
        }

        view.findViewById<ImageView>(R.id.backBtn).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(clickedView: View?) {
                activity?.onBackPressed()
            }
        })

        return view
    }

    fun setAdapter() {

    }

    /**
     * Only refreshes the adapter, because the list it shows is the same one passed in here.
     */
    fun setRecycleView(data: ArrayList<GetChainCouponResponse.Coupon>) {
        adapter.notifyDataSetChanged()
    }

    override fun onSuccessfullyGetCoupons(response: GetChainCouponResponse) {
        isApiHit = true
        // Counts every returned coupon, including those filtered out below. A page of 5 with 2
        // generic active coupons moves the offset by 5 but adds 2 rows.
        couponIndex += response.coupons.size
        // A page of 3 ends paging. A final page of exactly 5 leads to one more request, which
        // returns 0 coupons and then ends paging.
        if (response.coupons.size < 5) {
            isFinished = true
        }
        // An empty page changes no rows and skips the refresh.
        if (!response.coupons.isNullOrEmpty()) {
            for (coupon in response.coupons) {
                // Only coupons of type Generic whose active flag is T are kept.
                if (coupon.cType == "Generic" && coupon.active == "T") {
                    data.add(coupon)
                }
            }
            setRecycleView(data)
        }

    }

    override fun showProgressBar(message: String) {
        showBaseProgressDialog(mContext, message)
    }

    override fun hideProgressBar() {
        hideBaseProgressDialog()
    }

    override fun showFeedbackMessage(message: String) {
        // Every message here ends a page request that brought no page (offline or an error reply),
        // so the next scroll to the end may ask again.
        isApiHit = true
        // Nothing is shown once the user has left the screen and its view is gone.
        val v = view?.findViewById<CoordinatorLayout>(R.id.rootLayoutCL) ?: return
        showBaseToast(v, message)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored here for onCreateView and the callbacks to use.
        mContext = context
    }
}
