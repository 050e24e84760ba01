/*
 * Holds one entry of the call history: caller and callee UIDs, call length and start time, a
 * profile (age, avatar, avatar frame ID, gender, nickname, country), the diamonds charged per
 * minute, an online flag and a page ID. PeriCallRecordList groups these entries into a list.
 */
package com.lorsalin.pusa.base.model.vcall;

import java.util.Date;

/**
 * 通话记录
 */
public class PeriCallRecord {
    // 主叫方 UID
    private Long callerId;

    // 被叫方 UID
    private Long calleeId;

    // 通话时长
    private Long duration;

    // 开始时间
    private Date startTime;

    // 年龄
    private Integer age;

    // 头像
    private String avatar;

    // 头像框 ID
    private String avatarFrameId;

    // 性别
    private Integer gender;

    // 昵称
    private String nickName;

    // 国家
    private String country;

    // 通话一分钟消费的钻石数量
    private Integer chargePerMin;

    // 是否在线
    private Integer online;

    // 账号页码
    private Long pageId;

    public Integer getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFrameId() {
        return avatarFrameId;
    }

    /**
     * Both party IDs are boxed Longs, so comparing them with == checks object identity, not value;
     * use equals, and expect null when an ID is unset.
     */
    public Long getCalleeId() {
        return calleeId;
    }

    public Long getCallerId() {
        return callerId;
    }

    public Integer getChargePerMin() {
        return chargePerMin;
    }

    public String getCountry() {
        return country;
    }

    public Long getDuration() {
        return duration;
    }

    public Integer getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getOnline() {
        return online;
    }

    public Long getPageId() {
        return pageId;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing it through the returned reference
     * changes this record too; setStartTime likewise keeps the caller's Date.
     */
    public Date getStartTime() {
        return startTime;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarFrameId(String avatarFrameId) {
        this.avatarFrameId = avatarFrameId;
    }

    public void setCalleeId(Long calleeId) {
        this.calleeId = calleeId;
    }

    public void setCallerId(Long callerId) {
        this.callerId = callerId;
    }

    public void setChargePerMin(Integer chargePerMin) {
        this.chargePerMin = chargePerMin;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * online is an Integer, not a boolean; this class attaches no meaning to its values and stores
     * whatever it is given, including null.
     */
    public void setOnline(Integer online) {
        this.online = online;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
}
