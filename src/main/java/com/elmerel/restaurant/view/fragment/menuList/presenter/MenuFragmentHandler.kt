/*
 * Declares the two calls a menu-list presenter answers: loading menu categories and updating one
 * category item.
 */
package com.elmerel.restaurant.view.fragment.menuList.presenter

import com.elmerel.restaurant.model.menu.menuList.MenuRequestRequest
import com.elmerel.restaurant.model.updateMenuCategory.UpdateMenuCategoryRequest

interface MenuFragmentHandler {

    fun getCategories(request: MenuRequestRequest)
    fun updateItem(request: UpdateMenuCategoryRequest)
}
