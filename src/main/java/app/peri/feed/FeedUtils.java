/*
 * Keeps the set of blocked users in a private SharedPreferences file as uid strings; the set is
 * loaded into memory on first use and written back on each change. isBlocked feeds getMomentList
 * and wrapShows, which filter lists. setBlocked, called after a successful report, also records
 * the uid in a changed set that refreshIfChanged drains. All access to both sets goes through the
 * class lock.
 */
package app.peri.feed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.enums.common.PeriOnlineEnum;
import com.lorsalin.pusa.base.model.enums.common.PeriViolationCateEnum;
import com.lorsalin.pusa.base.model.home.PeriUserShow;
import com.lorsalin.pusa.base.model.other.PeriDiscoverBean;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.generated.Navigator;
import app.generated.util.CommonUtils;
import app.peri.api.UserShowApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Feed and user-list helpers around the users this account has blocked: lists leave them out,
 * a report blocks the user on the server and here, and a profile whose block state changed is
 * reloaded on its next resume.
 */
public final class FeedUtils {

    /**
     * onSuccess comes only after the block has been stored; a cancelled dialog, a failed result
     * code and a request error all give onCancel.
     */
    public interface ReportCallback {
        void onCancel();

        void onSuccess();
    }

    /** updateBlackList type that adds the user to the black list. */
    private static final int BLOCK = 0;
    /**
     * The preference file and key under which the blocked uids are stored as a string set.
     */
    private static final String PREFS = "peri_blocked_users";
    private static final String KEY = "uids";

    /**
     * The in-memory copy of the stored set; it stays null until blocked() first loads it.
     */
    private static Set<String> blocked;
    /**
     * Uids whose block state changed and whose profile has not been refreshed yet; kept only in
     * memory, so it is empty after a restart.
     */
    private static final Set<Long> changed = new HashSet<>();

    private FeedUtils() {
    }

    private static SharedPreferences prefs() {
        return PeriApp.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static synchronized Set<String> blocked() {
        if (blocked == null) {
            // Copied into a new HashSet because the set returned by getStringSet must not be
            // modified; a missing key gives an empty set.
            blocked = new HashSet<>(prefs().getStringSet(KEY, new HashSet<>()));
        }
        return blocked;
    }

    public static synchronized boolean isBlocked(long uid) {
        return blocked().contains(String.valueOf(uid));
    }

    /**
     * Records a block or unblock of uid and marks its profile as changed.
     */
    public static synchronized void setBlocked(long uid, boolean isBlocked) {
        Set<String> blockedUids = blocked();
        // add and remove return false when nothing changed, so blocking an already blocked uid, or
        // unblocking one that is not blocked, writes nothing and marks no change.
        boolean done = isBlocked ? blockedUids.add(String.valueOf(uid)) : blockedUids.remove(String.valueOf(uid));
        if (done) {
            // A fresh copy is stored each time; apply writes in the background, while the
            // in-memory set already holds the new state.
            prefs().edit().putStringSet(KEY, new HashSet<>(blockedUids)).apply();
            changed.add(uid);
        }
    }

    /**
     * A copy of the feeds without those of blocked users.
     */
    public static List<PeriDiscoverBean> getMomentList(List<PeriDiscoverBean> feeds) {
        List<PeriDiscoverBean> list = new ArrayList<>();
        if (feeds == null) {
            return list;
        }
        for (PeriDiscoverBean feed : feeds) {
            // Null entries are dropped and feeds with no uid are kept; the input list is only
            // read.
            if (feed != null && (feed.getUid() == null || !isBlocked(feed.getUid()))) {
                list.add(feed);
            }
        }
        return list;
    }

    public static List<PeriDiscoverBean> toDiscoverBeans(List<PeriDiscoverBean> feeds) {
        return getMomentList(feeds);
    }

    /**
     * A copy of the user cards without blocked users.
     */
    public static List<PeriUserShow> wrapShows(List<PeriUserShow> shows) {
        List<PeriUserShow> list = new ArrayList<>();
        if (shows == null) {
            return list;
        }
        for (PeriUserShow show : shows) {
            // The same rule as for feeds: null cards are dropped, and cards without a uid are
            // kept.
            if (show != null && (show.getUid() == null || !isBlocked(show.getUid()))) {
                list.add(show);
            }
        }
        return list;
    }

    /**
     * null, or a value whose text is empty.
     */
    public static boolean isEmpty(Object value) {
        // Any object is judged by its toString text, so, for example, the Integer 0 is not empty.
        return value == null || TextUtils.isEmpty(value.toString());
    }

    /**
     * Opens the profile page of uid with its known online state and, when the feed of uid is
     * given, the name, avatar and frame it carries.
     */
    public static void openUserHome(Context context, long uid, boolean online, PeriDiscoverBean feed) {
        // A boolean can only give ONLINE or OFFLINE here.
        PeriOnlineEnum state = online ? PeriOnlineEnum.ONLINE : PeriOnlineEnum.OFFLINE;
        // A null feed becomes a blank PeriDiscoverBean, so the avatar, nick and frame then come
        // from an empty bean.
        PeriDiscoverBean author = feed != null ? feed : new PeriDiscoverBean();
        Navigator.instance.openUserSelf(uid, state.getValue(), author.getAvatar(), author.getNickName(), "", author.getAvatarFrameId());
    }

    public static void openUserPage(Activity activity, Long uid, boolean online, PeriDiscoverBean feed) {
        // The Long uid is unboxed to long for openUserHome, so the caller must pass a non-null
        // uid.
        openUserHome(activity, uid, online, feed);
    }

    /**
     * Runs onChanged once when uid was blocked or unblocked since the last call.
     */
    public static void refreshIfChanged(Activity activity, long uid, Runnable onChanged) {
        boolean wasChanged;
        synchronized (FeedUtils.class) {
            // remove both tests for the mark and clears it under the class lock, so when two
            // screens resume for the same uid, only one sees the change.
            wasChanged = changed.remove(uid);
        }
        // onChanged runs outside the lock; when the activity is no longer valid, the mark is still
        // consumed and the refresh is skipped.
        if (wasChanged && CommonUtils.isActivityValid(activity)) {
            onChanged.run();
        }
    }

    /**
     * Reports uid: the user confirms by picking a reason (the black-list call carries none), then
     * uid is blocked on the server and here and pr_black_list_success is posted. With direct set
     * no reason is asked.
     */
    public static void reportUser(Activity activity, long uid, boolean direct, ReportCallback callback) {
        if (direct) {
            sendReport(uid, callback);
            return;
        }
        // Labels are the descriptions of every PeriViolationCateEnum.User value, in enum order;
        // which one is tapped is not passed on.
        PeriViolationCateEnum.User[] categories = PeriViolationCateEnum.User.values();
        String[] labels = new String[categories.length];
        for (int i = 0; i < categories.length; i++) {
            labels[i] = categories[i].getDesc();
        }
        // Tapping a reason dismisses the dialog and sends the report; the cancel button and back
        // both cancel it, which reaches onCancel through the cancel listener.
        new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> sendReport(uid, callback))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    private static void sendReport(long uid, ReportCallback callback) {
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // setBlocked, the event post and the callback all run.
        PeriRetrofitUtil.getRetrofit().create(UserShowApi.class).updateBlackList(uid, BLOCK)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<PeriBaseBean<Boolean>>() {
                    @Override
                    public void onNext(PeriBaseBean<Boolean> result) {
                        // On a non-ok result code the server message is shown as a toast, nothing
                        // is stored, and the callback gets onCancel.
                        if (result.codeOk()) {
                            setBlocked(uid, true);
                            LiveEventBus.get("pr_black_list_success").post(uid);
                            callback.onSuccess();
                        } else {
                            CommonUtils.showToast(result.getMsg());
                            callback.onCancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors also end in onCancel, with no message shown.
                        callback.onCancel();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
