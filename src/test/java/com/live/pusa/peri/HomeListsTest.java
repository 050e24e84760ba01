/*
 * Covers the Home tab's two pages, the region grid (RecommendFragment, page 0) and the followed
 * users list (UserShowFragment, page 1), and holds static list helpers that DiscoverFeedTest
 * imports. Each test opens the main screen as ALICE or BOB, finds the page through tab and page,
 * waits for the load, then checks the fragment's userShows, items or adapterData lists and the
 * bound rows. The scroll helpers run the main looper so smooth scrolls and the loads they trigger
 * finish before the next assertion. pullToRefresh calls the SwipeRefreshLayout's listener through
 * reflection, because setting the refresh state by code alone does not call it.
 */
package com.live.pusa.peri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorsalin.pusa.base.model.common.PeriEmptyViewBean;
import com.lorsalin.pusa.base.model.common.PeriFooterTips;
import com.lorsalin.pusa.base.model.common.PeriLoadingBean;
import com.lorsalin.pusa.base.model.home.PeriBannersJson;
import com.lorsalin.pusa.base.model.home.PeriUserShow;
import com.lorsalin.pusa.splash.PeriSplashActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.generated.session.SessionUtil;
import app.home.feed.UserShowFragment;
import app.home.recommend.RecommendFragment;

/** The Home tab's region grid and followed users list. */
public class HomeListsTest extends MainScreenBase {

    @Test
    public void regionGridShowsBannerPagesOnAndRefreshes() {
        openMain(ALICE);
        RecommendFragment grid = page(tab(R.id.b7, "Fragment_01"), 0, RecommendFragment.class);
        // 20 users is one full page of the region.
        waitUntil("the first page of the region", () -> grid.userShows.size() == 20);
        // banner row from the app data first, then the region's anchors (blocked Maya left out)
        assertTrue(grid.items.get(0) instanceof PeriBannersJson);
        assertEquals("Top up diamonds and get 10% more", text(row(grid.recyclerView, 0), R.id.banner_text));
        assertEquals("Lina", text(row(grid.recyclerView, 1), R.id.user_nick));
        assertEquals("Sofia", text(row(grid.recyclerView, 2), R.id.user_nick));
        // A loading row ends the list while a next page may still come, unlike the footer tip.
        assertTrue(last(grid.items) instanceof PeriLoadingBean);

        // a full page: scrolling to its end loads the next page, which is the last one
        flingToEnd(grid.recyclerView);
        // The second page added just one user, making 21, which is shorter than a page and so the
        // last.
        waitUntil("the second page", () -> grid.userShows.size() == 21);
        assertEquals("Lara", grid.userShows.get(20).getNickName());
        assertTrue(last(grid.items) instanceof PeriFooterTips);

        // pulling down starts again from the first page
        pullToRefresh(grid.refreshLayout);
        // Both the size and the stopped spinner are waited for, since the list is refilled before
        // the spinner stops.
        waitUntil("the refreshed first page", () -> grid.userShows.size() == 20 && !grid.refreshLayout.isRefreshing());
        // After the refresh the loading row is back, so the grid can page again.
        assertTrue(last(grid.items) instanceof PeriLoadingBean);
    }

    @Test
    public void followedUsersListShowsFollowedUsers() {
        openMain(ALICE);
        UserShowFragment follows = page(tab(R.id.b7, "Fragment_01"), 1, UserShowFragment.class);
        // Four entries for two followed users: rows 1 and 2 hold the users and the last entry is
        // the footer.
        waitUntil("the followed users", () -> follows.adapterData.size() == 4);
        assertEquals("Lina", text(row(follows.recyclerView, 1), R.id.user_nick));
        assertEquals("Zoe", text(row(follows.recyclerView, 2), R.id.user_nick));
        // The country icon is a URL whose path ends in the country's flag image.
        assertTrue(follows.userShows.get(0).getCountryIcon().endsWith("/flag/US.png"));
        // two of a page of 20: no more pages
        assertTrue(last(follows.adapterData) instanceof PeriFooterTips);
    }

    @Test
    public void followingNobodyShowsTheEmptyRow() {
        openMain(BOB);
        UserShowFragment follows = page(tab(R.id.b7, "Fragment_01"), 1, UserShowFragment.class);
        // BOB follows nobody, so the adapter holds a single entry, the empty view.
        waitUntil("the empty row", () -> follows.adapterData.size() == 1);
        assertTrue(follows.adapterData.get(0) instanceof PeriEmptyViewBean);
    }

    @Test
    public void blockedUserLeavesBothHomeLists() {
        openMain(ALICE);
        Fragment home = tab(R.id.b7, "Fragment_01");
        RecommendFragment grid = page(home, 0, RecommendFragment.class);
        UserShowFragment follows = page(home, 1, UserShowFragment.class);
        // Both pages of the same home fragment must finish loading before the block event is
        // posted.
        waitUntil("both lists", () -> grid.userShows.size() == 20 && follows.userShows.size() == 2);

        // The block event carries the uid; idle delivers it to both pages on the main looper.
        LiveEventBus.get("pr_black_list_success").post(20001L);
        idle();
        // The grid loses the blocked user, going from 20 to 19.
        assertEquals(19, grid.userShows.size());
        // The next user moves up into row 1.
        assertEquals("Sofia", text(row(grid.recyclerView, 1), R.id.user_nick));
        assertEquals(List.of(20005L), uids(follows.userShows));
        // The followed list drops the user from adapterData too, from 4 entries to 3.
        assertEquals(4 - 1, follows.adapterData.size());

        // a user in neither list changes nothing
        LiveEventBus.get("pr_black_list_success").post(99999L);
        idle();
        assertEquals(19, grid.userShows.size());
        assertEquals(1, follows.userShows.size());
    }

    @Test
    public void refreshWithAnExpiredSessionKeepsTheGrid() {
        openMain(ALICE);
        RecommendFragment grid = page(tab(R.id.b7, "Fragment_01"), 0, RecommendFragment.class);
        waitUntil("the first page", () -> grid.userShows.size() == 20);
        backend.reset(); // the server forgets the session: the reload answers token invalid
        pullToRefresh(grid.refreshLayout);
        waitUntil("the spinner to stop", () -> !grid.refreshLayout.isRefreshing());
        // The grid keeps its 20 users when the reload is refused.
        assertEquals(20, grid.userShows.size());
        assertEquals("Lina", text(row(grid.recyclerView, 1), R.id.user_nick));
    }

    @Test
    public void homeImageOpensLoginOnlyWhenSignedOut() {
        openMain(ALICE);
        View image = tab(R.id.b7, "Fragment_01").getView().findViewById(R.id.lr);
        // While signed in the image starts nothing, so routeAfter gives null.
        assertNull(routeAfter(image::performClick));
        assertNotNull(SessionUtil.getToken());
        // Clearing the session makes the same click route to the splash screen.
        SessionUtil.clear();
        assertEquals(PeriSplashActivity.class.getName(), routeAfter(image::performClick).getComponent().getClassName());
    }

    static Object last(List<?> items) {
        // Throws IndexOutOfBoundsException on an empty list; the tests only call it on loaded
        // lists.
        return items.get(items.size() - 1);
    }

    private static List<Long> uids(List<PeriUserShow> shows) {
        List<Long> uids = new ArrayList<>();
        for (PeriUserShow show : shows) {
            uids.add(show.getUid());
        }
        return uids;
    }

    /** A user's fling down to the last row, run until the list comes to rest. */
    static void flingToEnd(RecyclerView list) {
        // Scrolls smoothly to the last adapter position, which is what makes the list ask for its
        // next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Three seconds of main-looper time let the smooth scroll and the load it starts finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Back to the top of the list, then a fling down to its end, which asks for the next page. */
    static void flingDown(RecyclerView list) {
        list.scrollToPosition(0);
        // The short idle lets the jump to the top settle before the fling begins.
        idleFor(100);
        flingToEnd(list);
    }

    /** What a released pull on the list's top does: the spinner shows and the layout's listener runs. */
    static void pullToRefresh(SwipeRefreshLayout swipe) {
        try {
            // mListener is private in SwipeRefreshLayout, so reflection reads the listener the
            // fragment set.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // setRefreshing shows the spinner but does not notify the listener, hence the direct
            // onRefresh call.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an assertion rather than a checked exception.
            throw new AssertionError(e);
        }
        // idle lets the refresh's posted work run before the caller checks the result.
        idle();
    }
}
