/*
 * Holds seven values for a login request; source is the only Integer and the rest are Strings.
 * Nothing is checked or derived: each setter stores its argument as given, and each getter returns
 * it.
 */
package com.lorsalin.pusa.base.model.http;

/**
 * 登录参数
 */
public class PeriLoginParams {

    /**
     * 语言
     */
    private String lang;

    /**
     * 用户昵称
     */
    private String nickName;

    /**
     * openId and token carry no description here; like the other fields they start as null.
     */
    private String openId;

    /**
     * 操作系统
     */
    private String osInfo;

    /**
     * 登录密码
     */
    private String password;

    /**
     * 登录来源
     */
    private Integer source;

    private String token;

    public String getLang() {
        return lang;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOsInfo() {
        return osInfo;
    }

    public String getPassword() {
        return password;
    }

    /**
     * source may be null, and unboxing it into an int then throws NullPointerException.
     */
    public Integer getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
