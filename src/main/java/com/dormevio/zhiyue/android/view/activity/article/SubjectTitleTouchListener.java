/*
 * Opens the topic list for the article's subject only when a touch lands on the subject title text
 * rather than on empty space in the title view. It measures the title's single-line width with the
 * title view's paint and estimates how many lines it wraps to from the view's inner width. It then
 * tests the touch position against that estimated text area.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;

class SubjectTitleTouchListener implements View.OnTouchListener {
    final ArticleForumActivity activity;

    SubjectTitleTouchListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A missing subject leaves the title empty, and a blank title skips the hit test.
                String title = "";
                if (activity.subjectInfo != null) {
                    title = activity.subjectInfo.getTitle();
                }
                if (StringUtils.isNotBlank(title)) {
                    Paint paint = activity.titleView.getPaint();
                    Rect rect = new Rect();
                    paint.getTextBounds(title, 0, title.length(), rect);
                    int textViewWidth = rect.width();
                    int textViewHeight = rect.height();
                    int touchY = (int) event.getY();
                    int touchX = (int) event.getX();
                    // The inner width is the view width less its left and right padding, which is
                    // the room one line of text gets.
                    int textViewMaxWidth = activity.titleView.getWidth() - activity.titleView.getPaddingLeft() - activity.titleView.getPaddingRight();
                    int lines;
                    // The line count is a ceiling division: a 500 px title in a 200 px width gives
                    // 500 / 200 = 2 with remainder 100, so 3 lines. A zero result is raised to 1.
                    if (textViewWidth % textViewMaxWidth != 0) {
                        lines = (textViewWidth / textViewMaxWidth) + 1;
                    } else {
                        lines = (textViewWidth / textViewMaxWidth);
                    }
                    lines = lines == 0 ? 1 : lines;
                    // only open the topic when the touch lands on the title text itself
                    if (touchY <= (textViewHeight * lines + activity.titleView.getPaddingTop())) {
                        // Row index from the touch height, counted from one and clamped to the
                        // estimated line count.
                        int oneLine = Math.max(0, touchY - activity.titleView.getPaddingTop()) / textViewHeight + 1;
                        // Example with text height 40, top padding 10 and 3 lines: the hit area
                        // ends at 40 * 3 + 10 = 130. A touchY of 95 gives 85 / 40 + 1 = 3, the
                        // last line, while a touchY of 60 gives 2, a full line.
                        oneLine = Math.min(oneLine, lines);
                        // Earlier lines are full, so any touch on them opens the list; a touch on
                        // the last estimated line is checked, where the text may stop short of the
                        // right edge.
                        if (oneLine < lines) {
                            // The clip id comes from the subject when it is not blank, otherwise
                            // from the article.
                            TopicListActivity.start(activity.getActivity(), activity.subjectInfo.getSubjectId(), StringUtils.isNotBlank(activity.subjectInfo.getClipId()) ? activity.subjectInfo.getClipId() : activity.article.getClipId(), "other", 0);
                        } else if (oneLine == lines) {
                            if (lines == 1) {
                                if (touchX <= textViewWidth) {
                                    TopicListActivity.start(activity.getActivity(), activity.subjectInfo.getSubjectId(), StringUtils.isNotBlank(activity.subjectInfo.getClipId()) ? activity.subjectInfo.getClipId() : activity.article.getClipId(), "other", 0);
                                }
                            } else {
                                // The text on the last line is the total width less the full lines
                                // before it: 500 - 2 * 200 = 100, so only touches at x up to 100
                                // open the list.
                                if (touchX <= textViewWidth - (lines - 1) * textViewMaxWidth) {
                                    TopicListActivity.start(activity.getActivity(), activity.subjectInfo.getSubjectId(), StringUtils.isNotBlank(activity.subjectInfo.getClipId()) ? activity.subjectInfo.getClipId() : activity.article.getClipId(), "other", 0);
                                }
                            }
                        }
                    }
                }
                break;
            default:
        }
        // Returning false leaves the touch unconsumed for the title view.
        return false;
    }
}
