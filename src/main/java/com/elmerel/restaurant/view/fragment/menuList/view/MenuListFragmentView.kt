/*
 * Callbacks a menu-list screen implements to receive the results of loading and updating menu
 * categories, on top of the progress and feedback calls it inherits from BaseView.
 */
package com.elmerel.restaurant.view.fragment.menuList.view

import com.elmerel.restaurant.model.menu.menuList.MenuResponse
import com.elmerel.restaurant.model.updateMenuCategory.UpdateMenuCategoryResponse
import com.elmerel.restaurant.view.common.BaseView

interface MenuListFragmentView : BaseView {

    fun onSuccessfullyGetMenuList(response: MenuResponse)
    fun onSuccessfullyUpdateMenuList(response: UpdateMenuCategoryResponse)

}
