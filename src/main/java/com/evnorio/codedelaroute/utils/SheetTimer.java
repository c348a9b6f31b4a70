package com.evnorio.codedelaroute.utils;

/**
 * Timer of a quiz sheet: once started, it signals its id to the listener at a fixed period until
 * stopped. The id tells apart the timers sharing one listener.
 */
public abstract class SheetTimer {

    public interface SheetTimerListener {
        void onSheetTimerSignal(int id);
    }

    protected final int id;
    protected SheetTimerListener listener;
    protected boolean started;

    protected SheetTimer(int id) {
        this.id = id;
    }

    public void setListener(SheetTimerListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * @param delay  milliseconds before the first signal
     * @param period milliseconds between signals
     */
    public abstract void start(long delay, long period);

    public abstract void stop();
}
