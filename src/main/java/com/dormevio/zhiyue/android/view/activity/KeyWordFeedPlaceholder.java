/*
 * Empty class with no fields or methods; it holds no state and does nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

class KeyWordFeedPlaceholder {
}
