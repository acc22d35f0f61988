/*
 * Holds the ZhiyueModel passed in at construction so the push code in this package can reach it.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * The model the push dispatcher reports pushes through.
 */
public class PushModel {
    final ZhiyueModel model;

    public PushModel(ZhiyueModel model) {
        this.model = model;
    }
}
