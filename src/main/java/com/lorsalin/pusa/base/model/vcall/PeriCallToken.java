/*
 * Holds a call token and its expiry timestamp; expireTs is a primitive int, so an unset expiry
 * reads as 0, not null.
 */
package com.lorsalin.pusa.base.model.vcall;

/**
 * PeriVideoCall 令牌
 */
public class PeriCallToken {
    // token 过期时间戳
    private int expireTs;

    // token
    private String token;

    public int getExpireTs() {
        return expireTs;
    }

    public String getToken() {
        return token;
    }

    public void setExpireTs(int expireTs) {
        this.expireTs = expireTs;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
