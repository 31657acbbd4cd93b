/*
 * Contract for an item-list presenter: loading a category's menu items and saving a menu item.
 */
package com.elmerel.restaurant.view.fragment.itemLists.presenter

import com.elmerel.restaurant.model.SaveMenuItem.SaveMenuItemRequest
import com.elmerel.restaurant.model.menuCategoryItem.MenuCategoryItemRequest

interface ItemListFragmentHandler {
    fun getItemsList(request: MenuCategoryItemRequest)

    fun saveMenuItem(request: SaveMenuItemRequest)
}
