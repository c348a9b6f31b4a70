// Stand-in for the Presage (Ogury) SDK (not served here): there is no ad service to start.
package io.presage;

import android.content.Context;

public class Presage {
    private static final Presage instance = new Presage();

    public static Presage getInstance() {
        return instance;
    }

    public void setContext(Context context) {
    }

    public void start() {
    }
}
