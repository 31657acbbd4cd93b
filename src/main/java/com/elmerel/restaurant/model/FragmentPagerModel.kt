/*
 * Pairs a fragment with its title; either may be null.
 */
package com.elmerel.restaurant.model

import androidx.fragment.app.Fragment

class FragmentPagerModel(
    var fragment: Fragment?,
    var fragmentTitle: String?
)
