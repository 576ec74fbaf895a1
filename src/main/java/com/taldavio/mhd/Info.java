/*
 * Shows the stops and times of one run of a bus line, plus a note on which days that run operates.
 * The line number, run number and a text `s` arrive as intent extras. Rows from `autobus_<cislo>`
 * for that run fill the parallel lists `cas` and `zastavka`. Rows from `CasKody` are folded into
 * the note `temp`. The database is closed before the lists, `s` and `temp` go to `expListAdapter`
 * for the expandable list.
 */
package com.taldavio.mhd;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Info extends Activity {
    /**
     * Departure times, index-aligned with `zastavka`: entry i of each list comes from the same
     * row.
     */
    ArrayList<String> cas;
    ArrayList<String> zastavka;

    SQLiteDatabase sqLiteDatabase;
    String temp;
    ExpandableListView listView;
    String s;
    ContentValues dni;
    ArrayList<Date> datum;
    /**
     * Day note built from `CasKody`; it stays null if no `CasKody` row can be read.
     */
    String poznamka;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        cas = new ArrayList<>();
        zastavka = new ArrayList<>();
        Databaza databaza = new Databaza(this, MainActivity.DB_NAME);

        Intent intent = getIntent();

        s = intent.getStringExtra("s");
        // A missing extra gives -1, and that value is still built into the table name and both
        // queries.
        int cislo = intent.getIntExtra("cislo", -1);
        int iteration = intent.getIntExtra("iteration", -1);

        LinearLayout layout = (LinearLayout) findViewById(R.id.infolayout);
        listView = (ExpandableListView) findViewById(R.id.expandableListView);

        TextView textView = (TextView) findViewById(R.id.textViewinfo);
        textView.setTextColor(Color.parseColor("#0048a9"));
        textView.setText("Linka č. " + Integer.toString(cislo));

        sqLiteDatabase = databaza.openDataBase();


        // Only rows of the chosen run are read, ordered by the stored `cas` value, so the lists
        // come out in time order.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM autobus_" + cislo + " WHERE iteration = '" + iteration + "' ORDER BY cas", null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    // Both values are read in one try, so a row that throws on its first read adds
                    // to neither list.
                    cas.add(cursor.getString(cursor.getColumnIndex("cas")));
                    zastavka.add(cursor.getString(cursor.getColumnIndex("zastavka")));
                } catch (Exception e) {
                }

            }
            cursor.close();
        }

        String q = Integer.toString(cislo);
        // The line number is padded to two digits, e.g. 7 becomes "07", so the `linka` value
        // compared is "207107".
        if (q.length() == 1) q = "0" + q;
        Cursor cursor1 = sqLiteDatabase.rawQuery("SELECT * FROM CasKody WHERE linka = '2071" + q + "' AND iteration = " + iteration + ";", null);
        try {

            // With no matching row, the next `getString` throws; the catch logs it and `temp`
            // keeps its earlier value.
            cursor1.moveToFirst();

            SimpleDateFormat sp = new SimpleDateFormat("ddMMyyyy");
            SimpleDateFormat sp2 = new SimpleDateFormat("dd:MM:yyyy");

            // typ comes from the first matching row. "1" gives "Premáva" and any other non-empty
            // typ, such as "4", gives "Nepremáva".
            String typ = cursor1.getString(cursor1.getColumnIndex("typ"));
            if (cursor1 == null)
                temp = "";
            else {

                // A single row may have an empty `typ`, which gives no word at all; with several
                // rows, only the first row's `typ` picks the word.
                if (cursor1.getCount() == 1) {
                    if (typ.equals("")) {
                        temp = "";
                    } else if (typ.equals("1")) {
                        temp = "Premáva";
                    } else {
                        temp = "Nepremáva";
                    }
                    // An empty "do" means a single day. od is stored as ddMMyyyy and shown as
                    // dd:MM:yyyy, e.g. "01082015" becomes "01:08:2015". A range goes on its own
                    // line, as with several rows.
                    if (cursor1.getString(cursor1.getColumnIndex("do")).equals("")) {
                        Date datum = sp.parse(cursor1.getString(cursor1.getColumnIndex("od")));
                        String datum1 = sp2.format(datum);
                        temp += " " + datum1;
                    } else {
                        temp += "\nod " + sp2.format(sp.parse(cursor1.getString(cursor1.getColumnIndex("od"))))
                                + " do " + sp2.format(sp.parse(cursor1.getString(cursor1.getColumnIndex("do"))));
                    }

                } else {

                    if (typ.equals("1")) {
                        temp = "Premáva";
                    } else temp = "Nepremáva";
                    // Steps back before the first row so that the `while (moveToNext())` loop also
                    // visits row one.
                    cursor1.moveToPrevious();
                    while (cursor1.moveToNext()) {
                        if (cursor1.getString(cursor1.getColumnIndex("do")).equals("")) {
                            Date datum = sp.parse(cursor1.getString(cursor1.getColumnIndex("od")));
                            // Every entry ends with a comma, and the last comma is cut off after
                            // the loop. For example, two single days give "Premáva 01:08:2015,
                            // 02:08:2015".
                            temp += " " + sp2.format(datum) + ",";

                        } else {
                            Date datum1 = sp.parse(cursor1.getString(cursor1.getColumnIndex("od")));
                            Date datum2 = sp.parse(cursor1.getString(cursor1.getColumnIndex("do")));
                            temp += "\nod " + sp2.format(datum1) + " do " + sp2.format(datum2) + ",";

                        }

                    }
                    temp = temp.substring(0, temp.length() - 1);

                }
            }

        } catch (Exception e) {
            Log.d("CasKody", e.toString());
        } finally {
            // Runs even when a date fails to parse, so the database and cursor are released on
            // every path.
            sqLiteDatabase.close();
            cursor1.close();
        }

        // `temp` may still be null here if the `CasKody` part failed.
        expListAdapter listAdapter = new expListAdapter(this, cas, zastavka, s, temp);

        listView.setAdapter(listAdapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            // Returns to the parent activity declared for this screen, within the same task.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
