package com.dormevio.zhiyue.android.view.controller;

import android.view.View;

/**
 * An extra part of the article screen, below the article.
 */
public abstract class ActionController {

    /** The view showing where the article is from, or null. */
    public abstract View getLocationView();
}
