/*
 * Binds each row of the agree list by wrapping its view in the fragment's UserFollowHolder and
 * passing it the row's data.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Binds a row of the agree list through the fragment's UserFollowHolder.
 */
class AgreeListHolderCreator implements GenericListController.ItemBinder<UserFollowMeta> {

    final ProfileUserAgreeFragment fragment;

    AgreeListHolderCreator(ProfileUserAgreeFragment owner) {
        fragment = owner;
    }

    @Override
    public void bindItem(View view, UserFollowMeta item, GenericListController.ItemPosition position) {
        // UserFollowHolder is an inner class, so it needs the fragment instance. A new holder is
        // made on every bind rather than being cached on the view.
        fragment.new UserFollowHolder(view).setData(item);
    }
}
