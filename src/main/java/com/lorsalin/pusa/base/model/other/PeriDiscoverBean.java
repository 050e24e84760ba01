/*
 * Feed data read through getters. Only likedTimes and followed have setters, so these are the only
 * two values that can change on an existing item.
 */
package com.lorsalin.pusa.base.model.other;

import java.util.List;

/**
 * One feed of the discover list: its author, text, images, likes and whether the author is
 * followed.
 */
public class PeriDiscoverBean {

    /**
     * The boxed Long and Integer fields are null when absent, and unboxing them without a check
     * throws NullPointerException. followed is a plain int and defaults to 0.
     */
    private Long id;

    private Long uid;

    private String nickName;

    private String avatar;

    private String avatarFrameId;

    private Integer type;

    private String content;

    private List<String> images;

    private Long likedTimes;

    private int followed;

    public Long getId() {
        return id;
    }

    public Long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFrameId() {
        return avatarFrameId;
    }

    public Integer getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public Long getLikedTimes() {
        return likedTimes;
    }

    public void setLikedTimes(Long likedTimes) {
        this.likedTimes = likedTimes;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }
}
