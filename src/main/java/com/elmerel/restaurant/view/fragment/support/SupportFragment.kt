/*
 * Shows a two-column grid of six support shortcuts and turns a tap on a cell into starting
 * another screen. The fragment keeps the context from onAttach and builds an icon list and a label
 * list in matching order. It hands both lists to SupportAdapter with itself as the click listener,
 * and the adapter reports the tapped position back through onSupportClick.
 */
package com.elmerel.restaurant.view.fragment.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.elmerel.restaurant.R
import com.elmerel.restaurant.view.activity.discount.DiscountActivity
import com.elmerel.restaurant.view.activity.reports.ReportsActivity
import com.elmerel.restaurant.view.activity.schduleRestaurant.SchduleRestaurantActivity
import com.elmerel.restaurant.view.activity.supportAlert.SupportAlertRestaurantsActivity
import com.elmerel.restaurant.view.activity.supportCoupon.SupportCouponActivity
import com.elmerel.restaurant.view.common.BaseFragment
import com.elmerel.restaurant.view.fragment.support.adapter.SupportAdapter

class SupportFragment : BaseFragment(), SupportAdapter.SupportClickListener {

    /**
     * Set in onAttach, which the framework calls before onCreateView, so it is already initialized
     * when the grid and adapter are built.
     */
    lateinit var mContext: Context
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_support, container, false)


        // Icons and labels are matched by index, and onSupportClick switches on that same index,
        // so reordering one list means reordering the other and the when cases.
        val listofPic: List<Int> = listOf(

            R.drawable.ic_schdule,
            R.drawable.ic_delivery,
            R.drawable.ic_reports,
            R.drawable.ic_coupons,
            R.drawable.ic_discount_orange,
            R.drawable.ic_bm_marketing_yellow
        )
        val listofText: List<String> = listOf(
            getString(R.string.schdule_restaurant),
            getString(R.string.delivery_area),
            getString(R.string.reports),
            getString(R.string.coupons),
            getString(R.string.discounts),
            getString(R.string.alert)
        )
        ButterKnife.bind(this, v)
        v.findViewById<RecyclerView>(R.id.supportRV).layoutManager = GridLayoutManager(mContext,2)
        v.findViewById<RecyclerView>(R.id.supportRV).adapter=SupportAdapter(this,listofPic,listofText,mContext)

        return v
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext=context
    }

    override fun onSupportClick(pos: Int) {
        // Positions 0 and 1 both open SchduleRestaurantActivity and differ only in the "Name"
        // extra; 3 to 5 open the coupon, discount and alert screens, and any other position, here 2,
        // opens ReportsActivity with no extras.
        when(pos){
            0->{
                startActivity(Intent(mContext,SchduleRestaurantActivity::class.java).putExtra("Name","SupportFragment"))
            }
            1->{
                startActivity(Intent(mContext,SchduleRestaurantActivity::class.java).putExtra("Name","SchduleRestaurantActivity"))
            }
            3->{
                startActivity(Intent(mContext,SupportCouponActivity::class.java))
            }
            4->{
                startActivity(Intent(mContext,DiscountActivity::class.java))
            }
            5->{
                startActivity(Intent(mContext,SupportAlertRestaurantsActivity::class.java))
            }
            else ->{
                startActivity(Intent(mContext,ReportsActivity::class.java))
            }
        }
    }
}
