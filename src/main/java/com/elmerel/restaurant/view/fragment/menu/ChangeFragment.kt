/*
 * Callbacks for switching the menu list, the category list, or a tagged fragment.
 */
package com.elmerel.restaurant.view.fragment.menu

import androidx.fragment.app.Fragment

interface ChangeFragment {
    fun onChangeCategoryList(menuId: Int, locId: Int)
    fun onChangeMenuList()
    fun onChangeFragment(fragment: Fragment, tag: String)
}
