/*
 * Supplies a fixed list of four rows to a list view. Each row's label is chosen by its position,
 * and odd and even rows alternate background and text colour. No data is stored; position is both
 * item and id.
 */
package com.taldavio.mhd;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

class Nastroje_adapter extends BaseAdapter {
    Context context;

    Nastroje_adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of labelled cases in getView, positions 0 to 3.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        // Items carry no data, so a click handler has to act on the position itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row is reused when one is given, and nastroje_row is inflated only otherwise.
        // Text, background and colour are all set again below, so nothing carries over from the
        // row's previous position.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.nastroje_row, parent, false);
        }

        LinearLayout ll = (LinearLayout) v.findViewById(R.id.nastrojelayout);
        TextView tv1 = (TextView) v.findViewById(R.id.textView_nastroje);
        switch (position) {
            case 0:

                tv1.setText("Zobraziť linky zo zastávky");
                break;
            case 1:
                tv1.setText("Kúpiť SMS lístok");
                break;
            case 2:
                tv1.setText("Nahlásiť chybu");
                break;
            case 3:
                tv1.setText("O Aplikácii");
                break;

        }

        // Odd positions (1 and 3) get gradient2 with a fixed text colour, and even positions (0
        // and 2) get gradient1 with white text.
        if (position % 2 == 1) {
            ll.setBackgroundResource(R.drawable.gradient2);
            tv1.setTextColor(Color.parseColor("#000e94"));

        } else {
            ll.setBackgroundResource(R.drawable.gradient1);
            tv1.setTextColor(Color.WHITE);

        }


        return v;
    }
}
