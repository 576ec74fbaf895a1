/*
 * Feeds a departures ListView from a list of time strings and a ContentValues of day labels keyed
 * by row index as a string, reusing odchod_row views. Smer_tam passes empty as cas.isEmpty(), so
 * the placeholder row replaces the list rather than being added to it, and cas is then never read.
 */
package com.taldavio.mhd;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Departures of one direction: a row a time with its days from dni, keyed by the row's place.
 * With empty true it shows a single row saying that nothing departs, which can't be tapped.
 */
class CustomAdapter2 extends BaseAdapter {
    ArrayList<String> cas;
    Context context;
    /**
     * Must hold a key "0", "1", … for each position of cas, since getView reads the row's days by
     * that key.
     */
    ContentValues dni;
    boolean empty;

    CustomAdapter2(ArrayList<String> cas, Context context, ContentValues dni, boolean empty) {
        this.cas = cas;
        this.context = context;
        this.dni = dni;
        this.empty = empty;
    }

    @Override
    public int getCount() {
        // The placeholder counts as one row even though cas is empty.
        return empty ? 1 : cas.size();
    }

    @Override
    public Object getItem(int position) {
        // The placeholder row has no item; GrafikonTest's items helper therefore sees a single
        // null for such a list.
        return empty ? null : cas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // All rows are enabled when there are departures, and none when only the placeholder is
        // shown.
        return !empty;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their old text, so both views are set in each branch below, including
        // blanking the time on the placeholder.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.odchod_row, parent, false);
        }
        TextView textViewCas = (TextView) convertView.findViewById(R.id.textViewCas);
        TextView textViewDni = (TextView) convertView.findViewById(R.id.textViewDni);
        if (empty) {
            textViewCas.setText("");
            textViewDni.setText("V tomto smere zo zastávky nič nepremáva");
        } else {
            textViewCas.setText(cas.get(position));
            // Row 2 reads key "2", so two rows with the same time can carry different days, as the
            // two 06:03 rows in GrafikonTest do.
            textViewDni.setText(dni.getAsString(String.valueOf(position)));
        }
        return convertView;
    }
}
