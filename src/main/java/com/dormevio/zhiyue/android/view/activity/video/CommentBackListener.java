/*
 * Forwards the back event from the emoticon text editor to the comment activity's onCommentBack,
 * holding that activity as its only state.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class CommentBackListener implements EmoticonTextEdit.OnBackListener {

    final VideoCommentActivity  activity;

    CommentBackListener(VideoCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.onCommentBack();
    }
}
