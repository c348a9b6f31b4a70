/*
 * Callback for FacebookManager's user-data fetch, told when it starts, succeeds or fails.
 */
package com.evnorio.codedelaroute.network.facebook;

public interface UserDataListener {
    void onStart();
    void onSuccess();
    void onError (Throwable e);
}
