package com.taldavio.mhd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsAndPagesStayInStep() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ActionBar actionBar = activity.getActionBar();
        String[] titles = {"Grafikon", "Nástroje", "Mapa", "Cenník"};
        assertEquals(4, actionBar.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], actionBar.getTabAt(i).getText());
        }
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

        actionBar.selectTab(actionBar.getTabAt(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, actionBar.getSelectedNavigationIndex());
    }
}
