/*
 * Nests a category's MenuId, Name and Desc under data.SaveData beside the top-level chainId and
 * tId, and every field is nullable.
 */
package com.elmerel.restaurant.model.updateMenuCategory

data class UpdateMenuCategoryRequest(
    var `data`: Data?,
    var chainId: String?,
    var tId: String?
) {
    data class Data(
        var SaveData: SaveData1?
    ) {
        data class SaveData1(
            var Desc: String?,
            var MenuId: Int?,
            var Name: String?
        )
    }
}
