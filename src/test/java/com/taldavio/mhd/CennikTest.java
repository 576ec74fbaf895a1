/*
 * Opens the fourth tab through MainActivityTest.openTab and checks the price list by reading
 * TextViews in group and child rows built straight from its adapter. The three groups are cash,
 * chip card and SMS, and child 2 of the first two groups is the same seniors' fare at two prices.
 * The text helper is shared with GrafikonTest and NastrojeTest.
 */
package com.taldavio.mhd;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CennikTest {

    @Test
    public void showsCashCardAndSmsPrices() {
        // The support library wraps a page's view in a frame.
        ViewGroup page = (ViewGroup) MainActivityTest.openTab(3, Cennik.class).getView();
        // The list that Cennik returns is the frame's only child.
        ExpandableListView list = (ExpandableListView) page.getChildAt(0);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(3, adapter.getGroupCount());
        assertEquals("Cena obyčajného lístka pri platbe v hotovosti", text(adapter.getGroupView(0, false, null, list), R.id.textView14));
        assertEquals("Cena obyčajného lístka pri platbe čipovou kartou", text(adapter.getGroupView(1, false, null, list), R.id.textView14));
        assertEquals("SMS lístok", text(adapter.getGroupView(2, false, null, list), R.id.textView14));

        // Rows are requested with null as the view to reuse and the list as parent, so no recycled
        // view affects the text.
        View cash = adapter.getChildView(0, 2, false, null, list);
        View card = adapter.getChildView(1, 2, false, null, list);
        assertEquals("Osobitné cestovné I, seniori od 62 rokov", text(cash, R.id.textViewc1));
        assertEquals("0,20 €", text(cash, R.id.textViewc2));
        assertEquals("0,07 €", text(card, R.id.textViewc2));
        assertEquals("0,70 €", text(adapter.getChildView(2, 0, false, null, list), R.id.textViewc2));
    }

    /**
     * Returns the text of the view with that id inside the row; a view that isn't a TextView
     * throws ClassCastException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
