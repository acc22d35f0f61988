/*
 * Static helpers that forward to CuttDialogs. They adapt this class's listener interfaces and
 * View.OnClickListener to CuttDialogs.ClickCallback through lambdas and method references. The
 * two-argument show instead builds its own full-screen Dialog around a picture.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;

/**
 * Prompts shown over a page: confirmations built on CuttDialogs, the privacy consent callbacks
 * and a full-screen guide picture.
 */
public class RewardToast {

    /**
     * showDialog calls onOkClicked for both its ok listener and its cancel listener.
     */
    public interface OnOkCancelClickListener {
        void onOkClicked();
    }

    public interface ConsentListener {
        void onConsent();
    }

    public interface DisagreeListener {
        void onDisagree();
    }

    /** One confirm button; the callback runs when it is tapped. */
    public static void showConfirm(Activity activity, LayoutInflater inflater, String title, String content,
            String okText, CuttDialogs.ClickCallback okCallback) {
        // The cancel callback is passed as null.
        CuttDialogs.showDeleteConfirmDialog(activity, inflater, title, content, okText, okCallback, null);
    }

    public static void show(Activity activity, LayoutInflater inflater, String title, String content,
            String okText, CuttDialogs.ClickCallback okCallback, CuttDialogs.ClickCallback cancelCallback) {
        CuttDialogs.showDeleteConfirmDialog(activity, inflater, title, content, okText, okCallback, cancelCallback);
    }

    public static void showConfirmDialog(Context context, LayoutInflater inflater, String title, String content,
            String okText, String cancelText, boolean cancelable, final View.OnClickListener okListener,
            final View.OnClickListener cancelListener) {
        // Each listener is checked first, because a method reference on null would throw as soon
        // as it is created; a null listener stays a null callback for CuttDialogs.
        CuttDialogs.showTwoButtonDialog(context, inflater, title, content, okText, cancelText, cancelable,
                okListener == null ? null : okListener::onClick,
                cancelListener == null ? null : cancelListener::onClick);
    }

    public static void showDialog(Activity activity, LayoutInflater inflater, String title, String content,
            String okText, String cancelText, boolean cancelable, final OnOkCancelClickListener okListener,
            final OnOkCancelClickListener cancelListener) {
        // The listeners are captured without a check, and each lambda calls onOkClicked, so each
        // listener must be non-null by the time its button is tapped.
        CuttDialogs.showTwoButtonDialog(activity, inflater, title, content, okText, cancelText, cancelable,
                v -> okListener.onOkClicked(), v -> cancelListener.onOkClicked());
    }

    /** One button; the listener runs when it is tapped. */
    public static void showAlert(Activity activity, LayoutInflater inflater, String title, String content,
            String buttonText, boolean dismissOnClick, boolean cancelable, final OnOkCancelClickListener listener) {
        // listener must be non-null when the button is tapped; dismissOnClick and cancelable are
        // passed through to CuttDialogs.
        CuttDialogs.showDialogWithOptionalDismiss(activity, inflater, title, content, buttonText, dismissOnClick,
                cancelable, v -> listener.onOkClicked());
    }

    /** Covers the page with a guide picture until it is tapped. */
    public static void show(Activity activity, Drawable guide) {
        Dialog dialog = new Dialog(activity, R.style.normal_dialog);
        ImageView image = new ImageView(activity);
        image.setImageDrawable(guide);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setOnClickListener(new DismissOnClickListener(dialog));
        dialog.setContentView(image);
        dialog.show();
        // -1 by -1 is MATCH_PARENT for width and height, stretching the window over the screen;
        // FIT_XY then stretches the picture to fill it without keeping its aspect ratio.
        dialog.getWindow().setLayout(-1, -1);
    }
}
