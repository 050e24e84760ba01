/*
 * Carries one user entry for a home listing, and each field can be set and read on its own. Every
 * field except followed is a boxed type or a reference, so a field that was never set stays null,
 * while followed defaults to 0. GRID_NUM is a single static value shared by all code that reads
 * it, not a per-instance value.
 */
package com.lorsalin.pusa.base.model.home;

import com.lorsalin.pusa.base.model.user.PeriUserMedia;

import java.util.List;

public class PeriUserShow {
    /**
     * Public, static and not final, so any caller can change it and the new value is then seen
     * everywhere; it starts at 2.
     */
    public static int GRID_NUM = 2;

    private Integer age;

    private String avatar;

    private String avatarFrameId;

    private Integer chargePerMin;

    private String countryCode;

    private String countryIcon;

    private int followed;

    private Integer gender;

    private List<PeriUserMedia> media;

    private String nickName;

    private Integer online;

    private Long pageId;

    private Integer role;

    private Long uid;

    /**
     * Unboxing a null age, as in int a = getAge(), throws NullPointerException; the same holds for
     * the other Integer and Long getters.
     */
    public Integer getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFrameId() {
        return avatarFrameId;
    }

    public Integer getChargePerMin() {
        return chargePerMin;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public int getFollowed() {
        return followed;
    }

    public Integer getGender() {
        return gender;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object, and it may be null.
     */
    public List<PeriUserMedia> getMedia() {
        return media;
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

    public Integer getRole() {
        return role;
    }

    public Long getUid() {
        return uid;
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

    public void setChargePerMin(Integer chargePerMin) {
        this.chargePerMin = chargePerMin;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setMedia(List<PeriUserMedia> media) {
        this.media = media;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
