/*
 * Holds a mutable, all-nullable request whose nested Data carries location and menu ids.
 */
package com.elmerel.restaurant.model.menuCategory

data class MenuCategoryListRequest(
    var data: Data?,
    var chainId: String?,
    var tId: String?
) {
    data class Data(
        var locationId: Int?,
        var menuId: Int?
    )
}
