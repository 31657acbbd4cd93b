/*
 * Mutable contact holding number, name and a selection flag, initially unselected.
 */
package com.elmerel.restaurant.model.setContacts

class SetContacts {

    var number:String =""
    var name:String =""
    var isSelected:Boolean = false
}
