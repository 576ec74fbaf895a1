/*
 * Lists the bus lines that serve a stop whose name arrives in the `linka` extra. First it reads
 * the line numbers from `Zastavky_linky`. It then looks up each line's `Text` in `Linky_copy`, and
 * shows both through `Zastavky_adapter`. A tap reads that line's `dest1` and `dest2` and opens
 * `fragment_grafikon` with the stop, the line number and both destinations. The database is closed
 * once the list is built. Each tap reopens it if needed and closes it again.
 */
package com.taldavio.mhd;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Linky_zo_zastavky extends Activity {

    /**
     * Same file name as `MainActivity.DB_NAME`.
     */
    private static final String DB_NAME = "test_01_08_2015v3.sqlite";
    String zastavka;
    /**
     * Line numbers at this stop; `text` holds the matching label at the same index.
     */
    ArrayList<String> list;
    ArrayList<String> text;
    SQLiteDatabase sqLiteDatabase;
    String dest1;
    String dest2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linky_zo_zastavky);
        list = new ArrayList<>();
        text = new ArrayList<>();
        ListView lv = (ListView) findViewById(R.id.listView2_zatavky);
        TextView tV = (TextView) findViewById(R.id.textView5_zastavka);


        Intent in = getIntent();


        // Despite the key name, this extra holds a stop name.
        zastavka = in.getStringExtra("linka");
        tV.setTextColor(Color.BLUE);
        tV.setText("Zastávka: " + zastavka);
        Databaza databaza = new Databaza(this, DB_NAME);

        sqLiteDatabase = databaza.openDataBase();


        // The stop name is bound as a parameter, so quotes in the name do not change the query.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT Linka FROM Zastavky_linky WHERE  zastavka = ?;", new String[]{zastavka});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    list.add(cursor.getString(cursor.getColumnIndex("Linka")));

                } catch (NullPointerException e) {
                }

            }
            cursor.close();
        }

        // One lookup per line, done in list order, keeps `text` index-aligned with `list`.
        for (int i = 0; i < list.size(); i++) {
            Cursor cursor1 = sqLiteDatabase.rawQuery("SELECT Text FROM Linky_copy WHERE Linka = " + list.get(i), null);
            if (cursor1 != null) {
                cursor1.moveToFirst();
                text.add(cursor1.getString(cursor1.getColumnIndex("Text")));
                cursor1.close();
            }


        }


        // Closed once loading is done; the click handler below reopens it on demand.
        sqLiteDatabase.close();

        Zastavky_adapter zastavky_adapter = new Zastavky_adapter(this, list, text);


        lv.setAdapter(zastavky_adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The handle was closed after loading and again after every earlier tap, so it is
                // reopened here.
                if (!sqLiteDatabase.isOpen()) {

                    sqLiteDatabase = databaza.getReadableDatabase();
                }

                try {
                    Cursor cursor = sqLiteDatabase.rawQuery("SELECT dest1, dest2 FROM Linky_copy WHERE  Linka = " + list.get(position) + ";", null);

                    if (cursor != null) {
                        cursor.moveToFirst();
                        try {
                            // These are fields, so if the read fails they keep the values from the
                            // previous tap, or null on the first one.
                            dest1 = cursor.getString(cursor.getColumnIndex("dest1"));
                            dest2 = cursor.getString(cursor.getColumnIndex("dest2"));

                        } catch (NullPointerException e) {
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    Log.e("Zle", e.toString());
                }

                sqLiteDatabase.close();

                Intent intent = new Intent(getApplicationContext(), fragment_grafikon.class);
                int cislo;
                // The line value is sent as an int under `cislo`; `Integer.parseInt` requires it
                // to be numeric text.
                cislo = Integer.parseInt(list.get(position));
                intent.putExtra("text", zastavka);
                intent.putExtra("cislo", cislo);
                intent.putExtra("dest1", dest1);
                intent.putExtra("dest2", dest2);
                startActivity(intent);

            }
        });

    }


}
