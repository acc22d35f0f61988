/*
 * Hosts UserRegisterFragment in its container and is started for a result, so the caller learns
 * the outcome through onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Phone registration: hosts UserRegisterFragment, which sets RESULT_OK once the phone is
 * verified and the user signed in.
 */
public class VipRegisterActivity extends FrameActivity {

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipRegisterActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_register);
        // Adds the fragment only on first creation. After a recreate, the fragment manager
        // restores the existing fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.vip_register_container, new UserRegisterFragment()).commit();
        }
    }
}
