/*
 * Builds a new fragment for each of the two indices; the constructor passes only the manager on,
 * so both pages depend on their host activity for data.
 */
package com.taldavio.mhd;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of fragment_grafikon, in the order of its tabs: direction 1, then direction 2. The pages
 * read the line and its departures from their host, so context and cislo are not kept.
 */
public class Adapter2 extends FragmentPagerAdapter {

    public Adapter2(FragmentManager fm, Context context, int cislo) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Index 0 gives Smer_tam and any other index Smer_spat; getCount keeps the pager to 0 and
        // 1.
        if (i == 0) return new Smer_tam();
        return new Smer_spat();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
