// Stand-in for the Presage (Ogury) SDK's service (not served here): it does no work.
package io.presage;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PresageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
