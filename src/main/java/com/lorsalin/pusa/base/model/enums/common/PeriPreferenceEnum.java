/*
 * Lists preference keys, each with a lowercase name and an identical description, plus two string
 * values named for the do-not-disturb key.
 */
package com.lorsalin.pusa.base.model.enums.common;

public enum PeriPreferenceEnum {
    CHAT_TOPIC("chat_topic", "chat_topic"),
    DONT_DISTURB("dont_disturb", "dont_disturb"),
    FEED_BACK("feed_back", "feed_back"),
    USER_COMPLAINT("user_complaint", "user_complaint");

    public static final String DONT_DISTURB_VALUE_OPENED = "opened";
    public static final String DONT_DISTURB_VALUE_CLOSED = "closed";

    private final String name;
    private final String desc;
    PeriPreferenceEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the lowercase field, so CHAT_TOPIC.getName() is "chat_topic" while the built-in
     * name() still returns "CHAT_TOPIC".
     */
    public String getName() {
        return name;
    }
}
