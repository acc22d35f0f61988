/*
 * Dismisses the parent fragment when it is a DialogFragment. With any other parent, or none, the
 * tap does nothing.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * The last guide page's button closes the guide dialog holding it.
 */
class GuideSuccessClickListener implements View.OnClickListener {
    final FragmentGuideSuccess fragment;

    GuideSuccessClickListener(FragmentGuideSuccess fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getParentFragment() instanceof DialogFragment) {
            ((DialogFragment) fragment.getParentFragment()).dismiss();
        }
    }
}
