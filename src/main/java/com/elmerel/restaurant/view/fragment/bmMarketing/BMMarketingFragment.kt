/*
 * Shows a two-column grid of marketing actions and sends each tapped tile either to another screen
 * or to a support toast. onCreateView builds parallel icon and label lists and gives them to
 * MarketingAdapter, which calls onMarketClick with the tapped position. For several positions,
 * onMarketClick compares the stored CURRENT_COUNTRY value against one fixed proxy URL to choose
 * between opening a screen and showing a toast. The context saved in onAttach is used on both
 * paths, which relies on Android calling onAttach before onCreateView and before any tap.
 */
package com.elmerel.restaurant.view.fragment.bmMarketing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.elmerel.restaurant.R
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.activity.callCustomer.CustomerCallingActivity
import com.elmerel.restaurant.view.activity.offlinePromotion.OfflinePromotionActivity
import com.elmerel.restaurant.view.activity.onlinePromotion.OnlinePromotionActivity
import com.elmerel.restaurant.view.activity.sendCoupon.SendCouponActivity
import com.elmerel.restaurant.view.common.BaseFragment
import com.elmerel.restaurant.view.fragment.bmMarketing.adapter.MarketingAdapter

class BMMarketingFragment : BaseFragment(), MarketingAdapter.MarketingClickListener {

    /**
     * Assigned in onAttach. Because it is lateinit, reading it before then throws.
     */
    private lateinit var mContext: Context

    // Positions follow the order of the icons and names built in onCreateView
    override fun onMarketClick(pos: Int) {
        // Positions 3, 5 and anything from 6 up always open a screen. Position 0 opens a screen
        // only when the country value differs from the fixed URL. Positions 1, 2 and 4 never open
        // a screen; they only change the toast text.
        when (pos) {
            0 -> {
                // This is an exact string comparison with ==, so a value that differs in any
                // character, such as a missing trailing slash, takes the else branch.
                if (SharedPref.getInstance(mContext)
                        .getString("CURRENT_COUNTRY") == "https://admin.company-au.example/proxy/"
                ) {
                    // view!! throws if the fragment's view has already been destroyed, so this
                    // branch needs the layout to still exist. The toast is anchored to
                    // rootLayoutCL.
                    view!!.findViewById<CoordinatorLayout>(R.id.rootLayoutCL).let {
                        showBaseToast(
                            it,
                            "Contact support@company-au.example to activate this service"
                        )
                    }
                } else {
                    startActivity(Intent(mContext, SendCouponActivity::class.java))

                }

            }

            1 -> {
                if (SharedPref.getInstance(mContext)
                        .getString("CURRENT_COUNTRY") == "https://admin.company-au.example/proxy/"
                ) {
                    view!!.findViewById<CoordinatorLayout>(R.id.rootLayoutCL).let {
                        showBaseToast(
                            it,
                            "Contact support@company-au.example to activate this service"
                        )
                    }

                } else {
                    // This message differs from the matching branch's message only in the contact
                    // address.
                    view!!.findViewById<CoordinatorLayout>(R.id.rootLayoutCL).let {
                        showBaseToast(
                            it,
                            "Contact support@company.example to activate this service"
                        )
                    }

                }
            }

            2 -> {
                if (SharedPref.getInstance(mContext)
                        .getString("CURRENT_COUNTRY") == "https://admin.company-au.example/proxy/"
                ) {
                    view!!.findViewById<CoordinatorLayout>(R.id.rootLayoutCL).let {
                        showBaseToast(
                            it,
                            "Contact support@company-au.example to activate this service"
                        )
                    }

                } else {
                    view!!.findViewById<CoordinatorLayout>(R.id.rootLayoutCL).let {
                        showBaseToast(
                            it,
                            "Contact support@company.example to activate this service"
                        )
                    }

                }
            }
            3 -> {
                // Opens without checking the country value, unlike positions 0, 1, 2 and 4.
                startActivity(Intent(mContext, CustomerCallingActivity::class.java))


            }
            4 -> {

                if (SharedPref.getInstance(mContext)
                        .getString("CURRENT_COUNTRY") == "https://admin.company-au.example/proxy/"
                ) {
                    view!!.findViewById<CoordinatorLayout>(R.id.rootLayoutCL).let {
                        showBaseToast(
                            it,
                            "Contact support@company-au.example to activate this service"
                        )
                    }

                } else {
                    view!!.findViewById<CoordinatorLayout>(R.id.rootLayoutCL).let {
                        showBaseToast(
                            it,
                            "Contact support@company.example to activate this service"
                        )
                    }

                }
            }

            5 -> {
                startActivity(Intent(mContext, OfflinePromotionActivity::class.java))
            }
            else -> {
                // Handles position 6, which is the last tile, and also any larger position.
                startActivity(Intent(mContext, OnlinePromotionActivity::class.java))
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_bmmarketing, container, false)
        ButterKnife.bind(this, view)
        // The icons and names lists must keep the same length and order. The adapter counts items
        // from icons, indexes names with the same position, and onMarketClick maps those positions
        // to actions.
        val icons = listOf(
            R.drawable.ic_discount_orange,
            R.drawable.ic_send_message, R.drawable.ic_whatsapp, R.drawable.ic_call,
            R.drawable.ic_bm_marketing_yellow,
            R.drawable.ic_offline_pro,R.drawable.ic_online_pro
        )

        val names = listOf(
            getString(R.string.send_coupon),
            getString(R.string.send_message),
            getString(R.string.whatsapp),
            getString(R.string.call_customer),
            getString(R.string.alert),
            getString(R.string.offlinepromotion),
            getString(R.string.onlineepromotion)
        )
        ButterKnife.bind(this, view)

        view.findViewById<RecyclerView>(R.id.marketRV).run {

            // With two columns, the seven tiles fill three full rows and place one tile on a
            // fourth row.
            layoutManager = GridLayoutManager(mContext, 2)
            // The fragment itself is passed as the click listener, so taps arrive in
            // onMarketClick.
            adapter = MarketingAdapter(this@BMMarketingFragment, icons, names, mContext)
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the host context for SharedPref lookups, Intents and the grid's layout manager.
        mContext = context
    }
}
