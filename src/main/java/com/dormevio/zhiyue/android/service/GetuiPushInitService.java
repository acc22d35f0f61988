/*
 * A Service with no logic of its own; onBind returns null, so clients binding to it get no
 * interface.
 */
package com.dormevio.zhiyue.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the Getui push SDK runs its connection in; it is started and bound by the SDK.
 */
public class GetuiPushInitService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
