/*
 * Store entity for another user's display data, with package-private fields that
 * PeriRemoteUserInfoCursor reads directly. The no-argument constructor leaves every field null or
 * 0. Only getters exist, so stored values change through the constructor or the cursor.
 */
package com.lorsalin.pusa.base.model.user;

/**
 * Stored name, avatar and avatar frame of another user, keyed by uid (UserInfoCache).
 */
public class PeriRemoteUserInfo {

    long id;

    String avatar;

    String uid;

    String nickName;

    String avatarFrameId;

    public PeriRemoteUserInfo() {
    }

    /**
     * The parameter order is uid, nickName, avatar, avatarFrameId, which differs from the field
     * order. id stays 0 until a put assigns one.
     */
    public PeriRemoteUserInfo(String uid, String nickName, String avatar, String avatarFrameId) {
        this.uid = uid;
        this.nickName = nickName;
        this.avatar = avatar;
        this.avatarFrameId = avatarFrameId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarFrameId() {
        return avatarFrameId;
    }
}
