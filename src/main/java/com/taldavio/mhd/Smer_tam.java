/*
 * Reads everything from its host, which must be fragment_grafikon or the casts throw
 * ClassCastException: the run numbers and line number in onCreate, the times and day labels in
 * onCreateView. The rows go to CustomAdapter2, and a tap opens Info with the tapped time, every
 * time, the line number and the run found in values under the row's position.
 */
package com.taldavio.mhd;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Fragment listing the departures in the first direction (smer 1)
 * of the line shown by the hosting {@link fragment_grafikon}; the twin of {@link Smer_spat}.
 */
public class Smer_tam extends Fragment implements AdapterView.OnItemClickListener {
    ListView listView;
    ArrayList<String> cas;
    /**
     * Both are keyed by row position as a string: values gives the run of each row, dni its days.
     */
    ContentValues values, dni;
    int cislo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host needs a framework action bar, since getActionBar returns null without one and
        // this call would then throw.
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        values = ((fragment_grafikon) getActivity()).getIteration();
        cislo = ((fragment_grafikon) getActivity()).getCislo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_smer_tam, container, false);

        listView = (ListView) v.findViewById(R.id.listViewsmertam);
        RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.smertamlayout);
        relativeLayout.setBackgroundColor(Color.parseColor("#0048a9"));

        cas = ((fragment_grafikon) getActivity()).getCas();
        dni = ((fragment_grafikon) getActivity()).getDniT();
        // With no departures the adapter shows only its placeholder, which it reports as disabled.
        listView.setAdapter(new CustomAdapter2(cas, getActivity(), dni, cas.isEmpty()));
        listView.setOnItemClickListener(this);

        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), Info.class);
        // The item is the row's time; two rows can share a time, so the run below is taken by
        // position, never by the time.
        String s = (String) parent.getItemAtPosition(position);
        intent.putExtra("s", s);
        intent.putExtra("cas", cas);
        intent.putExtra("cislo", cislo);
        // values must hold an Integer under each row's key; for the two 06:03 rows in GrafikonTest
        // this gives runs 2 and 3.
        intent.putExtra("iteration", ((Integer) values.get(String.valueOf(position))));
        startActivity(intent);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
