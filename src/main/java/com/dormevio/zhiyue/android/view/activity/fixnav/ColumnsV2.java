/*
 * Column provider whose tab titles prefer the column's header text.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Tabs of the second bar style (app nav style 2): titled with the column's header text when it
 * has one.
 */
class ColumnsV2 extends ClipNavController.ColumnProvider {

    @Override
    protected String toTitle(ClipMeta clip) {
        String htext = clip.getHtext();
        // A null or empty header text falls back to the column name.
        return htext == null || htext.length() == 0 ? clip.getName() : htext;
    }
}
