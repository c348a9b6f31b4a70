/*
 * Both touch entry points run each event through isSwipeAllowed before handing it to ViewPager; a
 * false result skips ViewPager's handling of that event. For one-way limits, the down event
 * records the starting x. Each later move is then judged by the sign of its offset from that
 * start.
 */
package com.evnorio.codedelaroute.views.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swipes can be limited to one direction; setCurrentItem is never limited.
 */
public class CustomViewPager extends ViewPager {

    private SwipeDirection direction = SwipeDirection.all;
    private float initialX;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onTouchEvent(event);
    }

    private boolean isSwipeAllowed(MotionEvent event) {
        if (direction == SwipeDirection.all)
            return true;
        if (direction == SwipeDirection.none)
            return false;

        // Down always passes, so ViewPager still sees where the gesture began.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = event.getX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A finger moving left brings in the page on the right.
            float diffX = event.getX() - initialX;
            // With direction left, a move from x 300 to 270 gives diffX -30 and is refused; right
            // is the mirror case. A diffX of 0 always passes.
            if (diffX < 0 && direction == SwipeDirection.left)
                return false;
            if (diffX > 0 && direction == SwipeDirection.right)
                return false;
        }
        // Up, cancel and any other action pass through unchanged.
        return true;
    }
}
