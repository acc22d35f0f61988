/*
 * Gives a screen part the activity helpers it needs and a set of lifecycle hooks that do nothing
 * by default. The activity and the optional root view are fixed at construction. root decides
 * where findViewById searches and also which of isRootPage and needsSlidingMenu is true; the two
 * always return opposite values.
 */
package com.dormevio.zhiyue.android.view.activity.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

/**
 * A screen part with its own life cycle, run by its page (a home tab, or a page of its own when
 * root is null). The page calls initialize once, then onShow each time it shows the part.
 * Subclasses override the hooks they need.
 */
public abstract class BaseController {

    /**
     * Public and final, so page code can reach the host activity directly; every helper below
     * delegates to it.
     */
    public final Activity activity;
    protected final View root;

    public BaseController(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public Activity getActivity() {
        return activity;
    }

    public Application getApplication() {
        return activity.getApplication();
    }

    public Context getApplicationContext() {
        return activity.getApplicationContext();
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }

    /** Looks in root, or in the whole page when the controller has no root. */
    public View findViewById(int id) {
        // With a root set, views outside it are not found, even when they are on the same page.
        return root != null ? root.findViewById(id) : activity.findViewById(id);
    }

    public void showMessage(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /** Embedded in a page of tabs, rather than being the page itself. */
    public boolean isRootPage() {
        return root != null;
    }

    /** A page of its own closes with a swipe. */
    public boolean needsSlidingMenu() {
        return root == null;
    }

    /** Returns whether the part could be set up. */
    public boolean initialize(Bundle savedInstanceState, Object args) {
        return true;
    }

    /**
     * Content counts as ready unless a subclass reports otherwise.
     */
    public boolean isContentReady() {
        return true;
    }

    public void onShow(Object args, boolean restoring) {
    }

    public void onVisibleAgain() {
    }

    public void onUserChanged(Object user, boolean isAnonymous) {
    }

    public void scrollToTop() {
    }

    /**
     * Returning false here and from consumeBackKey leaves the back key to the page.
     */
    public boolean canGoBack() {
        return false;
    }

    public boolean consumeBackKey(int keyCode, KeyEvent event) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void finish() {
    }
}
