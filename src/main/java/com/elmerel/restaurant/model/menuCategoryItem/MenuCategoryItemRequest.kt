/*
 * Same shape as the category list request, with catId added to the nested Data.
 */
package com.elmerel.restaurant.model.menuCategoryItem

data class MenuCategoryItemRequest(
    var data: Data?,
    var chainId: String?,
    var tId: String?
) {
    data class Data(
        var catId: Int?,
        var locationId: Int?,
        var menuId: Int?
    )
}
