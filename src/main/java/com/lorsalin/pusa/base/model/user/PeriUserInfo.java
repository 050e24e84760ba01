/*
 * Account record whose package-private fields PeriUserInfoCursor reads directly when storing it.
 * Only uid, nickName, avatar and avatarFrameId have setters. Boxed numbers may be null, while the
 * two primitives always hold a value.
 */
package com.lorsalin.pusa.base.model.user;

import java.util.Date;

/**
 * The signed-in user's account (or another user's, from the same endpoints). Fields are not
 * visible outside the package, so Kotlin reads balance and avatar through the getters.
 */
public class PeriUserInfo {

    // Local store id; transient so that JSON never sets it.
    transient long id;

    Long uid;

    Integer gender;

    Integer age;

    String nickName;

    String avatar;

    Integer role;

    Integer online;

    Long balance;

    /**
     * Primitive, so it defaults to false and the cursor always writes it, unlike the nullable
     * boxed fields.
     */
    boolean vipMember;

    String country;

    /**
     * The cursor stores it as epoch milliseconds from getTime(). A null date is sent as an unset
     * slot.
     */
    Date vipExpiredDate;

    String avatarFrameId;

    /**
     * Also primitive: it defaults to 0 and is never null, so getTotalCost needs no null check,
     * unlike getBalance.
     */
    long totalCost;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getAge() {
        return age;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarFrameId() {
        return avatarFrameId;
    }

    public void setAvatarFrameId(String avatarFrameId) {
        this.avatarFrameId = avatarFrameId;
    }

    // Diamonds; an unset balance reads 0.
    public long getBalance() {
        return balance == null ? 0L : balance;
    }

    public long getTotalCost() {
        return totalCost;
    }
}
