/*
 * Tests the category path under Robolectric: the home grid opens a category's sub-categories, a
 * sub-category opens its entries, and an entry opens its place page with reviews, map and
 * dialling. Each test builds on the setUp table, adds its own tables, and builds activities from
 * the intents the app started, because Robolectric records those intents but does not launch them.
 * It waits with Backend helpers before checking shown text, intents or server requests.
 */
package com.lanvarex.ballariinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvarex.ballariinfo.Activity.Category_sub_listActivity;
import com.lanvarex.ballariinfo.Activity.MainActivity;
import com.lanvarex.ballariinfo.Activity.MapsActivity;
import com.lanvarex.ballariinfo.Fragment.SubCategory_listFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * Same keys SubCategoryDetaillist reads, minus the two notification columns, in the order the
     * rows below follow.
     */
    private static final String ENTRY_COLUMNS = "id\tsub_category_id\tmain_category\ttitle\taddress\tphone\tmobile\temail"
            + "\topen_time\tclose_time\tlocation\timg\tdescription\ttotal_click\tlatlong\ttype";

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Two entries belong to sub-category 3 and one to 4, and entry 8 has an empty mobile; the
        // tests below rely on exactly this split.
        Backend.table("sub_category_list", ENTRY_COLUMNS,
                "7\t3\tHospitals\tCity Hospital\tInfantry Road\t08392-200100\t9876500001\tcare@city.example"
                        + "\t8:00 AM\t10:00 PM\tNear the bus stand\tcity.jpg\tOpen all week.\t12\t15.1394,76.9214\tdetails",
                "8\t3\tHospitals\tVijaya Care\tStation Road\t08392-200200\t\tinfo@vijaya.example"
                        + "\t9:00 AM\t9:00 PM\tStation\tvijaya.jpg\tClinic.\t7\t15.14,76.93\tdetails",
                "9\t4\tSchools\tFort High School\tFort Road\t08392-200400\t9876500004\toffice@fort.example"
                        + "\t8:30 AM\t4:30 PM\tBelow the fort\tfort.jpg\tClasses 8 to 10.\t9\t15.13,76.92\tdetails");
    }

    private static Category_sub_listActivity entriesOf(String name, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Category_sub_listActivity.class)
                .putExtra("category_name", name).putExtra("category_id", id);
        // setup() drives the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(Category_sub_listActivity.class, intent).setup().get();
    }

    @Test
    public void tappingACategoryShowsItsSubCategories() throws Exception {
        Backend.table("category", "id\ttitle\timage", "1\tHospitals\th.png", "2\tSchools\ts.png");
        Backend.table("sub_category", "id\tcategory_id\tsub_category_name",
                "3\t1\tGeneral Hospitals", "4\t2\tHigh Schools", "5\t1\tEye Clinics");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Category 1 has sub-categories 3 and 5, so two rows are awaited; sub-category 4 belongs
        // to category 2.
        Backend.loaded(activity, R.id.category_list, 2).getChildAt(0).performClick();
        Backend.loaded(activity, R.id.list, 2);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_frame) instanceof SubCategory_listFragment);
        assertFalse(activity.findViewById(R.id.home).isShown());
        List<String> shown = Backend.shown(activity);
        // "G" and "E" are expected next to the names, matching their first letters. "Schools" must
        // be gone because the home screen, with its category tiles, is hidden.
        assertTrue(shown.containsAll(Arrays.asList("Hospitals", "G", "General Hospitals", "E", "Eye Clinics")));
        assertFalse(shown.contains("High Schools"));
        assertFalse(shown.contains("Schools"));
    }

    @Test
    public void onlyTheFirstEightCategoriesOpenTheirSubCategories() throws Exception {
        String[] rows = new String[10];
        rows[0] = "id\ttitle\timage";
        for (int i = 1; i <= 9; i++) {
            rows[i] = i + "\tCategory " + i + "\tc.png";
        }
        Backend.table("category", rows);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = Backend.loaded(activity, R.id.category_list, 9);

        // The ninth tile, index 8, must do nothing; settle gives any reply or fragment change time
        // to land before the checks.
        grid.getChildAt(8).performClick();
        Backend.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container_frame));
        assertTrue(activity.findViewById(R.id.home).isShown());

        // The eighth tile, index 7, still opens its list, so the cut-off lies between positions 7
        // and 8.
        grid.getChildAt(7).performClick();
        Backend.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container_frame) != null);
        assertEquals("Category 8", ((TextView) activity.findViewById(R.id.list_title)).getText().toString());
    }

    @Test
    public void tappingASubCategoryListsItsEntries() throws Exception {
        Backend.table("category", "id\ttitle\timage", "1\tHospitals\th.png");
        Backend.table("sub_category", "id\tcategory_id\tsub_category_name", "3\t1\tGeneral Hospitals");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.loaded(home, R.id.category_list, 1).getChildAt(0).performClick();
        // Tapping sub-category 3 starts an activity; the test captures that intent and builds the
        // activity from it below.
        Backend.loaded(home, R.id.list, 1).getChildAt(0).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Category_sub_listActivity.class.getName(), intent.getComponent().getClassName());
        Category_sub_listActivity activity = Robolectric.buildActivity(Category_sub_listActivity.class, intent).setup().get();
        // Two rows, because entries 7 and 8 have sub_category_id 3; entry 9, with 4, must not
        // appear.
        Backend.loaded(activity, R.id.list, 2);

        List<String> shown = Backend.shown(activity);
        assertTrue(shown.containsAll(Arrays.asList("General Hospitals", "City Hospital", "Infantry Road", "9876500001", "Vijaya Care")));
        assertFalse(shown.contains("Fort High School"));
    }

    @Test
    public void anEntryWithoutMobileShowsAndDialsItsPhone() throws Exception {
        // The permission is granted before the tap, so the call goes out directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Category_sub_listActivity activity = entriesOf("General Hospitals", "3");
        // Row 1 is entry 8, whose mobile is empty, so the number field falls back to the phone
        // column.
        TextView number = Backend.loaded(activity, R.id.list, 2).getChildAt(1).findViewById(R.id.textView22);

        assertEquals("08392-200200", number.getText().toString());
        number.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:08392-200200", call.getDataString());
    }

    @Test
    public void tappingANumberAsksForCallPermissionThenCalls() throws Exception {
        Category_sub_listActivity activity = entriesOf("General Hospitals", "3");
        TextView number = Backend.loaded(activity, R.id.list, 2).getChildAt(0).findViewById(R.id.textView22);

        number.performClick();
        // Without the permission the first started intent must not be a call, and only CALL_PHONE
        // is requested.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        number.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Entry 7 has both numbers and its mobile is dialled, while entry 8 in the previous test
        // fell back to its phone.
        assertEquals("tel:9876500001", call.getDataString());
    }

    @Test
    public void tappingAnEntryShowsThePlaceWithItsImageReviewsAndMap() throws Exception {
        // Review 1 points at entry 7 through details_id; review 2 points at entry 9 and must stay
        // hidden.
        Backend.table("reviews", "id\tdetails_id\tcomment", "1\t7\tQuick and caring staff.", "2\t9\tGood teachers.");
        Category_sub_listActivity list = entriesOf("General Hospitals", "3");
        Backend.loaded(list, R.id.list, 2).getChildAt(0).performClick();

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        ListView reviews = activity.findViewById(R.id.review_list);
        Backend.idleUntil(() -> reviews.getChildCount() == 1);

        // Texts are joined with line breaks in screen order, so the view-count check needs 12 to
        // come straight after the text ending in "Total View: ".
        String shown = String.join("\n", Backend.shown(activity));
        for (String value : new String[] {"City Hospital", "Infantry Road", "08392-200100", "9876500001", "care@city.example",
                "8:00 AM", "10:00 PM", "Near the bus stand", "Open all week.", "Total View: \n12", "Quick and caring staff."}) {
            assertTrue(value, shown.contains(value));
        }
        assertFalse(shown.contains("Good teachers."));
        // Images load in the background, so the test polls the request log until the entry's img
        // file is asked for under sub_category_img/list/.
        Backend.idleUntil(() -> Backend.server.requests.contains("/uploads/sub_category_img/list/city.jpg"));

        activity.findViewById(R.id.txt_location).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The location link opens the entry's latlong as a geo URI.
        assertEquals("geo:15.1394,76.9214", map.getDataString());
    }

    @Test
    public void theDetailsSliderLoadsFromTheFolderThatValueNames() throws Exception {
        // Each pair is a value extra and the uploads folder its image must come from. top_banner
        // and bottom_banner share a folder, while HomeTest shows the home slider fetching
        // top-banner images from top_banners/.
        String[][] folders = {{"details", "sub_category_img/list/"}, {"trending", "trending/"},
                {"service_center", "servicecentres/"}, {"top_banner", "top_banners/topbannerimages/"},
                {"bottom_banner", "top_banners/topbannerimages/"}};
        for (String[] folder : folders) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class)
                    .putExtra("id", "1").putExtra("image", folder[0] + ".jpg").putExtra("value", folder[0]);
            Robolectric.buildActivity(MapsActivity.class, intent).setup();
            // Each activity gets only id, image and value extras; the loop waits until that image
            // path reaches the server before trying the next folder.
            Backend.idleUntil(() -> Backend.server.requests.contains("/uploads/" + folder[1] + folder[0] + ".jpg"));
        }
    }
}
