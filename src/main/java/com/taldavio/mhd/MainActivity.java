/*
 * Hosts the app's four tabs (Grafikon, Nástroje, Mapa, Cenník) over a `ViewPager` and keeps the
 * two in sync. Choosing a tab moves the pager to that index, and swiping selects the matching tab.
 * At start it opens the database through `Databaza` once and closes it. It shares its fragment
 * manager in a static field and the database name as a constant. `onResume` and `onPause` report
 * app activation to the app events logger.
 */
package com.taldavio.mhd;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.facebook.AppEventsLogger;

public class MainActivity extends FragmentActivity implements ActionBar.TabListener, Grafikon.OnFragmentInteractionListener {

    public static final String GRAFIKON_PLATNOST = "od 1.8.2015 do 12.12.2015";
    /**
     * Database file name that `Info` also uses to open the same data.
     */
    public static final String DB_NAME = "test_01_08_2015v3.sqlite";
    private String[] resource;
    ViewPager viewPager = null;
    private SQLiteDatabase database;
    /**
     * Set again on each `onCreate`, so it holds the fragment manager of the most recent instance.
     */
    public static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        viewPager = (ViewPager) findViewById(R.id.pager);
        fragmentManager = getSupportFragmentManager();
        final ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // Tabs are added in page order; a tab's position is used directly as the pager index.
        addTabs(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true); //ikonka pre vratenie o view spat
        viewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        // All four pages are made at start: Map needs its map before it is first shown, also when
        // its tab is selected straight from Grafikon.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Moves the tab selection along with a swipe so both show the same page.
                actionBar.setSelectedNavigationItem(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        resource = getResources().getStringArray(R.array.activity);
        Databaza dbOpenHelper = new Databaza(this, DB_NAME);
        // Opened and closed straight away; no handle is kept for later use.
        database = dbOpenHelper.openDataBase();
        database.close();
    }

    private void addTabs(ActionBar actionBar) {
        //Tab 1 - Grafikon
        ActionBar.Tab tab1 = actionBar.newTab();

        tab1.setText("Grafikon");
        tab1.setTabListener(this);

        //Tab 2 - Nastroje
        ActionBar.Tab tab2 = actionBar.newTab();

        tab2.setText("Nástroje");
        tab2.setTabListener(this);

        //Tab 3 - Mapa
        ActionBar.Tab tab3 = actionBar.newTab();
        tab3.setText("Mapa");
        tab3.setTabListener(this);

        //Tab 4 - Cennik
        ActionBar.Tab tab4 = actionBar.newTab();
        tab4.setText("Cenník");
        tab4.setTabListener(this);

        actionBar.addTab(tab1);
        actionBar.addTab(tab2);
        actionBar.addTab(tab3);
        actionBar.addTab(tab4);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No options menu is shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        try {
            // The catch logs a failed page switch instead of letting it leave the tab handler.
            viewPager.setCurrentItem(tab.getPosition());
        } catch (Exception e) {
            Log.e("TAB", "chyba", e);
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    /**
     * Required by `Grafikon.OnFragmentInteractionListener`; it does nothing here.
     */
    @Override
    public void onFragmentInteraction(String id) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs 'install' and 'app activate' App Events.
        AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
    }
    @Override
    protected void onPause(){
        super.onPause();
        // Paired with `activateApp` in `onResume`, so each resume is matched by a pause report.
        AppEventsLogger.deactivateApp(this, "YOUR_FACEBOOK_APP_ID");
    }


}
