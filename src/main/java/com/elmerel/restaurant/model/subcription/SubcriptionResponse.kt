/*
 * Holds one subscription plan's strings and flags, defaulting to empty strings and false.
 */
package com.elmerel.restaurant.model.subcription

class SubcriptionResponse {
    var plan: String = ""
    var free: Boolean = false
    var year: String = ""
    var month: String = ""
    var selected: Boolean = false
}
