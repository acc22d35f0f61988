package com.dormevio.zhiyue.android.view.navigation;

/**
 * Empty marker interface with no members.
 */
public interface NavigationCallback {
}
