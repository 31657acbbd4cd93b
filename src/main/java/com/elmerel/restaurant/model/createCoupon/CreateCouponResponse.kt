/*
 * Models a create-coupon reply: the success flag and message arrive as strings, and the Any?
 * fields accept any JSON shape.
 */
package com.elmerel.restaurant.model.createCoupon

data class CreateCouponResponse(
    var Data: List<Data1>?,
    var ItemImgPath: Any?,
    var Message: String?,
    var ReturnId: String?,
    var faxHistory: Any?,
    var fee: Any?,
    var isSuccess: String?,
    var merchant: Any?,
    var notify: Any?
) {
    data class Data1(
        var NewId: Int?,
        var OldId: Int?
    )
}
