package com.solrarix.ddh;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that SplashScren starts on every launch; it runs while the app does and binds to
 * nothing.
 */
public class ServiceAppRunning extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
