/*
 * Plain holder of the filter panel's choices, all starting at -1.
 */
package com.dormevio.zhiyue.android.view.activity.region;

/**
 * Choices of the goods filter panel; -1 means "any".
 */
public class FilterState {
    public int isNew = -1;
    public int sortType = -1;
    /** 0 a preset price, 1 a typed maximum price, -1 none. */
    public int typeFlag = -1;
    public int typeValue = -1;

    /** True when nothing is filtered. */
    public boolean isCleared() {
        // typeValue is not checked, so a leftover value with typeFlag -1 still counts as cleared.
        return isNew == -1 && sortType == -1 && typeFlag == -1;
    }
}
