/*
 * Watches an activity's decor view for global layout changes so keyboard show and hide events can
 * be reported. The constructor registers a KeyboardLayoutListener, which reads and updates this
 * object's fields, and remove must be called to unregister it. The listener is set separately and
 * may be null, in which case changes are tracked but not reported.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {

    /**
     * Decor view whose visible display frame the layout listener measures.
     */
    View                   rootView;

    // 记录可见区域的高度
    int                    keyboardHeight;

    KeyboardHeightListener keyboardListener;

    ViewTreeObserver.OnGlobalLayoutListener  layoutListener;
    /**
     * 构造器, 传入activity, 监听其decor view的布局变化
     *
     */
    public KeyboardHeightWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        layoutListener = new KeyboardLayoutListener(this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void remove() {
        if(layoutListener != null){
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }


    /**
     * 监听键盘的弹出和收缩
     */
    public interface KeyboardHeightListener {

        /**
         * 键盘弹出时调用此方法,keyboardHeight为键盘的高度
         * @param keyboardHeight
         */
        public void onKeyboardShow(int keyboardHeight);

        /**
         * 键盘隐藏时调用此方法,keyboardHeight为键盘的高度
         * @param keyboardHeight
         */
        public void onKeyboardHide(int keyboardHeight);
    }


    public void setKeyboardListener(KeyboardHeightListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

}
