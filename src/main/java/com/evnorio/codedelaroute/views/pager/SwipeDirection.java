/*
 * Lists the swipe direction values: all, left, right and none.
 */
package com.evnorio.codedelaroute.views.pager;

public enum SwipeDirection {
    all,
    left,
    right,
    none
}
