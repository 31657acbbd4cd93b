/*
 * Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps): where a camera move goes,
 * here the bounds to show.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLngBounds bounds;

    CameraUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }
}
