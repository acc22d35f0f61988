package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.base.BaseController;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Main screen part showing a topic list in a pull-to-refresh list.
 */
public class TopicListController extends BaseController {
    private final PullToRefreshListView pullList;

    public TopicListController(Activity activity, PullToRefreshListView pullList) {
        super(activity, pullList);
        this.pullList = pullList;
    }

    public PullToRefreshListView getPullList() {
        return pullList;
    }
}
