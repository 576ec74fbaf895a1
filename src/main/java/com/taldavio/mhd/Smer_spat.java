package com.taldavio.mhd;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import java.util.ArrayList;

/**
 * Fragment listing the departures in the return direction (smer 2)
 * of the line shown by the hosting {@link fragment_grafikon}.
 */
public class Smer_spat extends Fragment implements AdapterView.OnItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    Bundle args;
    ListView listView;
    ArrayList<String>cas;
    ContentValues values,dni;
    TableLayout tl;
    Integer[] res;
    int cislo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        values=new ContentValues();

        // Requires the host activity to be fragment_grafikon; any other host fails this cast. The
        // map is the host's own object, keyed by the departure's place in the list, holding each
        // direction-2 departure's iteration.
        values=((fragment_grafikon)getActivity()).getIteration_s();
        cislo=((fragment_grafikon)getActivity()).getCislo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_smer_spat,container,false);

        listView=(ListView)v.findViewById(R.id.listViewsmerspat);
        cas=new ArrayList<String>();

        RelativeLayout relativeLayout=(RelativeLayout)v.findViewById(R.id.smertamlayout);
        relativeLayout.setBackgroundColor(Color.parseColor("#0048a9"));

        // cas becomes the host's return-direction list itself, so its places match the keys of
        // values and dni.
        cas=((fragment_grafikon)getActivity()).getCas_s();
        dni=((fragment_grafikon)getActivity()).getDniS();
        // The last argument is true only when this stop has no departures in this direction.
        if(cas.isEmpty()){
            listView.setAdapter(new CustomAdapter2(cas,getActivity(),dni,true));
        }else listView.setAdapter(new CustomAdapter2(cas,getActivity(),dni,false));

        listView.setOnItemClickListener(this);

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(getActivity());
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(getActivity(),Info.class);
        String s=(String)parent.getItemAtPosition(position);
        intent.putExtra("s",s);
        intent.putExtra("cas",cas);
        intent.putExtra("cislo",cislo);
        // Looks up the iteration by the clicked row's place, so each of two runs at one time opens
        // its own.
        intent.putExtra("iteration",((Integer)values.get(String.valueOf(position))));
        startActivity(intent);
    }
}
