/*
 * Builds a new fragment for every index the pager asks for; getCount limits indices to 0 to 3, so
 * the default branch is what serves index 3.
 */
package com.taldavio.mhd;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the main screen, in the same order as MainActivity's tabs.
 */
public class Adapter extends FragmentPagerAdapter {

    public Adapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return new Grafikon();
            case 1:
                return new Nastroje();
            case 2:
                return new Map();
            // Any index other than 0, 1 or 2 gives Cennik, so a fifth page would need both a new
            // case and a larger count.
            default:
                return new Cennik();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
