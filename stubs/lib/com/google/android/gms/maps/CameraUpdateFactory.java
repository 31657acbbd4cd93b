/*
 * Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps): makes camera moves.
 * With no viewport to fit, the padding has no effect.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds);
    }
}
