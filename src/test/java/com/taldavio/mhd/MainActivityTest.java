/*
 * Checks that MainActivity's action-bar tabs and ViewPager pages agree in count, titles and order,
 * and that selecting either one moves the other. openTab is the shared entry point for the other
 * tests: it starts the activity, selects a tab and returns the page fragment of the wanted class.
 */
package com.taldavio.mhd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app, selects the tab at index and returns the page that the pager shows. */
    static <T extends Fragment> T openTab(int index, Class<T> type) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.getActionBar().setSelectedNavigationItem(index);
        // Selecting a tab reaches the pager and its fragment transactions through posted work, so
        // the main looper is drained before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The manager also holds neighbouring pages the pager keeps alive, so pages are matched by
        // class rather than by index.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        // The message lists the fragments that were found, to show which page is missing.
        throw new AssertionError("no page " + type.getSimpleName() + activity.getSupportFragmentManager().getFragments());
    }

    @Test
    public void tabsAndPagesStayInStep() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ActionBar actionBar = activity.getActionBar();
        // Tab titles come from the R.array.activity string array, in tab order.
        String[] titles = activity.getResources().getStringArray(R.array.activity);
        assertEquals(4, actionBar.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], actionBar.getTabAt(i).getText());
        }
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        Class<?>[] pages = {Grafikon.class, Nastroje.class, Map.class, Cennik.class};
        Adapter adapter = (Adapter) pager.getAdapter();
        for (int i = 0; i < 4; i++) {
            // getItem builds a new fragment on each call, so only the class is compared.
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }

        // Tab to pager first, then pager to tab, so both directions of the link are exercised.
        actionBar.setSelectedNavigationItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, actionBar.getSelectedNavigationIndex());
    }
}
