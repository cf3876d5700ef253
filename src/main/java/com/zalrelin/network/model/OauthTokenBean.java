/*
 * A plain holder for the token fields, with getters and setters and no logic of its own.
 */
package com.zalrelin.network.model;

/**
 * OAuth token：access_token、token_type、expires_in、scope
 */
public class OauthTokenBean {
    private String accessToken;
    private String tokenType;
    /**
     * Stays 0 until it is set.
     */
    private long expiresIn;
    private String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
