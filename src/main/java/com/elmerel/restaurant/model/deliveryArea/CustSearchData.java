/*
 * Declares no fields, so Gson skips every key inside the matching JSON object.
 */
package com.elmerel.restaurant.model.deliveryArea;

public class CustSearchData {
}
