/*
 * Stand-in for Google Maps' Marker (com.google.android.gms.maps.model): a marker on a GoogleMap;
 * remove takes it off the map's marker list.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> map;
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private LatLng position;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        icon = options.getIcon();
        draggable = options.isDraggable();
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void remove() {
        map.remove(this);
    }
}
