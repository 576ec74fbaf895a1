/*
 * Stand-in for the Maps SDK's MapsInitializer (Google Maps is a renderer that can't run here). The
 * stand-in's factories need no set-up, so initialising does nothing.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void initialize(Context context) {
    }
}
