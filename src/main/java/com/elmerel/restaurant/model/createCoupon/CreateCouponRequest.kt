/*
 * Models a nested request payload in which the outer object carries chainId and tId beside Data,
 * and Data wraps one SaveData1 record of coupon fields; every property is nullable and mutable.
 */
package com.elmerel.restaurant.model.createCoupon

data class CreateCouponRequest(
	var data: Data?,
	var chainId: String?,
	var tId: String?
) {
	data class Data(
		var SaveData: SaveData1?
	) {
		/**
		 * Most fields are strings, but Id is Int, MinOrderAmt is Double, and MaxCap,
		 * MaxUsageCount, PaymentType and Service are Any, so they accept values of any type.
		 */
		data class SaveData1(
			var Active: String?,
			var AutoDistribute: String?,
			var CType: String?,
			var ChangeStatus: String?,
			var CouponCode: String?,
			var CouponName: String?,
			var CouponsCount: String?,
			var DebitLoyaltyPoints: String?,
			var Description: String?,
			var Discount: String?,
			var Duration: String?,
			var EndDate: String?,
			var Id: Int?,
			var MaxCap: Any?,
			var MaxUsageCount: Any?,
			var MinOrderAmt: Double?,
			var PaymentType: Any?,
			var PreTax: String?,
			var Service: Any?,
			var StartDate: String?,
			var Type: String?
		)
	}
}
