/*
 * Request holding chainId, tId and a nested Data with location and menu ids.
 */
package com.elmerel.restaurant.model.getMenuDetail

data class GetMenuDetailRequest(
        var data: GetMenuDetailRequest.Data?,
        var chainId: String?,
        var tId: String?
) {

    data class Data(
            var locationId: Int?,
            var menuId: Int?
    )
}
