/*
 * stop ends the heartbeat by stopping PeriHeartService through the application context.
 */
package app.lib.peri.base.chat;

import android.content.Intent;

import com.live.pusa.peri.service.PeriHeartService;
import com.lorsalin.pusa.base.PeriApp;

/**
 * The online heartbeat of the user, which PeriHeartService reports while it runs.
 */
public class HeartbeatManager {

    private static final HeartbeatManager INSTANCE = new HeartbeatManager();

    public static HeartbeatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ends the heartbeat: the heart service stops.
     */
    public void stop() {
        // stopService on a service that is not running does nothing and returns false.
        PeriApp.appContext.stopService(new Intent(PeriApp.appContext, PeriHeartService.class));
    }
}
