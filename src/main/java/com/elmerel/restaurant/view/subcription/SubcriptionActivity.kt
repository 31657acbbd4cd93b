/*
 * Shows the subscription plans as a list of styled cards. onCreate styles the toolbar and status
 * bar and fills list with three plan entries whose prices and names depend on the IS_INDIA
 * preference. It then builds three vertical gradients into gradientList and only after that calls
 * setAdapter. setAdapter reads the same preference to choose SubcriptionAdapter or
 * SubcriptionAdapterUS and passes both lists to it.
 */
package com.elmerel.restaurant.view.subcription

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmerel.restaurant.R
import com.elmerel.restaurant.model.subcription.SubcriptionResponse
import com.elmerel.restaurant.utils.SharedPref
import com.elmerel.restaurant.view.common.BaseActivity
import com.elmerel.restaurant.view.subcription.adapter.SubcriptionAdapter
import com.elmerel.restaurant.view.subcription.adapter.SubcriptionAdapterUS
import com.google.android.material.appbar.MaterialToolbar

class SubcriptionActivity : BaseActivity() {


    /**
     * Assigned only in the IS_INDIA branch of setAdapter; the other branch uses a local adapter,
     * so this field stays uninitialized there.
     */
    lateinit var adapter: SubcriptionAdapter
    /**
     * Default currency symbol, kept when IS_INDIA is true; otherwise it is replaced before any
     * price text is built.
     */
    var countrySymbol = "\u20B9"
    val list = mutableListOf<SubcriptionResponse>()
    val gradientList = mutableListOf<GradientDrawable>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subcription)

        val tb=findViewById<MaterialToolbar>(R.id.toolbarMainTB)
        customToolBarWithBackIcon(tb, getString(R.string.subscription))
        findViewById<MaterialToolbar>(R.id.toolbarMainTB).setBackgroundColor(resources.getColor(R.color.colorDarkGreen))

        // let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // finally change the color
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDarkGreen)


        // The switch to "$" has to happen before the month and year strings, because string
        // templates are evaluated at assignment; for example, model1.month becomes "$ 125 / mo".
        if (!SharedPref.getInstance(this).getBoolean("IS_INDIA")) {
            countrySymbol = "$"
            // The first entry is the free plan and is marked selected; it gets no month, year or
            // plan text.
            val model = SubcriptionResponse()
            model.free = true
            model.selected = true
            list.add(model)
            val model1 = SubcriptionResponse()
            model1.free = false
            model.selected = false
            model1.month = "$countrySymbol 125 / mo"
            model1.year = "$countrySymbol 1,500 / yr"
            model1.plan = "Standard"
            list.add(model1)

            val model2 = SubcriptionResponse()
            model2.free = false
            model.selected = false
            model2.month = "$countrySymbol 208 / mo"
            model2.year = "$countrySymbol 2,500 / yr"
            model2.plan = "POS Integration "
            list.add(model2)
        }else{
            // Same three-entry layout as the other branch, with the free plan first, the default
            // symbol in the price text, and the plan names Business and Business Plus.
            val model = SubcriptionResponse()
            model.free = true
            model.selected = true
            list.add(model)
            val model1 = SubcriptionResponse()
            model1.free = false
            model.selected = false
            model1.month = "$countrySymbol 1500 / mo"
            model1.year = "$countrySymbol 1,5000 / yr"
            model1.plan = "Business"
            list.add(model1)

            val model2 = SubcriptionResponse()
            model2.free = false
            model.selected = false
            model2.month = "$countrySymbol 2500 / mo"
            model2.year = "$countrySymbol 2,5000 / yr"
            model2.plan = "Business Plus"
            list.add(model2)
        }

        // Each card style is a two-color top-to-bottom gradient, and the three are added to
        // gradientList in the same order the plans were added to list.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#E27927"),
                Color.parseColor("#D38931")
            ))
        gradientDrawable.cornerRadius = 0f

        val gradientDrawable1 = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#B974FB"),
                Color.parseColor("#522C76")
            ))
        gradientDrawable.cornerRadius = 0f

        val gradientDrawable2 = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#09DEA4"),
                Color.parseColor("#3F8E3C")
            ))
        // These later assignments set the final radius, so all three gradients end with 10f
        // corners despite the 0f set earlier.
        gradientDrawable.cornerRadius = 10f
        gradientDrawable1.cornerRadius = 10f
        gradientDrawable2.cornerRadius = 10f

        gradientList.add(gradientDrawable)
        gradientList.add(gradientDrawable1)
        gradientList.add(gradientDrawable2)
        // Called last so the adapter is created only after both lists hold all three plans and
        // gradients.
        setAdapter()
    }

    fun setAdapter() {
        // Re-reads IS_INDIA so the adapter class matches the plan data built in onCreate; both
        // branches use a vertical LinearLayoutManager.
        if (!SharedPref.getInstance(this).getBoolean("IS_INDIA")) {
            findViewById<RecyclerView>(R.id.subcriptionRV).layoutManager = LinearLayoutManager(this)
            val adapter = SubcriptionAdapterUS(this, list, gradientList)
            findViewById<RecyclerView>(R.id.subcriptionRV).adapter = adapter
        } else {
            findViewById<RecyclerView>(R.id.subcriptionRV).layoutManager = LinearLayoutManager(this)
            adapter = SubcriptionAdapter(this, list, gradientList)
            findViewById<RecyclerView>(R.id.subcriptionRV).adapter = adapter
        }

    }
}
