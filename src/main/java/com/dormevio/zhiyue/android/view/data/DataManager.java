/*
 * Keeps the ZhiyueModel given at construction in a final field that code in this package reads.
 */
package com.dormevio.zhiyue.android.view.data;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Gives the main screen's feed controllers the model they load their data from.
 */
public class DataManager {

    final ZhiyueModel zhiyueModel;

    public DataManager(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }
}
