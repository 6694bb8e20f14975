/*
 * Launches MainActivity under Robolectric after Backend.start() and checks that container_frame is
 * a FrameLayout and that the home view is on screen.
 */
package com.lanvarex.ballariinfo;

import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.lanvarex.ballariinfo.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void launcherStartsWithItsLayoutAndContainerFrame() throws Exception {
        // setup() takes the activity through create, start, resume and visible, and isShown below
        // depends on the visible step.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.findViewById(R.id.container_frame) instanceof FrameLayout);
        assertTrue(activity.findViewById(R.id.home).isShown());
    }
}
