/*
 * Stand-in for the Maps SDK's BitmapDescriptor (Google Maps can't run here): the drawable resource
 * that a marker shows.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
