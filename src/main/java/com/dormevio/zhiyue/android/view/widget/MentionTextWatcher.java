/*
 * Text watcher for MentionEditText. It first lets the edit text adjust its mentions for each edit
 * and forwards every callback to the edit text's optional extra watcher. When a single '@' is
 * typed while fewer than five mentions exist, it notifies the mention input listener or, if none
 * is set, opens a friend-picker popup.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class MentionTextWatcher implements TextWatcher {
    final MentionEditText editText;

    MentionTextWatcher(MentionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Mention bookkeeping runs before forwarding, so it sees the edit ahead of the extra
        // watcher.
        editText.onMentionTextChanging(start, count, after);

        if (editText.textWatcher != null) {
            editText.textWatcher.beforeTextChanged(s, start, count, after);
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.textWatcher != null) {
            editText.textWatcher.onTextChanged(s, start, before, count);
        }

        if (editText.mentionList.size() < 5) {// 只允许最多5条@

            // 输入@时弹出好友选择
            if (count == 1 && !TextUtils.isEmpty(s)
                    && "@".equals(String.valueOf(s.toString().charAt(start))) && editText.allowMentionTrigger) {

                if (editText.mentionInputListener != null) {
                    editText.mentionInputListener.onMentionTyped();
                } else {
                    MentionPopup popup = new MentionPopup(editText.getContext());
                    popup.setFriendSelectListener(new FriendSelectCallback(this, popup));
                    popup.show();
                }
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText.textWatcher != null) {
            editText.textWatcher.afterTextChanged(s);
        }
        // Re-enabled after every change, so clearing allowMentionTrigger suppresses the picker for
        // one edit only.
        editText.allowMentionTrigger = true;
    }
}
