/*
 * Holds two mutable category ids for the whole process in the interface's companion object.
 */
package com.elmerel.restaurant.view.fragment.menu

interface CategoryIdHandler {
    companion object {
        var catLocId = -1
        var catMenuId = 0
    }
}
