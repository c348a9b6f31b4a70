/*
 * Wraps AsyncHttpRequest in RxJava Observables for GET, POST, PUT and PATCH. Each subscription
 * builds a new request, adds data and, when OAuth2 is configured, an Authorization header, and
 * runs it as an AsyncTask. A 2xx status emits the body and completes, any other status errors with
 * AsyncHttpError, and disposing cancels the task. Its static context and OAuth2 client are
 * separate from AsyncHttp's, so init and setOAuth2 must be called on this class too.
 */
package com.evnorio.codedelaroute.utils.network.http;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evnorio.codedelaroute.utils.network.oauth.AccessToken;
import com.evnorio.codedelaroute.utils.network.retro.OAuth2.OAuth2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RxAsyncHttp {

    public static final String TAG = RxAsyncHttp.class.getSimpleName();

    private static final String AUTHORIZATION = "Authorization";

    /**
     * Independent of AsyncHttp's client; while null, requests carry no Authorization header and
     * the token helpers return null or do nothing.
     */
    private static OAuth2 mOAuth2;

    /**
     * Application context from init, passed to every OAuth2 token call.
     */
    private static Context mContext;

    /**
     * Cold: nothing is sent until subscription, and each subscriber sends its own request.
     */
    public static Observable<String> getRequest(String URL, Object data) {
        return executeRequest(URL, data, "GET");
    }

    public static Observable<String> postRequest(String URL, Object data) {
        return executeRequest(URL, data, "POST");
    }

    public static Observable<String> putRequest(String URL, Object data) {
        return executeRequest(URL, data, "PUT");
    }

    /**
     * AsyncHttpRequest sends this as POST with an X-HTTP-Method-Override header.
     */
    public static Observable<String> patchRequest(String URL, Object data) {
        return executeRequest(URL, data, "PATCH");
    }

    /**
     * method must match one of the AsyncHttpRequest constants, since doInBackground compares it
     * with equals.
     */
    private static Observable<String> executeRequest(final String URL, final Object data, final String method) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<String> subscriber) throws Exception {
                // execute uses AsyncTask's serial executor, so this request waits behind any
                // AsyncTask that is already running.
                final AsyncTask<String, String, String> task = RxAsyncHttp.request(data, new AsyncHttpResultListener() {
                    @Override
                    public void onHttpResponseSeparateThread(String responseString, int status) {
                        // Only 2xx emits the body, then completes. Otherwise it errors with
                        // AsyncHttpError holding the status and body; status 0 means nothing came
                        // back. A disposed subscriber gets nothing.
                        if (ResponseHandler.isSucceded(status, responseString)) {
                            subscriber.onNext(responseString);
                            subscriber.onComplete();
                        } else {
                            subscriber.tryOnError(new AsyncHttpError(status, responseString));
                        }
                    }

                    @Override
                    public void onHttpResponse() {}
                }).execute(URL, method);
                // Disposing cancels the request.
                subscriber.setCancellable(() -> task.cancel(true));
            }
        });
    }

    /**
     * Builds a new AsyncHttpRequest per subscription, as an AsyncTask can run only once.
     */
    private static AsyncHttpRequest request(Object data, AsyncHttpResultListener listener) {
        // Creo oggetto Request
        AsyncHttpRequest request = new AsyncHttpRequest();

        // passo i dati
        if (data != null) {
            request = setData(request, data);
        }

        // gestisco eventuale OAuth2
        if (mOAuth2 != null) {
            // The token is read at subscription time, so resubscribing picks up a token saved in
            // between.
            HashMap<String, String> headers = authorizationHeaders(mOAuth2);
            if (headers != null) {
                request.setHeaders(headers);
            }
        }

        // gestisco eventuale listner di ritorno
        if (listener != null) {
            request.setResultListener(listener);
        }

        return request;
    }

    /**
     * Returns an empty map when no token is stored, and that adds no header.
     */
    private static HashMap<String, String> authorizationHeaders(OAuth2 oauth) {
        HashMap<String, String> headers = new HashMap<String, String>();
        AccessToken token = oauth.resumeToken(mContext);
        if (token != null) {
            headers.put(AUTHORIZATION, token.getInHeader());
        }
        return headers;
    }

    /**
     * Any data type other than String, HashMap, JSONObject or JSONArray is logged and dropped, so
     * the request goes out without data.
     */
    private static AsyncHttpRequest setData(AsyncHttpRequest request, Object data) {
        if (data != null) {
            if (data instanceof String) {
                request.setData((String) data);
            } else if (data instanceof HashMap) {
                request.setData((HashMap<String, String>) data);
            } else if (data instanceof JSONObject) {
                request.setData((JSONObject) data);
            } else if (data instanceof JSONArray) {
                request.setData((JSONArray) data);
            } else {
                Log.e(TAG, "Incompatible data type on input data object");
            }
        }

        return request;
    }

    /**
     * Must run before token helpers or authorised requests on this class, since every OAuth2 call
     * receives mContext.
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void setOAuth2(String clientID, String clientSecret) {
        mOAuth2 = new OAuth2(clientID, clientSecret);
    }

    /**
     * Ignored until setOAuth2 has been called on this class.
     */
    public static void saveToken(AccessToken token) {
        if (mOAuth2 != null) {
            mOAuth2.saveToken(mContext, token);
        }
    }

    public static AccessToken resumeToken() {
        if (mOAuth2 != null) {
            return mOAuth2.resumeToken(mContext);
        } else {
            return null;
        }
    }

    /**
     * May throw IOException from OAuth2; requests already built keep their old header.
     */
    public static AccessToken refreshToken() throws IOException {
        if (mOAuth2 != null) {
            return mOAuth2.refreshToken(mContext);
        } else {
            return null;
        }
    }

    /**
     * Clears the token by saving null through this class's OAuth2 client.
     */
    public static void deleteToken() {
        if (mOAuth2 != null) {
            mOAuth2.saveToken(mContext, null);
        }
    }

}
