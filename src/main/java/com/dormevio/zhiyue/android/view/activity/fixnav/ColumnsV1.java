/*
 * Column provider whose tab titles are the column names.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Tabs of the first bar style: titled with their column's name.
 */
class ColumnsV1 extends ClipNavController.ColumnProvider {

    @Override
    protected String toTitle(ClipMeta clip) {
        return clip.getName();
    }
}
