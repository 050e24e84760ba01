/*
 * Store entity for a profile page, with package-private fields written directly by
 * PeriUserDetailBeanCursor. Boxed numbers let a missing value stay null rather than 0.
 */
package com.lorsalin.pusa.base.model.user;

/**
 * A user's profile page data (UserShowApi.loadUserDetail; fields as in
 * SchemaModels.addUserDetailSchema).
 */
public class PeriUserDetailBean {

    transient long id;

    Long uid;

    String nickName;

    Integer age;

    Integer gender;

    String intro;

    String avatarFrameId;

    Integer online;

    String countryCode;

    Integer followed;

    Long fansNumber;

    String countryIcon;

    String region;
}
