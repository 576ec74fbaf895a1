/*
 * Builds the page's view in code rather than from a layout: a bare ExpandableListView, with the
 * inflater and container unused.
 */
package com.taldavio.mhd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

/**
 * The Cenník tab: the price list drawn by ListAdapter.
 */
public class Cennik extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExpandableListView listView = new ExpandableListView(getActivity());
        // The list is returned as the page root, which is why CennikTest finds it as child 0 of
        // the page frame.
        listView.setAdapter(new ListAdapter(getActivity()));
        return listView;
    }
}
