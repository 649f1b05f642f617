/*
 * Helpers that drive app screens under Robolectric for the job tests: they run the main looper's
 * queued work, poll for work finished on other threads, find views by text or list position, start
 * the local content server and walk from the splash to the main screen by following started
 * intents. Most helpers end with idle, so posted callbacks have run before a test asserts.
 * startMain resets static app state first and so begins each test; follow then steps from a screen
 * to the one it started.
 */
package com.dev.hazhanjalal.tafseerinoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;

import app.download.AppConstants;
import app.messages.MessageHelper;
import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.SplashActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/** Starts screens the way the app does, for the job tests. */
public final class TestApp {
    private TestApp() {
    }

    /**
     * Runs everything already due on the paused main looper; without it, callbacks posted by
     * clicks and lifecycle steps would not run before the caller checks their effects.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper's clock by millis and runs the delayed messages that come due in that
     * span; startMain uses 2000 ms so delayed posts from the splash fire.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until {@code done} holds, for work that other threads finish. */
    public static void await(BooleanSupplier done) {
        // Each round advances 20 ms of looper time and sleeps 10 ms of real time so background
        // threads get to run; 1000 rounds allow about 20 s of looper time and 10 s of sleep before
        // the assertion fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idleFor(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked because await declares no checked exceptions.
                throw new RuntimeException(e);
            }
        }
        // A last idle runs whatever the threads posted as done became true.
        idle();
        assertTrue("finished in time", done.getAsBoolean());
    }

    /** The threads alive now, for {@link #awaitThreads} to tell which ones a step started. */
    public static Set<Thread> threads() {
        // Copied into a new set so the snapshot stays fixed while threads start and end.
        return new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /**
     * Idles the main looper until the threads that the app started since {@code before} have
     * ended (its own {@code new Thread(...)}, which Java names "Thread-N"; pools live on), then
     * runs what they posted.
     */
    public static void awaitThreads(Set<Thread> before) {
        // Runs queued work first, so threads that this work starts exist before the check.
        idle();
        // Only threads missing from the snapshot whose names start with "Thread-" are waited for;
        // older threads and differently named pool threads are ignored.
        await(() -> threads().stream().noneMatch(thread -> !before.contains(thread) && thread.getName().startsWith("Thread-")));
    }

    /** The text of the last toast the app showed. */
    public static String toast() {
        // Empty when no toast was shown; otherwise reads the TextView with id R.id.text inside the
        // toast's view.
        return MessageHelper.toast == null ? "" : ((TextView) MessageHelper.toast.getView().findViewById(R.id.text)).getText().toString();
    }

    /** The view under {@code view} that shows {@code text}, hidden or not; null when none does. */
    public static View withText(View view, String text) {
        // Depth-first: a matching TextView is returned before its children are searched, and
        // children are tried in index order, so the first match in that order wins; contentEquals
        // compares characters, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Scrolling first makes the list bind a holder for that position, and idle lets the layout
     * pass run; if no holder is bound, itemView is read from null and throws.
     */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The content server stand-in on the downloader's port; waits while another run holds the port. */
    public static HttpServer serveContent() throws Exception {
        // The port comes from AppConstants.BASE_PATH so the app's requests reach this server,
        // which serves files from stubs/content; a BindException is retried every 200 ms and
        // rethrown on try 600, about 120 s in.
        for (int i = 0; ; i++) {
            try {
                return ContentServer.start(URI.create(AppConstants.BASE_PATH).getPort(), new File("stubs/content"));
            } catch (BindException e) {
                if (i == 600) throw e;
                Thread.sleep(200);
            }
        }
    }

    /** The launcher's path: the splash installs the databases and opens the main screen. */
    public static MainActivity startMain() {
        // the app keeps its preferences in a static field: a new test's app gets its own
        AppUtils.prefs = null;
        // screens of earlier tests stay registered with AppCompat, and a night-mode switch would
        // recreate them as well
        try {
            // Clears AppCompat's private static set of activity delegates by reflection; a missing
            // field fails the test through the AssertionError below.
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(2000);
        return follow(splash, MainActivity.class);
    }

    /** Builds and shows the screen that {@code from} started last, with the intent it used. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the intent the screen started most recently and fails when there is none.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was started", next);
        // Comparing the component's class name makes a wrong target screen fail here rather than
        // later.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building with that intent hands the new screen the extras the previous one put in it.
        T screen = Robolectric.buildActivity(type, next).setup().visible().get();
        idle();
        return screen;
    }
}
