// Stand-in for the Facebook SDK (not served here): no Graph service is reachable, so a request
// completes on the main looper with an error and no object.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {
    private final GraphJSONObjectCallback callback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        GraphResponse response = new GraphResponse(new FacebookRequestError("The Facebook service is not available here"));
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(null, response));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
