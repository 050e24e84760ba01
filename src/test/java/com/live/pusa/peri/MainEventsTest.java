/*
 * Checks how the main screen reacts to app-wide events: official IM messages, LiveEventBus posts,
 * the matching screen's pause, the mock call settlement, the start-up sound timer and the heart
 * service. Tests open the main screen with openMainOnClock so the base class's clock can drive
 * timed work, then check dialogs, views, sounds and the server's user record. The heart and
 * matching fields keep controllers a test builds itself so stopOwn can destroy them after each
 * test. serverDnd, official and sounds are small helpers for reading server state, injecting a
 * message through RongIMClient and reaching SoundPlayer's private pool.
 */
package com.live.pusa.peri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.activity.PeriVideoCallerAct;
import com.live.pusa.peri.activity.main.PeriMainActivity;
import com.live.pusa.peri.service.PeriHeartService;
import com.lorsalin.pusa.match.activity.PeriMatchingAct;
import com.lorsalin.pusa.video.activity.PeriMockFinishAct;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.generated.util.GlobalDataUtil;
import app.lib.peri.base.util.SoundPlayer;
import app.module.peri.home.ui.event.OfficialMessageDialog;
import app.peri.util.ColorUtil;
import app.support.SupportInitializer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** JOB-09, JOB-10, JOB-12 to JOB-16: what the main screen does on the app's events. */
public class MainEventsTest extends MainScreenBase {

    /**
     * Set only by the heart service test; stays null in the others, hence the check in stopOwn.
     */
    private ServiceController<PeriHeartService> heart;
    private ActivityController<PeriMatchingAct> matching;

    @After
    public void stopOwn() {
        // Destroying the service and activity after each test keeps them from acting in the next
        // one.
        if (heart != null) {
            heart.destroy();
        }
        if (matching != null) {
            matching.destroy();
        }
    }

    private Long serverDnd(long uid) {
        JsonObject user = serverUser(uid);
        // Gives null while the server user has no dontDisturb field, so the waits comparing
        // against 0 or 1 keep waiting until it is written.
        return user.has("dontDisturb") ? user.get("dontDisturb").getAsLong() : null;
    }

    /** An official message arrives from the IM service. */
    private static void official(int type, String title) {
        // The title is placed into the JSON as given, and the content is the same in every
        // message.
        TextMessage text = TextMessage.obtain("{\"type\":" + type + ",\"title\":\"" + title + "\",\"content\":\"Servers rest at 2:00\"}");
        // The extra marks the text as an official message.
        text.setExtra(SupportInitializer.EXTRA_OFFICIAL_MESSAGE);
        // The message comes from ColorUtil.officialId in a private conversation, as the main
        // screen expects for official messages.
        RongIMClient.getInstance().receiveMessage(Message.obtain(ColorUtil.officialId, Conversation.ConversationType.PRIVATE, text));
    }

    @Test
    public void officialMessageReloadsTheAccountAndAnnouncesTypeZero() {
        PeriMainActivity main = openMainOnClock(ALICE);
        List<Object> reloaded = new ArrayList<>();
        Observer<Object> watcher = reloaded::add;
        // observeForever keeps the observer outside any lifecycle, so the finally block must
        // remove it.
        LiveEventBus.get("pr_update_user_vip_member").observeForever(watcher);
        try {
            // The latest dialog before the message, used to tell whether a new one opened.
            Dialog before = ShadowDialog.getLatestDialog();
            // A type 1 message only reloads the account.
            official(1, "Silent");
            waitUntil("the account reloaded", () -> reloaded.size() == 1);
            // The account is a new object from the server, and its balance there is 500.
            assertNotSame(main.userInfo, GlobalDataUtil.getInstance().getUserInfo());
            assertEquals(500L, GlobalDataUtil.getInstance().getUserInfo().getBalance());
            // No dialog opened for type 1.
            assertSame(before, ShadowDialog.getLatestDialog());

            official(0, "Maintenance");
            // A type 0 message both reloads the account and opens the announcement dialog.
            waitUntil("the announcement", () -> ShadowDialog.getLatestDialog() != before && reloaded.size() == 2);
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice instanceof OfficialMessageDialog && notice.isShowing());
            assertEquals("Maintenance", text(notice, R.id.official_title));
            assertEquals("Servers rest at 2:00", text(notice, R.id.official_content));
            // The confirm button dismisses the dialog.
            notice.findViewById(R.id.official_confirm).performClick();
            assertFalse(notice.isShowing());
        } finally {
            LiveEventBus.get("pr_update_user_vip_member").removeObserver(watcher);
        }
    }

    private static String text(Dialog dialog, int id) {
        // Every id passed must belong to a TextView, or the cast fails.
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void matchingScreenSyncsDoNotDisturbThroughMain() {
        openMainOnClock(ALICE);
        // launch only starts the Intent; the activity is then built from it and taken to resumed
        // with setup.
        PeriMatchingAct.launch();
        matching = Robolectric.buildActivity(PeriMatchingAct.class, started(PeriMatchingAct.class)).setup();
        // While the matching screen is resumed, the server's dontDisturb for ALICE becomes 0.
        waitUntil("dnd status 0 while matching", () -> Long.valueOf(0).equals(serverDnd(ALICE)));
        // Pausing it sets the server value to 1 again.
        matching.pause();
        waitUntil("dnd status 1 after matching", () -> Long.valueOf(1).equals(serverDnd(ALICE)));
    }

    @Test
    public void closingTheMockCallSettlementOffersRecharge() {
        openMainOnClock(ALICE);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The first argument is the other user's JSON built on ColorUtil.baseUrl.
        PeriMockFinishAct.start("{\"uid\":20001,\"nickName\":\"Lina\",\"avatar\":\"" + ColorUtil.baseUrl
                + "avatar/20001.png\"}", 95000L, null);
        PeriMockFinishAct finish = launch(started(PeriMockFinishAct.class));
        // Closing the settlement finishes it and leaves the recharge prompt to the main screen.
        finish.findViewById(R.id.image_finish).performClick();
        assertTrue(finish.isFinishing());
        waitUntil("the recharge prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // the purchase gate with the seven diamond products
        assertEquals(7, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
    }

    @Test
    public void openHomeEventSelectsTheHomeTab() {
        PeriMainActivity main = openMainOnClock(ALICE);
        BottomNavigationView nav = main.findViewById(R.id.ch);
        // Choosing another tab hides the first fragment.
        nav.setSelectedItemId(R.id.b9);
        idleFor(100);
        assertTrue(main.firstFragment.isHidden());
        LiveEventBus.get("pr_open_home_fragment").post(true);
        // The event selects b7 and shows the first fragment again, while the fifth one is hidden.
        waitUntil("the Home tab", () -> nav.getSelectedItemId() == R.id.b7 && main.firstFragment.isVisible());
        assertTrue(main.fifthFragment.isHidden());
    }

    private static ShadowSoundPool sounds() throws Exception {
        // SoundPlayer keeps its SoundPool in the private pool field, read here to get its shadow.
        Field pool = SoundPlayer.class.getDeclaredField("pool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(SoundPlayer.getInstance()));
    }

    @Test
    public void startUpSoundPlaysOrWaitsForTheRinger() throws Exception {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // With the normal ringer the sound plays as soon as it has loaded.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        PeriMainActivity main = openMainOnClock(ALICE);
        ShadowSoundPool sounds = sounds();
        // Reporting the load of R.raw.a is what triggers the playback.
        sounds.notifyResourceLoaded(R.raw.a, true);
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.a).size());
        // No timer is kept when the sound played at once.
        assertNull(main.timerDisposable);

        // ringer silent: a main screen vibrates on the first tick and plays once the ringer allows it
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        shadowOf(vibrator).setHasVibrator(true);
        PeriMainActivity again = launch(main.getIntent());
        // No vibration before the first tick.
        assertEquals(0L, shadowOf(vibrator).getMilliseconds());
        clock.advanceTimeBy(1008, TimeUnit.MILLISECONDS);
        idleFor(10);
        // Advancing 1008 ms fires the first tick, which vibrates for 300 ms.
        assertEquals(300L, shadowOf(vibrator).getMilliseconds());
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        clock.advanceTimeBy(1009, TimeUnit.MILLISECONDS);
        idleFor(10);
        // The next tick after the ringer allows sound plays it, the second playback in all.
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.a).size());
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        idleFor(10);
        // Five more seconds bring no further playback, and the timer is disposed.
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.a).size());
        assertTrue(again.timerDisposable.isDisposed());
    }

    @Test
    public void heartServiceReportsAndBannersAVideoCaller() {
        PeriMainActivity main = openMainOnClock(ALICE);
        // The main screen started the heart service; its Intent is taken from the application's
        // started services.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PeriHeartService.class.getName(), service.getComponent().getClassName());
        // The service is built from that Intent and started with flags 0 and start id 1.
        heart = Robolectric.buildService(PeriHeartService.class, service).create().startCommand(0, 1);
        waitUntil("the video banner", () -> main.videoNotifyView.getVisibility() == View.VISIBLE);
        // The heartbeat reached the server, which stores lastHeartbeat on ALICE's record.
        assertTrue(serverUser(ALICE).has("lastHeartbeat"));
        // the first anchor free and not blocked by alice (Maya is on her black list)
        assertEquals("Lina", text(main, R.id.notify_nick));
        // Accepting hides the banner and starts the caller screen for uid 20001.
        main.findViewById(R.id.notify_accept).performClick();
        assertEquals(View.GONE, main.videoNotifyView.getVisibility());
        Intent caller = started(PeriVideoCallerAct.class);
        assertEquals(20001L, caller.getLongExtra("pr_caller_calleeId", 0));
    }
}
