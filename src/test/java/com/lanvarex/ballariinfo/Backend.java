/*
 * Wraps one StandInServer shared by every test in the run: start launches it once and resets its
 * data, table writes the rows it serves, and the other methods drive Robolectric's main looper and
 * read what an activity shows. A test usually calls start, then table, builds an activity, and
 * waits with idleUntil, settle or loaded so that replies and image loads land before it checks
 * them with shown.
 */
package com.lanvarex.ballariinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The stand-in server for tests: started once, on a free port of this machine, before the app's
 * SessionManager reads where the server is; each test writes its own tables.
 */
public final class Backend {

    /**
     * Its requests field records the paths the server received; tests poll it to see which image
     * or file an activity asked for.
     */
    public static StandInServer server;
    private static Path data;

    /** Starts the server if it is not running, and empties its tables and request log. */
    public static void start() throws IOException {
        if (server == null) {
            // Only on the first call: port 0 lets the system pick a free port, which the
            // ballariinfo.server property then publishes, and Picasso's content provider is set up
            // once.
            data = Files.createTempDirectory("data");
            server = StandInServer.start(0, data, Files.createTempDirectory("uploads"));
            System.setProperty("ballariinfo.server", "http://localhost:" + server.port() + "/");
            Robolectric.setupContentProvider(PicassoProvider.class);
        }
        // Every call wipes all table files and the request log, so each test starts with an empty
        // server and sees only its own requests.
        for (File table : data.toFile().listFiles()) {
            table.delete();
        }
        server.requests.clear();
    }

    /** Writes a table: its column names, then its rows, each a line of tab-separated values. */
    public static void table(String name, String... lines) throws IOException {
        // Overwrites a file of the same name; the first string is the header and each further
        // string one row, so table("videos", header, row1, row2) serves two rows.
        Files.write(data.resolve(name + ".tsv"), Arrays.asList(lines));
    }

    /** Runs the main looper, its clock going on, at least once and until done holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        // The ten-second deadline is wall-clock time. Each round moves the looper clock on by 20
        // ms and then sleeps 5 ms of real time, so server and background threads get time to
        // answer.
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!done.getAsBoolean());
    }

    /** Runs the main looper for half a second, so that what is on its way has arrived. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        // done turns true only as time passes, so this always runs the full 500 ms.
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Waits until the RecyclerView list of activity shows rows rows, and returns it. */
    public static RecyclerView loaded(Activity activity, int list, int rows) {
        // Exact count: a list that lays out more or fewer children than rows times out.
        idleUntil(() -> activity.findViewById(list) != null
                && ((RecyclerView) activity.findViewById(list)).getChildCount() == rows);
        return activity.findViewById(list);
    }

    public static List<String> shown(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    /** The text of each shown TextView under root, but for those paged or scrolled aside, top to bottom. */
    public static List<String> shownTexts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        // Sorted by vertical screen position only; List.sort is stable, so texts on the same line
        // keep their view-tree order.
        views.sort(Comparator.comparingInt(view -> {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            return location[1];
        }));
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static void collect(View view, List<TextView> views) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Walks only children that overlap the group's visible horizontal window. With
                // width 400 and scrollX 400 (a pager's second page), a child spanning 0 to 400 is
                // skipped because 400 is not greater than 400, while one spanning 400 to 800 is
                // walked.
                if (child.getRight() > group.getScrollX() && child.getLeft() < group.getScrollX() + group.getWidth()) {
                    collect(child, views);
                }
            }
        }
    }
}
