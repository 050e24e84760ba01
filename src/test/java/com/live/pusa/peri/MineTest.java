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
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendarel.demo.discover.activity.PeriDiscoverListAct;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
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

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.generated.session.SessionUtil;
import app.generated.util.GlobalDataUtil;
import app.peri.feed.FeedUtils;

/** JOB-27 Mine tab and JOB-28 black list, reached as the user reaches them. */
public class MineTest extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeActivities() {
        for (ActivityController<?> c : opened) {
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    private <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The stored session's data loaded by the splash, then the main screen it routes to. */
    private PeriMainActivity openMain(long uid) {
        signIn(uid);
        launch(PeriSplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent[] next = new Intent[1];
        waitUntil("the splash to open main", () -> (next[0] = nextStartedActivity()) != null);
        assertEquals(PeriMainActivity.class.getName(), next[0].getComponent().getClassName());
        return launch(PeriMainActivity.class, next[0]);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private PeriMainActivity openMineTab(long uid) {
        PeriMainActivity main = openMain(uid);
        ((BottomNavigationView) main.findViewById(R.id.ch)).setSelectedItemId(R.id.b9);
        waitUntil("the Mine page", () -> {
            settle();
            return main.findViewById(R.id.yj) != null;
        });
        while (nextStartedActivity() != null) {
            // what main started on its own is not the menu's
        }
        return main;
    }

    private JsonObject serverUser(long uid) {
        for (JsonElement e : backend.recorded("users")) {
            if (e.getAsJsonObject().get("uid").getAsLong() == uid) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + uid);
    }

    private String serverDnd(long uid) {
        JsonObject user = serverUser(uid);
        return user.has("prefs") ? user.getAsJsonObject("prefs").get("dont_disturb").getAsString() : null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mineShowsProfileAndBalanceFromServer() {
        PeriMainActivity main = openMineTab(ALICE);
        assertEquals("alice", text(main, R.id.yj));
        assertEquals("ID：10001", text(main, R.id.a0d));
        waitUntil("the balance", () -> "500".equals(text(main, R.id.xb)));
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
        settle();
        assertFalse(dnd.isChecked());
        assertNull(serverDnd(ALICE));

        main.findViewById(R.id.el).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.hp), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("dnd opened on the server", () -> "opened".equals(serverDnd(ALICE)));
        assertTrue(dnd.isChecked());
        assertEquals("opened", GlobalDataUtil.getInstance().getSettings().getDontDisturbMode());
        waitUntil("the saved toast", () -> main.getString(R.string.k6).equals(ShadowToast.getTextOfLatestToast()));

        // turning it off needs no confirmation and restarts the heart service
        main.findViewById(R.id.el).performClick();
        waitUntil("dnd closed on the server", () -> "closed".equals(serverDnd(ALICE)));
        assertFalse(dnd.isChecked());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && !PeriHeartService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertTrue("heart service started", service != null);
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        PeriMainActivity main = openMineTab(ALICE);
        int[] rows = {R.id.mj, R.id.mu, R.id.m8, R.id.mh, R.id.d4, R.id.mm, R.id.cv, R.id.d2};
        Class<?>[] screens = {PeriBlackListAct.class, PeriUserInfoAct.class, PeriVipCenterAct.class,
                PeriAboutUsAct.class, PeriDecorationActivity.class, PeriCallHistoryAct.class,
                PeriDiscoverListAct.class, PeriDiamondCenterAct.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            settle();
            Intent started = nextStartedActivity();
            assertEquals(screens[i].getName(), started == null ? null : started.getComponent().getClassName());
            if (rows[i] == R.id.cv) {
                assertEquals(ALICE, started.getLongExtra("intent_data_uid", 0));
            }
        }
        main.findViewById(R.id.mw).performClick();
        Intent settings = nextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void logoutConfirmedClearsSessionAndReturnsToSplash() {
        PeriMainActivity main = openMineTab(ALICE);
        main.findViewById(R.id.mr).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.iw), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(SessionUtil.getToken() != null);
        assertFalse(main.isFinishing());

        main.findViewById(R.id.mr).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(SessionUtil.getToken());
        assertTrue(main.isFinishing());
        Intent splash = nextStartedActivity();
        assertEquals(PeriSplashActivity.class.getName(), splash.getComponent().getClassName());
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView rv = activity.findViewById(app.generated.ViewIds.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(Activity activity, String nick) {
        RecyclerView rv = list(activity);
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
        FeedUtils.setBlocked(20002L, true);
        PeriBlackListAct act = launch(PeriBlackListAct.class, new Intent(RuntimeEnvironment.getApplication(), PeriBlackListAct.class));
        waitUntil("Maya listed", () -> row(act, "Maya") != null);

        row(act, "Maya").findViewById(R.id.black_unblock).performClick();
        waitUntil("Maya removed from the list", () -> row(act, "Maya") == null);
        assertEquals(0, backend.recorded("blacks").size());
        assertFalse(FeedUtils.isBlocked(20002L));
        assertEquals(act.getString(R.string.k6), ShadowToast.getTextOfLatestToast());

        // a reload shows what the server now holds: nobody, so the empty view
        act.onRefresh();
        settle();
        waitUntil("the empty list", () -> act.items.size() == 1 && act.items.get(0) == act.emptyView);
    }

    @Test
    public void unblockRefusedByServerKeepsTheUser() {
        signIn(ALICE);
        PeriBlackListAct act = launch(PeriBlackListAct.class, new Intent(RuntimeEnvironment.getApplication(), PeriBlackListAct.class));
        waitUntil("Maya listed", () -> row(act, "Maya") != null);
        backend.reset();
        row(act, "Maya").findViewById(R.id.black_unblock).performClick();
        waitUntil("the server's message", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("token invalid"));
        assertTrue(row(act, "Maya") != null);
    }
}
