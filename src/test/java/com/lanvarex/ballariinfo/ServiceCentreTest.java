/*
 * Sets two service categories with one centre in each and checks four things: the home's category
 * list, that tapping Electricians opens ServiceCenterDetailsActivity with only the centre whose
 * catgry_id is 1, that the centre's phone starts a call, and that tapping the centre opens
 * MapsActivity with its details. electricians() holds the shared path from the home to the centre
 * list, and each test starts it from the fresh home that setUp builds.
 */
package com.lanvarex.ballariinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.lanvarex.ballariinfo.Activity.MainActivity;
import com.lanvarex.ballariinfo.Activity.MapsActivity;
import com.lanvarex.ballariinfo.Activity.ServiceCenterDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceCentreTest {

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.table("service_category", "id\tname\timage", "1\tElectricians\telectric.png", "2\tPlumbers\tplumb.png");
        // Centre 1 belongs to category 1 and centre 3 to category 2. catgry_name holds the
        // centre's own name and catgry_phone the number to call, while mobile is the number that
        // MapsActivity shows.
        Backend.table("service_center", "id\tcatgry_id\tcatgry_name\tcatgry_address\tcatgry_phone\tcatgry_img\tmobile\temail"
                        + "\topen_time\tclose_time\timage\tdescription\tlatlong\tview_count",
                "1\t1\tSri Ram Electricals\tCowl Bazaar\t9876504001\tsriram.jpg\t9876504011\ts@x.example\t9 AM\t8 PM"
                        + "\tsriram_shop.jpg\tWiring\t15.14,76.92\t5",
                "3\t2\tFlow Fix Plumbing\tSiruguppa Road\t9876504003\tflowfix.jpg\t9876504013\tf@x.example\t8 AM\t6 PM"
                        + "\tflowfix_shop.jpg\tPipes\t15.15,76.90\t8");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ServiceCenterDetailsActivity electricians() {
        // Child 0 is the first category row, Electricians, with id 1.
        Backend.loaded(home, R.id.service_category_list, 2).getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ServiceCenterDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ServiceCenterDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void homeListsTheServiceCategoriesWithNameAndImage() throws Exception {
        Backend.loaded(home, R.id.service_category_list, 2);

        assertTrue(Backend.shown(home).containsAll(Arrays.asList("Electricians", "Plumbers")));
        Backend.idleUntil(() -> Backend.server.requests.contains("/uploads/servicecentres/plumb.png"));
    }

    @Test
    public void tappingACategoryListsOnlyItsOwnCentresWithANumberToCall() throws Exception {
        // Granted before the tap, so that tapping textView48 is expected to start an ACTION_CALL
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ServiceCenterDetailsActivity activity = electricians();
        Backend.loaded(activity, R.id.list, 1);

        List<String> shown = Backend.shown(activity);
        assertTrue(shown.containsAll(Arrays.asList("Electricians", "Sri Ram Electricals", "Cowl Bazaar", "9876504001")));
        // Flow Fix Plumbing is in category 2, so its absence shows that the list holds only the
        // tapped category's centres.
        assertFalse(shown.contains("Flow Fix Plumbing"));
        activity.findViewById(R.id.textView48).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number comes from catgry_phone (9876504001) and not from mobile (9876504011).
        assertEquals("tel:9876504001", call.getDataString());
    }

    @Test
    public void tappingACentreShowsItWithItsImageFromTheServiceCentres() throws Exception {
        ServiceCenterDetailsActivity centres = electricians();
        Backend.loaded(centres, R.id.list, 1).getChildAt(0).performClick();

        Intent intent = shadowOf(centres).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("service_center", intent.getStringExtra("value"));
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        // The texts are joined into one string so that each check matches a substring, since a
        // shown text may carry a label around its value. For example, view_count 5 is expected as
        // "Total View:", a newline, then 5.
        String shown = String.join("\n", Backend.shown(activity));
        assertTrue(shown.contains("Sri Ram Electricals"));
        assertTrue(shown.contains("9876504011"));
        assertTrue(shown.contains("Total View: \n5"));
        // sriram_shop.jpg is the row's image column, not its catgry_img value sriram.jpg.
        Backend.idleUntil(() -> Backend.server.requests.contains("/uploads/servicecentres/sriram_shop.jpg"));
    }
}
