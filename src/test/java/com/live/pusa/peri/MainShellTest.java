/*
 * Tests the main screen shell: tab switching, the double back press, relogin, notification extras,
 * the IM unread badge and message notifications, chat lists, background reminders and the prompt
 * shown when notifications are disabled. Each test signs in, runs the splash, waits for its intent
 * to PeriMainActivity and builds main from that intent; the static openMain, awaitMain and
 * closeAll are package-visible so other tests can reuse them. IM messages are pushed through
 * RongIMClient.receiveMessage and the main looper is drained after each one, and the reminder test
 * swaps the Rx computation scheduler for a TestScheduler. After every test the Rx plugins are
 * reset and every main controller is paused, stopped and destroyed.
 */
package com.live.pusa.peri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.activity.main.PeriMainActivity;
import com.lorsalin.pusa.base.model.msg.PeriMessageExtraResponse;
import com.lorsalin.pusa.message.activity.PeriAssistantChatAct;
import com.lorsalin.pusa.message.activity.PeriMessageChatAct;
import com.lorsalin.pusa.splash.PeriSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.callhome.AnchorBannerFragment;
import app.discover.feed.DiscoverFeedFragment;
import app.generated.helper.user.UserInfoCache;
import app.generated.session.SessionUtil;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;
import app.generated.util.call.CallStatusReporter;
import app.home.feed.UserShowFragment;
import app.home.recommend.RecommendFragment;
import app.module.peri.home.fragment.HomeTabFragment;
import app.module.peri.home.ui.event.HomeEvents;
import app.module.peri.home.ui.event.OfficialMessageDialog;
import app.notify.NotificationScheduler;
import app.peri.util.ColorUtil;
import app.support.SupportInitializer;
import app.user.ui.MineFragment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** JOB-05 to JOB-07, JOB-13, JOB-32, JOB-33: the main shell, IM badge and notifications. */
public class MainShellTest extends AppTestBase {

    /**
     * Main screens built by this test; openMain tears the splash down itself and never adds it
     * here.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Robolectric gives each test a new application, so a notifier kept from an earlier test would
     * post to a manager this test's shadow never sees.
     */
    @Before
    public void freshNotifier() {
        // The scheduler keeps the notification manager of the first application it saw.
        NotificationScheduler.notifier = null;
    }

    @After
    public void closeScreens() {
        // Removes the TestScheduler that remindersArePostedOnlyInTheBackground installs before the
        // screens are closed.
        RxJavaPlugins.reset();
        closeAll(opened);
    }

    /** Waits until the splash routes to main and returns that intent. */
    static Intent awaitMain() {
        Intent[] main = new Intent[1];
        // Intents for other screens are consumed and skipped; the first one naming
        // PeriMainActivity is kept and ends the wait.
        waitUntil("the splash to open main", () -> {
            Intent next = nextStartedActivity();
            // Intents without a component, such as implicit actions, are passed over instead of
            // throwing.
            if (next != null && next.getComponent() != null
                    && PeriMainActivity.class.getName().equals(next.getComponent().getClassName())) {
                main[0] = next;
            }
            return main[0] != null;
        });
        return main[0];
    }

    /** Signs the user in, lets the splash load the data, and opens main with the splash's intent. */
    static ActivityController<PeriMainActivity> openMain(AppTestBase test, long uid, List<ActivityController<?>> opened) {
        // The test is passed in because signIn is an instance method while this helper is static
        // for reuse.
        test.signIn(uid);
        // Built with the launcher action and category, the way the system starts the app's entry
        // screen.
        ActivityController<PeriSplashActivity> splash = Robolectric.buildActivity(PeriSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Intent main = awaitMain();
        // The splash is closed by hand because it never goes into opened.
        splash.pause().stop().destroy();
        // Built from the splash's own intent rather than a fresh one, so extras the splash set
        // reach main.
        ActivityController<PeriMainActivity> controller = Robolectric.buildActivity(PeriMainActivity.class, main).setup();
        opened.add(controller);
        idle();
        return controller;
    }

    private ActivityController<PeriMainActivity> openMain(long uid) {
        return openMain(this, uid, opened);
    }

    static void closeAll(List<ActivityController<?>> opened) {
        for (ActivityController<?> c : opened) {
            try {
                // Runs the lifecycle in order; a controller already finished or destroyed throws,
                // which is ignored so the others still close.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    private static void idle() {
        // Runs only messages already due; messages posted with a delay wait until the looper clock
        // moves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE));
    }

    /**
     * Passes when the tab is visible and its child fragments include every given page class; extra
     * pages are allowed and order is ignored.
     */
    private static void assertShows(HomeTabFragment tab, Class<?>... pages) {
        assertTrue(tab.isVisible());
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            shown.add(page.getClass());
        }
        // The list of shown page classes becomes the failure message.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(pages)));
    }

    /**
     * setSelectedItemId fires the navigation listener as a tap would, and the drained looper
     * commits the resulting fragment transaction.
     */
    private static void select(PeriMainActivity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.ch)).setSelectedItemId(itemId);
        idle();
    }

    @Test
    public void tabsShowTheirPages() {
        PeriMainActivity main = openMain(ALICE).get();
        HomeTabFragment home = main.firstFragment;
        assertShows(home, RecommendFragment.class, UserShowFragment.class);
        select(main, R.id.b6);
        // Switching tabs hides the previous tab fragment rather than removing it.
        assertTrue(home.isHidden());
        assertShows(main.fourthFragment, AnchorBannerFragment.class, app.callhome.CallRecordFragment.class);
        select(main, R.id.b8);
        assertShows(main.thirdFragment, DiscoverFeedFragment.class);
        select(main, R.id.b9);
        assertShows(main.fifthFragment, MineFragment.class);
        // The feedback view is visible on the fifth tab and gone again once home is selected.
        assertEquals(View.VISIBLE, main.feedBackView.getVisibility());
        select(main, R.id.b7);
        // Identity check: reselecting home reuses the first fragment instance instead of creating
        // another.
        assertTrue(home == main.firstFragment && home.isVisible() && main.fifthFragment.isHidden());
        assertEquals(View.GONE, main.feedBackView.getVisibility());
    }

    @Test
    public void backTwiceExits() {
        PeriMainActivity main = openMain(ALICE).get();
        // The first press only shows the R.string.hr toast; the second press, made straight after,
        // finishes main.
        main.onBackPressed();
        assertEquals(main.getString(R.string.hr), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void reloginEventReturnsToSplashLogin() {
        PeriMainActivity main = openMain(ALICE).get();
        // Posting alone changes nothing visible until the looper runs the bus observer.
        LiveEventBus.get("pr_re_login_event").post("relogin");
        idle();
        assertTrue(main.isFinishing());
        // Relogin clears the session token as well as finishing main.
        assertNull(SessionUtil.getToken());
        Intent splash = nextStartedActivity();
        assertEquals(PeriSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        PeriSplashActivity next = Robolectric.buildActivity(PeriSplashActivity.class, splash).setup().get();
        // A splash opened with no token shows its login container.
        assertEquals(View.VISIBLE, next.findViewById(R.id.loginContainer).getVisibility());
    }

    @Test
    public void notificationExtrasSelectHomeTabAndOfferRecharge() {
        ActivityController<PeriMainActivity> controller = openMain(ALICE);
        PeriMainActivity main = controller.get();
        // Another tab is selected first, so the home extra has something to switch back from.
        select(main, R.id.b9);
        // The new intent is delivered between pause and resume, as Android does for an activity
        // that is already running.
        controller.pause();
        controller.newIntent(new Intent(main, PeriMainActivity.class)
                .putExtra("selectedHomeFrgPeri", true).putExtra("showRechargeDlgPeri", true));
        controller.resume();
        idle();
        assertEquals(R.id.b7, ((BottomNavigationView) main.findViewById(R.id.ch)).getSelectedItemId());
        assertTrue(main.firstFragment.isVisible());
        assertTrue(main.fifthFragment.isHidden());
        // the recharge extra opens the purchase gate with the diamond products
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(gate);
        // The gate is expected to list exactly 7 products.
        assertEquals(7, gate.getListView().getAdapter().getCount());
    }

    /** A message arrives from the IM service. */
    private static void receive(String from, String text) {
        // Builds a private text message from the sender uid and hands it to the client as if it
        // came over the connection, then drains the looper so listeners run.
        RongIMClient.getInstance().receiveMessage(Message.obtain(from, Conversation.ConversationType.PRIVATE,
                TextMessage.obtain(text)));
        idle();
    }

    @Test
    public void unreadBadgeAndMessageNotificationOpenChat() {
        ActivityController<PeriMainActivity> controller = openMain(ALICE);
        PeriMainActivity main = controller.get();
        // the sender is known, as after a chat with her was opened
        UserInfoCache.save("20003", "Sofia", ColorUtil.baseUrl + "avatar/20003.png", null);

        // While main is in the foreground the message only updates the badge.
        receive("20003", "hello");
        assertTrue(main.badgeDrawable.isVisible());
        // The count is read instead of fixed, so unread messages already present at sign-in do not
        // matter.
        int unread = main.badgeDrawable.getNumber();
        // in the foreground no notification is posted
        assertEquals(0, notifications().size());

        // Pausing and stopping puts main in the background; the next message still raises the
        // badge and also posts a notification.
        controller.pause().stop();
        receive("20003", "are you there?");
        assertEquals(unread + 1, main.badgeDrawable.getNumber());
        // Polled because posting may not finish in one looper pass; the notification id is the
        // sender's uid, 20003 here, so each sender keeps one slot and a newer message replaces the
        // older.
        waitUntil("the message notification", () -> notifications().getNotification(20003) != null);
        Notification note = notifications().getNotification(20003);
        assertEquals("prMsgChannel", note.getChannelId());
        assertEquals("are you there?", String.valueOf(note.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // getSavedIntent gives the intent the PendingIntent wraps, so the tap target can be
        // checked and then launched directly.
        Intent chat = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(PeriMessageChatAct.class.getName(), chat.getComponent().getClassName());
        assertEquals("20003", chat.getStringExtra("pr_msgChat_uid"));
        PeriMessageChatAct screen = Robolectric.buildActivity(PeriMessageChatAct.class, chat).setup().get();
        // The chat screen reads its uid from the pr_msgChat_uid extra.
        assertEquals("20003", screen.uid);

        // the official assistant's message marks the assistant entry unread
        receive("peri_100000", "notice");
        // The assistant's unread state is exposed through the assistantUnread value of HomeEvents.
        assertEquals(Boolean.TRUE, HomeEvents.INSTANCE.assistantUnread().getValue());
    }

    /** The rows of a chat list, one's own marked ">" and the other side's "<". */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is inflated fresh from the adapter with no convert view, so no layout pass
            // is needed.
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            // Only an END result after masking counts as one's own; START, CENTER and any other
            // gravity read as the other side.
            rows.add(((row.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.END ? ">" : "<") + row.getText());
        }
        return rows;
    }

    @Test
    public void messagesReachTheChatsAndMain() {
        // an announcement that came while signed out is shown once main is open
        TextMessage notice = TextMessage.obtain("{\"type\":0,\"title\":\"Welcome\",\"content\":\"Hi\"}");
        // The extra marks this text message as an official message.
        notice.setExtra(SupportInitializer.EXTRA_OFFICIAL_MESSAGE);
        // No screen is open when this arrives, so the message has to be kept until main starts and
        // shows it.
        RongIMClient.getInstance().receiveMessage(Message.obtain(ColorUtil.officialId, Conversation.ConversationType.PRIVATE, notice));
        ActivityController<PeriMainActivity> controller = openMain(ALICE);
        // getLatestDialog gives the most recently shown dialog, so no other dialog may open after
        // the announcement during startup.
        assertTrue(ShadowDialog.getLatestDialog() instanceof OfficialMessageDialog);

        receive("20005", "hi, Zoe here");
        // a call record is a command in her conversation, not a chat line
        CallStatusReporter.report("20005", 3, "0", 0);
        // Opened after the first message and the call report, so its first row comes from history
        // stored before the screen existed.
        ActivityController<PeriMessageChatAct> chat = Robolectric.buildActivity(PeriMessageChatAct.class,
                new Intent().putExtra("pr_msgChat_uid", "20005").putExtra("pr_msgChat_nickName", "Zoe")
                        .putExtra("pr_msgChat_portrait", ColorUtil.baseUrl + "avatar/20005.png")).setup();
        ListView list = chat.get().findViewById(R.id.chat_list);
        // A message arriving while the chat is open is appended to the list.
        receive("20005", "still there?");
        ((EditText) chat.get().findViewById(R.id.chat_input)).setText("yes");
        // The first send posts the typed text and clears the input.
        chat.get().findViewById(R.id.chat_send).performClick();
        // the field is empty again: nothing more is sent
        chat.get().findViewById(R.id.chat_send).performClick();
        // Rows are in arrival order: two received lines, then the sent one; the call record
        // reported above adds no row, and the second send adds nothing.
        assertEquals(Arrays.asList("<hi, Zoe here", "<still there?", ">yes"), rows(list));

        // opening her chat stored her, so her later messages notify
        chat.pause().stop().destroy();
        controller.pause().stop();
        receive("20005", "call me");
        // The notification id again equals the sender's uid.
        waitUntil("her message notification", () -> notifications().getNotification(20005) != null);

        // The event carries a line of one's own and a reply addressed to the official id; the
        // assistant screen lists the first as own and the second as the other side.
        LiveEventBus.get("pr_insert_a_response_message")
                .post(new PeriMessageExtraResponse("Fine", "Glad to hear", ColorUtil.officialId, "", 0L));
        idle();
        // Built after the event, so the list shows what was stored rather than what a live screen
        // received.
        List<String> assistant = rows(Robolectric.buildActivity(PeriAssistantChatAct.class).setup().get()
                .findViewById(R.id.chat_list));
        // the announcement in the official conversation is not listed
        assertEquals(Arrays.asList(">Fine", "<Glad to hear"), assistant);
    }

    /** Advances the reminder timers second by second, collecting the channels of what is posted. */
    private static void advance(TestScheduler clock, int seconds, Set<String> posted) {
        // Step zero advances by nothing, so due timers and looper messages run first; advance with
        // seconds 0 therefore drains once.
        for (int i = 0; i <= seconds; i++) {
            // One second per step, with the looper drained between steps, so main-thread posts
            // from one timer run before the next second's timers fire.
            clock.advanceTimeBy(i == 0 ? 0 : 1, TimeUnit.SECONDS);
            idle();
            // Collected after every step, so a notification posted and then cancelled during the
            // run is still counted.
            for (Notification n : notifications().getAllNotifications()) {
                posted.add(n.getChannelId());
            }
        }
    }

    @Test
    public void remindersArePostedOnlyInTheBackground() {
        ActivityController<PeriMainActivity> controller = openMain(ALICE);
        // The TestScheduler is installed only after the home users are loaded, so that loading is
        // not held back by the test clock.
        waitUntil("the home users", () -> !CommonUtils.isEmpty(GlobalDataUtil.getInstance().getUserShows()));
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Set<String> posted = new HashSet<>();

        controller.pause().stop();     // background: pr_notification_state_change(false) schedules
        controller.restart().resume(); // foreground again: the schedule is dropped
        // A full minute on the clock after returning to the foreground posts nothing.
        advance(clock, 60, posted);
        assertTrue(posted.isEmpty());

        controller.pause().stop();
        // The second background run gets a minute of timers; the user reminder is then polled,
        // each pass draining once more without moving the clock.
        advance(clock, 60, posted);
        waitUntil("the user reminder", () -> {
            advance(clock, 0, posted);
            return posted.contains("prNormalChannel");
        });
        assertTrue(posted.toString(), posted.containsAll(Arrays.asList("prRechargeChannel", "prGuideChannel")));
        // The tap of notification 33 opens main with the home-tab extra that
        // notificationExtrasSelectHomeTabAndOfferRecharge exercises.
        Intent open = shadowOf(notifications().getNotification(33).contentIntent).getSavedIntent();
        assertEquals(PeriMainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("selectedHomeFrgPeri", false));
    }

    @Test
    public void disabledNotificationsPromptOpensSettings() {
        // Disabled before main opens, so the prompt is shown during startup.
        notifications().setNotificationsEnabled(false);
        PeriMainActivity main = openMain(ALICE).get();
        AlertDialog prompt = null;
        // Several dialogs may be shown at startup, so the prompt is picked by its message text; if
        // several match, the last one wins.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && main.getString(R.string.k1)
                    .equals(String.valueOf(shadowOf((AlertDialog) shown).getMessage()))) {
                prompt = (AlertDialog) shown;
            }
        }
        assertNotNull(prompt);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = nextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // The settings intent names the app's package under the platform's APP_PACKAGE extra key.
        assertEquals(main.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
