package com.dormevio.zhiyue.android.view.widget;

import android.widget.Toast;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.PopMeta;

/**
 * Shows the text of a pushed notice over whatever page is open.
 */
public class PopupNotice {

    public static void show(PopMeta meta) {
        Toast.makeText(ZhiyueApplication.getInstance(), meta.content, Toast.LENGTH_LONG).show();
    }
}
