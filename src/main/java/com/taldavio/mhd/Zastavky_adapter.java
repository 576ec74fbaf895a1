/*
 * Shows one row per entry of two parallel string lists, with linka[position] in the first text
 * view and text[position] in the second. Rows alternate between two gradient backgrounds.
 */
package com.taldavio.mhd;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

class Zastavky_adapter extends BaseAdapter {
    Context context;
    ArrayList<String> linka, text;

    Zastavky_adapter(Context c, ArrayList<String> linka, ArrayList<String> text) {
        context = c;
        this.linka = linka;
        this.text = text;
    }


    @Override
    public int getCount() {
        // The row count comes from linka alone, so text must be at least as long, or getView
        // throws IndexOutOfBoundsException at the last rows.
        return linka.size();
    }

    @Override
    public Object getItem(int position) {
        return linka.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows skip inflation. Both branches below set the background and the text
        // colours, so a reused row never keeps the previous row's style.
        if(convertView==null){
            LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.zastavky,parent,false);
        }

        RelativeLayout rl=(RelativeLayout)convertView.findViewById(R.id.layout);
        TextView num=(TextView)convertView.findViewById(R.id.textView1895);
        TextView kam=(TextView)convertView.findViewById(R.id.textView2);

        // Odd positions (1, 3, …) get gradient2 with dark blue text, and even positions (0, 2, …)
        // get gradient1 with white text.
        if(position%2==1){
            rl.setBackgroundResource(R.drawable.gradient2);
            kam.setTextColor(Color.parseColor("#000e94"));
        }
        else{rl.setBackgroundResource(R.drawable.gradient1);kam.setTextColor(Color.WHITE);}
        num.setTextColor(Color.parseColor("#000e94"));
        num.setText(linka.get(position));
        kam.setText(text.get(position));

        return convertView;
    }
}
