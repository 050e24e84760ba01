/*
 * Describes a call invitation: a profile (age, avatar, avatar frame ID, gender, nickname), a call
 * type and the callee's token, set and read through paired accessors.
 */
package com.lorsalin.pusa.base.model.vcall;

/**
 * 被叫 邀请
 */
public class PeriCallInvitation {
    // 年龄
    private Integer age;

    // 头像
    private String avatar;

    // 头像框 ID
    private String avatarFrameId;

    // 通话类型
    private Integer callType;

    // 被叫方 token
    private String calleeToken;

    // 性别
    private Integer gender;

    // 昵称
    private String nickName;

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
     * Returns the raw Integer. Converting it with PeriCallTypeEnum.valueOf(int) needs a null check
     * first, because unboxing null throws, and that method also throws IllegalArgumentException
     * for any value other than 0, 1 or 2.
     */
    public Integer getCallType() {
        return callType;
    }

    public String getCalleeToken() {
        return calleeToken;
    }

    public Integer getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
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

    public void setCallType(Integer callType) {
        this.callType = callType;
    }

    public void setCalleeToken(String calleeToken) {
        this.calleeToken = calleeToken;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
