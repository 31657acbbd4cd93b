/*
 * Has no fields, so Gson ignores every key when deserializing into it.
 */
package com.elmerel.restaurant.model.updateWebsite;

public class UpdateWebsiteResponse {

}
