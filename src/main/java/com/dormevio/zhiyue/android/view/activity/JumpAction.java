/*
 * Handles the JavaScript "jump" action. Its first two arguments are a link key and a value, which
 * it wraps in a LinkBvo and opens in the given activity through LinkHandler.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class JumpAction extends JsAction {

    static int ACTION_ID = 2;

    Activity activity;

    public JumpAction(Activity activity) {
        super("jump", ACTION_ID);
        this.activity = activity;
    }

    public String getKey() {
        return getArg(0);
    }

    public String getValue() {
        return getArg(1);
    }

    @Override
    public void execute() {
        String key = getKey();
        String value = getValue();

        // Both arguments are required; if either is null or empty, the action does nothing.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {

            return;
        }

        // url links arrive encoded
        if ("url".equals(key)) {
            // A malformed percent sequence throws IllegalArgumentException. On either failure the
            // jump is dropped rather than opening the raw value.
            try {
                value = URLDecoder.decode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return;
            }
        }

        // For keys other than "url", the value is passed on without decoding.
        LinkBvo linkBvo = new LinkBvo(key, value);
        LinkHandler.openLinkDefault(activity, linkBvo);
    }
}
