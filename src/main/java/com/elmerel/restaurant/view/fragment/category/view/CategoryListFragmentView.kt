/*
 * Declares the callbacks a category list screen receives: the fetched menu detail that holds its
 * categories, and the reply after a menu category is saved.
 */
package com.elmerel.restaurant.view.fragment.category.view

import com.elmerel.restaurant.model.getMenuDetail.GetMenuDetailResponse
import com.elmerel.restaurant.model.saveMenuCategory.SaveMenuCategoryResponse
import com.elmerel.restaurant.view.common.BaseView

interface CategoryListFragmentView : BaseView {
    fun onSuccessfullyGetCategories(response: GetMenuDetailResponse)
    fun onUpdateMenCategory(response: SaveMenuCategoryResponse)
}
