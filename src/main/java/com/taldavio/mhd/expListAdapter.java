/*
 * Drives a two-group expandable list. Group 0 holds a single row with the note text. Group 1 holds
 * one row per departure, pairing cas[i] with zastavka[i]. Rows whose time equals s are drawn in
 * red. The constructor stores the lists as given and turns a null note into an empty string, so
 * getChildView can call equals on it.
 */
package com.taldavio.mhd;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

class expListAdapter extends BaseExpandableListAdapter {

    Context context;
    ArrayList<String>cas, zastavka;
    String s=null,poznamka;

    expListAdapter(Context c, ArrayList<String>cas, ArrayList<String> zastavka, String s,String poznamka){
        context=c;
        this.cas=cas;
        this.zastavka=zastavka;
        this.s=s;
        this.poznamka=poznamka;
        // Both a null and an empty note end up as "", so both show the fallback text in
        // getChildView without a NullPointerException.
        if (this.poznamka==null) this.poznamka="";
    }

    @Override
    public int getGroupCount() {
        // The group count is fixed at two, and every switch below handles only positions 0 and 1.
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        switch (groupPosition){
            case 0:
                return 1;
            case 1:
                // The departure count comes from cas. zastavka must be at least as long, because
                // getChildView indexes both lists at the same position.
                return cas.size();
        }

        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Groups and children return their own positions as Integer objects, not the time or stop
        // strings.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        switch (groupPosition){
            case 0: return childPosition;
            case 1: return childPosition;
        }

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
        // Ids are just positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView==null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.exp_group, parent, false);
        }

            LinearLayout linearLayout=(LinearLayout)convertView.findViewById(R.id.exp_group_lin_layout);

        TextView label = (TextView) convertView.findViewById(R.id.textView);
        label.setTextColor(Color.parseColor("#0048a9"));

        // Group 0 is labelled "Info" and group 1 "Odchody". Only group 1 forces the label visible.
        switch (groupPosition) {
            case 0:
                try {
                    label.setText("Info");
                } catch (Exception e) {}
                break;
            case 1:
                label.setVisibility(View.VISIBLE);
                label.setText("Odchody");
                break;
        }
            return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView==null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.info_row, parent, false);
        }

        TextView textView1 = (TextView) convertView.findViewById(R.id.textView);
        TextView textView2 = (TextView) convertView.findViewById(R.id.textView2);

        // Group 0 hides the time view and shows the note. Group 1 makes the time view visible
        // again, because a recycled row from group 0 may still have it set to GONE.
        switch (groupPosition) {
            case 0:
                textView2.setTextColor(Color.BLACK);
                if (!poznamka.equals(null) && !poznamka.equals("")) {
                    textView2.setText(poznamka);
                } else {
                    textView2.setText("žiadne info");
                }
                textView1.setVisibility(View.GONE);
                break;
            case 1:
                textView1.setVisibility(View.VISIBLE);
                // highlight the departure that was selected
                if (cas.get(childPosition).equals(s)) {
                    textView1.setTextColor(Color.RED);
                    textView2.setTextColor(Color.RED);
                } else {
                    textView1.setTextColor(Color.BLACK);
                    textView2.setTextColor(Color.BLACK);
                }
                textView1.setText(cas.get(childPosition));
                textView2.setText(zastavka.get(childPosition));
                break;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes no child row selectable.
        return false;
    }
}
