/*
 * Builds a failure and retry view in place of a ViewStub only when it is first needed, then
 * toggles it. setState is the only entry point: the first call that asks for VISIBLE inflates,
 * calls before that which hide do nothing, and later calls only change visibility and the message.
 * Inflation either uses the stub's layout or swaps the stub for a centered TextView at the same
 * index with the same layout params. In both cases a tap on the view calls the retry callback, if
 * one was given.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

/**
 * The "loading failed, tap to retry" view of a screen, put in place of a ViewStub the first time it
 * is shown. A stub without a layout gets a plain text view.
 */
public class LoadFailedHelper {

    public interface RetryCallback {
        void retry();
    }

    /** A retry callback under the name of its click. */
    public static abstract class CallBack implements RetryCallback {
        public abstract void onReloadClick();

        @Override
        public void retry() {
            onReloadClick();
        }
    }

    private final ViewStub stub;
    private final RetryCallback callback;
    private View view;
    private TextView textView;

    public LoadFailedHelper(ViewStub stub, RetryCallback callback) {
        this.stub = stub;
        this.callback = callback;
    }

    /**
     * visibility of the view; loading shows a loading text instead of the retry hint.
     */
    public void setState(int visibility, boolean loading) {
        // Hiding before anything was shown costs nothing, because the stub stays uninflated until
        // the first VISIBLE request.
        if (view == null) {
            if (visibility != View.VISIBLE) {
                return;
            }
            inflate();
        }
        view.setVisibility(visibility);
        // textView is set only on the fallback path, so a view inflated from the stub's layout
        // keeps whatever text that layout defines.
        if (textView != null) {
            textView.setText(loading ? "正在加载…" : "加载失败，点击重试");
        }
    }

    private void inflate() {
        if (stub.getLayoutResource() != 0) {
            view = stub.inflate();
        } else {
            textView = new TextView(stub.getContext());
            textView.setGravity(Gravity.CENTER);
            ViewGroup parent = (ViewGroup) stub.getParent();
            // The index is read before the stub is removed, so the TextView lands exactly where
            // the stub was and the sibling order is kept.
            int index = parent.indexOfChild(stub);
            parent.removeViewInLayout(stub);
            ViewGroup.LayoutParams params = stub.getLayoutParams() != null ? stub.getLayoutParams()
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parent.addView(textView, index, params);
            view = textView;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.retry();
                }
            }
        });
    }
}
