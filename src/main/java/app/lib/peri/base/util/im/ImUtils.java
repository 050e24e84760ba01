/*
 * Wraps the RongIMClient calls the main screen needs: connect, disconnect, the total unread count,
 * and stripping the prefix from a conversation target id. connect uses the stored user's uid as
 * its token, posts the connected user id on the LiveEventBus key pr_r_yun_login_success and only
 * logs a failure.
 */
package app.lib.peri.base.util.im;

import android.text.TextUtils;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import app.generated.util.GlobalDataUtil;
import io.rong.imlib.RongIMClient;

/**
 * IM (Rong) client calls of the main screen. The IM login names the user by uid.
 */
public final class ImUtils {

    private ImUtils() {
    }

    /**
     * Logs the signed-in user into IM; success is posted as pr_r_yun_login_success, which
     * refreshes the unread badge.
     */
    public static void connect() {
        PeriUserInfo user = GlobalDataUtil.getInstance().getUserInfo();
        // With no stored user or no uid, the token passed to connect is null.
        String token = user == null || user.getUid() == null ? null : String.valueOf(user.getUid());
        RongIMClient.connect(token, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String userId) {
                LiveEventBus.get("pr_r_yun_login_success").post(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Log.w("ImUtils", "IM connect failed: " + e);
            }
        });
    }

    public static void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /**
     * Unread messages of all conversations.
     */
    public static void getUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }

    /**
     * The user id inside a conversation target id ("peri_1024" and "1024" both give "1024");
     * empty when the target holds no user id.
     */
    public static String normalizeTargetId(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return "";
        }
        // Only the leading run of non-digits is removed: "abc" becomes an all-removed result, and
        // "1024x" stays "1024x".
        return targetId.replaceAll("^\\D+", "");
    }
}
