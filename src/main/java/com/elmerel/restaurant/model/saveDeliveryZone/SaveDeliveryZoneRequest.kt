/*
 * Builds the nested JSON body for saving one delivery service: the request carries chainId, tId
 * and data, data wraps a single SaveData, and SaveData holds the service's fees, order limits,
 * weekday openings, payment entries and its list of zones. Every property is nullable with a null
 * default; with Gson's default settings null properties are left out of the output, so anything
 * not set is simply absent from the body.
 */
package com.elmerel.restaurant.model.saveDeliveryZone

import com.google.gson.annotations.SerializedName

/**
 * Body of SaveDeliveryZone.imsvc: the location's delivery service with its zones, keyed like
 * model/deliveryArea and model/setSchdule ("SaveData" and PascalCase fields).
 */
class SaveDeliveryZoneRequest {
    @SerializedName("chainId") var chainId: String? = null
    @SerializedName("data") var data: Data? = null
    @SerializedName("tId") var tId: String? = null
}

/**
 * Its single property sits under the request's data key as a nested object.
 */
class Data {
    @SerializedName("SaveData") var saveData: SaveData? = null
}

class SaveData {
    @SerializedName("Active") var active: Long? = null
    @SerializedName("ChangeStatus") var changeStatus: String? = null
    @SerializedName("DeliveryZones") var deliveryZones: List<DeliveryZone>? = null
    @SerializedName("DynamicFee") var dynamicFee: String? = null
    /**
     * FlatFee, OrderAmt and VarFee each come as three numbered properties; nothing here ties equal
     * numbers together, so any pairing between them rests on the code that fills them.
     */
    @SerializedName("FlatFee1") var flatFee1: Double? = null
    @SerializedName("FlatFee2") var flatFee2: Double? = null
    @SerializedName("FlatFee3") var flatFee3: Double? = null
    @SerializedName("Id") var id: Long? = null
    @SerializedName("IsBlock") var isBlock: String? = null
    @SerializedName("LookupServiceFeeRuleId") var lookupServiceFeeRuleId: Long? = null
    @SerializedName("MaxOrderAmt") var maxOrderAmt: Double? = null
    @SerializedName("MinDelay") var minDelay: Long? = null
    @SerializedName("MinFlatFee") var minFlatFee: Double? = null
    @SerializedName("MinOrderAmt") var minOrderAmt: Double? = null
    @SerializedName("MinVarFee") var minVarFee: Double? = null
    @SerializedName("Name") var name: String? = null
    @SerializedName("OpenOn") var openOn: OpenOn? = null
    @SerializedName("OrderAmt1") var orderAmt1: Double? = null
    @SerializedName("OrderAmt2") var orderAmt2: Double? = null
    @SerializedName("OrderAmt3") var orderAmt3: Double? = null
    @SerializedName("Payment") var payment: List<Payment>? = null
    /**
     * Typed Any, so Gson writes whatever is assigned using its runtime type: a number goes out as
     * a number, a String as a string.
     */
    @SerializedName("ReadyIn") var readyIn: Any? = null
    @SerializedName("ReadyInMin") var readyInMin: Any? = null
    @SerializedName("RestLocationId") var restLocationId: Long? = null
    @SerializedName("RestServiceId") var restServiceId: Long? = null
    @SerializedName("VarFee1") var varFee1: Double? = null
    @SerializedName("VarFee2") var varFee2: Double? = null
    @SerializedName("VarFee3") var varFee3: Double? = null
}

/**
 * Its outline travels as the one PointString string, which is neither built nor checked here.
 */
class DeliveryZone {
    @SerializedName("ChangeStatus") var changeStatus: String? = null
    @SerializedName("DeliveryZoneId") var deliveryZoneId: Long? = null
    @SerializedName("FillColor") var fillColor: String? = null
    @SerializedName("FixedCharge") var fixedCharge: String? = null
    @SerializedName("LineColor") var lineColor: String? = null
    @SerializedName("PointString") var pointString: String? = null
    @SerializedName("Status") var status: Long? = null
    @SerializedName("ZoneName") var zoneName: String? = null
}

class Payment {
    @SerializedName("ChangeStatus") var changeStatus: String? = null
    @SerializedName("Id") var id: Long? = null
}

class OpenOn {
    /**
     * Each weekday is a free string under its three-letter key; the class fixes no allowed values.
     */
    @SerializedName("Sun") var sun: String? = null
    @SerializedName("Mon") var mon: String? = null
    @SerializedName("Tue") var tue: String? = null
    @SerializedName("Wed") var wed: String? = null
    @SerializedName("Thu") var thu: String? = null
    @SerializedName("Fri") var fri: String? = null
    @SerializedName("Sat") var sat: String? = null
}
