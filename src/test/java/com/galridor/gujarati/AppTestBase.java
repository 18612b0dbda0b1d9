package com.galridor.gujarati;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import newsbackend.NewsBackend;
import unnamed.AppSettings;

/**
 * Runs the app on Robolectric against the backend stand-in, started in-process on a free port,
 * or against a running one given as -Dbackend.url=http://localhost:8080.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static NewsBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (System.getProperty("backend.url") == null) {
            // Port 0 lets the system pick a free port.
            backend = NewsBackend.start(0);
        }
    }

    @AfterClass
    public static void stopBackend() {
        // Null when an external backend was given through backend.url.
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    @Before
    public void pointAtBackend() {
        // Set again before every test, because tests such as FeedJobsTest change base_url.
        AppSettings.putString("base_url", backend != null ? backend.baseUrl() : System.getProperty("backend.url"));
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and lets the network threads work) until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // 200 rounds of 50 ms make the 10 s limit. Each round drains the main looper first, so
        // posted callbacks have run before the check.
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The pause gives the network threads time to deliver before the next idle.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** The activity that the given one started last, built and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so each call sees the start after
        // the previous one.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view, which starts nothing (a static ad slot while no ad path is set, say). */
    protected static void tapStartsNothing(Activity activity, View view) {
        view.performClick();
        org.junit.Assert.assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** The visible texts under a view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so they add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
