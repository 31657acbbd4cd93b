/*
 * Callbacks an item-list screen implements to receive the loaded category items and the result of
 * saving a menu item.
 */
package com.elmerel.restaurant.view.fragment.itemLists.view

import com.elmerel.restaurant.model.SaveMenuItem.SaveMenuItemResponse
import com.elmerel.restaurant.model.menuCategoryItem.MenuCategoryItemResponse
import com.elmerel.restaurant.view.common.BaseView

interface ItemListFragmentView : BaseView {
    fun onSuccessfullyGetItemList(response: MenuCategoryItemResponse)

    fun onSuccessfullySaveItemList(response: SaveMenuItemResponse)
}
