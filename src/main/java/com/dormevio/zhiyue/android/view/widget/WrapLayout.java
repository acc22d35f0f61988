/*
 * Tag-cloud view group. setData builds one TextView per word with this view as its click listener.
 * onMeasure and onLayout walk the children in the same order and start a new row when the next tag
 * would pass the inner width. onClick reports the tapped tag's index and text. Spacing follows
 * each tag and separates rows, but is never added at the outer edges.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.List;

/**
 * Words laid out as tags, left to right, wrapping to a new row when a row is full. The selected
 * tag is shown selected; a tap on a tag goes to the mark listener.
 */
public class WrapLayout extends ViewGroup implements View.OnClickListener {

    public interface MarkClickListener {
        void onMarkClick(int index, String word);
    }

    private MarkClickListener markClickListener;
    private int horizontalSpacing;
    private int verticalSpacing;

    public WrapLayout(Context context) {
        super(context);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarkClickListener(MarkClickListener listener) {
        markClickListener = listener;
    }

    /**
     * One tag per word: text size in sp, the tag's padding (left, top, right, bottom) and the
     * spacing between tags (left, top, right, bottom), all in dp.
     */
    public void setData(List<String> words, Activity activity, int textSize, int padLeft, int padTop,
            int padRight, int padBottom, int spaceLeft, int spaceTop, int spaceRight, int spaceBottom) {
        // The old tags are removed first, so each call replaces the previous set.
        removeAllViews();
        // The two sides are added, converted once and halved: spaceLeft 4 and spaceRight 4 give
        // dp2px(8) / 2, which is 8 pixels if dp2px(8) is 16.
        horizontalSpacing = DisplayUtils.dp2px(activity, spaceLeft + spaceRight) / 2;
        verticalSpacing = DisplayUtils.dp2px(activity, spaceTop + spaceBottom) / 2;
        // Null words leave the layout empty, with the new spacing already set.
        if (words == null) {
            return;
        }
        for (String word : words) {
            TextView tag = new TextView(activity);
            tag.setText(word);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tag.setPadding(DisplayUtils.dp2px(activity, padLeft), DisplayUtils.dp2px(activity, padTop),
                    DisplayUtils.dp2px(activity, padRight), DisplayUtils.dp2px(activity, padBottom));
            tag.setOnClickListener(this);
            addView(tag);
        }
    }

    public void setSelectIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside the children, such as -1, clears every selection.
            getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        if (markClickListener != null) {
            // The index is the child's position, which matches the word's place in the list given
            // to setData.
            markClickListener.onMarkClick(indexOfChild(v), ((TextView) v).getText().toString());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // No tag is measured wider than a row; its height is left free.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // x > 0 keeps the first tag of a row on that row even when it alone is too wide.
            // Example: with width 300, spacing 10 and tags of 120, 120 and 100, x goes 130 then
            // 260, and 260 + 100 > 300 sends the third tag to a new row.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row's height is added here, because rows add their height only when they wrap;
        // with no children the height is just the padding.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats onMeasure's walk using the laid-out width, so rows break where the measured
        // height assumed they would.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(),
                    getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
