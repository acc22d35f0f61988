package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * The user centre page an app context keeps; it is told about logins.
 */
public interface VipFragment extends VipLoginListener {
}
