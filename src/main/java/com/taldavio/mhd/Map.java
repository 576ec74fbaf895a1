/*
 * Shows a Google map in a fragment and lets the options menu add data read from a local SQLite
 * database onto it. Stop markers come from a per-number table. Red line segments join consecutive
 * points of another per-number table. onCreateView checks Play services, inflates the layout,
 * takes the GoogleMap from the MapView, and sets up the info window and its click, which opens
 * another activity with the marker title. onResume moves the camera and builds the two selection
 * dialogs that the menu shows. The lifecycle overrides forward to mapView, so onCreateView must
 * have assigned it before onPause, onResume, onLowMemory or onDestroy run.
 */
package com.taldavio.mhd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class Map extends Fragment {
    /**
     * Request code handed to the Play services error dialog in checkGooglePlay.
     */
    static final private int REQUEST_CODE = 990055;
    /**
     * Long toast text used when the Play services status is not one the user can resolve.
     */
    private static final String MESSAGE = "Can not connect to Google Play services";
    /**
     * Assigned in onCreateView; onResume, onPause, onLowMemory and onDestroy call into it
     * directly.
     */
    MapView mapView;
    /**
     * Taken from mapView in onCreateView, or again in onResume while still null; every marker and
     * polyline is added to it.
     */
    GoogleMap googleMap;
    View rootView;
    SupportMapFragment fragment;
    /**
     * Both dialogs are rebuilt on each onResume that finds googleMap set, and are shown from
     * onOptionsItemSelected.
     */
    AlertDialog zastavkyDialog;
    AlertDialog trasaDialog;
    App app;
    int cislo;
    /**
     * Set by the route dialog to 1 or 3 just before nakreslitTrasu is called with it.
     */
    int linka;
    boolean first = true;
    /**
     * Opened at the start of each nakreslitTrasu runnable and closed at its end.
     */
    SQLiteDatabase sqLiteDatabase;


    /**
     * SETTER PRE OBJEKT
     */
    public void setLinka(int linka) {
        this.linka = linka;
    }

    /**
     * GETTER PRE OBJEKT
     */
    public int getLinka() {
        return linka;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializing here lets factories such as CameraUpdateFactory and BitmapDescriptorFactory
        // be used before any map object exists.
        MapsInitializer.initialize(getActivity());

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);

            // When Play services are unavailable, checkGooglePlay has already shown a dialog or
            // toast, and no map layout is inflated.
            if (checkGooglePlay()) {
                View v =  inflater.inflate(R.layout.fragment_map, container, false);
                try {
                    MapsInitializer.initialize(getActivity());
                } catch (Exception e) {


                }
                int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
                // Only the SUCCESS branch sets up the map; the other statuses just show a short
                // toast and leave googleMap unset.
                switch (status) {
                    case ConnectionResult.SUCCESS:
                        mapView = (MapView) v.findViewById(R.id.mapview);
                        // MapView must receive the fragment's saved state in onCreate before the
                        // map is taken from it.
                        mapView.onCreate(savedInstanceState);
                        if (mapView != null) {
                            googleMap = mapView.getMap();
                            // Opens on a fixed point at zoom level 13; onResume repeats the same
                            // move whenever googleMap is already set.
                            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(
                                    48.378648, 17.587351), 13);
                            googleMap.moveCamera(update);
                            // Returning null from getInfoWindow keeps the default window frame, so
                            // only getInfoContents supplies the body: the marker layout with its
                            // text set to the marker title.
                            googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                                @Override
                                public View getInfoWindow(Marker marker) {
                                    return null;
                                }
                                @Override
                                public View getInfoContents(Marker marker) {
                                    View v = getActivity().getLayoutInflater().inflate(R.layout.marker, null);
                                    TextView text = (TextView)v.findViewById(R.id.info_zastavka);
                                    text.setText(marker.getTitle());
                                    return v;
                                }
                            });
                            // Tapping an info window starts Linky_zo_zastavky with the marker
                            // title under the extra key "linka". The titles are the Zastavka
                            // values read in pridatZastavky.
                            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                                @Override
                                public void onInfoWindowClick(Marker marker) {
                                    Intent intent = new Intent(getActivity(), Linky_zo_zastavky.class);
                                    intent.putExtra("linka", marker.getTitle());
                                    startActivity(intent);
                                }
                            });
                        }
                        break;
                    case ConnectionResult.SERVICE_MISSING:
                        Toast.makeText(getActivity(), "SERVICE MISSING", Toast.LENGTH_SHORT).show();
                        break;
                    case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                        Toast.makeText(getActivity(), "UPDATE REQUIRED", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getActivity(), GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()), Toast.LENGTH_SHORT).show();
                }


                return v;
            }
            return rootView;
        }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }








    @Override
    public void onDestroy() {
        // The MapView is released before the superclass tears down the fragment.
        mapView.onDestroy();
        super.onDestroy();
        first = false;
    }

    @Override
    public void onPause() {
        // MapView expects each fragment lifecycle callback to be forwarded to it. This one stops
        // its rendering together with the fragment.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called when the fragment's visibility to the user changes; the notices below are
        // considered only when it becomes visible.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The firstTimemap flag is written only in onMapLoaded, so the connection notice shows
            // on every visible visit until the map has once finished loading.
            if (!prefs.getBoolean("firstTimemap", false)) {
                // <---- run your one time code here
                new AlertDialog.Builder(getActivity(),AlertDialog.THEME_TRADITIONAL).setTitle("Mapa").setMessage("Pre prvé načítanie mapy je nutné internetové pripojenie. Pri ďaľšom spustení už internet nie je nutný. Raz za čas je nutné mapu spustiť s internetovým pripojenim aby sa načítala.").setPositiveButton("OK",null).setCancelable(false).show();

                // The callback is registered on googleMap, so it relies on onCreateView having set
                // the map before the fragment becomes visible.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        // mark "already ran" in sharedpreferences so the above code won't be executed again
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("firstTimemap", true);
                        editor.apply();
                    }
                });
                // This check is nested inside the first one, so it runs only while firstTimemap is
                // still false. It writes firstTime2 at once, so this warning appears at most one
                // time.
                if (!prefs.getBoolean("firstTime2", false)) {
                    // <---- run your one time code here
                    new AlertDialog.Builder(getActivity(),AlertDialog.THEME_TRADITIONAL).setTitle("Varovanie").setMessage("Mapa nie je plne funkčná, zobrazenie niektorých liniek zatiaľ nie je umožnené. Zobrazovanie trasy a zastávok slúži iba na informačné účely a nemusí sa zhodovať s realitou. Ďaľšie funkcie budú pridané čoskoro.").setPositiveButton("OK",null).setCancelable(false).show();

                    // mark "already ran" in sharedpreferences so the above code won't be executed again
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("firstTime2", true);
                    editor.apply();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded after super.onResume so the MapView resumes drawing with the fragment.
        mapView.onResume();
        // If getMap gave null in onCreateView it is retried here. In that case this pass moves no
        // camera and builds no dialogs; they are built on a later resume.
        if (googleMap == null) {
            googleMap = mapView.getMap();
        } else {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(
                    48.378648, 17.587351), 13);
            googleMap.moveCamera(update);
            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {

                }
            });
            AlertDialog.Builder zastavkyBuilder;
            // The switch maps each list position to the number shown at it. For example, position
            // 6 ("12") calls pridatZastavky(12). The array and the switch cases must stay in the
            // same order.
            final String[] zastavky = {"1", "2", "3", "4", "5", "6", "12", "13","14","15","16","21","22","23"};
            ArrayAdapter<String> zastavkyAdapter = new ArrayAdapter<>(getActivity()
                    , android.R.layout.select_dialog_item, zastavky);
            zastavkyBuilder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_TRADITIONAL);
            zastavkyBuilder.setTitle("Vyberte linku");
            zastavkyBuilder.setAdapter(zastavkyAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            pridatZastavky(1);
                            break;
                        case 1:
                            pridatZastavky(2);
                            break;
                        case 2:
                            pridatZastavky(3);
                            break;
                        case 3:
                            pridatZastavky(4);
                            break;
                        case 4:
                            pridatZastavky(5);
                            break;
                        case 5:
                            pridatZastavky(6);
                            break;
                        case 6:
                            pridatZastavky(12);
                            break;
                        case 7:
                            pridatZastavky(13);
                            break;
                        case 8:
                            pridatZastavky(14);
                            break;
                        case 9:
                            pridatZastavky(15);
                            break;
                        case 10:
                            pridatZastavky(16);
                            break;
                        case 11:
                            pridatZastavky(21);
                            break;
                        case 12:
                            pridatZastavky(22);
                            break;
                        case 13:
                            pridatZastavky(23);
                            break;

                    }
                }
            });
            // Created but not shown; onOptionsItemSelected shows it when the stops item is chosen.
            zastavkyDialog = zastavkyBuilder.create();


            AlertDialog.Builder trasaBuilder;

            // Two entries only: position 0 sets linka to 1 and position 1 sets it to 3. That
            // number picks the table nakreslitTrasu reads.
            final String[] trasa = {"1", "3"};
            ArrayAdapter<String> trasaAdapter = new ArrayAdapter<>(getActivity()
                    , android.R.layout.select_dialog_item, trasa);
            trasaBuilder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_TRADITIONAL);
            trasaBuilder.setTitle("Vyberte linku");
            trasaBuilder.setAdapter(trasaAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {

                        case 0:
                            linka = 1;
                            break;
                        case 1:
                            linka = 3;
                            break;


                    }
                    ProgressDialog ringProgressDialog = ProgressDialog.show(getActivity(), "Prosím čakajte", "Vykreslovanie", true);
                    ringProgressDialog.setCancelable(true);

                    nakreslitTrasu(linka);
                    ringProgressDialog.dismiss();
                }
            });
            trasaDialog = trasaBuilder.create();





        }
    }

    /**
     * Holds the connection opened by pridatZastavky; it is closed again before that method adds
     * any marker.
     */
    private SQLiteDatabase database;  //Tu sa odklada databaza

    /**
     * The number is spliced into the table name autobus_<cislo>_trasa. The worker thread only
     * posts a runnable to the UI thread, so the database read and the drawing both run on the main
     * thread, where GoogleMap objects must be used.
     */
    private void nakreslitTrasu(final int cislo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Databaza databaza = new Databaza(getActivity(), MainActivity.DB_NAME);   //Vytvorenie DBH objektu
                            sqLiteDatabase = databaza.openDataBase();

                            final ArrayList<LatLng> latLngs = new ArrayList<>();
                            // Each row gives X as latitude and Y as longitude, taken in the order
                            // the query returns them.
                            Cursor c = sqLiteDatabase.rawQuery("SELECT X, Y FROM autobus_" + cislo + "_trasa", null);
                            if (c != null) {
                                while (c.moveToNext()) {
                                    try {
                                        // A row that fails to convert is logged and skipped. The
                                        // points on either side of it are then joined directly.
                                        latLngs.add(new LatLng(c.getDouble(c.getColumnIndex("X")), c.getDouble(c.getColumnIndex("Y"))));
                                    } catch (Exception e) {
                                        Log.e(getClass().toString(), "Error list", e);
                                        Log.d(getClass().toString(), "Error list", e);
                                    }

                                }
                                // One two-point red polyline is drawn per consecutive pair, so n
                                // points give n-1 segments; for example, 5 rows yield 4 lines.
                                // With 0 or 1 rows the bound is -1 or 0 and nothing is drawn.
                                for (int i = 0; i < latLngs.size() - 1; i++) {

                                    googleMap.addPolyline(new PolylineOptions().add(new LatLng(latLngs.get(i).latitude, latLngs.get(i).longitude), new LatLng(latLngs.get(i + 1).latitude, latLngs.get(i + 1).longitude)).color(Color.RED));

                                }
                                c.close();
                            }
                            // Closes the database opened at the start of this runnable, after the
                            // cursor.
                            sqLiteDatabase.close();
                        }

                    });
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Returns true only when the status is SUCCESS. Otherwise it shows the Play services
     * resolution dialog if the error is user-recoverable, or else a long toast with MESSAGE, and
     * returns false.
     */
    private boolean checkGooglePlay() {
        boolean status = true;
        int playCon = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (playCon != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(playCon)) {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(playCon, getActivity(), REQUEST_CODE);
                dialog.show();
            } else {
                Toast.makeText(getActivity(), MESSAGE, Toast.LENGTH_LONG).show();
            }
            status = false;
        }
        return status;
    }

    /**
     * Reads every row of autobus_<cislo>_zastavky into three parallel lists and closes the cursor
     * and database. It then adds one marker per row with the custom icon and the Zastavka text as
     * title. Markers from repeated calls accumulate until the clear menu item removes them.
     */
    private void pridatZastavky(int cislo) {


        Databaza databaza = new Databaza(getActivity(), MainActivity.DB_NAME);   //Vytvorenie DBH objektu
        database = databaza.openDataBase();

        // The number is concatenated into the table name, so each choice in the stops dialog needs
        // its own matching table.
        Cursor c = database.rawQuery("SELECT X, Y, Zastavka FROM autobus_" + cislo + "_zastavky", null);
        ArrayList<Float> lat = new ArrayList<>();
        ArrayList<Float> lng = new ArrayList<>();
        ArrayList<String> zastavka = new ArrayList<>();
        if (c != null) {
            while (c.moveToNext()) {
                try {
                    lat.add(c.getFloat(c.getColumnIndex("X")));
                    lng.add(c.getFloat(c.getColumnIndex("Y")));
                    zastavka.add(c.getString(c.getColumnIndex("Zastavka")));
                } catch (Exception e) {
                    Log.e(this.getClass().toString(), "Error list", e);
                    Log.d(this.getClass().toString(), "Error list", e);
                }
            }
            c.close();
        }
        // Closed before the markers are added, since the loop below only reads the lists.
        database.close();
        for (int i = 0; i < lat.size(); i++) {
            if (!lat.get(i).equals(null)) {
                // X becomes latitude and Y longitude, the same as in nakreslitTrasu. The icon is
                // replaced on the marker returned by addMarker.
                googleMap.addMarker(new MarkerOptions().position(new LatLng(lat.get(i), lng.get(i))).title(zastavka.get(i))).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
            }

        }
    }




    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
        // Adds the mapa_menu items, whose ids are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.mapa_menu,menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The stops and route items show the dialogs built in onResume, and the clear item removes
        // every marker and polyline. Any other id is left to the superclass and its result is
        // returned.
        boolean retValue = true;
        switch (item.getItemId()) {
            case R.id.action_zastavky:
                zastavkyDialog.show();
                break;
            case R.id.action_trasa:
                trasaDialog.show();
                break;
            case R.id.action_clear:
                googleMap.clear();
                break;

            default:retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {


    }
}
