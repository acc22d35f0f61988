/*
 * One-method contract for pages that can discard their cached content when asked.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * User centre page that drops its cached data when the district changes.
 */
public interface VipPage {
    void clearData();
}
