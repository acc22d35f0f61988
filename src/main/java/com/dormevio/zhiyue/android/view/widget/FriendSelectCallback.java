/*
 * Handles a friend picked in the mention popup by inserting a mention for that friend into the
 * watcher's edit text. It then toggles the soft keyboard, refocuses the text and closes the popup
 * if it is still showing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

class FriendSelectCallback implements FriendSelectListener {
    final MentionTextWatcher parent;
    final MentionPopup dialog;

    FriendSelectCallback(MentionTextWatcher parent, MentionPopup dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onFriendSelected(NewFriendsMeta.ItemsBean friend) {
        if (friend != null) {
            String userId = friend.getUserId();
            // The head value is what the mention displays as the user's name.
            String userName = friend.getHead();
            parent.editText.addMention(userId, userName, true);
            InputMethodManager imm = (InputMethodManager) parent.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state rather than forcing it shown or
            // hidden.
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            parent.editText.requestFocus();
        }
        // This runs even for a null friend, so the popup closes whether or not a friend was
        // chosen.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
