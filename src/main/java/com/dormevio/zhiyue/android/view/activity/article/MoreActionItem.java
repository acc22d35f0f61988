/*
 * Immutable value for one row of the article's "more" menu, with every field fixed at
 * construction. MoreActionItemClickListener reads tag to choose the action; the other fields are
 * only held for building the row, so a changed state needs a new item.
 */
package com.dormevio.zhiyue.android.view.activity.article;

/**
 * One entry of the article "more" menu: icon, normal and selected text, the action tag and
 * whether it shows as selected.
 */
class MoreActionItem {
    private final int iconRes;
    private final String text;
    private final String selectedText;
    private final int tag;
    private final boolean selected;

    MoreActionItem(int iconRes, String text, String selectedText, int tag, boolean selected) {
        this.iconRes = iconRes;
        this.text = text;
        this.selectedText = selectedText;
        this.tag = tag;
        this.selected = selected;
    }

    int getIconRes() {
        return iconRes;
    }

    String getText() {
        return text;
    }

    String getSelectedText() {
        return selectedText;
    }

    int getTag() {
        return tag;
    }

    boolean isSelected() {
        return selected;
    }
}
