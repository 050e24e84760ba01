package com.live.pusa.peri;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.pusa.peri.activity.main.PeriMainActivity;
import com.lorsalin.pusa.splash.PeriSplashActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.generated.util.GlobalDataUtil;

/**
 * The way a signed-in user reaches the main screen's tabs: the splash loads the app data and
 * routes to the main screen, whose bottom tabs host the pages.
 */
public abstract class MainScreenBase extends AppTestBase {

    protected PeriMainActivity main;

    @Before
    public void forgetLikes() {
        // feeds liked in an earlier test's process state are not liked by this test's user
        GlobalDataUtil.getInstance().getCacheMap().clear();
    }

    /** Signs the user in, lets the splash load the app data, and opens the main screen it routes to. */
    protected PeriMainActivity openMain(long uid) {
        signIn(uid);
        Robolectric.buildActivity(PeriSplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent[] route = new Intent[1];
        waitUntil("the splash to open the main screen", () -> (route[0] = nextStartedActivity()) != null);
        main = Robolectric.buildActivity(PeriMainActivity.class, route[0]).setup().get();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Taps a bottom tab and returns the tab's fragment. */
    protected Fragment tab(int itemId, String tag) {
        main.findViewById(itemId).performClick();
        idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, tab);
        return tab;
    }

    /** The page of a tab, after swiping the tab's pager to it. */
    protected static <T extends Fragment> T page(Fragment tab, int index, Class<T> type) {
        ((ViewPager) tab.getView().findViewById(R.id.homePager)).setCurrentItem(index, false);
        idle();
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + tab);
    }

    /** The row view at a position, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Taps the view with the id inside a row. */
    protected static void tap(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        waitUntil("the main looper", () -> true);
    }

    /** The next route opened after the action, skipping nothing: null when none. */
    protected static Intent routeAfter(Runnable action) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        action.run();
        idle();
        return nextStartedActivity();
    }
}
