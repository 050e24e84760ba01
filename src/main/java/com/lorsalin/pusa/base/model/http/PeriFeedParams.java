/*
 * Holds four values for a feed request: two Strings and two Integer fields, all starting as null.
 */
package com.lorsalin.pusa.base.model.http;

public class PeriFeedParams {

    /**
     * 内容
     */
    private String content;

    /**
     * 资源路径
     */
    private String resUrl;

    /**
     * 用户角色
     */
    private Integer role;

    private Integer type;

    public String getContent() {
        return content;
    }

    public String getResUrl() {
        return resUrl;
    }

    public Integer getRole() {
        return role;
    }

    /**
     * type has no description; if it is null, unboxing it throws NullPointerException, so check it
     * before using it as an int.
     */
    public Integer getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
