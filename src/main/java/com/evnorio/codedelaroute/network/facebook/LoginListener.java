/*
 * Callback for a login outcome: success, error with its cause, or cancel.
 */
package com.evnorio.codedelaroute.network.facebook;

public interface LoginListener {
    void onSuccess();
    void onError(Throwable error);
    void onCancel();
}
