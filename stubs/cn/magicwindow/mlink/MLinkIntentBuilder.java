// Stand-in for the MagicWindow mLink intent helper (cn.magicwindow.mlink.MLinkIntentBuilder): opens the page.
package cn.magicwindow.mlink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MLinkIntentBuilder {
    public static void buildIntent(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
