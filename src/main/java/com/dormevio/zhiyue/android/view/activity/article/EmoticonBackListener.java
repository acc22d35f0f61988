/*
 * When back is pressed in the emoticon text editor, deactivates the comment panel, makes the view
 * with id text unfocusable, and restores the activity's comment input.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit.OnBackListener;

class EmoticonBackListener implements OnBackListener {
    final ArticleForumActivity activity;

    EmoticonBackListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.commentPanel.setActive(false);
        activity.findViewById(R.id.text).setFocusable(false);
        activity.restoreCommentInput();
    }
}
