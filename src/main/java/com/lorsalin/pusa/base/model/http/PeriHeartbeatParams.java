/*
 * Holds the three values of a heartbeat request: appInfo as a String, and online and role as
 * Integer, all starting as null.
 */
package com.lorsalin.pusa.base.model.http;

/**
 * 心跳参数
 */
public class PeriHeartbeatParams {

    /**
     * app信息
     */
    private String appInfo;

    /**
     * 在线状态
     */
    private Integer online;

    /**
     * 角色
     */
    private Integer role;

    public String getAppInfo() {
        return appInfo;
    }

    /**
     * Both Integer getters may return null.
     */
    public Integer getOnline() {
        return online;
    }

    public Integer getRole() {
        return role;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public void setRole(Integer role) {
        this.role = role;
    }
}
