/*
 * Static helpers whose only own state is the time of the last accepted tap and a cached device id.
 * Many public names forward to one target here, so a change to that target changes all its
 * aliases. The helpers read global state from PeriApp.instance, GlobalDataUtil, SessionUtil and
 * CallSession rather than taking it as arguments.
 */
package app.generated.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.model.enums.common.PeriOnlineEnum;
import com.lorsalin.pusa.base.model.user.PeriAuthToken;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import app.common.module.base.call.CallSession;
import app.generated.session.SessionUtil;

/**
 * Small helpers shared by every screen: toasts, list and activity checks, device headers and
 * time/avatar formatting. Names that do one thing twice call the first one.
 */
public final class CommonUtils {

    /** Minimum gap between two accepted taps. */
    private static final long CLICK_INTERVAL = 600L;
    /** Matches a user may start before the purchase gate asks for diamonds. */
    private static final int FREE_MATCH_COUNT = 10;

    /**
     * Shared by every caller of canClick, so a tap on one view blocks taps on any other view for
     * 600 ms.
     */
    private static long lastClickTime;
    /**
     * Filled on the first getDeviceId call and reused for the life of the process.
     */
    private static String deviceId;

    private CommonUtils() {
    }

    /**
     * The model handed to Glide for an avatar: the URL, or the placeholder resource when there is
     * no URL.
     */
    public static Object avatarOptions(String avatarUrl, int placeholder) {
        // The cast to Object keeps the placeholder boxed as an Integer, which Glide loads as a
        // resource id.
        return TextUtils.isEmpty(avatarUrl) ? (Object) placeholder : avatarUrl;
    }

    /**
     * Asks the image server for a copy at most size pixels wide. Empty URLs and sizes below 1 come
     * back unchanged.
     */
    public static String getAvatarUrl(String avatar, int size) {
        if (TextUtils.isEmpty(avatar) || size <= 0) {
            return avatar;
        }
        // Example: a.jpg with size 200 becomes a.jpg?x-oss-process=image/resize,w_200; a URL that
        // already has a query gets & instead of ?.
        return avatar + (avatar.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + size;
    }

    public static String buildAvatarUrl(String avatar, int size) {
        return getAvatarUrl(avatar, size);
    }

    /**
     * Double-tap guard: false when the previous accepted tap was less than 600 ms ago.
     */
    public static boolean canClick() {
        long now = System.currentTimeMillis();
        // Example: taps at 1000 and 1400 ms: the second is refused and lastClickTime stays 1000,
        // so a tap at 1600 is accepted.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * The app works only online, so the splash goes on only with a network.
     */
    public static boolean canStart(Activity activity) {
        return isActivityValid(activity) && isNetworkAvailable(activity);
    }

    /**
     * A call is refused to oneself, to an offline user and while another call is on.
     */
    public static boolean canStartCall(Context context, long calleeId, int onLine) {
        PeriUserInfo self = GlobalDataUtil.getInstance().getUserInfo();
        // getUid is checked for null first, because the comparison with calleeId unboxes it.
        if (self != null && self.getUid() != null && self.getUid() == calleeId) {
            return false;
        }
        // Only the exact OFFLINE value is refused; any other onLine value counts as reachable.
        if (onLine == PeriOnlineEnum.OFFLINE.getValue()) {
            return false;
        }
        // Checked last, so a self-call or an offline callee is refused without asking the session.
        return !CallSession.instance().isActive();
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        dismiss(dialog);
    }

    public static String formatTime(Date time) {
        if (time == null) {
            return "";
        }
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the pattern uses
        // the device locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(time);
    }

    /**
     * A duration as mm:ss, or HH:mm:ss from one hour on.
     */
    public static String formatTime(long millis) {
        // Example: 3,725,000 ms is 3725 s, giving 01:02:05; 65,000 ms gives 01:05; negative input
        // clamps to 00:00.
        long seconds = Math.max(millis, 0L) / 1000L;
        long hours = seconds / 3600L;
        long minutes = seconds % 3600L / 60L;
        long rest = seconds % 60L;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device language.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, rest);
    }

    public static String getBrand() {
        return TextUtils.isEmpty(Build.BRAND) ? "unknown" : Build.BRAND;
    }

    /**
     * ANDROID_ID, or a random id kept in the preferences when the system gives none.
     */
    public static synchronized String getDeviceId() {
        // synchronized keeps two threads from both generating and saving different random ids.
        if (deviceId != null) {
            return deviceId;
        }
        Context context = PeriApp.instance;
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID falls back to a random id stored once in peri_device, so it stays
        // the same across restarts until the app data is cleared.
        if (TextUtils.isEmpty(id)) {
            SharedPreferences prefs = context.getSharedPreferences("peri_device", Context.MODE_PRIVATE);
            id = prefs.getString("device_id", null);
            if (id == null) {
                // With its dashes removed the UUID gives 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_id", id).apply();
            }
        }
        deviceId = id;
        return deviceId;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getOsInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + "; " + Build.MODEL + ")";
    }

    public static boolean isActivityValid(Activity activity) {
        // Null, finishing and destroyed activities all fail this check.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isLoggedIn() {
        // Only checks that a token is stored; whether the server still accepts it is not checked
        // here.
        return SessionUtil.getToken() != null;
    }

    public static boolean isMatchCountEnough(int matchCount) {
        // Example: counts 0 through 9 pass, and a count of 10 or more fails.
        return matchCount < FREE_MATCH_COUNT;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline, and so does an active network that is
        // not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A session counts as verified once its user holds diamonds; until then calls go through the
     * purchase gate.
     */
    public static boolean isVerified(PeriAuthToken session) {
        PeriUserInfo user = GlobalDataUtil.getInstance().getUserInfo();
        // session is only checked for null; the balance comes from GlobalDataUtil's user, not from
        // the session.
        return session != null && user != null && user.getBalance() > 0;
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showTip(int stringRes) {
        showToast(stringRes);
    }

    public static void showTip(String text) {
        showToast(text);
    }

    public static void showToast(String message) {
        // Uses the application instance so a toast can be shown without an activity; it must run
        // on a thread with a Looper, such as the main thread.
        Toast.makeText(PeriApp.instance, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int stringRes) {
        Toast.makeText(PeriApp.instance, stringRes, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(int stringRes) {
        showToast(stringRes);
    }
}
