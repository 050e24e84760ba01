/*
 * Shared setup for tests that drive the app from sign-in to the main screen under Robolectric.
 * openMain signs a user in, starts the splash, waits for the activity it starts next and launches
 * that very intent, so main gets whatever extras the splash built. Every screen started through
 * launch is recorded and destroyed after the test, and Rx plugins are reset so the scheduler swap
 * made by openMainOnClock does not carry into the next test. The tab, page, row and tap helpers
 * each drain the main looper after acting, so assertions that follow see settled views.
 */
package com.live.pusa.peri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.pusa.peri.activity.main.PeriMainActivity;
import com.lorsalin.pusa.splash.PeriSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.generated.util.GlobalDataUtil;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The way a signed-in user reaches the main screen's tabs: the splash loads the app data and
 * routes to the main screen, whose bottom tabs host the pages.
 */
public abstract class MainScreenBase extends AppTestBase {

    /**
     * Set by openMain; tab and subclass helpers read it, so openMain or openMainOnClock must run
     * before them.
     */
    protected PeriMainActivity main;
    /**
     * Every controller built by launch, in launch order, so closeScreens can destroy them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** Rx timers (delays, timeouts) run on this clock once main is open through openMainOnClock. */
    protected final TestScheduler clock = new TestScheduler();

    /**
     * Runs before each test, because the cache map lives in a process-wide singleton that outlasts
     * a single test.
     */
    @Before
    public void forgetLikes() {
        // feeds liked in an earlier test's process state are not liked by this test's user
        GlobalDataUtil.getInstance().getCacheMap().clear();
    }

    /** Screens end with the test, so their event observers do not answer a later test's events. */
    @After
    public void closeScreens() {
        // Destroys in launch order; a failure on one screen does not stop the rest from being
        // destroyed.
        for (ActivityController<?> screen : opened) {
            try {
                screen.destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        // Removes scheduler handlers such as the computation handler set by openMainOnClock, so
        // the next test runs timers on the real schedulers.
        RxJavaPlugins.reset();
    }

    /** Launches the screen an intent names, as Android would start it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            // The class is resolved from the intent's component name, so the intent must name an
            // explicit component; setup runs the lifecycle up to resumed before the activity is
            // returned.
            ActivityController<T> screen = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            opened.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            // A class named by the intent but absent from the test classpath fails the test
            // instead of being skipped.
            throw new AssertionError(e);
        }
    }

    /** Signs the user in, lets the splash load the app data, and opens the main screen it routes to. */
    protected PeriMainActivity openMain(long uid) {
        // The session exists before the splash is created; the splash is only watched, never told
        // where to go.
        signIn(uid);
        launch(new Intent(RuntimeEnvironment.getApplication(), PeriSplashActivity.class).setAction(Intent.ACTION_MAIN));
        // A one-slot array lets the lambda hand the intent it found back to this method.
        Intent[] route = new Intent[1];
        // Whatever activity is started first after the splash is taken as the route, and waitUntil
        // keeps polling until one appears.
        waitUntil("the splash to open the main screen", () -> (route[0] = nextStartedActivity()) != null);
        // Launching the splash's own intent keeps any extras it added.
        main = launch(route[0]);
        idle();
        // Drops activities main started during its own setup, so started and routeAfter only see
        // what the test itself triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Opens main as openMain does, then grants camera and microphone and runs Rx timers on the test clock. */
    protected PeriMainActivity openMainOnClock(long uid) {
        openMain(uid);
        // Installed after openMain, so startup ran on the real computation scheduler; only timers
        // created from here on wait for clock.advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Granted after startup, so permission checks made by screens the test opens afterwards
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        return main;
    }

    /** The next started screen, which must be of the class. */
    protected static Intent started(Class<?> cls) {
        // Consumes the next started activity; when none was started the assertion compares the
        // class name with null and fails naming the expected class.
        Intent next = nextStartedActivity();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Taps a bottom tab and returns the tab's fragment. */
    protected Fragment tab(int itemId, String tag) {
        // Clicks the menu item's view by id, going through the same listener a user tap would.
        main.findViewById(itemId).performClick();
        idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag doubles as the failure message when no fragment was added under it.
        assertNotNull(tag, tab);
        return tab;
    }

    /** The page of a tab, after swiping the tab's pager to it. */
    protected static <T extends Fragment> T page(Fragment tab, int index, Class<T> type) {
        ((ViewPager) tab.getView().findViewById(R.id.homePager)).setCurrentItem(index, false);
        // With smooth scrolling off the pager switches at once; idling lets it add the page
        // fragment before the search below.
        idle();
        // The first child fragment of the requested type is returned, whichever index it sits at.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + tab);
    }

    /** The row view at a position, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        // Scrolling only requests the position; measuring and laying out at the list's current
        // size makes the RecyclerView bind the holder now instead of on a later frame.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Null when the position is past the adapter's end or still not laid out, which the
        // assertion reports with the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Taps the view with the id inside a row. */
    protected static void tap(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    /**
     * Uses the inherited waitUntil with an always-true condition, so it returns after that
     * helper's first pass.
     */
    protected static void idle() {
        waitUntil("the main looper", () -> true);
    }

    /** Runs the main looper with its clock moved on (view posts, dialog button messages). */
    protected static void idleFor(long ms) {
        // Unlike idle, this moves the looper clock on by ms and runs the messages due by then;
        // idleFor(1600), for instance, runs a message posted with a 1500 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Throws ClassCastException when the view with the id is not a TextView, and
     * NullPointerException when no view has the id.
     */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the action opens, or null when it opens none. */
    protected static Intent routeAfter(Runnable action) {
        // Clearing first keeps a screen started earlier from being taken for the one the action
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        action.run();
        idle();
        return nextStartedActivity();
    }
}
