/*
 * Tests the home screen under Robolectric: the top-banner, trending and video sliders, video
 * playback, the search box's suggestions and filter, and the notification list. Each test writes
 * only the tables it needs and launches MainActivity. It waits on Backend helpers for the replies,
 * then checks the intent the tapped item started or the files the server was asked for.
 */
package com.lanvarex.ballariinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.lanvarex.ballariinfo.Activity.MainActivity;
import com.lanvarex.ballariinfo.Activity.MapsActivity;
import com.lanvarex.ballariinfo.Activity.VideoPlayActivity;
import com.lanvarex.ballariinfo.Adapter.SearchAdapter;
import com.lanvarex.ballariinfo.DataValue.SubCategoryDetaillist;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Column names TopBannerDetails reads, shared by the top-banner and trending tables.
     */
    private static final String BANNER_COLUMNS = "id\ttitle\taddress\tphoneno\tmobileno\temailid\topening_time\tclosing_time"
            + "\tlocationmap\timage\tdescription\tlatlong\tview_count";
    private static final String ENTRY_COLUMNS = "id\tsub_category_id\tmain_category\ttitle\taddress\tphone\tmobile\temail"
            + "\topen_time\tclose_time\tlocation\timg\tdescription\ttotal_click\tlatlong\ttype";

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private void launch() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the pager's pages, moves to page, and returns the page's view. */
    private View page(int pager, int page) {
        ViewPager viewPager = home.findViewById(pager);
        // Waits until the pager has an adapter and at least one laid-out page before moving.
        Backend.idleUntil(() -> viewPager.getAdapter() != null && viewPager.getChildCount() > 0);
        // Jumps without animation; settle then lets layout finish.
        viewPager.setCurrentItem(page, false);
        Backend.settle();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            // A ViewPager's child order need not follow page order, so the shown page is found as
            // the child whose left edge equals the scroll offset; with width 400, page 1 gives
            // scrollX 400.
            if (viewPager.getChildAt(i).getLeft() == viewPager.getScrollX()) {
                return viewPager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + page);
    }

    private Intent next() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Every tap checked through next must open MapsActivity.
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void topBannerPagesThroughItsPlacesAndOpensTheTappedOne() throws Exception {
        Backend.table("top_banner", BANNER_COLUMNS,
                "1\tGrand Textiles\tBangalore Road\t1\t2\tg@x.example\t10 AM\t9 PM\tRoad\tg.jpg\tSale\t15.1,76.9\t20",
                "2\tSri Sweets\tKappagal Road\t3\t4\ts@x.example\t7 AM\t10 PM\tKappagal\ts.jpg\tSweets\t15.2,76.8\t11");
        launch();

        // Page 1 is the second row, Sri Sweets.
        page(R.id.slider_top_banner, 1).performClick();
        Intent intent = next();
        assertEquals("Sri Sweets", intent.getStringExtra("title"));
        assertEquals("s.jpg", intent.getStringExtra("image"));
        // The click extra carries view_count, 11 for this row, and value names the slider as
        // top_banner.
        assertEquals("11", intent.getStringExtra("click"));
        assertEquals("top_banner", intent.getStringExtra("value"));
        // The slider asks for its image under top_banners/, not the topbannerimages folder that
        // MapsActivity uses.
        Backend.idleUntil(() -> Backend.server.requests.contains("/uploads/top_banners/s.jpg"));
    }

    @Test
    public void trendingPagesShowTheirTitleAndOpenThePlace() throws Exception {
        Backend.table("trending", BANNER_COLUMNS,
                "1\tKumaraswamy Temple\tSandur\t1\t2\tk@x.example\t6 AM\t8 PM\tHills\tk.jpg\tTemple\t15.0,76.5\t30",
                "2\tDaroji Sanctuary\tDaroji\t3\t4\td@x.example\t2 PM\t6 PM\tDaroji\td.jpg\tBears\t15.2,76.5\t25");
        launch();

        View page = page(R.id.slider_trending, 1);
        // textView63 on the page holds the place's title.
        assertEquals("Daroji Sanctuary", ((TextView) page.findViewById(R.id.textView63)).getText().toString());
        page.performClick();
        Intent intent = next();
        assertEquals("Daroji Sanctuary", intent.getStringExtra("title"));
        assertEquals("trending", intent.getStringExtra("value"));
    }

    @Test
    public void tappingAVideoPlaysItFromTheUploads() throws Exception {
        Backend.table("videos", "id\timage_name\tvideo_name", "1\tfort.jpg\tfort.mp4", "2\tmarket.jpg\tmarket.mp4");
        launch();

        page(R.id.slider_video, 1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        VideoView video = activity.findViewById(R.id.videoView);
        // The path is the server's base address plus uploads/videos/ and the second row's
        // video_name, which shows that page 1 maps to row 2.
        assertEquals("http://localhost:" + Backend.server.port() + "/uploads/videos/market.mp4",
                shadowOf(video).getVideoPath());
    }

    @Test
    public void videoPlaysOnlyOnceItIsPrepared() throws Exception {
        // Only the path extra is given; playback must wait for the prepared callback.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("path", "fort.mp4");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));

        assertNotEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The test fires the prepared callback itself, passing null as the player; playback must
        // then start and the dialog close.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchSuggestsMatchingEntriesAndOpensTheTappedOne() throws Exception {
        Backend.table("sub_category_list", ENTRY_COLUMNS,
                "7\t3\tHospitals\tCity Hospital\tInfantry Road\t1\t2\tc@x.example\t8 AM\t10 PM\tStand\tc.jpg\tOpen\t12\t15.1,76.9\tdetails",
                "9\t4\tSchools\tFort High School\tFort Road\t3\t4\tf@x.example\t8 AM\t4 PM\tFort\tf.jpg\tClasses\t9\t15.2,76.9\tdetails");
        launch();
        AutoCompleteTextView search = home.findViewById(R.id.search);
        // Waits for the search box to get its adapter before typing.
        Backend.idleUntil(() -> search.getAdapter() != null);

        search.setText("fort");
        ListAdapter suggestions = search.getAdapter();
        // Filtering runs off the main thread, so the count is polled; only Fort High School
        // matches "fort".
        Backend.idleUntil(() -> suggestions.getCount() == 1);
        View suggestion = suggestions.getView(0, null, null);
        assertEquals("Fort High School", ((TextView) suggestion.findViewById(R.id.textView65)).getText().toString());
        // The tap target is the card_video view inside the suggestion, not the row itself.
        suggestion.findViewById(R.id.card_video).performClick();
        Intent intent = next();
        assertEquals("9", intent.getStringExtra("id"));
        // id is the entry's id, 9, and value comes from its type column, details.
        assertEquals("details", intent.getStringExtra("value"));
    }

    private static List<String> filter(SearchAdapter adapter, String text) {
        boolean[] done = {false};
        // The listener sets the flag once results are published; the one-element array lets the
        // lambda change it.
        adapter.getFilter().filter(text, count -> done[0] = true);
        // Results are published on the main looper, which Robolectric runs only while it is idled.
        Backend.idleUntil(() -> done[0]);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles;
    }

    @Test
    public void searchMatchesEachFieldIgnoringCaseAndKeepsSuggestionsWhenNothingMatches() throws Exception {
        List<SubCategoryDetaillist> entries = new ArrayList<>();
        // Each entry sets only sub_category_id, title and main_category, so every other getter of
        // these rows returns an empty string.
        for (String[] entry : new String[][] {{"12", "City Hospital", "Health"}, {"34", "Fort School", "Education"}, {"56", "Lodge", "Hotels"}}) {
            entries.add(new SubCategoryDetaillist(new JSONObject()
                    .put("sub_category_id", entry[0]).put("title", entry[1]).put("main_category", entry[2])));
        }
        SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication(), R.layout.search_layout, R.id.textView65, entries);

        // Case is ignored: HOSPITAL matches the title City Hospital.
        assertEquals(Arrays.asList("City Hospital"), filter(adapter, "HOSPITAL"));
        assertEquals(Arrays.asList("Fort School"), filter(adapter, "educ"));
        assertEquals(Arrays.asList("Lodge"), filter(adapter, "56"));
        // No entry matches, yet the adapter still holds Lodge from the previous filter call
        // instead of emptying.
        assertEquals(Arrays.asList("Lodge"), filter(adapter, "nothing like it"));
    }

    @Test
    public void tappingANotificationOpensItsPlaceWithItsTypeAndValue() throws Exception {
        // The notification table has the entry columns plus notification_type and
        // notification_value; this row has an empty mobile and the type details.
        Backend.table("notification", ENTRY_COLUMNS + "\tnotification_type\tnotification_value",
                "2\t0\tOffers\tFort Festival\tFort Grounds\t08392-200900\t\tf@x.example\t5 PM\t10 PM\tGrounds"
                        + "\tfest.jpg\tCultural evening\t3\t15.1,76.9\tdetails\tbanner_click\ttop_banner");
        launch();

        View notification = Backend.loaded(home, R.id.notification_list, 1).getChildAt(0);
        // With the mobile empty, textView22 shows the phone number.
        assertEquals("08392-200900", ((TextView) notification.findViewById(R.id.textView22)).getText().toString());
        notification.performClick();
        Intent intent = next();
        assertEquals("Fort Festival", intent.getStringExtra("title"));
        assertEquals("banner_click", intent.getStringExtra("type"));
        // The intent's type and value carry notification_type and notification_value, banner_click
        // and top_banner, not the row's own type, details.
        assertEquals("top_banner", intent.getStringExtra("value"));
        assertEquals("fest.jpg", intent.getStringExtra("image"));
    }
}
