/*
 * Feeds a fixed fare table to an expandable list. It has three groups: cash fares, chip-card fares
 * and the SMS ticket. Groups 0 and 1 each have six rows. Each row pairs `R.array.cennik[i]` with
 * `cena_h[i]` or `cena_k[i]` at the same index i. Group 2 has one hard-coded row. Group and child
 * objects and ids are just their positions.
 */
package com.taldavio.mhd;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Trieda pripravuje adapter vypisujuci skupiny informacii o cenniku
 *
 */
class ListAdapter extends BaseExpandableListAdapter {
    Context context;


    ListAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getGroupCount() {
        // Must stay in step with the cases handled in `getGroupView` and `getChildView`.
        return 3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition == 0 || groupPosition == 1) {
            // Six rows read indexes 0 to 5, so `cennik`, `cena_h` and `cena_k` each need at least
            // six entries.
            return 6;
        } else if (groupPosition == 2) {
            return 1;
        } else return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they cannot be stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled view is reused, and inflation happens only when none is given.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.cennik_group, parent, false);
        }


        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.cennikgrouplayout);
        TextView textViewhead = (TextView) view.findViewById(R.id.textView14);

        // Only group 1 gets blue text on `gradient2`; groups 0 and 2 get white text on
        // `gradient1`. Both branches set the look, so a recycled view never keeps an old style.
        if (groupPosition % 2 == 1) {
            textViewhead.setTextColor(Color.parseColor("#0048a9"));
            linearLayout.setBackgroundResource(R.drawable.gradient2);
        } else {
            textViewhead.setTextColor(Color.WHITE);
            linearLayout.setBackgroundResource(R.drawable.gradient1);
        }

        switch (groupPosition) {
            case 0:
                textViewhead.setText("Cena obyčajného lístka pri platbe v hotovosti");
                break;
            case 1:
                textViewhead.setText("Cena obyčajného lístka pri platbe čipovou kartou");
                break;
            case 2:
                textViewhead.setText("SMS lístok");

        }
        return view;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.cennik_row, parent, false);
        }

        // The arrays are loaded again on every call for a row.
        String[] info = context.getResources().getStringArray(R.array.cennik);
        String[] cena_h = context.getResources().getStringArray(R.array.cena_h);
        String[] cena_k = context.getResources().getStringArray(R.array.cena_k);

        RelativeLayout layoutcennik = (RelativeLayout) view.findViewById(R.id.cennik_rel_layout);
        TextView textViewpismeno = (TextView) view.findViewById(R.id.textViewc1);
        TextView textViewc2 = (TextView) view.findViewById(R.id.textViewc2);
        textViewpismeno.setTextColor(Color.parseColor("#0048a9"));
        textViewc2.setTextColor(Color.parseColor("#0048a9"));


        // Both fare groups share the `cennik` labels and differ only in the price array used.
        if (groupPosition == 0) {
            textViewpismeno.setText(info[childPosition]);
            textViewc2.setText(cena_h[childPosition]);

        } else if (groupPosition == 1) {
            textViewpismeno.setText(info[childPosition]);
            textViewc2.setText(cena_k[childPosition]);

        } else if (groupPosition == 2) {
            textViewpismeno.setText("SMS lístok");
            textViewc2.setText("0,70 €");
        }


        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Fare rows are display-only and do not react to taps.
        return false;
    }


}
