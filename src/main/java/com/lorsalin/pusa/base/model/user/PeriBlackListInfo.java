/*
 * Read-only view of a blocked user. blackUid is a boxed Long, so callers must allow null for every
 * field.
 */
package com.lorsalin.pusa.base.model.user;

/**
 * One blocked user.
 */
public class PeriBlackListInfo {

    private Long blackUid;

    private String nickName;

    private String avatar;

    public Long getBlackUid() {
        return blackUid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
