package com.elmerel.restaurant.model.orderDetail

/**
 * Every property is nullable, so any value may be null and callers must handle that before use.
 * Money amounts, flags such as isAdvancedOrder and isFirstOrder, and ids other than OrderId are
 * held as String, so arithmetic or comparison needs parsing first. RestChainCouponId is typed Any?
 * and carries no fixed shape.
 */
data class OrderDetailResponse(
	var CouponAmt: String?,
	var CouponType: String?,
	var CreatedOn: String?,
	var CustCouponId: String?,
	var DeliveryAddress: String?,
	var DeliveryInstructions: String?,
	var DeliveryName: String?,
	var Discount1Amt: String?,
	var Discount1Type: String?,
	var DiscountAmt: String?,
	var DiscountType: String?,
	var ItemList: List<Item?>?,
	var LocationId: String?,
	var LocationName: String?,
	var LocationTelephone: String?,
	var MenuId: String?,
	var OrderDetailHTML: String?,
	var OrderDueOn: String?,
	var OrderId: Int?,
	var OrderNumber: String?,
	var OrderSequence: String?,
	var OrderTimeSelection: String?,
	var PaymentType: String?,
	var PreTaxAmt: String?,
	var RestChainCouponId: Any?,
	var RestServiceType: String?,
	var ServiceId: String?,
	var SpecialInstructions: String?,
	var SrvcFee: String?,
	var Status: String?,
	var TaxAmt: String?,
	var TipAmt: String?,
	var TotalAmt: String?,
	var isAdvancedOrder: String?,
	var isCouponPretax: Boolean?,
	var isDiscountPretax: Boolean?,
	var isFirstOrder: String?,
	var isPaymentDiscountPretax: Boolean?,

	var StatusName : String ?,
	var carmake : String?,
	var carmodel : String?,
	var carcolor : String?,
	var carplatenumber : String?,
	var DineInTableNum : String?

) {



	/**
	 * Qty, Price and Amt are Strings, while DiscountAmt and UnitPrice are Any?, so each needs a
	 * null check and conversion before use. ItemAddOnList and ItemModList may be null and may hold
	 * null entries.
	 */
	data class Item(
		var Amt: String?,
		var PortionName: String?,
		var CatId: String?,
		var CatName: String?,
		var Description: String?,
		var DiscountAmt: Any?,
		var Id: Int?,
		var ItemAddOnList: List<OrderDetailExtraItem?>?,
		var ItemModList: List<Any?>?,
		var Name: String?,
		var NameOfThePerson: String?,
		var PortionId: String?,
		var Price: String?,
		var Qty: String?,
		var SpecialInstructions: String?,
		var UnitPrice: Any?
	)
}
