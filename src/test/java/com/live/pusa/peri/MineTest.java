/*
 * Drives the Mine tab and the black list under Robolectric, the way a user reaches them. Each Mine
 * test opens the main activity through openMineTab, taps rows or dialog buttons, then waits until
 * three things agree: the views, the shared account and settings in GlobalDataUtil, and what the
 * backend holds (serverUser, backend.recorded). The base-class helpers pump the main looper and
 * consume started intents in order, so each tap's intent must be read before the next tap. The
 * black-list tests launch that screen directly after signIn and find rows by laying out its
 * RecyclerView themselves.
 */
package com.live.pusa.peri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendarel.demo.discover.activity.PeriDiscoverListAct;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.live.pusa.peri.activity.PeriAboutUsAct;
import com.live.pusa.peri.activity.PeriCallHistoryAct;
import com.live.pusa.peri.activity.black.PeriBlackListAct;
import com.live.pusa.peri.activity.main.PeriMainActivity;
import com.live.pusa.peri.activity.personal.PeriDecorationActivity;
import com.live.pusa.peri.activity.personal.PeriUserInfoAct;
import com.live.pusa.peri.activity.product.PeriDiamondCenterAct;
import com.live.pusa.peri.activity.product.PeriVipCenterAct;
import com.live.pusa.peri.service.PeriHeartService;
import com.lorsalin.pusa.splash.PeriSplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.generated.session.SessionUtil;
import app.generated.util.GlobalDataUtil;
import app.peri.feed.FeedUtils;

/** JOB-27 Mine tab and JOB-28 black list, reached as the user reaches them. */
public class MineTest extends MainScreenBase {

    /**
     * Opens main for uid on the test clock and switches the bottom navigation to the Mine page,
     * returning the main activity.
     */
    private PeriMainActivity openMineTab(long uid) {
        PeriMainActivity main = openMainOnClock(uid);
        ((BottomNavigationView) main.findViewById(R.id.ch)).setSelectedItemId(R.id.b9);
        // Idles 100 ms per poll until the profile name view exists, because the page is inflated
        // after the selection is handled.
        waitUntil("the Mine page", () -> {
            idleFor(100);
            return main.findViewById(R.id.yj) != null;
        });
        // Drops activities queued while main opened, so a later started(...) sees only what the
        // test's own taps launched.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** The do-not-disturb preference the server holds for the user. */
    private String serverDnd(long uid) {
        JsonObject user = serverUser(uid);
        // Null means the server holds no "prefs" object for the user, which the tests read as
        // "never saved".
        return user.has("prefs") ? user.getAsJsonObject("prefs").get("dont_disturb").getAsString() : null;
    }

    @Test
    public void mineShowsProfileAndReloadsTheAccountFromServer() {
        PeriMainActivity main = openMineTab(ALICE);
        // The ID line expects the full-width colon exactly as the view renders it.
        assertEquals("alice", text(main, R.id.yj));
        assertEquals("ID：10001", text(main, R.id.a0d));
        assertEquals("500", text(main, R.id.xb));
        // the page's load replaces the account the splash loaded with the server's
        waitUntil("the account reloaded", () -> GlobalDataUtil.getInstance().getUserInfo() != main.userInfo);
        // Read from the reloaded object, so 500 here comes from the server's copy, not the
        // splash's.
        assertEquals(500L, GlobalDataUtil.getInstance().getUserInfo().getBalance());
    }

    @Test
    public void dndRowSavesTheModeToTheServer() {
        PeriMainActivity main = openMineTab(ALICE);
        Switch dnd = main.findViewById(R.id.d3);
        assertFalse(dnd.isChecked());

        // turning it on asks first; cancelling keeps it off and saves nothing
        main.findViewById(R.id.el).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(100);
        assertFalse(dnd.isChecked());
        // Null rather than "closed" proves that cancelling sent no request at all.
        assertNull(serverDnd(ALICE));

        main.findViewById(R.id.el).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation is identified by its message string, since the same activity can show
        // other dialogs.
        assertEquals(main.getString(R.string.hp), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("dnd opened on the server", () -> "opened".equals(serverDnd(ALICE)));
        assertTrue(dnd.isChecked());
        // The global settings are updated along with the switch and the server, so later checks
        // such as the mock-call DND gate see the new mode.
        assertEquals("opened", GlobalDataUtil.getInstance().getSettings().getDontDisturbMode());
        // The toast is posted after the save returns, so it is polled for rather than read at
        // once.
        waitUntil("the saved toast", () -> main.getString(R.string.k6).equals(ShadowToast.getTextOfLatestToast()));

        // turning it off needs no confirmation and restarts the heart service
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        main.findViewById(R.id.el).performClick();
        waitUntil("dnd closed on the server", () -> "closed".equals(serverDnd(ALICE)));
        assertFalse(dnd.isChecked());
        // Because the service queue was cleared just before the tap, the next started service is
        // the one started by turning the mode off.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PeriHeartService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        PeriMainActivity main = openMineTab(ALICE);
        // The two arrays are parallel: tapping rows[i] must start screens[i], so their order has
        // to match.
        int[] rows = {R.id.mj, R.id.mu, R.id.m8, R.id.mh, R.id.d4, R.id.mm, R.id.cv, R.id.d2};
        Class<?>[] screens = {PeriBlackListAct.class, PeriUserInfoAct.class, PeriVipCenterAct.class,
                PeriAboutUsAct.class, PeriDecorationActivity.class, PeriCallHistoryAct.class,
                PeriDiscoverListAct.class, PeriDiamondCenterAct.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Lets the click's posted work run before the started activity is read.
            idleFor(100);
            Intent started = started(screens[i]);
            // Only the discover-list row is checked for the user id; with the extra missing,
            // getLongExtra returns 0 and the comparison fails.
            if (rows[i] == R.id.cv) {
                assertEquals(ALICE, started.getLongExtra("intent_data_uid", 0));
            }
        }
        // The settings row opens the system's app-details page with an implicit intent, so it is
        // read with nextStartedActivity rather than started(class).
        main.findViewById(R.id.mw).performClick();
        Intent settings = nextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void pickedAvatarFrameShowsOnMineAndStaysOnTheServer() {
        PeriMainActivity main = openMineTab(ALICE);
        View mineFrame = main.findViewById(R.id.k0).findViewById(R.id.head_frame);
        // No frame is chosen at first, so the frame view on Mine's header starts out hidden.
        assertEquals(View.GONE, mineFrame.getVisibility());
        main.findViewById(R.id.d4).performClick();
        idleFor(100);
        PeriDecorationActivity screen = launch(started(PeriDecorationActivity.class));
        LinearLayout frames = screen.findViewById(R.id.decoration_frames);
        // The decoration screen fills its frames container asynchronously; three children are
        // expected once the list arrives.
        waitUntil("the frames offered", () -> frames.getChildCount() == 3);
        assertFalse(frames.getChildAt(1).isSelected());

        frames.getChildAt(1).performClick();
        waitUntil("Mine to show the frame", () -> mineFrame.getVisibility() == View.VISIBLE);
        // The frame id is read from the clicked child's tag and must match the view, the global
        // user info and the server.
        String frameId = (String) frames.getChildAt(1).getTag();
        assertTrue(frames.getChildAt(1).isSelected());
        assertEquals(frameId, GlobalDataUtil.getInstance().getUserInfo().getAvatarFrameId());
        assertEquals(frameId, serverUser(ALICE).get("avatarFrameId").getAsString());
    }

    @Test
    public void savedNicknameShowsOnMineAndOnReopening() {
        PeriMainActivity main = openMineTab(ALICE);
        // from here on Mine's copy of the account and the signed-in user's info are two objects
        waitUntil("the account reloaded", () -> GlobalDataUtil.getInstance().getUserInfo() != main.userInfo);
        main.findViewById(R.id.mu).performClick();
        idleFor(100);
        PeriUserInfoAct edit = launch(started(PeriUserInfoAct.class));
        ((EditText) edit.findViewById(R.id.info_nick)).setText("alicia");
        edit.findViewById(R.id.info_save).performClick();
        // Mine refreshes its displayed name even though its account copy and the global one are
        // separate objects at this point.
        waitUntil("Mine to show the new name", () -> "alicia".equals(text(main, R.id.yj)));
        assertEquals("alicia", serverUser(ALICE).get("nickName").getAsString());

        main.findViewById(R.id.mu).performClick();
        idleFor(100);
        // Reopening the edit screen reads the saved name back, not the one typed before the save.
        assertEquals("alicia", text(launch(started(PeriUserInfoAct.class)), R.id.info_nick));
    }

    @Test
    public void logoutConfirmedClearsSessionAndReturnsToSplash() {
        PeriMainActivity main = openMineTab(ALICE);
        main.findViewById(R.id.mr).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.iw), shadowOf(dialog).getMessage().toString());
        // Cancelling leaves the token in place and main still running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(100);
        assertTrue(SessionUtil.getToken() != null);
        assertFalse(main.isFinishing());

        main.findViewById(R.id.mr).performClick();
        // Confirming logout clears the token, finishes main and starts the splash, which
        // started(...) then checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertNull(SessionUtil.getToken());
        assertTrue(main.isFinishing());
        started(PeriSplashActivity.class);
    }

    /** The black list's row of the user, after laying the list out. */
    private static View row(Activity activity, String nick) {
        // Laid out at a fixed 1080x1920 so the RecyclerView creates and binds its visible rows;
        // only laid-out children are searched, and null is returned when no row shows the nick.
        RecyclerView rv = activity.findViewById(app.generated.ViewIds.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.black_nick);
            if (name != null && nick.equals(name.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void blackListShowsBlockedUsersAndUnblocks() {
        signIn(ALICE);
        // Marks uid 20002 as blocked locally before the screen loads, so its list has a row to
        // unblock.
        FeedUtils.setBlocked(20002L, true);
        PeriBlackListAct act = launch(new Intent(RuntimeEnvironment.getApplication(), PeriBlackListAct.class));
        waitUntil("Maya listed", () -> row(act, "Maya") != null);

        row(act, "Maya").findViewById(R.id.black_unblock).performClick();
        waitUntil("Maya removed from the list", () -> row(act, "Maya") == null);
        // The backend's "blacks" record must be empty after the unblock, and the local flag must
        // be cleared too.
        assertEquals(0, backend.recorded("blacks").size());
        assertFalse(FeedUtils.isBlocked(20002L));
        assertEquals(act.getString(R.string.k6), ShadowToast.getTextOfLatestToast());

        // a reload shows what the server now holds: nobody, so the empty view
        act.onRefresh();
        idleFor(100);
        // The list then holds exactly one item, the activity's emptyView, rather than being left
        // empty.
        waitUntil("the empty list", () -> act.items.size() == 1 && act.items.get(0) == act.emptyView);
    }

    @Test
    public void unblockRefusedByServerKeepsTheUser() {
        signIn(ALICE);
        PeriBlackListAct act = launch(new Intent(RuntimeEnvironment.getApplication(), PeriBlackListAct.class));
        waitUntil("Maya listed", () -> row(act, "Maya") != null);
        // Resetting the backend after the list has loaded makes the unblock request fail; the
        // server's "token invalid" text is shown as a toast and the row stays.
        backend.reset();
        row(act, "Maya").findViewById(R.id.black_unblock).performClick();
        waitUntil("the server's message", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("token invalid"));
        assertTrue(row(act, "Maya") != null);
    }
}
