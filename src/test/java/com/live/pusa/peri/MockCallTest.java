package com.live.pusa.peri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.activity.main.PeriMainActivity;
import com.lorsalin.pusa.base.model.common.PeriMockVideoMsg;
import com.lorsalin.pusa.splash.PeriSplashActivity;
import com.lorsalin.pusa.video.activity.PeriMockCalleeAct;
import com.lorsalin.pusa.video.activity.PeriMockFinishAct;
import com.lorsalin.pusa.video.activity.PeriMockViewAct;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.generated.util.GlobalDataUtil;
import app.generated.util.call.CallStatusReporter;
import app.peri.feed.FeedUtils;
import app.peri.util.ColorUtil;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** JOB-17 mock incoming call from the virtual-video event, and JOB-18 its settlement. */
public class MockCallTest extends AppTestBase {

    private static final String EXTRA = "{\"answerNeeded\":1,\"answerItem1\":\"a1\",\"replyItem1\":\"r1\","
            + "\"answerItem2\":\"a2\",\"replyItem2\":\"r2\",\"msgId\":\"m7\",\"sid\":7}";

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final TestScheduler clock = new TestScheduler();
    /** The call-status messages written to the IM store (CallStatusReporter). */
    private final List<JsonObject> reports = new ArrayList<>();
    /** The other texts written there: the robot message's answer and reply. */
    private final List<String> chat = new ArrayList<>();
    private final Observer<Object> reportWatcher = m -> {
        TextMessage content = (TextMessage) ((Message) m).getContent();
        if (CallStatusReporter.EXTRA.equals(content.getExtra())) {
            JsonObject report = JsonParser.parseString(content.getContent()).getAsJsonObject();
            report.addProperty("uid", ((Message) m).getTargetId());
            reports.add(report);
        } else {
            chat.add(((Message) m).getTargetId() + ":" + content.getContent());
        }
    };

    @After
    public void tearDown() {
        LiveEventBus.get("pr_message_insert_receive_success").removeObserver(reportWatcher);
        for (ActivityController<?> c : opened) {
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        RxJavaPlugins.reset();
    }

    private <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            opened.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent started(Class<?> cls) {
        Intent next = nextStartedActivity();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** The splash loads the session's data and opens main, which connects IM; then timers run on the test clock. */
    private void openMain(long uid) {
        signIn(uid);
        launch(new Intent(RuntimeEnvironment.getApplication(), PeriSplashActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Intent[] next = new Intent[1];
        waitUntil("the splash to open main", () -> (next[0] = nextStartedActivity()) != null);
        assertEquals(PeriMainActivity.class.getName(), next[0].getComponent().getClassName());
        launch(next[0]);
        while (nextStartedActivity() != null) {
            // drained: only what the test's steps start counts
        }
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveEventBus.get("pr_message_insert_receive_success").observeForever(reportWatcher);
    }

    private static void postVirtualVideo(long uid, String resUrl) {
        JsonObject json = new JsonObject();
        json.addProperty("uid", String.valueOf(uid));
        json.addProperty("resUrl", resUrl);
        json.addProperty("extra", EXTRA);
        LiveEventBus.get("pr_message_download_virtual_video_success", PeriMockVideoMsg.class)
                .post(new Gson().fromJson(json, PeriMockVideoMsg.class));
        waitUntil("the event delivered", () -> true);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The incoming-call screen the event opens, once it shows the caller. */
    private PeriMockCalleeAct ringFrom(long uid, String nick) {
        postVirtualVideo(uid, ColorUtil.baseUrl + "video/" + uid + ".mp4");
        PeriMockCalleeAct callee = launch(started(PeriMockCalleeAct.class));
        // the camera and microphone grant comes back from a background check, then enables the buttons
        waitUntil("the caller shown and the buttons enabled", () -> nick.equals(text(callee, R.id.tv_nick))
                && callee.acceptButton.isEnabled() && callee.hangUpButton.isEnabled());
        return callee;
    }

    private JsonObject awaitReport() {
        waitUntil("the call status report", () -> reports.size() == 1);
        return reports.get(0);
    }

    /** The robot message's answer and reply of the item are inserted, and the server told it was answered. */
    private void assertAnswered(String item) {
        waitUntil("the answer and reply", () -> chat.contains("20001:a" + item) && chat.contains("20001:r" + item));
        assertEquals(2, chat.size());
        waitUntil("the answered message reported", () -> backend.recorded("answered").size() == 1);
        JsonObject answered = backend.recorded("answered").get(0).getAsJsonObject();
        assertEquals("m7", answered.get("msgId").getAsString());
        assertEquals(ALICE, answered.get("reporter").getAsLong());
    }

    @Test
    public void acceptedMockCallPlaysAndEndsOnTheSettlementScreen() {
        openMain(ALICE);
        PeriMockCalleeAct callee = ringFrom(20001L, "Lina");
        callee.acceptButton.performClick();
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
        assertEquals("diamond_2100", finish.productList.get(2).getProductId());

        JsonObject report = awaitReport();
        assertEquals("20001", report.get("uid").getAsString());
        assertEquals(1, report.get("status").getAsInt());
        assertEquals(1, report.get("answered").getAsInt());
        assertEquals(text(finish, R.id.tv_time), report.get("duration").getAsString());
        assertAnswered("1");
    }

    @Test
    public void blockedCallerDndOnOrNoVideoRingNothing() {
        openMain(ALICE);
        FeedUtils.setBlocked(20002L, true);
        postVirtualVideo(20002L, ColorUtil.baseUrl + "video/20002.mp4");
        assertNull(nextStartedActivity());

        postVirtualVideo(20001L, "");
        assertNull(nextStartedActivity());

        GlobalDataUtil.getInstance().getSettings().setDontDisturbMode("opened");
        postVirtualVideo(20001L, ColorUtil.baseUrl + "video/20001.mp4");
        assertNull(nextStartedActivity());
    }

    @Test
    public void hangUpReportsMyHangUp() {
        openMain(ALICE);
        PeriMockCalleeAct callee = ringFrom(20001L, "Lina");
        callee.hangUpButton.performClick();
        assertTrue(callee.isFinishing());
        JsonObject report = awaitReport();
        assertEquals(3, report.get("status").getAsInt());
        assertEquals(0, report.get("answered").getAsInt());
        assertAnswered("2");
        assertNull(nextStartedActivity());
    }

    @Test
    public void unansweredCallTimesOutAndReportsNotPickedUp() {
        openMain(ALICE);
        PeriMockCalleeAct callee = ringFrom(20001L, "Lina");
        clock.advanceTimeBy(29, TimeUnit.SECONDS);
        waitUntil("nothing yet", () -> true);
        assertTrue(reports.isEmpty() && !callee.isFinishing());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(2, awaitReport().get("status").getAsInt());
        assertTrue(callee.isFinishing());
        assertAnswered("2");
    }
}
