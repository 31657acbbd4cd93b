/*
 * Backs a view pager with fragments and titles added through addFragment, serving pages in the
 * order they were added; only the page on screen is resumed, the others stay at most started.
 */
package com.elmerel.restaurant.view.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.elmerel.restaurant.model.FragmentPagerModel

class FragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    private val modelList: MutableList<FragmentPagerModel> = ArrayList<FragmentPagerModel>()
    override fun getItem(position: Int): Fragment {
        // Throws if the stored fragment is null; positions follow insertion order, so the first
        // added fragment is page 0.
        return modelList[position].fragment!!
    }

    fun addFragment(fragment: Fragment, fragmentTitle: String) {
        modelList.add(FragmentPagerModel(fragment, fragmentTitle))
    }

    override fun getCount(): Int {
        return modelList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return modelList[position].fragmentTitle!!
    }
}
