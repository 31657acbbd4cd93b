/*
 * Describes the JSON shape of one order's detail so Gson can turn a response body into an
 * OrderDetailResponse, with its items held as nested Item objects. Gson fills the properties by
 * reflection, so the JSON keys must match either the property name or its @SerializedName value.
 */
package com.elmerel.restaurant.model.orderDetail

import com.google.gson.annotations.SerializedName

data class OrderDetailResponse(
	var CouponAmt: String?,
	var CouponType: String?,
	var CreatedOn: String?,
	var CustCouponId: String?,
	@SerializedName("DeliveryAddress") var deliveryAddress: String?,
	var DeliveryInstructions: String?,
	@SerializedName("DeliveryName") var deliveryName: String?,
	var Discount1Amt: String?,
	var Discount1Type: String?,
	@SerializedName("DiscountAmt") var discountAmt: String?,
	var DiscountType: String?,
	@SerializedName("ItemList") var itemList: List<Item?>?,
	var LocationId: String?,
	@SerializedName("LocationName") var locationName: String?,
	var LocationTelephone: String?,
	var MenuId: String?,
	var OrderDetailHTML: String?,
	@SerializedName("OrderDueOn") var orderDueOn: String?,
	var OrderId: Int?,
	@SerializedName("OrderNumber") var orderNumber: String?,
	var OrderSequence: String?,
	var OrderTimeSelection: String?,
	@SerializedName("PaymentType") var paymentType: String?,
	@SerializedName("PreTaxAmt") var preTaxAmt: String?,
	var RestChainCouponId: Any?,
	@SerializedName("RestServiceType") var restServiceType: String?,
	var ServiceId: String?,
	@SerializedName("SpecialInstructions") var specialInstructions: String?,
	@SerializedName("SrvcFee") var srvcFee: String?,
	@SerializedName("Status") var status: String?,
	@SerializedName("TaxAmt") var taxAmt: String?,
	@SerializedName("TipAmt") var tipAmt: String?,
	@SerializedName("TotalAmt") var totalAmt: String?,
	var isAdvancedOrder: String?,
	var isCouponPretax: Boolean?,
	var isDiscountPretax: Boolean?,
	var isFirstOrder: String?,
	var isPaymentDiscountPretax: Boolean?,

	@SerializedName("StatusName") var statusName : String ?,
	var carmake : String?,
	var carmodel : String?,
	var carcolor : String?,
	var carplatenumber : String?,
	@SerializedName("DineInTableNum") var dineInTableNum : String?

) {



	// Line entries of itemList; add-ons come from the ItemAddOnList key. DiscountAmt, UnitPrice
	// and the ItemModList elements are typed Any?, so Gson gives them whatever type the JSON
	// holds, and callers must check that type before using them.
	data class Item(
		@SerializedName("Amt") var amt: String?,
		@SerializedName("PortionName") var portionName: String?,
		var CatId: String?,
		var CatName: String?,
		var Description: String?,
		var DiscountAmt: Any?,
		var Id: Int?,
		@SerializedName("ItemAddOnList") var itemAddOnList: List<OrderDetailExtraItem?>?,
		var ItemModList: List<Any?>?,
		@SerializedName("Name") var name: String?,
		var NameOfThePerson: String?,
		var PortionId: String?,
		@SerializedName("Price") var price: String?,
		@SerializedName("Qty") var qty: String?,
		@SerializedName("SpecialInstructions") var specialInstructions: String?,
		var UnitPrice: Any?
	)
}
