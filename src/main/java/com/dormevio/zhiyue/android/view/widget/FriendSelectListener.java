/*
 * Callback that receives the friend item chosen in a friend picker.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

public interface FriendSelectListener {

    public void onFriendSelected(NewFriendsMeta.ItemsBean friend);
}
