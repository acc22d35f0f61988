/*
 * Gives a column's menu row the column's image as its icon; neither view nor clip may be null.
 */
package com.dormevio.zhiyue.android.view.menu;

import android.content.Context;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.widget.MenuItemView;

/**
 * Dresses a column's row of the menu: the row shows the column's icon.
 */
public class MenuItemDecorator {

    public static void apply(Context context, MenuItemView view, ClipMeta clip) {
        view.setIcon(clip.getImage());
    }
}
