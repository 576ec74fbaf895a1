/*
 * Shows two tabs for one stop of one bus line. The intent supplies the stop name, the line number
 * and two destination names. onCreate reads the stop's rows from table autobus_<cislo>, once for
 * direction 1 and once for direction 2, each ordered by time. For each direction it fills a time
 * list and two ContentValues maps that key the iteration and the days by the row's index in that
 * list. Fragments in the pager read these through the getters, and all of it is loaded before the
 * pager adapter is set. Choosing a tab moves the pager, and swiping selects the matching tab.
 */
package com.taldavio.mhd;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import java.util.ArrayList;

public class fragment_grafikon extends FragmentActivity implements ActionBar.TabListener,Smer_tam.OnFragmentInteractionListener{

    private OnFragmentInteractionListener mListener;
    private String []resource;
    ViewPager viewPager;
    public ArrayList<String> cas,cas_s;
    public ArrayList<Integer> iteration;
    int cislo;
    public static ArrayList<String> list;
    ContentValues values,values_s,dni_t,dni_s;
    int i;
    SQLiteDatabase sqLiteDatabase;
    Databaza databaza;
    String dest1,dest2,text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_grafikon_layout);

        viewPager=(ViewPager)findViewById(R.id.pager2);

        cas=new ArrayList<>();
        cas_s=new ArrayList<>();
        iteration=new ArrayList<>();

        ActionBar actionBar=super.getActionBar();
        // Tab navigation mode is set before addTabs2 adds the two tabs.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        addTabs2(actionBar);

        values=new ContentValues();
        values_s=new ContentValues();
        dni_t=new ContentValues();
        dni_s=new ContentValues();

        Intent intent=getIntent();
        // The stop name serves both as the window title and as the bound parameter of both
        // queries.
        text=intent.getStringExtra("text");
        this.setTitle(text);
        // When the extra is missing, cislo is -1 and the queries name table autobus_-1.
        cislo=intent.getIntExtra("cislo",-1);
        databaza=new Databaza(this,MainActivity.DB_NAME);
        sqLiteDatabase=databaza.openDataBase();
        // The line number is concatenated into the table name because SQLite cannot bind a table
        // name, while the stop name is bound with "?". ORDER BY cas makes each list index follow
        // time order.
        Cursor c=sqLiteDatabase.rawQuery("SELECT * FROM autobus_"+cislo+" WHERE zastavka = ? AND smer = 1 ORDER BY cas ASC",new String[]{String.valueOf(text)});
        if(c!=null){
            while (c.moveToNext()){
                try {
                    cas.add(c.getString(c.getColumnIndex("cas")));
                    // The maps are keyed by the row's place in cas, so two rows at one time keep
                    // their own iteration and days.
                    values.put(String.valueOf(cas.size()-1),c.getInt(c.getColumnIndex("iteration")));
                    dni_t.put(String.valueOf(cas.size()-1),c.getString(c.getColumnIndex("dni")));
                }catch (Exception e){}
            }
            c.close();
        }
        // This query fills the direction-2 list cas_s and the maps values_s and dni_s, which the
        // return-direction fragment reads by the same indexes.
        c=sqLiteDatabase.rawQuery("SELECT * FROM autobus_"+cislo+" WHERE zastavka = ? AND smer = 2 ORDER BY cas ASC",new String[]{String.valueOf(text)});
        if(c!=null){
            while (c.moveToNext()){
                try {
                    cas_s.add(c.getString(c.getColumnIndex("cas")));
                    values_s.put(String.valueOf(cas_s.size()-1),c.getInt(c.getColumnIndex("iteration")));
                    dni_s.put(String.valueOf(cas_s.size()-1),c.getString(c.getColumnIndex("dni")));
                }catch (Exception e){}
            }
            c.close();
        }
        // The database is closed only after both cursors have been read and closed.
        sqLiteDatabase.close();

        viewPager.setAdapter(new Adapter2(getSupportFragmentManager(),this,cislo));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping to a page selects the tab with the same index, so tab i always matches
                // page i.
                actionBar.setSelectedNavigationItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The getters return the activity's own lists and maps, not copies, so fragments see and share
     * the same objects.
     */
    public ArrayList<String> getCas(){
        return cas;
    }
    public ArrayList<String> getCas_s(){return cas_s;}
    public ContentValues getDniT(){return dni_t;}
    public ContentValues getDniS(){return dni_s;}
    public ContentValues getIteration(){
        return values;
    }
    public ContentValues getIteration_s(){return values_s;}
    public int getCislo(){return cislo;}


    /**
     * Tab 0 is labelled with dest1 and tab 1 with dest2. Their positions are the page indexes that
     * onTabSelected passes to the pager.
     */
    public void addTabs2(ActionBar actionBar){
        Intent intent=getIntent();
        dest1=intent.getStringExtra("dest1");
        dest2=intent.getStringExtra("dest2");

        ActionBar.Tab tab=actionBar.newTab();
        tab.setText("➡ "+dest1);
        tab.setTabListener(this);
        actionBar.addTab(tab);

        tab=actionBar.newTab();
        tab.setText("➡ "+dest2);
        tab.setTabListener(this);
        actionBar.addTab(tab);

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    public void onFragmentInteraction(Uri uri) {
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(String string);
    }
}
