/*
 * Extends the forum article screen for a question with a follow flag and prepared answer text.
 * refreshInput copies that text into the input, and openComment decides between reloading,
 * scrolling and the input.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * A question post with its answers: the forum article screen plus the asker's follow state and a
 * prepared answer text.
 */
public class ArticleQuestionAnswersActivity extends ArticleForumActivity {
    /** 1 when the user follows the question. */
    int follow;
    /** Answer text put into the input by refreshInput. */
    String inputText = "";
    /** Extra data sent with the answer. */
    String inputExtra = "";

    /** Puts inputText into the comment input. */
    void refreshInput() {
        ((TextView) findViewById(R.id.text)).setText(inputText);
    }

    /**
     * Opens the answers: reload fetches them again, scroll moves the list to them; with neither the
     * answer input opens.
     */
    void openComment(boolean scroll, boolean reload) {
        // When both flags are set the reload is started before the scroll. The input is touched
        // only when both flags are false.
        if (reload) {
            loadComments();
        }
        if (scroll) {
            scrollToComment();
        }
        if (!scroll && !reload) {
            setCommentInputVisible(false);
        }
    }
}
