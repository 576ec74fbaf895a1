/*
 * Dispatches taps by row position: 0 opens a stop picker, 1 an SMS draft, 2 the Report screen and
 * 3 an about dialog, so the cases must follow Nastroje_adapter's row order. The stop picker reads
 * every distinct stop name from Zastavky_linky, then hands the chosen one to Linky_zo_zastavky,
 * which lists the lines serving it.
 */
package com.taldavio.mhd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The Nástroje tab: the four rows of Nastroje_adapter and what a tap on each one does.
 */
public class Nastroje extends ListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new Nastroje_adapter(getActivity()));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions outside 0 to 3 match no case and do nothing.
        switch (position) {
            case 0:
                vyberZastavku();
                break;
            case 1:
                // An empty SMS to 1122 buys Trnava's SMS ticket.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:1122")));
                break;
            case 2:
                startActivity(new Intent(getActivity(), Report.class));
                break;
            case 3:
                new AlertDialog.Builder(getActivity()).setTitle("O Aplikácii")
                        .setMessage("Grafikon platí " + MainActivity.GRAFIKON_PLATNOST + ".")
                        .setPositiveButton("OK", null).show();
                break;
        }
    }

    /**
     * Lets the user pick a stop and lists the lines that serve it, as a stop's bubble on the map
     * does.
     */
    private void vyberZastavku() {
        final ArrayList<String> zastavky = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = new Databaza(getActivity(), MainActivity.DB_NAME).openDataBase();
        // DISTINCT gives a stop served by several lines one entry, and the names are sorted, so an
        // index in the dialog shifts whenever stops are added or removed.
        Cursor c = sqLiteDatabase.rawQuery("SELECT DISTINCT zastavka FROM Zastavky_linky ORDER BY zastavka", null);
        while (c.moveToNext()) {
            zastavky.add(c.getString(0));
        }
        // The names are already copied into zastavky, so the cursor and database close before the
        // dialog shows.
        c.close();
        sqLiteDatabase.close();

        new AlertDialog.Builder(getActivity()).setTitle("Vyberte zastávku")
                .setItems(zastavky.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), Linky_zo_zastavky.class);
                        // The stop name travels under the key "linka", which Linky_zo_zastavky
                        // reads and MapTest and NastrojeTest check.
                        intent.putExtra("linka", zastavky.get(which));
                        startActivity(intent);
                    }
                }).show();
    }
}
