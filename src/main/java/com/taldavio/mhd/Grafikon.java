/*
 * Loads every line once in onCreate into four parallel lists and shows line numbers and texts
 * through Zastavky_adapter. A click reads that line's stops from Zastavky_linky, offers them in a
 * dialog, and passes the chosen stop, the line number and both end stops to fragment_grafikon as
 * extras. Every query opens and closes its own database through Databaza.
 */
package com.taldavio.mhd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The Grafikon tab: the lines of Linky_copy. Tapping a line lets the user pick one of its stops
 * and opens that stop's timetable in fragment_grafikon.
 */
public class Grafikon extends ListFragment {
    /**
     * Parallel lists: index i of each belongs to row i of the list, so they are filled together
     * and must never be reordered apart.
     */
    ArrayList<String> linka, text, dest1, dest2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linka = new ArrayList<>();
        text = new ArrayList<>();
        dest1 = new ArrayList<>();
        dest2 = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = new Databaza(getActivity(), MainActivity.DB_NAME).openDataBase();
        // GrafikonTest expects 14 rows from this query, with line "3" at position 2.
        Cursor c = sqLiteDatabase.rawQuery("SELECT Linka, Text, dest1, dest2 FROM Linky_copy ORDER BY Linka", null);
        while (c.moveToNext()) {
            linka.add(c.getString(0));
            text.add(c.getString(1));
            dest1.add(c.getString(2));
            dest2.add(c.getString(3));
        }
        c.close();
        sqLiteDatabase.close();
        // The adapter gets linka and text only; dest1 and dest2 are kept for the click handler.
        setListAdapter(new Zastavky_adapter(getActivity(), linka, text));
    }

    @Override
    public void onListItemClick(ListView l, View v, final int position, long id) {
        // Linka must parse as an int; a non-numeric value throws NumberFormatException here before
        // any dialog opens.
        final int cislo = Integer.parseInt(linka.get(position));
        final ArrayList<String> zastavky = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = new Databaza(getActivity(), MainActivity.DB_NAME).openDataBase();
        Cursor c = sqLiteDatabase.rawQuery("SELECT zastavka FROM Zastavky_linky WHERE Linka = ?", new String[]{linka.get(position)});
        while (c.moveToNext()) {
            zastavky.add(c.getString(0));
        }
        c.close();
        sqLiteDatabase.close();

        new AlertDialog.Builder(getActivity()).setTitle("Linka " + cislo + ": vyberte zastávku")
                .setItems(zastavky.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position, cislo and zastavky are final so the listener can read them
                        // when the user picks a stop; dest1 and dest2 are looked up at that
                        // moment.
                        Intent intent = new Intent(getActivity(), fragment_grafikon.class);
                        intent.putExtra("text", zastavky.get(which));
                        intent.putExtra("cislo", cislo);
                        intent.putExtra("dest1", dest1.get(position));
                        intent.putExtra("dest2", dest2.get(position));
                        startActivity(intent);
                    }
                }).show();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String id);
    }
}
