/*
 * Drives the Discover tab's feed fragment and the per-user feed list activity against the stub
 * backend, and checks which feeds show, how likes, follows and deletes reach the server tables,
 * and how paging recovers from a failed page. Each test opens the main screen as a signed-in
 * account through the MainScreenBase helpers, waits for the asynchronous load with waitUntil, then
 * taps rows and compares the screen's feeds list with backend.recorded tables. addEmmasFeeds
 * writes straight into the server table and must run before the screen opens, so the first page is
 * full. The paging tests stop and restart PeriBackend, and a page after the restart only loads
 * once signIn has run again.
 */
package com.live.pusa.peri;

import static com.live.pusa.peri.HomeListsTest.flingDown;
import static com.live.pusa.peri.HomeListsTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.fendarel.demo.discover.activity.PeriDiscoverListAct;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.activity.PeriUserIntroAct;
import com.lorsalin.pusa.base.model.common.PeriFooterTips;
import com.lorsalin.pusa.base.model.other.PeriDiscoverBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.discover.feed.DiscoverFeedFragment;
import app.generated.StringIds;
import app.user.ui.MineFragment;
import backend.PeriBackend;

/** The Discover tab's feed and one user's feed list. */
public class DiscoverFeedTest extends MainScreenBase {

    @Test
    public void discoverFeedShowsTypeZeroFeedsAndLikesOnce() {
        // openDiscover returns only once exactly four feeds have loaded, so this test relies on
        // the seed data giving ALICE four visible type-zero feeds.
        DiscoverFeedFragment feed = openDiscover();
        // newest first; the video moment (type 1) and the blocked user's feed are left out
        assertEquals(List.of(6L, 5L, 3L, 1L), ids(feed.feeds));
        // adapterData holds more than the feeds: its last entry is the footer tip, not a feed
        // bean.
        assertTrue(last(feed.adapterData) instanceof PeriFooterTips);

        // Row indexes run one ahead of the feeds list, so row 2 shows feeds.get(1), the feed with
        // id 5; after the tap its like label reads 3.
        tap(row(feed.recyclerView, 2), R.id.feed_like);
        waitUntil("the like to count", () -> "3".equals(text(row(feed.recyclerView, 2), R.id.feed_like)));
        // The server's likes table is checked as well, so the count is not only a local change.
        assertTrue(hasRow(backend.recorded("likes"), "feedId", 5));

        // a second like is refused here, without a request
        tap(row(feed.recyclerView, 2), R.id.feed_like);
        assertEquals(main.getString(R.string.pr_share_liked), ShadowToast.getTextOfLatestToast());
        // The label still reading 3 shows the second tap added nothing.
        assertEquals("3", text(row(feed.recyclerView, 2), R.id.feed_like));

        // the liked marks leave with the account: the next one on the device likes the feed
        LiveEventBus.get("pr_re_login_event").post("relogin");
        // idle runs the posted bus event on the main looper before BOB signs in; the same fragment
        // instance is used afterwards.
        idle();
        signIn(BOB);
        tap(row(feed.recyclerView, 2), R.id.feed_like);
        // BOB's like adds one to the 3 left by ALICE, giving 4.
        waitUntil("Bob's like to count", () -> "4".equals(text(row(feed.recyclerView, 2), R.id.feed_like)));
    }

    @Test
    public void failedNextPageIsAskedForAgain() throws Exception {
        // The twenty added rows plus the seed feeds make more than one page, so a next page
        // exists.
        addEmmasFeeds();
        openMain(ALICE);
        DiscoverFeedFragment feed = page(tab(R.id.b8, "Fragment_03"), 0, DiscoverFeedFragment.class);
        // 20 is a full page, which is what lets the list ask for more.
        waitUntil("the first page", () -> feed.feeds.size() == 20);
        // the next page fails: the server is gone
        PeriBackend.stop();
        HomeListsTest.flingToEnd(feed.recyclerView);
        // The failure shows as the StringIds.loadFailed toast and leaves the list at 20.
        waitUntil("the failure", () -> main.getString(StringIds.loadFailed).equals(ShadowToast.getTextOfLatestToast()));
        // back, but the server forgot the session (and the added feeds): the next page is refused
        restartBackend();
        // flingDown jumps to the top before flinging, since the list already rests at its end.
        flingDown(feed.recyclerView);
        // The server's refusal text is shown as the toast word for word.
        waitUntil("the refusal", () -> "token invalid, please relogin".equals(ShadowToast.getTextOfLatestToast()));
        signIn(ALICE);
        flingDown(feed.recyclerView);
        // 24 is the first page of 20 plus four more feeds.
        waitUntil("the next page", () -> feed.feeds.size() == 24);
        // The appended feeds are the four seed feeds in newest-first order.
        assertEquals(List.of(6L, 5L, 3L, 1L), ids(feed.feeds.subList(20, 24)));
    }

    @Test
    public void discoverFeedFollowsAndDeletesOnlyAfterConfirm() {
        DiscoverFeedFragment feed = openDiscover();
        // The row view is read once here; after the follow the check re-reads the row through
        // row().
        View emma = row(feed.recyclerView, 2);
        assertEquals(View.VISIBLE, emma.findViewById(R.id.feed_follow).getVisibility());
        // more only on my own feeds
        assertEquals(View.GONE, emma.findViewById(R.id.feed_more).getVisibility());
        // Row 1 holds feed 6, which is ALICE's own (it is the one deleted below), so its more
        // button shows.
        assertEquals(View.VISIBLE, row(feed.recyclerView, 1).findViewById(R.id.feed_more).getVisibility());

        // Emma's avatar opens her page with the name, avatar and frame of her feed
        Intent page = routeAfter(() -> tap(row(feed.recyclerView, 2), R.id.feed_avatar));
        assertEquals(PeriUserIntroAct.class.getName(), page.getComponent().getClassName());
        assertEquals("Emma", page.getStringExtra("pr_user_nickName"));
        // feeds.get(1) is the bean bound to row 2, so the extras must match that bean.
        assertEquals(feed.feeds.get(1).getAvatar(), page.getStringExtra("pr_user_avatar"));
        assertEquals(feed.feeds.get(1).getAvatarFrameId(), page.getStringExtra("pr_user_avatarFrameId"));

        tap(emma, R.id.feed_follow);
        // Both the server's follows row for uid 20004 and the success toast must appear before the
        // wait ends.
        waitUntil("the follow", () -> hasRow(backend.recorded("follows"), "followUid", 20004)
                && main.getString(R.string.pr_uc_subscribe_success).equals(ShadowToast.getTextOfLatestToast()));
        // A successful follow hides the button on that row.
        assertEquals(View.GONE, row(feed.recyclerView, 2).findViewById(R.id.feed_follow).getVisibility());

        // more -> delete -> cancel keeps the feed
        tap(row(feed.recyclerView, 1), R.id.feed_more);
        // The more button opens a sheet dialog; tapping its delete entry opens an AlertDialog that
        // asks for confirmation.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_pr_dialog_moment_delete);
        // The negative button cancels, so no delete request is sent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // All four feeds remain after the cancel.
        assertEquals(4, feed.feeds.size());

        // more -> delete -> confirm deletes it here and on the server
        tap(row(feed.recyclerView, 1), R.id.feed_more);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_pr_dialog_moment_delete);
        // The positive button confirms, removing the feed from the list and sending the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the delete", () -> feed.feeds.size() == 3);
        // Feed 6 is gone and the others keep their order.
        assertEquals(List.of(5L, 3L, 1L), ids(feed.feeds));
        // The server's feeds table no longer has a row with id 6.
        assertFalse(hasRow(backend.recorded("feeds"), "id", 6));
        assertEquals(main.getString(R.string.pr_uc_delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myFeedListFromMineLikesAndDeletes() {
        openMain(ALICE);
        MineFragment mine = page(tab(R.id.b9, "Fragment_05"), 0, MineFragment.class);
        // The cv view on the Mine page starts the feed list activity; its Intent is caught and
        // launched by hand.
        Intent route = routeAfter(() -> mine.getView().findViewById(R.id.cv).performClick());
        assertEquals(PeriDiscoverListAct.class.getName(), route.getComponent().getClassName());
        PeriDiscoverListAct list = launch(route);
        waitUntil("my feeds", () -> list.feeds.size() == 2);
        // Only ALICE's own feeds, 6 and 3, newest first.
        assertEquals(List.of(6L, 3L), ids(list.feeds));
        // The title bar uses the own-profile title when the list belongs to the signed-in user.
        assertEquals(main.getString(R.string.myProfileTitle), text(list.findViewById(R.id.titleBar), R.id.title_bar_center_text));

        // Row 2 is feeds.get(1), feed 3, whose count becomes 1 after the like.
        tap(row(list.recyclerView, 2), R.id.feed_like);
        waitUntil("the like to count", () -> "1".equals(text(row(list.recyclerView, 2), R.id.feed_like)));
        tap(row(list.recyclerView, 2), R.id.feed_like);
        // A second like is refused with the likedLimit toast, a different string from the Discover
        // tab's.
        assertEquals(main.getString(R.string.likedLimit), ShadowToast.getTextOfLatestToast());

        // more on my own feed -> delete sheet -> confirm dialog -> deleted
        tap(row(list.recyclerView, 1), R.id.feed_more);
        // In this activity the sheet's delete button is dialogConfirmBtn, and it also leads to a
        // confirm AlertDialog.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialogConfirmBtn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the delete", () -> list.feeds.size() == 1);
        assertFalse(hasRow(backend.recorded("feeds"), "id", 6));
        // This screen reports the delete with its own feedDeleted string.
        assertEquals(main.getString(R.string.feedDeleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherUsersFeedListFollowsTheAuthor() {
        openMain(ALICE);
        // startActivityForUid is static and only starts the Intent; launch builds the activity
        // from it.
        Intent route = routeAfter(() -> PeriDiscoverListAct.startActivityForUid(20004L));
        PeriDiscoverListAct list = launch(route);
        // The seed data holds one feed for uid 20004.
        waitUntil("Emma's feeds", () -> list.feeds.size() == 1);
        View bar = list.findViewById(R.id.titleBar);
        assertEquals(main.getString(R.string.otherProfileTitle), text(bar, R.id.title_bar_center_text));
        // On another user's list the title bar's right image is hidden.
        assertEquals(View.GONE, bar.findViewById(R.id.title_bar_right_img).getVisibility());

        tap(row(list.recyclerView, 1), R.id.feed_follow);
        // This screen confirms the follow with followSuccess, not the Discover tab's string.
        waitUntil("the follow", () -> hasRow(backend.recorded("follows"), "followUid", 20004)
                && main.getString(R.string.followSuccess).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, row(list.recyclerView, 1).findViewById(R.id.feed_follow).getVisibility());
    }

    @Test
    public void feedListLoadsMoreAfterAFailedPage() throws Exception {
        addEmmasFeeds();
        openMain(ALICE);
        // With the twenty added rows, uid 20004 has 21 feeds: a full page and one more.
        PeriDiscoverListAct list = launch(routeAfter(() -> PeriDiscoverListAct.startActivityForUid(20004L)));
        waitUntil("a full first page", () -> list.feeds.size() == 20);
        // the next page fails: the server is gone
        PeriBackend.stop();
        flingDown(list.recyclerView);
        // canLoadMore being true again after the failed request means the list will ask for the
        // page once more.
        waitUntil("the failed load to end", () -> list.canLoadMore);
        // back and signed in again, scrolling down loads the last page
        restartBackend();
        signIn(ALICE);
        flingDown(list.recyclerView);
        // 21 is the first page of 20 plus the one feed left for the last page.
        waitUntil("the last page", () -> list.feeds.size() == 21);
    }

    /** Twenty more feeds of Emma after the seed's: a full first page, newest first. */
    private void addEmmasFeeds() {
        // rows returns the server's table itself, so adding to it changes what the server answers.
        JsonArray rows = backend.rows("feeds");
        // Ids 7 to 26 give twenty rows, all of type 0 so the feed keeps them, with zero likes.
        for (int id = 7; id <= 26; id++) {
            rows.add(JsonParser.parseString("{\"id\":" + id + ",\"uid\":20004,\"type\":0,\"content\":\"x\",\"likedTimes\":0}"));
        }
    }

    private DiscoverFeedFragment openDiscover() {
        openMain(ALICE);
        DiscoverFeedFragment feed = page(tab(R.id.b8, "Fragment_03"), 0, DiscoverFeedFragment.class);
        // Four is the number of seed feeds ALICE sees, so returning means the first load has
        // finished.
        waitUntil("the feeds", () -> feed.feeds.size() == 4);
        return feed;
    }

    private static List<Long> ids(List<PeriDiscoverBean> feeds) {
        List<Long> ids = new ArrayList<>();
        for (PeriDiscoverBean f : feeds) {
            // Only the ids are kept, so a whole list can be compared with List.of in one
            // assertion.
            ids.add(f.getId());
        }
        return ids;
    }

    /** Whether a row of the server's table has the value. */
    private static boolean hasRow(JsonArray table, String name, long value) {
        for (JsonElement e : table) {
            // Every row must carry the named field, because get returns null for a missing one and
            // getAsLong would then throw; an empty table gives false.
            if (e.getAsJsonObject().get(name).getAsLong() == value) {
                return true;
            }
        }
        return false;
    }
}
