/*
 * Checks start-up side effects of the application under Robolectric. Each router path starts its
 * activity, and the foreground state is posted on pr_notification_state_change. UserInfoCache
 * keeps one record per uid, and the attribution network is cut to twelve characters. After driving
 * the app, each test reads the started-activity queue, the event list or the store directly.
 */
package com.live.pusa.peri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.activity.PeriCallHistoryAct;
import com.live.pusa.peri.activity.PeriPhotoViewAct;
import com.live.pusa.peri.activity.PeriUserIntroAct;
import com.live.pusa.peri.activity.PeriVideoCallerAct;
import com.live.pusa.peri.activity.PeriVideoChatAct;
import com.live.pusa.peri.activity.PeriWebViewAct;
import com.live.pusa.peri.activity.main.PeriMainActivity;
import com.live.pusa.peri.activity.product.PeriDiamondCenterAct;
import com.live.pusa.peri.activity.product.PeriVipCenterAct;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.message.activity.PeriMessageChatAct;
import com.lorsalin.pusa.splash.PeriSplashActivity;
import com.lorsalin.pusa.video.activity.PeriMockCalleeAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.generated.helper.user.UserInfoCache;

/** JOB-01: the manifest's PeriApp sets up routing, events, the store and attribution. */
public class AppStartupTest extends AppTestBase {

    @Test
    public void everyRouteOpensItsActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PeriApp);
        // A LinkedHashMap keeps the routes in insertion order, so every run checks them in the
        // same order and a failure names its path.
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("/Splash/ActivityUrl_Splash", PeriSplashActivity.class);
        routes.put("/Main/ActivityUrl_Main", PeriMainActivity.class);
        routes.put("/Web/ActivityUrl_Web", PeriWebViewAct.class);
        routes.put("/VideoMockAct/ActivityUrl_VideoMockAct", PeriMockCalleeAct.class);
        routes.put("/MessageChatAct/ActivityUrl_MessageChatAct", PeriMessageChatAct.class);
        routes.put("/UserSelf/ActivityUrl_UserSelf", PeriUserIntroAct.class);
        routes.put("/DiamondCenterAct/ActivityUrl_DiamondCenterAct", PeriDiamondCenterAct.class);
        routes.put("/VipCenterAct/ActivityUrl_VipCenterAct", PeriVipCenterAct.class);
        routes.put("/CallHistory/ActivityUrl_CallHistory", PeriCallHistoryAct.class);
        routes.put("/VideoCallerAct/ActivityUrl_VideoCallerAct", PeriVideoCallerAct.class);
        routes.put("/VideoChatAct/ActivityUrl_VideoChatAct", PeriVideoChatAct.class);
        routes.put("/PhotoViewAct/ActivityUrl_PhotoViewAct", PeriPhotoViewAct.class);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            ARouter.getInstance().build(route.getKey()).navigation();
            // Taking the next started intent right after each navigation pairs every path with its
            // own launch. A path that starts nothing compares null with the expected class name
            // and fails.
            Intent started = nextStartedActivity();
            assertEquals(route.getKey(), route.getValue().getName(),
                    started == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void foregroundChangesArePostedAsEvents() {
        List<Boolean> states = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every value posted during the test is
        // collected.
        LiveEventBus.get("pr_notification_state_change", Boolean.class).observeForever(states::add);
        ActivityController<PeriMessageChatAct> screen = Robolectric.buildActivity(PeriMessageChatAct.class).setup();
        // Idling the main looper delivers what was posted while the activity was set up. After
        // pause and stop, the second idle delivers the background state, giving [true, false].
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false), states);
    }

    @Test
    public void storeKeepsOneRecordPerUser() {
        UserInfoCache.save("20001", "Lina", "a.png", null);
        // The second save for "20001" replaces the first, including its null frame id, so reads
        // return only the newer values.
        UserInfoCache.save("20001", "Lina B", "b.png", "frame-1");
        assertEquals("Lina B", UserInfoCache.get("20001").getNickName());
        assertEquals("frame-1", UserInfoCache.get("20001").getAvatarFrameId());
    }

    @Test
    public void attributionNetworkIsKeptToTwelveCharacters() {
        Adjust.onAttributionReceived(new AdjustAttribution("organic"));
        assertEquals("organic", PeriApp.network);
        // A 26-character network name keeps its first 12 characters, while the 7-character
        // "organic" stays whole.
        Adjust.onAttributionReceived(new AdjustAttribution("facebook_installs_campaign"));
        assertEquals("facebook_ins", PeriApp.network);
    }
}
