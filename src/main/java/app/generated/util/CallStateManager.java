/*
 * Singleton that pairs a window flag with CallSession: onCallStart keeps the activity's screen on
 * and opens the session, and onCallEnd releases the session.
 */
package app.generated.util;

import android.app.Activity;
import android.view.WindowManager;

import app.common.module.base.call.CallSession;

/**
 * Marks the incoming (mock) call screen as a call that is on: it keeps the screen awake and holds
 * the call session until the screen ends.
 */
public class CallStateManager {

    private static final CallStateManager INSTANCE = new CallStateManager();

    public static CallStateManager getInstance() {
        return INSTANCE;
    }

    public void onCallStart(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        CallSession.instance().open();
    }

    /**
     * Only the session is released; the screen-on flag stays with the window until the activity
     * ends.
     */
    public void onCallEnd() {
        CallSession.instance().release();
    }
}
