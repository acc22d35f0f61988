/*
 * Shows a short toast on a connectivity broadcast when no network is connected. It does this only
 * while the static active flag is set, and screens set that flag through setActive.
 */
package com.dormevio.zhiyue.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;

/**
 * Connectivity changes: while one of the app's screens is in front, losing the network is told to
 * the user.
 */
public class NetworkReceiver extends BroadcastReceiver {
    /**
     * Static, so one flag covers every receiver instance. It is false until some caller passes
     * true to setActive.
     */
    static volatile boolean active;

    /** Set by the screens as they come to the front and leave it. */
    public static void setActive(boolean isActive) {
        active = isActive;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!active)
            return;
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // A null active network and a network that is not connected both count as lost.
        if (info == null || !info.isConnected())
            Toast.makeText(context, R.string.error_network_disable, Toast.LENGTH_SHORT).show();
    }
}
