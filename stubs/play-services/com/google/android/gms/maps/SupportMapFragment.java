/*
 * Stand-in for the Maps SDK's SupportMapFragment (Google Maps can't run here). The app declares a
 * field of this type and shows its map through MapView, so the fragment adds nothing.
 */
package com.google.android.gms.maps;

import android.support.v4.app.Fragment;

public class SupportMapFragment extends Fragment {
}
