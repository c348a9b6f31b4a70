package com.evnorio.codedelaroute.data.managers;

/**
 * Callback that hands back a value together with a second one, e.g. a review and whether the
 * request succeeded.
 */
public interface GResponderDuo<T, U> {
    void onResponse(T response, U messages);
}
