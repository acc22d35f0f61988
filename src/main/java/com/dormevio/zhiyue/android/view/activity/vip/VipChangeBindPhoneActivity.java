/*
 * Reuses the bind form and its submit flow but extends confirm. After the code check succeeds, it
 * asks the model to move the account from the old phone passed at start to the typed one. Both
 * calls run in the same background task, and both must return result 0 for the screen to succeed.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Moves the account from its bound phone to a new one, verified by an SMS code.
 */
public class VipChangeBindPhoneActivity extends VipBindPhoneActivity {

    public static void start(Activity activity, String oldPhone) {
        Intent intent = new Intent(activity, VipChangeBindPhoneActivity.class);
        intent.putExtra("oldPhone", oldPhone);
        activity.startActivity(intent);
    }

    @Override
    boolean confirm(ZhiyueModel model, String phone, String code) throws Exception {
        if (!super.confirm(model, phone, code)) {
            // A failed code check stops here, so the phone change is never sent.
            return false;
        }
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        AppStartup startup = model.memberChangePhone(getIntent().getStringExtra("oldPhone"), phone,
                app.isCached(), app.isLocked());
        return startup != null && startup.getResult() == 0;
    }
}
