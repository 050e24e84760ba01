package com.lorsalin.pusa.base.model.user;

/**
 * Extra account info (UserInfoApi.loadExtraInfo).
 */
public class PeriUserExtraBean {
}
