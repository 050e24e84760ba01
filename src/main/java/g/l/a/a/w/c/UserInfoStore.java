/*
 * Looks up a user's stored record by uid in UserInfoCache and returns it unchanged.
 */
package g.l.a.a.w.c;

import com.lorsalin.pusa.base.model.user.PeriRemoteUserInfo;

import app.generated.helper.user.UserInfoCache;

/**
 * Reads the other users' records that UserInfoCache stores.
 */
public final class UserInfoStore {

    public static PeriRemoteUserInfo getRemoteUserInfo(String uid) {
        return UserInfoCache.get(uid);
    }
}
