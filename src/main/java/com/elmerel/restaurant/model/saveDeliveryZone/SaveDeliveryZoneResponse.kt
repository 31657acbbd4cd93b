package com.elmerel.restaurant.model.saveDeliveryZone

/**
 * Reply of SaveDeliveryZone.imsvc; no field of it is read.
 */
class SaveDeliveryZoneResponse
