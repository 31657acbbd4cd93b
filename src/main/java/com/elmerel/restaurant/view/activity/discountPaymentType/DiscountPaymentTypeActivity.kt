/*
 * Lets the user pick which payment types a discount applies to. On creation it builds one
 * checkable row for each entry in paymentTypesLocal, pre-ticking those whose id appears in
 * dataDiscountLocal's payment types, and hands the rows to PaymentTypeAdapter. Leaving by the
 * toolbar back icon or the system back button both run returnSelection. That method copies
 * the ticked rows into paymentTypesLocalReturn and finishes with RESULT_OK, so the caller reads
 * the choice from that shared list rather than from the intent.
 */
package com.elmerel.restaurant.view.activity.discountPaymentType

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.paymentType.DiscountPaymentTypeBoolean
import com.elmerel.restaurant.view.activity.discountPaymentType.adapter.PaymentTypeAdapter
import com.elmerel.restaurant.view.common.AllLocalHandler
import com.elmerel.restaurant.view.common.AllLocalHandler.Companion.dataDiscountLocal
import com.elmerel.restaurant.view.common.AllLocalHandler.Companion.paymentTypesLocal
import com.elmerel.restaurant.view.common.AllLocalHandler.Companion.paymentTypesLocalReturn
import com.elmerel.restaurant.view.common.BaseActivity

import kotlinx.android.synthetic.main.activity_discount_payment_type.*

class DiscountPaymentTypeActivity : BaseActivity(), AllLocalHandler {


    lateinit var mAdapter: PaymentTypeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discount_payment_type)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)
        toolbarMainTB.setBackgroundColor(resources.getColor(R.color.colorDarkGreen))
        customToolBarWithCustomBackIcon(
            toolbarMainTB, getString(R.string.select_payment_type),
            View.OnClickListener {
                returnSelection()
            }
        )

        val data = ArrayList<DiscountPaymentTypeBoolean>()

        // A type is ticked only when the discount has a non-empty payment type list containing its
        // id; for example, discount ids [2, 5] tick global ids 2 and 5 and leave 3 unticked.
        paymentTypesLocal.forEach { global ->
            if(dataDiscountLocal != null && dataDiscountLocal?.paymentTypes != null && dataDiscountLocal?.paymentTypes!!.isNotEmpty()) {
                if(dataDiscountLocal!!.paymentTypes!!.map { it.id }.indexOf(global.id).takeIf { it != -1} != null) {
                    data.add(DiscountPaymentTypeBoolean(global.id,global.name,"21",true))
                } else {
                    data.add(DiscountPaymentTypeBoolean(global.id,global.name,"21",false))
                }
            } else {
                data.add(DiscountPaymentTypeBoolean(global.id,global.name,"21",false))
            }

        }

        mAdapter = PaymentTypeAdapter(this, data)
        paymentTypeRV.layoutManager = LinearLayoutManager(this)
        paymentTypeRV.adapter = mAdapter

    }

    fun returnSelection() {
        paymentTypesLocalReturn.clear()
        paymentTypesLocalReturn.addAll(mAdapter.getData())
        // The result intent carries no extras, so the selection travels only through
        // paymentTypesLocalReturn.
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun onBackPressed() {
        returnSelection()
    }

}
