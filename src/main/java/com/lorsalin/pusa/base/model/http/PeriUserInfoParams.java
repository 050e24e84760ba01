/*
 * Holds five profile values for a user-info request: avatar, intro and nickName as Strings,
 * birthday as Long and gender as Integer. Every field starts as null, and each setter stores its
 * argument unchanged.
 */
package com.lorsalin.pusa.base.model.http;

/**
 * 用户信息参数
 */
public class PeriUserInfoParams {

    /**
     * 头像
     */
    private String avatar;

    /**
     * 生日
     */
    private Long birthday;

    /**
     * 性别
     */
    private Integer gender;

    /**
     * 个性介绍
     */
    private String intro;

    /**
     * 用户昵称
     */
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    /**
     * birthday may be null, and unboxing it to a long then throws NullPointerException.
     */
    public Long getBirthday() {
        return birthday;
    }

    public Integer getGender() {
        return gender;
    }

    public String getIntro() {
        return intro;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
