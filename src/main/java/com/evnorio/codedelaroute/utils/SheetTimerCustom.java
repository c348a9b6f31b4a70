package com.evnorio.codedelaroute.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * SheetTimer running on the main thread, so the listener may touch the views.
 */
public class SheetTimerCustom extends SheetTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long period;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Scheduled before the signal, so a listener that stops the timer cancels it.
            handler.postDelayed(this, period);
            if (listener != null)
                listener.onSheetTimerSignal(id);
        }
    };

    public SheetTimerCustom(int id) {
        super(id);
    }

    @Override
    public void start(long delay, long period) {
        this.period = period;
        started = true;
        handler.postDelayed(tick, delay);
    }

    @Override
    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }
}
