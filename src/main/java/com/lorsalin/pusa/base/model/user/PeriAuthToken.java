/*
 * Immutable wrapper around one token string, which is set in the constructor and has no setter.
 */
package com.lorsalin.pusa.base.model.user;

/**
 * The access token a login returns; SessionUtil keeps it and every request sends it as
 * X-Access-Token.
 */
public class PeriAuthToken {

    private String token;

    public PeriAuthToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
