// Stand-in for RongCloud push's receiver of arrived messages (io.rong.push.intent.MESSAGE_ARRIVED,
// which the app's Huawei receiver re-broadcasts with the message's fields as extras): it hands the
// message, as JSON, to the app's rong:// push entry as its "payload", and the app shows it.
package io.rong.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle fields = intent.getExtras();
        if (!ACTION_MESSAGE_ARRIVED.equals(intent.getAction()) || fields == null) {
            return;
        }
        JSONObject message = new JSONObject();
        try {
            for (String key : fields.keySet()) {
                message.put(key, fields.get(key));
            }
        } catch (JSONException e) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + context.getPackageName() + "/push"))
                .setPackage(context.getPackageName()).putExtra("payload", message.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
