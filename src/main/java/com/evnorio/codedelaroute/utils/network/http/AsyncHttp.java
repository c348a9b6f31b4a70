/*
 * Static front end for AsyncHttpRequest. Each call builds one new request, attaches the body or
 * query data and, when OAuth2 is configured, an Authorization header, then runs it as an
 * AsyncTask. Results arrive either through an AsyncHttpResultListener or, for the two-argument
 * getRequest, through an RxJava Observable that emits the body on a 2xx status. The context from
 * init and the OAuth2 client from setOAuth2 are static state shared by every call, so both must be
 * set before tokens are used.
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

public class AsyncHttp {

    public static final String TAG = AsyncHttp.class.getSimpleName();

    private static final String AUTHORIZATION = "Authorization";

    /**
     * Set by setOAuth2. While it is null, requests carry no Authorization header and the token
     * helpers return null or do nothing.
     */
    private static OAuth2 mOAuth2;

    /**
     * Application context from init, passed to every OAuth2 token call; keeping the application
     * context avoids holding an Activity.
     */
    private static Context mContext;

    /**
     * Cold Observable: each subscription starts its own GET, and onNext runs on the AsyncTask
     * background thread, not the main thread.
     */
    public static Observable<String> getRequest(final String URL, final Object data) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<String> subscriber) throws Exception {
                final AsyncTask<String, String, String> task = AsyncHttp.request(data, new AsyncHttpResultListener() {
                    @Override
                    public void onHttpResponseSeparateThread(String responseString, int status) {
                        // Only 2xx emits the body and completes. Any other status errors with
                        // AsyncHttpError, including status 0 when the connection failed. A
                        // disposed subscriber gets nothing.
                        if (ResponseHandler.isSucceded(status, responseString)) {
                            subscriber.onNext(responseString);
                            subscriber.onComplete();
                        } else {
                            subscriber.tryOnError(new AsyncHttpError(status, responseString));
                        }
                    }

                    @Override
                    public void onHttpResponse() {
                    }
                }).execute(URL, AsyncHttpRequest.GET);
                // Disposing cancels the request.
                subscriber.setCancellable(() -> task.cancel(true));
            }
        });
    }

    /**
     * Callback form: onHttpResponseSeparateThread gets body and status on the background thread,
     * then onHttpResponse runs on the UI thread when the task finishes.
     */
    public static void getRequest(String URL, Object data, AsyncHttpResultListener listener) {

        AsyncHttpRequest request = request(data, listener);

        // esegue invio
        request.execute(URL, AsyncHttpRequest.GET);
    }

    /**
     * The data becomes the request body; AsyncHttpRequest.writeBody picks the encoding from its
     * type.
     */
    public static void postRequest(String URL, Object data, AsyncHttpResultListener listener) {

        AsyncHttpRequest request = request(data, listener);

        // esegue invio
        request.execute(URL, AsyncHttpRequest.POST);
    }

    public static void putRequest(String URL, Object data, AsyncHttpResultListener listener) {

        AsyncHttpRequest request = request(data, listener);

        // esegue invio
        request.execute(URL, AsyncHttpRequest.PUT);
    }

    /**
     * AsyncHttpRequest sends this as POST with an X-HTTP-Method-Override header.
     */
    public static void patchRequest(String URL, Object data, AsyncHttpResultListener listener) {

        AsyncHttpRequest request = request(data, listener);

        // esegue invio
        request.execute(URL, AsyncHttpRequest.PATCH);
    }

    /**
     * Builds a new AsyncHttpRequest per call, because an AsyncTask instance can be executed only
     * once.
     */
    private static AsyncHttpRequest request(Object data,
                                            AsyncHttpResultListener listener) {
        // Creo oggetto Request
        AsyncHttpRequest request = new AsyncHttpRequest();

        // passo i dati
        if (data != null) {
            request = setData(request, data);
        }

        // gestisco eventuale OAuth2
        if (mOAuth2 != null) {
            // The token is read when the request is built, so a token saved afterwards applies
            // only to later requests.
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
     * Returns an empty map when no token is stored, and that adds no header to the connection.
     */
    private static HashMap<String,String> authorizationHeaders(OAuth2 oauth) {
        HashMap<String, String> headers = new HashMap<String, String>();
        AccessToken token = oauth.resumeToken(mContext);
        if (token != null) {
            headers.put(AUTHORIZATION,token.getInHeader());
        }
        return headers;
    }

    /**
     * Chooses the data form by runtime type. A HashMap is cast unchecked to String keys and
     * values, and any other type is logged and dropped, so the request goes out without data.
     */
    private static AsyncHttpRequest setData(AsyncHttpRequest request, Object data) {
        if (data != null) {
            if (data instanceof String) {
                request.setData((String) data);
            }
            else
            if (data instanceof HashMap) {
                request.setData((HashMap<String,String>)data);
            }
            else
            if (data instanceof JSONObject) {
                request.setData((JSONObject)data);
            }
            else
            if (data instanceof JSONArray) {
                request.setData((JSONArray)data);
            }
            else {
                Log.e(TAG, "Incompatible data type on input data object");
            }
        }

        return request;
    }

    /**
     * Must run before any token helper or authorised request, since every OAuth2 call receives
     * mContext.
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void setOAuth2(String clientID, String clientSecret) {
        mOAuth2 = new OAuth2(clientID,clientSecret);
    }

    /**
     * Ignored until setOAuth2 has been called.
     */
    public static void saveToken(AccessToken token) {
        if (mOAuth2 != null) {
            mOAuth2.saveToken(mContext, token);
        }
    }

    public static AccessToken resumeToken() {
        if (mOAuth2 != null) {
            return mOAuth2.resumeToken(mContext);
        }
        else {
            return null;
        }
    }

    /**
     * May throw IOException from OAuth2. Requests already built keep the header they were given.
     */
    public static AccessToken refreshToken() throws IOException {
        if (mOAuth2 != null) {
            return mOAuth2.refreshToken(mContext);
        }
        else {
            return null;
        }
    }

    /**
     * Clears the token by saving null through the OAuth2 client.
     */
    public static void deleteToken() {
        if (mOAuth2 != null) {
            mOAuth2.saveToken(mContext, null);
        }
    }

}
