/*
 * Covers the to-let and rental listings in two ways: through the home, from a home button via the
 * list to the details screen, and by opening ToletDetailsActivity directly with extras.
 * tapFirstCard drives the home path. details builds the intent from COLUMNS and waits until the
 * count fetch for an id the table lacks has failed, so the assertions that follow see settled
 * views. The first test opens the same listing twice and expects the count to read 14, then 15,
 * with one update request per opening. The other tests check panels, sale flags, layout sizes and
 * rental images.
 */
package com.lanvarex.ballariinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.lanvarex.ballariinfo.Activity.MainActivity;
import com.lanvarex.ballariinfo.Activity.RentalDetailsActivity;
import com.lanvarex.ballariinfo.Activity.SessionManager;
import com.lanvarex.ballariinfo.Activity.ToletDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToletTest {

    /**
     * The column order of the tolet table. details() puts its i-th value under the extra named
     * COLUMNS[i], so callers must give values in this order.
     */
    private static final String[] COLUMNS = {"id", "type", "name", "address", "mobile", "date", "banner_image", "image1",
            "image2", "image3", "image4", "rent_amt", "rent_advance", "lease_amount", "lease_year", "sale_amount", "size",
            "sale_buda", "sale_ns", "sale_rs", "total_click"};
    /**
     * Ordered to match the types in eachTypeShowsItsOwnPanelOnly: rent, sale, lease, layout.
     */
    private static final int[] PANELS = {R.id.rent_option, R.id.sale_option, R.id.lease_option, R.id.layout_option};

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.table("tolet", String.join("\t", COLUMNS),
                "1\tRent\t2BHK House\tGandhi Nagar\t9876505001\t01 Dec 2026\tb.jpg\t1.jpg\t2.jpg\t3.jpg\t4.jpg\t8000\t50000"
                        + "\t\t\t\t\t0\t0\t0\t14");
        Backend.table("rental", "id\ttype\tname\taddress\tmobile\tbanner\timage1\timage2\timage3\timage4\ttotal_click",
                "1\tHall\tKrishna Hall\tKappagal Road\t9876506002\thall.jpg\th1.jpg\th2.jpg\th3.jpg\th4.jpg\t8");
    }

    /**
     * Taps the home's control, then the number and the card of the first row of the list that it puts
     * into container_frame; returns the card's intent.
     */
    private static Intent tapFirstCard(int control, String number) {
        // Granted first so that the tap on textView22 starts the tel: intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(control).performClick();
        View card = Backend.loaded(home, R.id.list, 1).getChildAt(0);
        card.findViewById(R.id.textView22).performClick();
        // getNextStartedActivity takes the call intent off the queue, so the next call returns the
        // card's intent and not this one.
        assertEquals("tel:" + number, shadowOf(home).getNextStartedActivity().getDataString());
        card.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Opens the details of a listing that the tolet table does not hold; waits until its count fetch has failed, so
     * that nothing of it reaches a later test.
     */
    private static ToletDetailsActivity details(String... values) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToletDetailsActivity.class);
        // Fewer values than COLUMNS leave the trailing extras unset; more values than COLUMNS
        // would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            intent.putExtra(COLUMNS[i], values[i]);
        }
        // Error logs already present from earlier activities are counted first, so only a new one
        // ends the wait.
        int failed = ShadowLog.getLogsForTag("Error").size();
        ToletDetailsActivity activity = Robolectric.buildActivity(ToletDetailsActivity.class, intent).setup().get();
        Backend.idleUntil(() -> ShadowLog.getLogsForTag("Error").size() > failed);
        return activity;
    }

    private static String text(ToletDetailsActivity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    @Test
    public void aListingOpensWithItsPanelNumberImagesAndACountThatGoesUpEachTime() throws Exception {
        Intent intent = tapFirstCard(R.id.btn_tolet, "9876505001");
        assertEquals(ToletDetailsActivity.class.getName(), intent.getComponent().getClassName());

        // Opens the same intent twice. count goes 14 then 15 and opened goes 1 then 2, so the
        // second screen must show one more than the first, after a second update request has been
        // made.
        for (int count = 14; count <= 15; count++) {
            ToletDetailsActivity activity = Robolectric.buildActivity(ToletDetailsActivity.class, intent).setup().get();
            int opened = count - 13;
            String shownCount = "Total View: \n" + count;
            Backend.idleUntil(() -> text(activity, R.id.total_view).equals(shownCount)
                    && Collections.frequency(Backend.server.requests, "/update_tolet_count.php") == opened);
            assertTrue(Backend.shown(activity).containsAll(Arrays.asList("Name: \n2BHK House", "Address: \nGandhi Nagar",
                    "9876505001", "Date: \n01 Dec 2026", "Rent Amount: \n8000", "Advance Amount: \n50000")));

            // Tapping editText5 must start a tel: intent for the listing's mobile number.
            activity.findViewById(R.id.editText5).performClick();
            assertEquals("tel:9876505001", shadowOf(activity).getNextStartedActivity().getDataString());
            int[] images = {R.id.imageView24, R.id.imageView10, R.id.imageView11, R.id.imageView12, R.id.imageView13};
            String[] files = {"b.jpg", "1.jpg", "2.jpg", "3.jpg", "4.jpg"};
            // The five image views are tapped in the order banner_image, then image1 to image4.
            // Each tap must open a dialog and log the full file URL under the tag path, and the
            // dialog must close when imageView37 is tapped.
            for (int i = 0; i < images.length; i++) {
                activity.findViewById(images[i]).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog.isShowing());
                List<ShadowLog.LogItem> paths = ShadowLog.getLogsForTag("path");
                // Only the latest path log is checked, since each tap adds one after those of
                // earlier taps and earlier openings.
                assertEquals(SessionManager.KEY_URL_FILE + "to_let/" + files[i], paths.get(paths.size() - 1).msg);
                dialog.findViewById(R.id.imageView37).performClick();
                assertFalse(dialog.isShowing());
            }
        }
    }

    @Test
    public void aCountThatCannotBeFetchedStaysAsGivenAndNothingIsStored() throws Exception {
        // Id 9 is not in the tolet table and total_click is 41, so the count fetch fails and the
        // given 41 must stay on screen.
        ToletDetailsActivity activity = details("9", "Rent", "n", "a", "m", "d", "", "", "", "", "", "", "", "", "", "",
                "", "0", "0", "0", "41");
        // settle lets pending work finish, so a late update request would show up in the check
        // below.
        Backend.settle();

        assertEquals("Total View: \n41", text(activity, R.id.total_view));
        assertFalse(Backend.server.requests.contains("/update_tolet_count.php"));
    }

    @Test
    public void openingListingsAgainStartsNoMoreRequestThreads() throws Exception {
        String[] listing = {"9", "Rent", "n", "a", "m", "d", "", "", "", "", "", "", "", "", "", "", "", "0", "0", "0", "0"};
        // The first opening happens before threads are counted, so any dispatcher threads it
        // starts are part of the baseline.
        details(listing);
        long threads = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        for (int i = 0; i < 3; i++) {
            details(listing);
        }

        // An equal count means the three further openings added no NetworkDispatcher thread.
        assertEquals(threads, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
    }

    @Test
    public void eachTypeShowsItsOwnPanelOnly() throws Exception {
        // The mixed letter cases check that type matching ignores case. Index t is the panel
        // expected to be visible.
        String[] types = {"Rent", "sale", "Lease", "LAYOUT"};
        for (int t = 0; t < types.length; t++) {
            ToletDetailsActivity activity = details("9", types[t], "n", "a", "m", "d", "", "", "", "", "", "", "", "", "", "",
                    "10x20", "0", "0", "0", "0");
            for (int p = 0; p < PANELS.length; p++) {
                // The type name is the failure message. Only panel t may be visible, for example
                // only sale_option for sale.
                assertEquals(types[t], p == t, activity.findViewById(PANELS[p]).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void aSaleFlagIsCheckedOnlyForOne() throws Exception {
        // sale_buda is 1, sale_ns is yes and sale_rs is 0, and only the 1 is expected to check its
        // box. Only twenty values are given, so total_click is left unset.
        ToletDetailsActivity activity = details("9", "Sale", "n", "a", "m", "d", "", "", "", "", "", "", "", "", "",
                "2500000", "", "1", "yes", "0");

        assertEquals("Sale Amount: \n2500000", text(activity, R.id.sale_amt));
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBox_buda)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkBox_ns)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkBox_rs)).isChecked());
    }

    @Test
    public void aLayoutSizeShowsItsTwoSides() throws Exception {
        // A size of 30x40 is expected to show as 30 and 40 in two separate fields.
        ToletDetailsActivity activity = details("9", "Layout", "n", "a", "m", "d", "", "", "", "", "", "", "", "", "", "",
                "30x40", "0", "0", "0", "0");

        assertEquals("30", text(activity, R.id.size_1));
        assertEquals("40", text(activity, R.id.size_2));
    }

    @Test
    public void aRentalOpensWithItsDetailsImagesAndCount() throws Exception {
        // The number expected here is the rental row's mobile, reached through the rental button
        // and the first card.
        Intent intent = tapFirstCard(R.id.btn_rental, "9876506002");
        assertEquals(RentalDetailsActivity.class.getName(), intent.getComponent().getClassName());
        RentalDetailsActivity activity = Robolectric.buildActivity(RentalDetailsActivity.class, intent).setup().get();

        assertTrue(Backend.shown(activity).containsAll(Arrays.asList("Name: \nKrishna Hall", "Address: \nKappagal Road",
                "Phone: \n9876506002", "Total View: \n8")));
        // These are the rental row's banner and its four image columns, requested under
        // /uploads/rental/.
        for (String file : new String[] {"hall.jpg", "h1.jpg", "h2.jpg", "h3.jpg", "h4.jpg"}) {
            Backend.idleUntil(() -> Backend.server.requests.contains("/uploads/rental/" + file));
        }
    }
}
