/*
 * Feeds two banner rows and two movie rows to Backend, opens the home screen and checks three
 * things: the banner pager and the movie list fill from those rows, their images are requested
 * under /uploads/, and tapping the second movie opens Movie_DetailsActivity with all of its
 * fields. setUp sets both tables before it builds MainActivity, so the rows are already in place
 * when the home loads.
 */
package com.lanvarex.ballariinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.lanvarex.ballariinfo.Activity.MainActivity;
import com.lanvarex.ballariinfo.Activity.Movie_DetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MovieTest {

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.table("movie_slider", "id\timage", "1\tfort_banner.jpg", "2\triver_banner.jpg");
        // The first string is the header line that names the columns. Each further string is one
        // tab-separated row with its values in the same order.
        Backend.table("movies", "id\tname\ttheater\timage\tlanguage\tmovie_time\thours\tdescription\tlink",
                "1\tFort Story\tRadhika Theatre\tfort.jpg\tKannada\t6:30 PM\t2h 20m\tA family drama.\thttps://movies.example/fort",
                "2\tRiver Run\tNataraj Cinema\triver.jpg\tTelugu\t9:30 PM\t2h 05m\tAn action film.\thttps://movies.example/river");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeShowsTheMovieBannersAndTheMoviesWithTheirPostersFromTheServer() throws Exception {
        ViewPager banners = home.findViewById(R.id.movie_slider);
        // The adapter is checked for null before its count, since it can still be unset at this
        // point; the expected two pages are the two movie_slider rows.
        Backend.idleUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        Backend.loaded(home, R.id.movie_list, 2);

        assertTrue(Backend.shown(home).containsAll(Arrays.asList("Fort Story", "Radhika Theatre", "River Run", "Nataraj Cinema")));
        // Each image path is the table's folder plus the row's image value, for example
        // movies/fort.jpg.
        for (String file : new String[] {"movie_slider/fort_banner.jpg", "movies/fort.jpg", "movies/river.jpg"}) {
            Backend.idleUntil(() -> Backend.server.requests.contains("/uploads/" + file));
        }
    }

    @Test
    public void tappingAMovieShowsItsDetails() throws Exception {
        // Child 1 is the second row, River Run, so the details must show that row's values and not
        // the first row's.
        Backend.loaded(home, R.id.movie_list, 2).getChildAt(1).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Movie_DetailsActivity.class.getName(), intent.getComponent().getClassName());
        Movie_DetailsActivity activity = Robolectric.buildActivity(Movie_DetailsActivity.class, intent).setup().get();
        assertTrue(Backend.shown(activity).containsAll(Arrays.asList("River Run", "Nataraj Cinema", "Telugu", "9:30 PM",
                "2h 05m", "An action film.", "https://movies.example/river")));
    }
}
