package com.evnorio.codedelaroute.utils.network.retro.OAuth2;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.utils.network.oauth.AccessToken;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * OAuth2 client: keeps the token in the preferences named PREFERENCES and renews it with the
 * refresh_token grant at the token endpoint.
 */
public class OAuth2 {

    private static final String PREFERENCES = "OAuth2";
    private static final String PROPERTY_TOKEN = "token";
    /**
     * Setting (default preferences) holding the token endpoint; its default is the string resource.
     */
    private static final String SETTING_TOKEN_URL = "oauth2_token_url";

    private final String mClientID;
    private final String mClientSecret;

    public OAuth2(String clientID, String clientSecret) {
        mClientID = clientID;
        mClientSecret = clientSecret;
    }

    /**
     * A null token removes the saved one.
     */
    public void saveToken(Context context, AccessToken token) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(PROPERTY_TOKEN, token == null ? null : new Gson().toJson(token))
                .apply();
    }

    public AccessToken resumeToken(Context context) {
        String json = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_TOKEN, null);
        return json == null ? null : new Gson().fromJson(json, AccessToken.class);
    }

    /**
     * Sends the saved refresh token to the token endpoint and saves the token it answers; a status
     * of 400 or more surfaces as IOException and the saved token is kept.
     */
    public AccessToken refreshToken(Context context) throws IOException {
        String url = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SETTING_TOKEN_URL, context.getString(R.string.oauth2_token_url));
        String body = new Uri.Builder()
                .appendQueryParameter("grant_type", "refresh_token")
                .appendQueryParameter("refresh_token", resumeToken(context).getRefreshToken())
                .appendQueryParameter("client_id", mClientID)
                .appendQueryParameter("client_secret", mClientSecret)
                .build().getEncodedQuery();

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();
            AccessToken token = new Gson().fromJson(new InputStreamReader(conn.getInputStream(), "UTF-8"), AccessToken.class);
            saveToken(context, token);
            return token;
        } finally {
            conn.disconnect();
        }
    }
}
