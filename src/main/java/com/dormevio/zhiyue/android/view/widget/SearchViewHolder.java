/*
 * Inflates the main search layout once and keeps it hidden until show() is called. getView hands
 * out that same view for a caller to attach.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

public class SearchViewHolder {

    public SearchViewHolder() {
        // The application field's initializer runs before the constructor body, so application is
        // already set here.
        inflater = (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateView();
    }

    /**
     * 显示出来自己
     */
    public void show() {
        if (null != searchView) {
            searchView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化view
     */
    private void inflateView() {
        // The null check keeps this to one inflation, however often it is called.
        if (null == searchView) {
            // There is no parent, so the root's layout params take effect only when the caller
            // attaches the view.
            searchView = inflater.inflate(R.layout.main_search_view, null);
            searchView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取view
     */
    public View getView() {
        return searchView;
    }

    private final LayoutInflater inflater ;
    private ZhiyueApplication application = ZhiyueApplication.getInstance();
    View searchView = null;
}
