/*
 * Exercises the call tab and the call history through the main screen against the local backend.
 * Each test opens the main screen as ALICE or BOB and finds the tab's fragment through its tag and
 * page. It waits with waitUntil until data has loaded, then taps views and reads the intent each
 * tap starts through routeAfter. The recent-calls pager and the history list are checked for
 * order, selection, empty state, reload and paging, including a page that fails while the backend
 * is down.
 */
package com.live.pusa.peri;

import static com.live.pusa.peri.HomeListsTest.flingDown;
import static com.live.pusa.peri.HomeListsTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.live.pusa.peri.activity.PeriCallHistoryAct;
import com.live.pusa.peri.activity.PeriUserIntroAct;
import com.live.pusa.peri.activity.PeriVideoCallerAct;
import com.lorsalin.pusa.base.model.common.PeriFooterTips;
import com.lorsalin.pusa.match.activity.PeriMatchingAct;
import com.lorsalin.pusa.message.activity.PeriMessageChatAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.callhome.AnchorBannerFragment;
import app.callhome.CallRecordFragment;
import app.dialog.PromptDialog;
import app.home.recommend.RecommendFragment;
import app.user.ui.MineFragment;
import backend.PeriBackend;

/** The call tab's banner and call button, its recent calls, and the call history from Mine. */
public class CallHomeTest extends MainScreenBase {

    /**
     * The banner adds one tip per tick, and each tip removes itself after its animation. The
     * hierarchy listener records every tip's text as it is added, since the tips do not stay in
     * the container.
     */
    @Test
    public void bannerTicksAndCallButtonOpensMatching() {
        AnchorBannerFragment banner = openCallTab(ALICE);
        // Alice has spent before: no first-call prompt
        assertFalse(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        // each tick floats one tip up, which removes itself when its animation ends
        ViewGroup tips = banner.bannerView.findViewById(R.id.banner_container);
        List<CharSequence> shown = new ArrayList<>();
        tips.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(((TextView) child.findViewById(R.id.text)).getText());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        waitUntil("two banner ticks, 3 s apart", () -> shown.size() >= 2);
        assertTrue(shown.get(1).length() > 0);
        // Idling lets the tips' animations end, so the container is empty again.
        idle();
        assertEquals(0, tips.getChildCount());

        // Granted before the tap, so the test reaches the matching screen with both permissions
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        banner.actionView.performClick();
        // A one-element array lets the lambda store the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] route = new Intent[1];
        waitUntil("the matching screen", () -> (route[0] = nextStartedActivity()) != null);
        assertEquals(PeriMatchingAct.class.getName(), route[0].getComponent().getClassName());
    }

    /**
     * BOB gets the first-call prompt. Its confirm button closes it and shows the purchase gate
     * instead of starting an activity, and the gate lists 7 products with "60 - 0.99" first.
     */
    @Test
    public void firstCallPromptLeadsAnUnpaidUserToThePurchaseGate() {
        openCallTab(BOB);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PromptDialog && prompt.isShowing());
        // 50 diamonds or fewer: no close button
        assertEquals(View.INVISIBLE, prompt.findViewById(R.id.closeView).getVisibility());

        Intent route = routeAfter(() -> prompt.findViewById(R.id.confirmButton).performClick());
        assertFalse(prompt.isShowing());
        assertNull(route);
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.recharge_hint), shadowOf(gate).getTitle().toString());
        assertEquals(7, shadowOf(gate).getItems().length);
        assertEquals("60 - 0.99", shadowOf(gate).getItems()[0].toString());

        // the billing stand-in answers unpaid: no call starts
        assertNull(routeAfter(() -> shadowOf(gate).clickOnItem(0)));
    }

    /**
     * Page 1 of the call tab shows one card per video call, newest first. The selected card is at
     * full scale and the other at 0.9, and the chat, call and profile actions target the peer of
     * the selected card.
     */
    @Test
    public void recentCallsPagerSortsAndRoutesToThePeer() {
        openCallTab(ALICE);
        CallRecordFragment calls = page(main.getSupportFragmentManager().findFragmentByTag("Fragment_04"), 1, CallRecordFragment.class);
        waitUntil("the call records", () -> calls.pages.size() == 2 && calls.pages.get(1).getView() != null);
        // video calls only, newest first: Sofia called Alice, then Alice called Lina
        View first = calls.pages.get(0).getView();
        View second = calls.pages.get(1).getView();
        assertEquals("Sofia", text(first, R.id.nickname));
        assertEquals("Lina", text(second, R.id.nickname));
        assertEquals(1f, first.getScaleX(), 0f);
        assertEquals(0.9f, second.getScaleX(), 0f);
        assertEquals(View.INVISIBLE, second.findViewById(R.id.recordBottom).getVisibility());

        Intent chat = routeAfter(() -> calls.getView().findViewById(R.id.chatButton).performClick());
        assertEquals(PeriMessageChatAct.class.getName(), chat.getComponent().getClassName());
        // The chat route carries the peer uid as a String, while the call and profile routes carry
        // it as a long.
        assertEquals("20003", chat.getStringExtra("pr_msgChat_uid"));
        Intent call = routeAfter(() -> calls.getView().findViewById(R.id.callButton).performClick());
        assertEquals(PeriVideoCallerAct.class.getName(), call.getComponent().getClassName());
        assertEquals(20003L, call.getLongExtra("pr_caller_calleeId", 0));
        Intent profile = routeAfter(() -> first.findViewById(R.id.profileArea).performClick());
        assertEquals(PeriUserIntroAct.class.getName(), profile.getComponent().getClassName());
        assertEquals(20003L, profile.getLongExtra("pr_user_viewedId", 0));

        // the swiped-to card is the one the buttons act on; Alice placed that call, so the peer is the callee
        calls.pager.setCurrentItem(1, false);
        idle();
        assertEquals(1f, second.getScaleX(), 0f);
        Intent chatLina = routeAfter(() -> calls.getView().findViewById(R.id.chatButton).performClick());
        assertEquals("20001", chatLina.getStringExtra("pr_msgChat_uid"));

        // the timed refresh reloads the records and keeps the swiped-to page
        reload(calls);
        // The pager stays on page 1 after a reload that returns the same two records.
        assertEquals(1, calls.pager.getCurrentItem());
        assertEquals("Lina", text(calls.pages.get(1).getView(), R.id.nickname));
        Intent chatAgain = routeAfter(() -> calls.getView().findViewById(R.id.chatButton).performClick());
        assertEquals("20001", chatAgain.getStringExtra("pr_msgChat_uid"));

        // a shorter reload (the call with Lina is gone) shows its last page, which the buttons act on
        backend.rows("callRecords").remove(0);
        // Row 0 was just removed from the backend, leaving one record, so this reload shrinks the
        // pager to one page and the current item falls back to 0.
        reload(calls);
        assertEquals(1, calls.pages.size());
        assertEquals(0, calls.pager.getCurrentItem());
        assertEquals("Sofia", text(calls.pages.get(0).getView(), R.id.nickname));
        Intent callSofia = routeAfter(() -> calls.getView().findViewById(R.id.callButton).performClick());
        assertEquals(20003L, callSofia.getLongExtra("pr_caller_calleeId", 0));
    }

    /**
     * With no records the empty text shows, and both action buttons are INVISIBLE, so they keep
     * their space in the layout.
     */
    @Test
    public void noRecentCallsShowsTheEmptyState() {
        openCallTab(BOB);
        CallRecordFragment calls = page(main.getSupportFragmentManager().findFragmentByTag("Fragment_04"), 1, CallRecordFragment.class);
        waitUntil("the empty state", () -> calls.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, calls.getView().findViewById(R.id.chatButton).getVisibility());
        assertEquals(View.INVISIBLE, calls.getView().findViewById(R.id.callButton).getVisibility());
    }

    /**
     * Mine's mm entry opens PeriCallHistoryAct. The list shows all three calls in the server's
     * order and ends with a PeriFooterTips item once no further page exists; a row tap opens that
     * peer's profile.
     */
    @Test
    public void callHistoryFromMineListsEveryCall() {
        openMain(ALICE);
        MineFragment mine = page(tab(R.id.b9, "Fragment_05"), 0, MineFragment.class);
        Intent route = routeAfter(() -> mine.getView().findViewById(R.id.mm).performClick());
        assertEquals(PeriCallHistoryAct.class.getName(), route.getComponent().getClassName());
        PeriCallHistoryAct history = launch(route);
        app.user.ui.CallRecordFragment list = (app.user.ui.CallRecordFragment)
                history.getSupportFragmentManager().findFragmentById(R.id.call_history_container);
        waitUntil("the call history", () -> list.callRecords.size() == 3);
        // every call type, as the server orders them, and no more pages
        assertEquals("Lina", text(row(list.recyclerView, 1), R.id.record_nick));
        // Row 2 is the call with uid 20003, whose profile the tap below opens.
        assertEquals("Sofia", text(row(list.recyclerView, 2), R.id.record_nick));
        assertEquals("Zoe", text(row(list.recyclerView, 3), R.id.record_nick));
        assertTrue(last(list.adapterData) instanceof PeriFooterTips);

        Intent profile = routeAfter(() -> row(list.recyclerView, 2).performClick());
        assertEquals(20003L, profile.getLongExtra("pr_user_viewedId", 0));
    }

    /**
     * Paging after failures. The first page holds 20 of 23 records. A fling with the backend
     * stopped fails, and a fling after restart is refused with the relogin toast and keeps 20
     * records. A fling after signIn loads the last 3.
     */
    @Test
    public void callHistoryLoadsMoreAfterAFailedPage() throws Exception {
        openMain(ALICE);
        addCallsWithLina();
        PeriCallHistoryAct history = launch(new Intent(main, PeriCallHistoryAct.class));
        app.user.ui.CallRecordFragment list = (app.user.ui.CallRecordFragment)
                history.getSupportFragmentManager().findFragmentById(R.id.call_history_container);
        waitUntil("a full first page", () -> list.callRecords.size() == 20);

        // the next page fails: the server is gone
        PeriBackend.stop();
        flingDown(list.recyclerView);
        // hasMore being true shows that the failed load left paging open for another try.
        waitUntil("the failed load to end", () -> list.hasMore);

        // back, but the server forgot the session: the next page is refused
        restartBackend();
        // The restarted backend starts from its seed rows, so the 20 extra calls are added again.
        addCallsWithLina();
        ShadowToast.reset();
        flingDown(list.recyclerView);
        waitUntil("the refusal", () -> "token invalid, please relogin".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, list.callRecords.size());

        // signed in again, scrolling down loads the last page
        signIn(ALICE);
        flingDown(list.recyclerView);
        waitUntil("the second page", () -> list.callRecords.size() == 23);
        assertTrue(last(list.adapterData) instanceof PeriFooterTips);
    }

    /** Twenty more calls of Alice with Lina after the seed's three: a full first page and a second of three. */
    private void addCallsWithLina() {
        // Copies row 0 twenty times with deepCopy, so each row is a separate object; 3 + 20 = 23
        // rows split into pages of 20 and 3.
        JsonArray calls = backend.rows("callRecords");
        for (int i = 0; i < 20; i++) {
            calls.add(calls.get(0).deepCopy());
        }
    }

    /** Runs the pager's refresh, as its 10 s timer does, until the reloaded cards are shown. */
    private static void reload(CallRecordFragment calls) {
        // The old first-page fragment is kept so the wait can tell when the reload has replaced it
        // and the new page has a view.
        Fragment before = calls.pages.get(0);
        calls.onRefresh();
        waitUntil("the reloaded records", () -> calls.pages.get(0) != before && calls.pages.get(0).getView() != null);
    }

    /** Opens the main screen, lets the Home grid load its anchors, then taps the call tab. */
    private AnchorBannerFragment openCallTab(long uid) {
        openMain(uid);
        RecommendFragment grid = page(tab(R.id.b7, "Fragment_01"), 0, RecommendFragment.class);
        // Waits for all 20 Home shows before tapping the call tab b6 (Fragment_04), whose page 0
        // is returned as the banner fragment.
        waitUntil("the Home grid", () -> grid.userShows.size() == 20);
        Fragment callTab = tab(R.id.b6, "Fragment_04");
        return page(callTab, 0, AnchorBannerFragment.class);
    }
}
