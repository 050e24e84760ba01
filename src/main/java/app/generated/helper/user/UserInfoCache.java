/*
 * Reads and writes PeriRemoteUserInfo records in the ObjectBox store, keyed by the uid string
 * through queries on the uid property.
 */
package app.generated.helper.user;

import com.lorsalin.pusa.base.model.user.PeriRemoteUserInfo;
import com.lorsalin.pusa.base.model.user.PeriRemoteUserInfo_;

import app.generated.data.DataManager;
import io.objectbox.Box;

/**
 * The store of other users' names and avatars, one record per uid.
 */
public final class UserInfoCache {

    // Replaces any earlier record of the same uid.
    public static void save(String uid, String nickName, String avatar, String avatarFrameId) {
        Box<PeriRemoteUserInfo> box = DataManager.box(PeriRemoteUserInfo.class);
        // Removes every record of this uid first, so any earlier duplicate also goes and findFirst
        // in get sees only the newest.
        box.query().equal(PeriRemoteUserInfo_.uid, uid).build().remove();
        box.put(new PeriRemoteUserInfo(uid, nickName, avatar, avatarFrameId));
    }

    // The record save stored for uid, or null.
    public static PeriRemoteUserInfo get(String uid) {
        return DataManager.box(PeriRemoteUserInfo.class).query().equal(PeriRemoteUserInfo_.uid, uid).build().findFirst();
    }
}
