/*
 * Carries one notification for an online video call: a user profile (UID, age, avatar, avatar
 * frame ID, gender, nickname), a video URL, a show type, two pairs of text options
 * (answerItem1/answerItem2 and replyItem1/replyItem2) and an answerNeeded flag. Every field is a
 * wrapper or a String, so any unset field reads as null.
 */
package com.lorsalin.pusa.base.model.vcall;

/**
 * 在线视频通话信息
 */
public class PeriVideoNotifyInfo {
    // 年龄
    private Integer age;

    // 问题答案 选项1
    private String answerItem1;

    // 问题答案 选项2
    private String answerItem2;

    // 是否需要回答
    private Integer answerNeeded;

    // 头像
    private String avatar;

    // 头像框 ID
    private String avatarFrameId;

    // 性别
    private Integer gender;

    // 昵称
    private String nickName;

    // 回答 选项1
    private String replyItem1;

    // 回答 选项2
    private String replyItem2;

    // 展示类型
    private Integer showType;

    // 用户 UID
    private Long uid;

    // 视频地址
    private String videoUrl;

    public Integer getAge() {
        return age;
    }

    /**
     * The answer options are two separate fields rather than a list, so exactly two fit; the same
     * holds for replyItem1 and replyItem2.
     */
    public String getAnswerItem1() {
        return answerItem1;
    }

    public String getAnswerItem2() {
        return answerItem2;
    }

    /**
     * answerNeeded is an Integer, not a boolean; code testing it must handle null, and this class
     * gives its values no meaning.
     */
    public Integer getAnswerNeeded() {
        return answerNeeded;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFrameId() {
        return avatarFrameId;
    }

    public Integer getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReplyItem1() {
        return replyItem1;
    }

    public String getReplyItem2() {
        return replyItem2;
    }

    /**
     * showType is passed through unchanged; no values are checked or defined here, and unboxing a
     * missing value throws NullPointerException.
     */
    public Integer getShowType() {
        return showType;
    }

    public Long getUid() {
        return uid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAnswerItem1(String answerItem1) {
        this.answerItem1 = answerItem1;
    }

    public void setAnswerItem2(String answerItem2) {
        this.answerItem2 = answerItem2;
    }

    public void setAnswerNeeded(Integer answerNeeded) {
        this.answerNeeded = answerNeeded;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarFrameId(String avatarFrameId) {
        this.avatarFrameId = avatarFrameId;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReplyItem1(String replyItem1) {
        this.replyItem1 = replyItem1;
    }

    public void setReplyItem2(String replyItem2) {
        this.replyItem2 = replyItem2;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * Setters accept null and keep it, so passing null clears a field.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
