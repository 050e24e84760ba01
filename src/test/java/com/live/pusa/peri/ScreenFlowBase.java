package com.live.pusa.peri;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.live.pusa.peri.activity.main.PeriMainActivity;
import com.lorsalin.pusa.splash.PeriSplashActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Screens followed as the app opens them: each started intent is launched by the test, and every
 * screen is destroyed after the test so its event observers do not answer the next test's events.
 */
public abstract class ScreenFlowBase extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** Rx timers (delays, timeouts) run on this clock once main is open. */
    protected final TestScheduler clock = new TestScheduler();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        RxJavaPlugins.reset();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            opened.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next started screen, which must be of the class. */
    protected static Intent started(Class<?> cls) {
        Intent next = nextStartedActivity();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /**
     * The splash loads the stored session's data and routes to main; then camera and microphone are
     * granted and Rx timers run on the test clock.
     */
    protected PeriMainActivity openMain(long uid) {
        signIn(uid);
        launch(new Intent(RuntimeEnvironment.getApplication(), PeriSplashActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        waitUntil("the splash to route", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PeriMainActivity main = launch(started(PeriMainActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        return main;
    }

    /** Runs the main looper with its clock moved on (view posts, dialog button messages). */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
