// Stand-in for RongCloud push's message decoder (io.rong.push.core.PushUtils): a JSON push message
// becomes a Bundle of its fields.
package io.rong.push.core;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class PushUtils {
    public static Bundle decode(String content) throws JSONException {
        JSONObject json = new JSONObject(content);
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bundle.putString(key, json.optString(key));
        }
        return bundle;
    }
}
