/*
 * Keeps a menu id and a list position as shared, process-wide mutable values.
 */
package com.elmerel.restaurant.view.fragment.menuList.presenter

interface MenuListDataHandler {
    companion object{
        var menuId = 0
        var location = -1
    }
}
