/*
 * Tests random matching and video calls, started from an open main screen with Rx timers on the
 * test clock. A Peer registered with CallManager before each test plays the callee: it records the
 * channel and invitation it receives and any withdrawal, and tests answer through
 * CallManager.accept or reject with that channel. Match results appear only after the clock passes
 * the match delay, and calls are checked against the channels and call records the backend
 * recorded. The peer is unregistered after each test.
 */
package com.live.pusa.peri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.live.pusa.peri.activity.PeriVideoCallerAct;
import com.live.pusa.peri.activity.PeriVideoChatAct;
import com.lorsalin.pusa.base.model.enums.common.PeriOnlineEnum;
import com.lorsalin.pusa.base.model.vcall.PeriCallRecord;
import com.lorsalin.pusa.base.model.vcall.PeriCallMatchVo;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;
import com.lorsalin.pusa.match.activity.PeriMatchCallerAct;
import com.lorsalin.pusa.match.activity.PeriMatchingAct;

import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.module.base.call.CallManager;
import app.common.module.base.util.JsonUtils;
import app.common.module.match.Ids;
import app.dialog.MatchCallDialog;
import app.generated.Navigator;
import app.lib.module.common.util.prefs.MatchCountStore;
import app.peri.api.CallApi;
import app.peri.api.UserShowApi;
import app.peri.core.vcall.IdRes;
import app.peri.util.ColorUtil;

/** JOB-29/30 random match, JOB-31 calling the match and a direct call, with the signalling peer held here. */
public class MatchTest extends MainScreenBase {

    /**
     * One peer per test instance, so its fields start null in every test.
     */
    private final Peer peer = new Peer();

    /** The callee's side of the signalling stand-in. */
    static final class Peer implements CallManager.Peer {
        /**
         * Volatile because invitations may arrive off the test thread while waitUntil polls these
         * fields.
         */
        volatile Long channel;
        /**
         * Callee uid and invitation JSON joined by one space, so ringing checks both with
         * startsWith and contains.
         */
        volatile String invitation;
        /**
         * Channel id of the last withdrawn invitation, compared with channel by the cancel and
         * timeout tests.
         */
        volatile Long canceled;

        @Override
        public void onInvited(String callerUid, String calleeUid, Long channelId, String invitationJson) {
            channel = channelId;
            invitation = calleeUid + " " + invitationJson;
        }

        @Override
        public void onInvitationCanceled(String calleeUid, Long channelId) {
            canceled = channelId;
        }
    }

    @Before
    public void holdPeer() {
        // Set before each test so every invitation reaches this peer.
        CallManager.instance().setPeer(peer);
    }

    @After
    public void dropPeer() {
        // Unset so calls made in a later test do not reach this instance.
        CallManager.instance().setPeer(null);
    }

    private PeriMatchingAct openMatching() {
        // launch only starts the intent; the test builds the screen from the started intent.
        PeriMatchingAct.launch();
        return launch(started(PeriMatchingAct.class));
    }

    /** Lets the 5-11 s match delay pass, then waits for the next dialog. */
    private Dialog nextDialog(Dialog previous) {
        // 11 s covers the longest delay of the 5 to 11 s range, so one advance always triggers the
        // match request.
        clock.advanceTimeBy(11, TimeUnit.SECONDS);
        Dialog[] d = new Dialog[1];
        // A dialog counts only when it differs from the previous one and is showing, so a
        // dismissed earlier dialog is never returned again.
        waitUntil("the match result", () -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0] != previous && d[0].isShowing());
        return d[0];
    }

    /** What Glide was asked to load into the view. */
    private static Object glideModel(ImageView view) throws ReflectiveOperationException {
        // Glide keeps its request in the view tag under this id; the private model field holds
        // what was passed to load.
        Object request = view.getTag(R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private static String nick(Dialog match) {
        return ((TextView) match.findViewById(IdRes.nickName)).getText().toString();
    }

    @Test
    public void matchDialogShowsBackendMatchesAndPrimaryCallsThem() throws Exception {
        openMainOnClock(ALICE);
        PeriMatchingAct matching = openMatching();
        Dialog first = nextDialog(null);
        assertTrue(first instanceof MatchCallDialog);
        // the first anchor alice has not blocked (Maya is on her black list)
        assertEquals("Lina", nick(first));
        assertEquals(20, ((MatchCallDialog) first).getMatchInfo().getAge());
        // her own picture covers the player until the video starts
        PeriCallMatchVo lina = ((MatchCallDialog) first).getMatchInfo();
        // The match's avatar URL is compared with the Glide model by equality.
        assertEquals(lina.getAvatar(), glideModel(((MatchCallDialog) first).avatarView));

        // The secondary button dismisses the dialog and lets matching move on to the next result.
        first.findViewById(IdRes.secondaryButton).performClick();
        assertFalse(first.isShowing());
        // the closed dialog's delayed start finds no player: no video starts
        idleFor(1600);
        assertNull(Jzvd.CURRENT_JZVD);
        Dialog second = nextDialog(first);
        assertEquals("Sofia", nick(second));

        // A real sleep rather than idleFor, so the guard is passed in wall-clock time.
        Thread.sleep(700); // the dialog's click guard
        second.findViewById(IdRes.primaryButton).performClick();
        Intent caller = started(PeriMatchCallerAct.class);
        // The match travels to the caller screen as JSON in the videoNotifyInfo extra.
        PeriCallMatchVo vo = JsonUtils.getInstance().fromJson(caller.getStringExtra("videoNotifyInfo"), PeriCallMatchVo.class);
        assertEquals(Long.valueOf(20003L), vo.getUid());
        assertTrue(matching.isFinishing());
        // Two match dialogs were shown, so the stored count is 2.
        assertEquals(2, MatchCountStore.load(matching));
    }

    @Test
    public void noMatchShowsNoticeThatEndsMatching() {
        openMainOnClock(ALICE);
        UserShowApi api = PeriRetrofitUtil.getRetrofit().create(UserShowApi.class);
        // Every recorded user with role 0 is blacklisted, so the match request finds no one.
        for (JsonElement e : backend.recorded("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("role").getAsInt() == 0) {
                // blockingFirst waits for each backend answer before the next request.
                api.updateBlackList(u.get("uid").getAsLong(), 0).blockingFirst();
            }
        }
        PeriMatchingAct matching = openMatching();
        Dialog notice = nextDialog(null);
        assertTrue(notice instanceof AlertDialog);
        assertEquals(matching.getString(R.string.match_failed_notice), shadowOf((AlertDialog) notice).getMessage().toString());
        ((AlertDialog) notice).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertTrue(matching.isFinishing());
        // No match was shown, so the stored count stays 0.
        assertEquals(0, MatchCountStore.load(matching));
    }

    @Test
    public void usedUpQuotaOpensPurchaseGateAndNothingIsPaid() {
        openMainOnClock(ALICE);
        // A saved count of 10 makes matching open the purchase gate instead of starting a match.
        MatchCountStore.save(RuntimeEnvironment.getApplication(), 10);
        PeriMatchingAct matching = openMatching();
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(matching.getString(R.string.recharge_hint), shadowOf(gate).getTitle().toString());
        assertEquals(7, gate.getListView().getCount());
        assertEquals("60 - 0.99", gate.getListView().getItemAtPosition(0).toString());

        // Picking the second product starts a purchase; the clock and looper then advance to give
        // a match request or receipt the chance to appear.
        shadowOf(gate).clickOnItem(1);
        clock.advanceTimeBy(11, TimeUnit.SECONDS);
        idleFor(500);
        // the billing stand-in answers unpaid: no receipt, and no match was requested
        assertTrue(backend.recorded("receipts").size() == 0);
        // The gate is still the latest dialog, so no match dialog replaced it.
        assertSame(gate, ShadowDialog.getLatestDialog());
        assertFalse(matching.isFinishing());
    }

    // ----- calling the match (PeriMatchCallerAct) -----

    private PeriMatchCallerAct call(long uid, String nick) {
        // Builds the match from JSON holding uid, nickName and avatar.
        PeriMatchCallerAct.launch(JsonUtils.getInstance().fromJson(
                "{\"uid\":" + uid + ",\"nickName\":\"" + nick + "\",\"avatar\":\"" + ColorUtil.baseUrl + "avatar/" + uid + ".png\"}",
                PeriCallMatchVo.class));
        return launch(started(PeriMatchCallerAct.class));
    }

    private JsonObject channel(long id) {
        // Linear search of the backend's recorded channels; null when no channel has the id.
        for (JsonElement e : backend.recorded("channels")) {
            if (e.getAsJsonObject().get("channelId").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private PeriMatchCallerAct ringing() {
        PeriMatchCallerAct act = call(20001L, "Lina");
        // Waits for the peer's invitation, then checks the backend channel has ALICE as caller and
        // uid 20001 as callee.
        waitUntil("the invitation", () -> peer.channel != null);
        JsonObject ch = channel(peer.channel);
        assertEquals(ALICE, ch.get("callerId").getAsLong());
        assertEquals(20001L, ch.get("calleeId").getAsLong());
        // The invitation JSON carries the caller's nickname.
        assertTrue(peer.invitation, peer.invitation.startsWith("20001 ") && peer.invitation.contains("\"nickName\":\"alice\""));
        return act;
    }

    private static boolean callLayoutShown(PeriMatchCallerAct act) {
        // The call layout counts as shown only while the match layout is INVISIBLE, not GONE.
        return act.findViewById(Ids.clCall).getVisibility() == View.VISIBLE
                && act.findViewById(Ids.clMatch).getVisibility() == View.INVISIBLE;
    }

    @Test
    public void acceptedInvitationOpensVideoChat() {
        openMainOnClock(ALICE);
        PeriMatchCallerAct act = ringing();
        // Accepting on the peer side moves the caller screen into the video chat.
        CallManager.instance().accept(peer.channel);
        Intent chat = started(PeriVideoChatAct.class);
        assertEquals(peer.channel.longValue(), chat.getLongExtra("pr_chat_channelId", 0));
        assertEquals(20001L, chat.getLongExtra("pr_chat_viewedId", 0));
        // The token the caller screen holds is passed on to the chat.
        assertEquals(act.callerToken, chat.getStringExtra("pr_chat_token"));
        assertTrue(chat.getBooleanExtra("pr_chat_isCaller", false) && chat.getBooleanExtra("pr_chat_isMatch", false));
        assertTrue(act.isFinishing());
    }

    @Test
    public void rejectedInvitationShowsCallLayout() {
        openMainOnClock(ALICE);
        PeriMatchCallerAct act = ringing();
        CallManager.instance().reject(peer.channel);
        // The rejection's effect is checked only after 3100 ms of looper time.
        idleFor(3100);
        assertTrue(callLayoutShown(act));
        assertFalse(act.isFinishing());
    }

    @Test
    public void cancelWithdrawsInvitationAndReturnsToMatching() {
        openMainOnClock(ALICE);
        PeriMatchCallerAct act = ringing();
        // The cancel button is hidden at first and shown after 4600 ms of looper time.
        assertTrue(act.cancelButton.getVisibility() != View.VISIBLE);
        idleFor(4600);
        assertEquals(View.VISIBLE, act.cancelButton.getVisibility());
        act.cancelButton.performClick();
        // The peer learns of the withdrawal at once, while the server status and the closing
        // screen may lag, hence the waits below.
        assertEquals(peer.channel, peer.canceled);
        waitUntil("the call cancelled on the server", () -> "cancelled".equals(channel(peer.channel).get("status").getAsString()));
        waitUntil("back to matching", act::isFinishing);
        // Cancelling goes back by starting the matching screen.
        started(PeriMatchingAct.class);
    }

    @Test
    public void timeoutWithdrawsInvitationAndShowsCallLayout() {
        openMainOnClock(ALICE);
        PeriMatchCallerAct act = ringing();
        // 15 s on the test clock trips the ringing timeout.
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        waitUntil("the invitation withdrawn", () -> peer.channel.equals(peer.canceled));
        waitUntil("the call cancelled on the server", () -> "cancelled".equals(channel(peer.channel).get("status").getAsString()));
        waitUntil("the call layout", () -> callLayoutShown(act));
        assertFalse(act.isFinishing());
    }

    @Test
    public void callRefusedForBalanceSendsNoInvitationAndCancelGoesBackAtOnce() {
        openMainOnClock(BOB);
        PeriMatchCallerAct act = call(20001L, "Lina");
        // Each poll moves the looper on 100 ms, so delayed UI steps after the create-call answer
        // can run.
        waitUntil("the create-call answer", () -> {
            idleFor(100);
            return callLayoutShown(act);
        });
        assertNull(peer.channel);
        // The backend recorded no channel, so the refusal came before any channel was created.
        assertTrue(backend.recorded("channels").size() == 0);
        act.cancelButton.performClick();
        // Here cancel finishes the screen at once, without waiting for the server.
        assertTrue(act.isFinishing());
        started(PeriMatchingAct.class);
    }

    // ----- calling a user directly (PeriVideoCallerAct) -----

    private PeriVideoCallerAct callDirect(long uid) {
        // Opens the direct caller through the app's navigator from main, with ONLINE status, the
        // avatar URL and nickname.
        Navigator.instance.openVideoCaller(main, PeriOnlineEnum.ONLINE.getValue(), uid, ColorUtil.baseUrl + "avatar/" + uid + ".png", "Lina", null);
        return launch(started(PeriVideoCallerAct.class));
    }

    @Test
    public void directCallAcceptedOpensChatAndHangUpRecordsTheCall() {
        openMainOnClock(ALICE);
        PeriVideoCallerAct caller = callDirect(20001L);
        waitUntil("the invitation", () -> peer.channel != null);
        assertEquals(ALICE, channel(peer.channel).get("callerId").getAsLong());
        CallManager.instance().accept(peer.channel);
        Intent chat = started(PeriVideoChatAct.class);
        assertEquals(peer.channel.longValue(), chat.getLongExtra("pr_chat_channelId", 0));
        assertFalse(chat.getBooleanExtra("pr_chat_isMatch", true));
        assertTrue(caller.isFinishing());

        // The chat is built from the intent the caller screen started.
        PeriVideoChatAct video = launch(chat);
        video.findViewById(R.id.video_chat_hangup).performClick();
        waitUntil("the call completed", video::isFinishing);
        assertEquals("completed", channel(peer.channel).get("status").getAsString());
        // Reads the call records back through the same API the app uses.
        List<PeriCallRecord> records = PeriRetrofitUtil.getRetrofit().create(CallApi.class)
                .callRecords(null, 30, 2).blockingFirst().getData().getCallRecords();
        PeriCallRecord last = records.get(records.size() - 1);
        // The new call is the last of the three records returned.
        assertEquals(3, records.size());
        assertEquals(Long.valueOf(ALICE), last.getCallerId());
        assertEquals(Long.valueOf(20001L), last.getCalleeId());
    }

    @Test
    public void directCallRefusedForBalanceOffersRechargeAndTimeoutCloses() {
        openMainOnClock(BOB);
        PeriVideoCallerAct caller = callDirect(20001L);
        // A balance refusal shows an alert instead of creating a channel.
        waitUntil("the recharge dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(caller.getString(R.string.balanceNotEnough),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(peer.channel);
        assertTrue(backend.recorded("channels").size() == 0);
        // 30 s on the test clock lets the caller's timeout close the screen while the dialog is
        // still up.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        waitUntil("the screen closed", caller::isFinishing);
    }
}
