package com.dormevio.zhiyue.android.view.activity.region;

/**
 * Choices of the goods filter panel; -1 means "any".
 */
public class FilterState {
    public int isNew = -1;
    public int sortType = -1;
    /** The lowest price (0 with a preset), -1 none. */
    public int typeFlag = -1;
    /** The highest price, -1 none. */
    public int typeValue = -1;

    /** True when nothing is filtered. */
    public boolean isCleared() {
        return isNew == -1 && sortType == -1 && typeFlag == -1;
    }
}
