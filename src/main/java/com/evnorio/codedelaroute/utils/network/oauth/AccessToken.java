package com.evnorio.codedelaroute.utils.network.oauth;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth2 bearer token, with the field names of the token endpoint's JSON answer.
 */
public class AccessToken {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    public AccessToken(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Value of the Authorization header.
     */
    public String getInHeader() {
        return "Bearer " + accessToken;
    }
}
