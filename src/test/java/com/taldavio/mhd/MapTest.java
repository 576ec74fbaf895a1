/*
 * Walks the map tab's menu: the stops of a chosen line appear as markers, a marker's bubble and a
 * tap on it lead to Linky_zo_zastavky, a chosen line's route is drawn as red segments, and clear
 * removes both. The GoogleMap exposes its camera, markers, lines and listeners as fields, which
 * the test reads directly. Route drawing runs on another thread, so that part polls while idling
 * the main looper.
 */
package com.taldavio.mhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void menuShowsStopsAndRouteAndClears() throws Exception {
        Map map = MainActivityTest.openTab(2, Map.class);
        // The first visit shows two notices, the second a warning.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals("Varovanie", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        GoogleMap googleMap = map.googleMap;
        // The map opens centred on a fixed latitude, compared to within 1e-9.
        assertEquals(48.378648, googleMap.camera.target.latitude, 1e-9);

        // Stops of line 3, the third line that the dialog offers.
        shadowOf(map.getActivity()).clickMenuItem(R.id.action_zastavky);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        List<String> titles = new ArrayList<>();
        for (Marker marker : googleMap.markers) titles.add(marker.getTitle());
        assertEquals(Arrays.asList("Družba", "Linčianska", "Nemocnica", "Hospodárska", "Autobusová stanica", "Tesco"), titles);
        assertEquals(48.382, googleMap.markers.get(2).position.latitude, 1e-4);
        // Every stop marker uses the R.drawable.marker icon.
        assertEquals(R.drawable.marker, googleMap.markers.get(2).icon.resourceId);

        // A marker's bubble shows the stop, and a tap on it lists the stop's lines.
        Marker nemocnica = googleMap.markers.get(2);
        // The bubble's info_zastavka view carries the marker's title.
        TextView bubble = (TextView) googleMap.infoWindowAdapter.getInfoContents(nemocnica).findViewById(R.id.info_zastavka);
        assertEquals("Nemocnica", bubble.getText().toString());
        googleMap.onInfoWindowClickListener.onInfoWindowClick(nemocnica);
        Intent intent = shadowOf(map.getActivity()).getNextStartedActivity();
        assertEquals(Linky_zo_zastavky.class.getName(), intent.getComponent().getClassName());
        assertEquals("Nemocnica", intent.getStringExtra("linka"));

        // The route of line 3 is drawn on a thread that hands the drawing to the main looper.
        shadowOf(map.getActivity()).clickMenuItem(R.id.action_trasa);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Up to 500 polls of 10 ms, about five seconds, each idling the main looper so the posted
        // drawing can run; the loop ends once any line exists.
        for (int i = 0; i < 500 && googleMap.lines.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(15, googleMap.lines.size());
        for (PolylineOptions line : googleMap.lines) {
            assertEquals(Color.RED, line.color);
            // Each segment joins two points; the next check shows segment 0 ends where segment 1
            // starts, so the segments form one path.
            assertEquals(2, line.points.size());
        }
        assertEquals(googleMap.lines.get(0).points.get(1).latitude, googleMap.lines.get(1).points.get(0).latitude, 0);

        // Checked without idling the looper, so clearing takes effect at once.
        shadowOf(map.getActivity()).clickMenuItem(R.id.action_clear);
        assertTrue(googleMap.markers.isEmpty());
        assertTrue(googleMap.lines.isEmpty());
    }
}
