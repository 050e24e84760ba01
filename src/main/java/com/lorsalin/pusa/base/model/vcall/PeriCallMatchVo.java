/*
 * Read-only view of one match candidate: a profile, an intro, a video URL with its width and
 * height, and a duration; it has no setters.
 */
package com.lorsalin.pusa.base.model.vcall;

public final class PeriCallMatchVo {
    private final int duration;
    private final int age;
    private String avatar;
    private int height;
    private String intro;
    private String nickName;
    private Long uid;
    private String videoUrl;
    private int width;

    /**
     * Sets duration to 15 and age to 22; both fields are final, so getDuration and getAge return
     * these for every instance built here, while the other fields stay null or 0.
     */
    public PeriCallMatchVo() {
        this.duration = 15;
        this.age = 22;
    }

    public final int getAge() {
        return this.age;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getIntro() {
        return this.intro;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final Long getUid() {
        return this.uid;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final int getWidth() {
        return this.width;
    }
}
