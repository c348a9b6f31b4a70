/*
 * Checks, against a local HTTP server, that AsyncHttp and RxAsyncHttp share one OAuth2 token. A
 * token saved or deleted through one client is seen by the other, and both send it as a Bearer
 * Authorization header. A refresh posts the stored refresh token with the client pair to the token
 * URL set in default shared preferences. Each test starts with both clients pointed at the server
 * and ends by deleting the token.
 */
package com.evnorio.codedelaroute.utils.network.http;

import android.app.Application;
import android.preference.PreferenceManager;

import com.evnorio.codedelaroute.LocalHttpServer;
import com.evnorio.codedelaroute.utils.network.oauth.AccessToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class OAuth2Test {

    private LocalHttpServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = new LocalHttpServer();
        url = server.url("/api");
        // Points the token endpoint at the same local server, so refresh requests can be taken and
        // checked like API calls.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("oauth2_token_url", server.url("/token")).commit();
        AsyncHttp.init(app);
        RxAsyncHttp.init(app);
        // This client id and secret come back as client_id and client_secret in every refresh body
        // checked below.
        AsyncHttp.setOAuth2("client", "secret");
        RxAsyncHttp.setOAuth2("client", "secret");
    }

    @After
    public void tearDown() {
        AsyncHttp.deleteToken();
        server.close();
    }

    @Test
    public void savedTokenIsSentUntilDeleted() throws Exception {
        AsyncHttp.saveToken(new AccessToken("abc", "r1"));
        // Saved through AsyncHttp and read through RxAsyncHttp, so this passes only if both
        // clients read one stored token.
        assertEquals("Bearer abc", RxAsyncHttp.resumeToken().getInHeader());

        // blockingFirst waits for the response before the recorded request is checked.
        AsyncHttp.getRequest(url, null).blockingFirst();
        assertEquals("Bearer abc", server.take().headers.getFirst("Authorization"));
        RxAsyncHttp.postRequest(url, "{}").blockingFirst();
        assertEquals("Bearer abc", server.take().headers.getFirst("Authorization"));

        RxAsyncHttp.deleteToken();
        assertNull(AsyncHttp.resumeToken());
        AsyncHttp.getRequest(url, null).blockingFirst();
        // With no token the request carries no Authorization header at all, not an empty one.
        assertNull(server.take().headers.getFirst("Authorization"));
    }

    @Test
    public void refreshTokenAsksTheEndpointAndKeepsTheNewToken() throws Exception {
        AsyncHttp.saveToken(new AccessToken("old", "r1"));
        server.answer = "{\"access_token\":\"new\",\"token_type\":\"bearer\",\"refresh_token\":\"r2\"}";

        assertEquals("Bearer new", AsyncHttp.refreshToken().getInHeader());
        LocalHttpServer.Request request = server.take();
        assertEquals("POST /token", request.method + " " + request.path);
        // The form body holds r1, the refresh token of the saved token, plus the client pair from
        // setUp.
        assertEquals("grant_type=refresh_token&refresh_token=r1&client_id=client&client_secret=secret", request.body);
        assertEquals("Bearer new", AsyncHttp.resumeToken().getInHeader());

        // A refused refresh throws and keeps the token; it was sent with the new refresh token.
        server.status = 401;
        try {
            RxAsyncHttp.refreshToken();
            // fail throws AssertionError, which the catch below does not take, so a refresh that
            // returns normally fails the test.
            fail();
        } catch (IOException expected) {
        }
        assertEquals("grant_type=refresh_token&refresh_token=r2&client_id=client&client_secret=secret", server.take().body);
        assertEquals("Bearer new", RxAsyncHttp.resumeToken().getInHeader());
    }
}
