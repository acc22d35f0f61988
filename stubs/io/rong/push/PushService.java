// Stand-in for RongCloud's push service (io.rong.push.PushService): it takes the registration info
// ("vendor|token") it is sent; there is no RongCloud server to pass it on to.
package io.rong.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
