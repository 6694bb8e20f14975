/*
 * Points the app at a server on local port 8080 through the ballariinfo.server property, builds
 * MainActivity, waits for ten table fetches and then prints every text the screen shows.
 */
package com.lanvarex.ballariinfo;


import com.lanvarex.ballariinfo.Activity.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import standin.StandInServer;

/**
 * Starts the app as a user would, with Robolectric as the host (no test: the test run leaves it
 * out): the stand-in server on the sample data in stubs/server, then the launcher, MainActivity.
 * Once the server has answered the home's requests it prints what the home screen shows, top to bottom.
 * Run: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(8080, Paths.get("stubs/server/data"), Paths.get("stubs/server/uploads"));
        System.setProperty("ballariinfo.server", "http://localhost:8080/");
        // Picasso.get() takes its context from PicassoProvider, so the provider is created here,
        // before the activity loads any image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only paths that start with /fetch_ are counted, so image requests under /uploads/ cannot
        // end the wait early.
        Backend.idleUntil(() -> server.requests.stream().filter(page -> page.startsWith("/fetch_")).count() == 10);
        Backend.settle();
        System.out.println("The home screen shows:");
        for (String text : Backend.shownTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text.replace('\n', ' '));
        }
    }
}
