/*
 * Shows a paged feed of articles for one area. start packs areaId and areaName into the intent,
 * and onInit reads them back, sets the title and builds an AreaKeyWordFeedLoader over the list
 * view with refresh and callback objects bound to this activity. loadFirstPage and loadNextPage
 * both call areaArticles on the delegate model for the same areaId. They differ in the cursor they
 * send and in whether the response callback replaces or appends the list.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 关键词动态信息流页面
 */
public class AreaKeyWordFeedActivity extends ZhiyueSlideActivity{

    String areaId;
    private String areaName;
    private LoadMoreListView listView;
    /**
     * Cursor sent by loadNextPage. This class only clears it, in loadFirstPage. Any other value
     * must be set by the response callbacks before a next-page request.
     */
    String nextCursor;
    LoadMoreController<MixFeedItemBvo> feedAdapter;

    private ZhiyueModel zhiyueModel;

    /**
     * 启动前端
     */
    public static void start(Activity activity,String areaId,String areaName){
        Intent intent = new Intent(activity,AreaKeyWordFeedActivity.class);
        intent.putExtra("areaId",areaId);
        intent.putExtra("areaName",areaName);
        activity.startActivity(intent);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_area_key_word_feed);

        super.initSlidingMenu();

        slidingMenu.setTouchModeAbove(0);

        // The delegate model serves both first-page and next-page requests.
        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();

        findViewById(R.id.iv_amw_back).setOnClickListener(new AreaKeyWordCloseListener(this));

        Intent intent = getIntent();
        areaId = intent.getStringExtra("areaId");
        areaName = intent.getStringExtra("areaName");

        showTitle(areaName);

        listView = (LoadMoreListView) findViewById(R.id.lmlv_akwf);

        // The loader drives paging through the refresh listener and feed callback. Both hold this
        // activity and can call back into loadFirstPage and loadNextPage.
        feedAdapter = new AreaKeyWordFeedLoader(this, this, listView, null, new AreaKeyWordFeedRefreshListener(this), new AreaKeyWordFeedCallback(this));

    }

    /**
     * 加载第一页
     */
    final void loadFirstPage() {

        // Clears the cursor and sends an empty one, so the request always starts from the top. A
        // later loadNextPage then sends whatever cursor exists after this response.
        nextCursor = "";
        zhiyueModel.areaArticles(this,areaId,"", new AreaKeyWordFeedResponseCallback(this));
    }

    /**
     * 加载下一页
     */
    final void loadNextPage(){
        // Uses the append callback, so the results extend the current list rather than replacing
        // it.
        zhiyueModel.areaArticles(this,areaId,nextCursor,new AreaKeyWordFeedAppendCallback(this));

    }

    /**
     * 展示标题
     */
    private void showTitle(String title){
        TextView titleView = (TextView) findViewById(R.id.tv_amw_title);
        titleView.setText(title);
    }

    @Override
    public void initStatusBar() {
        // The white bar with dark icons is applied only where dark status-bar fonts are supported.
        // Otherwise no ImmersionBar setup happens here.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(512)
                    .init();
        }
    }
}
