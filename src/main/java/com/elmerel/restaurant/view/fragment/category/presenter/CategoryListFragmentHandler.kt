/*
 * Contract for the category list presenter: load a menu's categories, and save one category along
 * with a canReload flag.
 */
package com.elmerel.restaurant.view.fragment.category.presenter

import com.elmerel.restaurant.model.getMenuDetail.GetMenuDetailRequest
import com.elmerel.restaurant.model.saveMenuCategory.SaveMenuCategoryRequest

interface CategoryListFragmentHandler {
    fun getCategories(request: GetMenuDetailRequest)
    fun saveMenuCategory(canReload: Boolean, request: SaveMenuCategoryRequest)

}
