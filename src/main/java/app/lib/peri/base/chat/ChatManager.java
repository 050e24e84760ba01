/*
 * Keeps the signed-in user's id as a string under this object's lock. connect sets it from
 * GlobalDataUtil's current user, and getUserId reads it. disconnect clears it and withdraws any
 * pending invitation.
 */
package app.lib.peri.base.chat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import app.common.module.base.call.CallManager;
import app.generated.util.GlobalDataUtil;

/**
 * The signalling login of the signed-in user, under which CallManager sends call invitations.
 * A login without a user fails with pr_agora_rtm_login_failure.
 */
public class ChatManager {

    private static final ChatManager INSTANCE = new ChatManager();

    private String userId;

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    public void connect() {
        PeriUserInfo user = GlobalDataUtil.getInstance().getUserInfo();
        // A missing user or uid only posts the failure event and leaves any earlier userId in
        // place.
        if (user == null || user.getUid() == null) {
            LiveEventBus.get("pr_agora_rtm_login_failure").post(true);
            return;
        }
        synchronized (this) {
            // For example, uid 1001 is stored as "1001".
            userId = String.valueOf(user.getUid());
        }
    }

    /**
     * Logs out; an invitation still pending is withdrawn.
     */
    public void disconnect() {
        synchronized (this) {
            // When already logged out, the method returns before cancelling, so repeated calls
            // withdraw an invitation only once.
            if (userId == null) {
                return;
            }
            userId = null;
        }
        // Called outside the lock, so CallManager's work does not run while this object is locked.
        CallManager.instance().cancelInvite();
    }

    /**
     * The signed-in signalling user, or null before connect.
     */
    public synchronized String getUserId() {
        return userId;
    }
}
