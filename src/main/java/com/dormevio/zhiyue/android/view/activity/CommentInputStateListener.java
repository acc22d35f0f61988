/*
 * Locks the comment list while a comment is being sent and unlocks it when sending ends.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.widget.CommentInputController;

/**
 * While a comment is being sent the comment list cannot be touched.
 */
class CommentInputStateListener implements CommentInputController.OnStateListener {
    final CommentActivity activity;

    CommentInputStateListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSending(boolean sending) {
        // The flag is inverted: sending true disables the list, and false enables it again.
        activity.commentList.setEnabled(!sending);
    }
}
