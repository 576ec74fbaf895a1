/*
 * Drives the timetable screens against the bundled database: line list, stop dialog,
 * fragment_grafikon's two direction lists and Info's view of one run. Intents produced by one
 * screen are fed straight into Robolectric.buildActivity for the next, so each screen gets exactly
 * what the previous one passes on. The static helpers build a timetable or Info from chosen
 * extras, collect a list's items and read Info's note; NastrojeTest reuses items.
 */
package com.taldavio.mhd;

import static com.taldavio.mhd.CennikTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GrafikonTest {

    @Test
    public void lineStopDeparturesAndOneRun() {
        Grafikon grafikon = MainActivityTest.openTab(0, Grafikon.class);
        ListView lines = grafikon.getListView();
        // Position 2 holds line "3", so the click below uses 2 as both position and id.
        assertEquals(14, lines.getAdapter().getCount());
        assertEquals("3", lines.getAdapter().getItem(2));
        lines.performItemClick(null, 2, 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent intent = shadowOf(grafikon.getActivity()).getNextStartedActivity();
        assertEquals(fragment_grafikon.class.getName(), intent.getComponent().getClassName());
        assertEquals("Nemocnica", intent.getStringExtra("text"));
        assertEquals(3, intent.getIntExtra("cislo", -1));
        assertEquals("Tesco", intent.getStringExtra("dest1"));
        assertEquals("Družba", intent.getStringExtra("dest2"));

        fragment_grafikon timetable = Robolectric.buildActivity(fragment_grafikon.class, intent).setup().get();
        // Each tab label is an end stop behind an arrow, dest1 on the first tab and dest2 on the
        // second.
        assertEquals("➡ Tesco", timetable.getActionBar().getTabAt(0).getText());
        assertEquals("➡ Družba", timetable.getActionBar().getTabAt(1).getText());
        // Direction 1 is read from Smer_tam's list view, direction 2 from Smer_spat's.
        assertEquals(Arrays.asList("05:36", "06:06"), items(timetable, R.id.listViewsmertam));
        ListView back = (ListView) timetable.findViewById(R.id.listViewsmerspat);
        assertEquals(Arrays.asList("07:09", "08:09"), items(timetable, R.id.listViewsmerspat));
        // Row 1 of direction 2 gets its days from dni key "1".
        assertEquals("voľné dni", text(back.getAdapter().getView(1, null, back), R.id.textViewDni));

        back.performItemClick(null, 1, 1);
        Intent run = shadowOf(timetable).getNextStartedActivity();
        assertEquals(Info.class.getName(), run.getComponent().getClassName());
        Info info = Robolectric.buildActivity(Info.class, run).setup().get();
        assertEquals("Linka č. 3", ((TextView) info.findViewById(R.id.textViewinfo)).getText().toString());
        ExpandableListView list = (ExpandableListView) info.findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group 0's first child holds the run's note: a does-not-run line, then a date range and a
        // single date.
        assertEquals("Nepremáva\nod 01:08:2015 do 31:08:2015, 26:12:2015", note(info));
        String[] stops = {"Tesco", "Autobusová stanica", "Hospodárska", "Nemocnica", "Linčianska", "Družba"};
        assertEquals(stops.length, adapter.getChildrenCount(1));
        // Stops are three minutes apart from 08:00, so i = 3 gives 08:09, the departure tapped at
        // Nemocnica, and only that row is red.
        for (int i = 0; i < stops.length; i++) {
            View row = adapter.getChildView(1, i, false, null, list);
            assertEquals(String.format("08:%02d", 3 * i), text(row, R.id.textView));
            assertEquals(stops[i], text(row, R.id.textView2));
            assertEquals(i == 3 ? Color.RED : Color.BLACK, ((TextView) row.findViewById(R.id.textView)).getCurrentTextColor());
        }
    }

    @Test
    public void twoRunsAtOneTimeKeepTheirOwnDaysAndRun() {
        fragment_grafikon timetable = timetable("Autobusová stanica", 1);
        assertEquals(Arrays.asList("05:33", "06:03", "06:03"), items(timetable, R.id.listViewsmertam));
        ListView there = (ListView) timetable.findViewById(R.id.listViewsmertam);
        Set<Integer> runs = new HashSet<>();
        // Rows 1 and 2 are the two 06:03 rows; each must open its own run and show that run's
        // days, run 2 being working days.
        for (int row = 1; row <= 2; row++) {
            there.performItemClick(null, row, row);
            Intent run = shadowOf(timetable).getNextStartedActivity();
            assertEquals("06:03", run.getStringExtra("s"));
            int iteration = run.getIntExtra("iteration", -1);
            runs.add(iteration);
            assertEquals(iteration == 2 ? "pracovné dni" : "voľné dni", text(there.getAdapter().getView(row, null, there), R.id.textViewDni));
        }
        // A set of {2, 3} shows the two rows open different runs rather than one run twice.
        assertEquals(new HashSet<>(Arrays.asList(2, 3)), runs);
    }

    @Test
    public void aDirectionWithNoDeparturesSaysSoAndOpensNothing() {
        fragment_grafikon timetable = timetable("Kollárova", 1);
        assertEquals(Arrays.asList("05:39", "06:09", "06:09"), items(timetable, R.id.listViewsmertam));
        ListView back = (ListView) timetable.findViewById(R.id.listViewsmerspat);
        assertEquals(1, back.getAdapter().getCount());
        assertFalse(back.getAdapter().isEnabled(0));
        assertEquals("V tomto smere zo zastávky nič nepremáva", text(back.getAdapter().getView(0, null, back), R.id.textViewDni));
    }

    @Test
    public void infoNoteForOneCasKodyRowAndForNone() {
        assertEquals("Premáva 24:12:2015", note(info(1, 2)));
        assertEquals("žiadne info", note(info(1, 1)));
        SQLiteDatabase db = new Databaza(RuntimeEnvironment.getApplication(), MainActivity.DB_NAME).openDataBase();
        db.execSQL("INSERT INTO CasKody VALUES (?, ?, ?, ?, ?)", new Object[]{"207102", 1, "1", "01082015", "31082015"});
        // Closed so that Info opens the file afresh.
        db.close();
        assertEquals("Premáva\nod 01:08:2015 do 31:08:2015", note(info(2, 1)));
    }

    static fragment_grafikon timetable(String stop, int cislo) {
        // The tests using this helper check the lists, not the tab labels, so any dest1 and dest2
        // do.
        Intent intent = new Intent().putExtra("text", stop).putExtra("cislo", cislo)
                .putExtra("dest1", "A").putExtra("dest2", "B");
        return Robolectric.buildActivity(fragment_grafikon.class, intent).setup().get();
    }

    static List<Object> items(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        List<Object> items = new ArrayList<>();
        // Collects getItem for each row: the time strings, or one null when only the placeholder
        // is shown.
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(list.getAdapter().getItem(i));
        return items;
    }

    static Info info(int cislo, int iteration) {
        // An empty s is passed because these checks read only the note.
        Intent intent = new Intent().putExtra("cislo", cislo).putExtra("iteration", iteration).putExtra("s", "");
        return Robolectric.buildActivity(Info.class, intent).setup().get();
    }

    static String note(Info info) {
        ExpandableListView list = (ExpandableListView) info.findViewById(R.id.expandableListView);
        // The note is child 0 of group 0, in its textView2.
        return text(list.getExpandableListAdapter().getChildView(0, 0, false, null, list), R.id.textView2);
    }
}
