/*
 * Sends bug reports from Report to a local IssueTracker and checks the toast shown and the issues
 * the tracker received. setUp starts the tracker and points Report at it through the
 * mhd.tracker.url system property; tearDown clears the property and stops the server, so no test
 * sees another's tracker. Sending finishes off the main thread and ends with a second toast, which
 * awaitOutcome polls for.
 */
package com.taldavio.mhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tracker.IssueTracker;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private IssueTracker tracker;
    private Report report;

    @Before
    public void setUp() throws Exception {
        tracker = new IssueTracker();
        // Set before the activity starts, so the very first send already goes to this tracker.
        System.setProperty("mhd.tracker.url", tracker.baseUrl());
        report = Robolectric.setupActivity(Report.class);
    }

    @After
    public void tearDown() {
        System.clearProperty("mhd.tracker.url");
        tracker.stop();
    }

    private void send(String title, String content) {
        ((EditText) report.findViewById(R.id.editText)).setText(title);
        ((EditText) report.findViewById(R.id.editText2)).setText(content);
        report.findViewById(R.id.button).performClick();
    }

    /** Waits for the second toast, the one that tells how the sending ended. */
    private void awaitOutcome() throws InterruptedException {
        // Up to 500 polls of 20 ms, about ten seconds, each idling the main looper so toasts
        // posted from the sending thread are shown.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aReportReachesTheTracker() throws Exception {
        send("Zlý čas", "Linka 3 ide o 08:09");
        awaitOutcome();
        assertEquals("Chyba úspešne nahlásená. Ďakujeme", ShadowToast.getTextOfLatestToast());
        assertEquals(1, tracker.issues.size());
        IssueTracker.Issue issue = tracker.issues.get(0);
        // Report sends fixed owner, repository and username values with every issue.
        assertEquals("example-owner", issue.owner);
        assertEquals("so", issue.repository);
        assertEquals("YOUR_BUG_REPORT_USERNAME", issue.username);
        assertEquals("Zlý čas", issue.title);
        // The content is the typed text, a blank line, then a suffix that ends with a space and
        // Device's name.
        assertTrue(issue.content, issue.content.startsWith("Linka 3 ide o 08:09\n\n"));
        assertTrue(issue.content, issue.content.endsWith(" " + Device.getDeviceName()));
    }

    @Test
    public void anErrorAnswerIsReportedAsAFailure() throws Exception {
        // Report reads the property when it sends, since it is changed here after the activity
        // exists; the path the tracker does not serve gets an error answer.
        System.setProperty("mhd.tracker.url", tracker.baseUrl() + "/missing");
        send("Zlý čas", "Linka 3 ide o 08:09");
        awaitOutcome();
        assertEquals("Vyskytla sa chyba", ShadowToast.getTextOfLatestToast());
        assertTrue(tracker.issues.isEmpty());
    }

    @Test
    public void anEmptyFieldSendsNothing() throws Exception {
        send("Zlý čas", "");
        // No outcome toast is expected, so the test waits a fixed 200 ms and idles once instead of
        // polling.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(tracker.issues.isEmpty());
    }

    @Test
    public void withoutANetworkItSaysSo() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) report.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Report shows the connection toast and does not contact the
        // tracker.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send("Zlý čas", "Linka 3 ide o 08:09");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pre nahlásenie chyby je nutné pripojenie na internet", ShadowToast.getTextOfLatestToast());
        assertTrue(tracker.issues.isEmpty());
    }
}
