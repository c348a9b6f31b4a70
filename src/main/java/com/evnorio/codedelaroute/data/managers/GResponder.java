package com.evnorio.codedelaroute.data.managers;

/**
 * Callback that hands back one value, e.g. a clicked item or a remote answer.
 */
public interface GResponder<T> {
    void onResponse(T value);
}
