/*
 * Stand-in for the Maps SDK's Marker (Google Maps can't run here): a marker on the stand-in map.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    public final LatLng position;
    public final String title;
    public BitmapDescriptor icon;

    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
