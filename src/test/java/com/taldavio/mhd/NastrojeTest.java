/*
 * Taps each of the tools tab's four rows and checks what follows: the stop picker leads through
 * Linky_zo_zastavky to a line's timetable, the SMS row starts an empty SMS, the bug row opens
 * Report and the about row shows a dialog naming the timetable's validity. Every test opens a
 * fresh MainActivity through tapRow, so the started intent or dialog comes from that one tap.
 */
package com.taldavio.mhd;

import static com.taldavio.mhd.CennikTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NastrojeTest {

    private Nastroje tapRow(int position) {
        Nastroje nastroje = MainActivityTest.openTab(1, Nastroje.class);
        ListView rows = nastroje.getListView();
        // The row count is checked first, so a tap at a missing position fails on the count.
        assertEquals(4, rows.getAdapter().getCount());
        rows.performItemClick(null, position, position);
        return nastroje;
    }

    @Test
    public void linesFromAStopOpenItsTimetable() {
        Nastroje nastroje = tapRow(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The stop dialog is sorted and deduplicated, so Nemocnica is found by its text rather
        // than a fixed index.
        int nemocnica = -1;
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            if ("Nemocnica".equals(dialog.getListView().getAdapter().getItem(i))) nemocnica = i;
        }
        shadowOf(dialog).clickOnItem(nemocnica);
        Intent intent = shadowOf(nastroje.getActivity()).getNextStartedActivity();
        assertEquals(Linky_zo_zastavky.class.getName(), intent.getComponent().getClassName());
        assertEquals("Nemocnica", intent.getStringExtra("linka"));

        Linky_zo_zastavky lines = Robolectric.buildActivity(Linky_zo_zastavky.class, intent).setup().get();
        assertEquals("Zastávka: Nemocnica", ((TextView) lines.findViewById(R.id.textView5_zastavka)).getText().toString());
        assertEquals(Arrays.asList("1", "3", "13"), GrafikonTest.items(lines, R.id.listView2_zatavky));
        ListView list = (ListView) lines.findViewById(R.id.listView2_zatavky);
        assertEquals("Družba - Tesco", text(list.getAdapter().getView(1, null, list), R.id.textView2));

        list.performItemClick(null, 1, 1);
        Intent timetable = shadowOf(lines).getNextStartedActivity();
        assertEquals(fragment_grafikon.class.getName(), timetable.getComponent().getClassName());
        assertEquals("Nemocnica", timetable.getStringExtra("text"));
        assertEquals(3, timetable.getIntExtra("cislo", -1));
        assertEquals("Tesco", timetable.getStringExtra("dest1"));
        assertEquals("Družba", timetable.getStringExtra("dest2"));
    }

    @Test
    public void smsTicketIsAnEmptySmsTo1122() {
        // tapRow returns the fragment, whose activity holds the started intent.
        Intent intent = shadowOf(tapRow(1).getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("smsto:1122", intent.getDataString());
    }

    @Test
    public void bugReportOpensReport() {
        Intent intent = shadowOf(tapRow(2).getActivity()).getNextStartedActivity();
        assertEquals(Report.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aboutNamesTheTimetablesValidity() {
        tapRow(3);
        // android.R.id.message is the message view of the framework dialog.
        TextView message = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(MainActivity.GRAFIKON_PLATNOST));
    }
}
