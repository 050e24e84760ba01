/*
 * Tests the mock incoming call: a virtual-video event posted on LiveEventBus opens the callee
 * screen. Accepting leads through the playback screen to the settlement screen, while hanging up
 * or a ring timeout ends the call. Every outcome writes a call-status report and the robot
 * message's answer and reply into the IM store. An observer added before each test and removed
 * after it captures those inserts, sorting reports (extra equal to CallStatusReporter.EXTRA) from
 * chat texts keyed by target id. Tests then check status codes, the backend's "answered" record,
 * and that a blocked caller, an empty video URL or DND opens nothing.
 */
package com.live.pusa.peri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorsalin.pusa.base.model.common.PeriMockVideoMsg;
import com.lorsalin.pusa.base.model.paymsg.PeriProductInfo;
import com.lorsalin.pusa.video.activity.PeriMockCalleeAct;
import com.lorsalin.pusa.video.activity.PeriMockFinishAct;
import com.lorsalin.pusa.video.activity.PeriMockViewAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.generated.util.GlobalDataUtil;
import app.generated.util.call.CallStatusReporter;
import app.peri.feed.FeedUtils;
import app.peri.util.ColorUtil;
import backend.PeriBackend;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** JOB-17 mock incoming call from the virtual-video event, and JOB-18 its settlement. */
public class MockCallTest extends MainScreenBase {

    /**
     * Extra of every posted event: two answer/reply pairs, of which accepting inserts item 1 and
     * hanging up or timing out item 2, plus the msgId the backend records as answered.
     */
    private static final String EXTRA = "{\"answerNeeded\":1,\"answerItem1\":\"a1\",\"replyItem1\":\"r1\","
            + "\"answerItem2\":\"a2\",\"replyItem2\":\"r2\",\"msgId\":\"m7\",\"sid\":7}";

    /** The call-status messages written to the IM store (CallStatusReporter). */
    private final List<JsonObject> reports = new ArrayList<>();
    /** The other texts written there: the robot message's answer and reply. */
    private final List<String> chat = new ArrayList<>();
    /**
     * Ignores inserts that are not text messages; a report's JSON is parsed and tagged with the
     * target id as "uid", and any other text is stored as "targetId:content", e.g. "20001:a1".
     */
    private final Observer<Object> reportWatcher = m -> {
        if (!(m instanceof Message) || !(((Message) m).getContent() instanceof TextMessage)) {
            return;
        }
        TextMessage content = (TextMessage) ((Message) m).getContent();
        if (CallStatusReporter.EXTRA.equals(content.getExtra())) {
            JsonObject report = JsonParser.parseString(content.getContent()).getAsJsonObject();
            report.addProperty("uid", ((Message) m).getTargetId());
            reports.add(report);
        } else {
            chat.add(((Message) m).getTargetId() + ":" + content.getContent());
        }
    };

    @Before
    public void watchReports() {
        // observeForever needs no lifecycle owner; the matching removal in stopWatching keeps one
        // test's observer from filling a later test's lists.
        LiveEventBus.get("pr_message_insert_receive_success").observeForever(reportWatcher);
    }

    @After
    public void stopWatching() {
        LiveEventBus.get("pr_message_insert_receive_success").removeObserver(reportWatcher);
    }

    private static void postVirtualVideo(long uid, String resUrl) {
        // Gson turns this object into PeriMockVideoMsg; the uid is sent as a string.
        JsonObject json = new JsonObject();
        json.addProperty("uid", String.valueOf(uid));
        json.addProperty("resUrl", resUrl);
        json.addProperty("extra", EXTRA);
        LiveEventBus.get("pr_message_download_virtual_video_success", PeriMockVideoMsg.class)
                .post(new Gson().fromJson(json, PeriMockVideoMsg.class));
        // With an always-true condition this returns after waitUntil has run once, so the posted
        // event reaches its observers before the caller continues.
        waitUntil("the event delivered", () -> true);
    }

    /** The incoming-call screen the event opens, once it shows the caller. */
    private PeriMockCalleeAct ringFrom(long uid, String nick) {
        // The video URL follows baseUrl + "video/" + uid + ".mp4", e.g. 20001 gives baseUrl +
        // "video/20001.mp4".
        postVirtualVideo(uid, ColorUtil.baseUrl + "video/" + uid + ".mp4");
        PeriMockCalleeAct callee = launch(started(PeriMockCalleeAct.class));
        // Clears the queue so the next started(...) sees only what the test's taps open, not the
        // callee screen itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // the camera and microphone grant comes back from a background check, then enables the buttons
        waitUntil("the caller shown and the buttons enabled", () -> nick.equals(text(callee, R.id.tv_nick))
                && callee.acceptButton.isEnabled() && callee.hangUpButton.isEnabled());
        return callee;
    }

    private JsonObject awaitReport() {
        // Expects exactly one report; if a second arrives, the size never equals 1 and the wait
        // fails.
        waitUntil("the call status report", () -> reports.size() == 1);
        return reports.get(0);
    }

    /** The robot message's answer and reply of the item are inserted, and the server told it was answered. */
    private void assertAnswered(String item) {
        // For item "1" the chat must hold "20001:a1" and "20001:r1".
        waitUntil("the answer and reply", () -> chat.contains("20001:a" + item) && chat.contains("20001:r" + item));
        // No text may end with the other item's digit, so only the chosen pair was inserted.
        assertTrue(chat.stream().noneMatch(t -> t.endsWith(item.equals("1") ? "2" : "1")));
        waitUntil("the answered message reported", () -> backend.recorded("answered").size() == 1);
        JsonObject answered = backend.recorded("answered").get(0).getAsJsonObject();
        // msgId "m7" comes from EXTRA, and the reporter is the signed-in user.
        assertEquals("m7", answered.get("msgId").getAsString());
        assertEquals(ALICE, answered.get("reporter").getAsLong());
    }

    @Test
    public void acceptedMockCallPlaysAndEndsOnTheSettlementScreen() {
        openMainOnClock(ALICE);
        PeriMockCalleeAct callee = ringFrom(20001L, "Lina");
        callee.acceptButton.performClick();
        // Accepting finishes the callee screen at once and starts the playback screen.
        assertTrue(callee.isFinishing());

        PeriMockViewAct view = launch(started(PeriMockViewAct.class));
        assertEquals("Lina", text(view, R.id.mock_nick));
        view.findViewById(R.id.mock_hangup).performClick();
        assertTrue(view.isFinishing());

        PeriMockFinishAct finish = launch(started(PeriMockFinishAct.class));
        assertEquals("ID：20001", text(finish, R.id.tv_uid));
        assertEquals("Lina", text(finish, R.id.tv_nick));
        // three of the seven diamond products: indices 0, 1 and 4 outside region "ar"
        RecyclerView products = finish.findViewById(R.id.recycle_view);
        assertEquals(3, products.getAdapter().getItemCount());
        // With products 0, 1 and 4 kept, position 2 holds the original fifth product.
        assertEquals("diamond_2100", finish.productList.get(2).getProductId());

        JsonObject report = awaitReport();
        assertEquals("20001", report.get("uid").getAsString());
        assertEquals(1, report.get("status").getAsInt());
        assertEquals(1, report.get("answered").getAsInt());
        // The reported duration must equal the time text the settlement screen shows.
        assertEquals(text(finish, R.id.tv_time), report.get("duration").getAsString());
        assertAnswered("1");
    }

    @Test
    public void rechargeWithOneProductWaitsForAPick() {
        openMainOnClock(ALICE);
        List<PeriProductInfo> diamonds = GlobalDataUtil.getInstance().getGearInfo().getDiamonds();
        // Clearing the subList removes every diamond product but the first from the shared gear
        // list in place.
        diamonds.subList(1, diamonds.size()).clear();
        ringFrom(20001L, "Lina").acceptButton.performClick();
        launch(started(PeriMockViewAct.class)).findViewById(R.id.mock_hangup).performClick();
        PeriMockFinishAct finish = launch(started(PeriMockFinishAct.class));
        assertEquals(1, finish.productList.size());
        finish.findViewById(R.id.root_recharge).performClick();
        // With a single product, tapping recharge keeps the settlement screen open until a product
        // is picked.
        idle();
        assertFalse(finish.isFinishing());
    }

    @Test
    public void failedProfileLoadLetsAcceptCloseTheScreen() {
        openMainOnClock(ALICE);
        // With the backend stopped, the caller's profile never loads.
        PeriBackend.stop();
        postVirtualVideo(20001L, ColorUtil.baseUrl + "video/20001.mp4");
        PeriMockCalleeAct callee = launch(started(PeriMockCalleeAct.class));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // a tap while the profile still loads is ignored, so the user taps again
        waitUntil("accept to close the screen", () -> {
            callee.acceptButton.performClick();
            return callee.isFinishing();
        });
        // Accept closes the screen without starting the playback activity.
        assertNull(nextStartedActivity());
    }

    @Test
    public void blockedCallerDndOnOrNoVideoRingNothing() {
        openMainOnClock(ALICE);
        FeedUtils.setBlocked(20002L, true);
        postVirtualVideo(20002L, ColorUtil.baseUrl + "video/20002.mp4");
        // A caller marked blocked opens no callee screen.
        assertNull(nextStartedActivity());

        // An empty resUrl means there is no video, so nothing rings.
        postVirtualVideo(20001L, "");
        assertNull(nextStartedActivity());

        // Setting the global DND mode to "opened" also suppresses the ring.
        GlobalDataUtil.getInstance().getSettings().setDontDisturbMode("opened");
        postVirtualVideo(20001L, ColorUtil.baseUrl + "video/20001.mp4");
        assertNull(nextStartedActivity());
    }

    @Test
    public void hangUpReportsMyHangUp() {
        openMainOnClock(ALICE);
        PeriMockCalleeAct callee = ringFrom(20001L, "Lina");
        callee.hangUpButton.performClick();
        assertTrue(callee.isFinishing());
        JsonObject report = awaitReport();
        assertEquals(3, report.get("status").getAsInt());
        assertEquals(0, report.get("answered").getAsInt());
        assertAnswered("2");
    }

    @Test
    public void unansweredCallTimesOutAndReportsNotPickedUp() {
        openMainOnClock(ALICE);
        PeriMockCalleeAct callee = ringFrom(20001L, "Lina");
        // At 29 s of test-clock time, nothing has been reported and the screen is still up.
        clock.advanceTimeBy(29, TimeUnit.SECONDS);
        waitUntil("nothing yet", () -> true);
        assertTrue(reports.isEmpty() && !callee.isFinishing());
        // One more second, 30 s in total, ends the ring with status 2 and answer item 2.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(2, awaitReport().get("status").getAsInt());
        assertTrue(callee.isFinishing());
        assertAnswered("2");
    }
}
