/*
 * Shows the outcome of a visible carpool post: a header that summarizes the saved post, then a
 * single page of recommended articles. Both arrive as JSON strings in the launching intent,
 * written by start from RecommendResponseCallback and parsed back in parseIntentData. A parse
 * exception closes the screen. The header view is inflated once and shared by showPcInfo and the
 * list controller, and RecommendArticleAdapter binds each article row.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedListBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.PcInfoBean;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class CarpoolRecommendActivity extends ZhiyueSlideActivity {
    private LoadMoreListView listView;
    private LoadMoreController adapter;
    /**
     * Inflated lazily by getHeaderView. The same instance goes to the controller and is filled by
     * showPcInfo.
     */
    private View headerView;

    private ZhiyueModel zhiyueModel;

    /**
     * Extra keys shared by start and parseIntentData.
     */
    public static String articlesExtraKey = "articles";
    public static String pcInfoExtraKey = "pcinfo";

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_carpool_recommend);
        initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);

        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();

        findViewById(R.id.header_finish).setOnClickListener(new RecommendFinishClickListener(this));

        // initView must run first, because showArticles uses the controller that initView creates.
        initView();
        parseIntentData();
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        MixFeedListBvo bvo;
        PcInfoBean pcInfo;
        // If either parse throws ApiRequestException, the screen finishes without showing
        // anything. The return is needed because finish does not end this method.
        try {
            bvo = JsonUtils.fromJson(intent.getStringExtra(articlesExtraKey), MixFeedListBvo.class);
            pcInfo = JsonUtils.fromJson(intent.getStringExtra(pcInfoExtraKey), PcInfoBean.class);
        } catch (ApiRequestException e) {
            e.printStackTrace();
            finish();
            return;
        }
        showPcInfo(pcInfo);
        showArticles(bvo);
    }

    /**
     * A null bean or null data skips filling the header. Type 2 shows the car-seeks-people label,
     * and any other value shows the other one. The route text is built as "从" + start + "到" +
     * destination. The time and comment rows are hidden when blank, leaving type, route and phone.
     */
    private void showPcInfo(PcInfoBean bean) {
        View headerView = getHeaderView();
        if (bean != null && bean.getData() != null) {
            PcInfoBean.DataBean data = bean.getData();

            headerView.findViewById(R.id.ll_vcrh_pcinfo).setVisibility(View.VISIBLE);
            ((TextView) headerView.findViewById(R.id.tv_vcrh_type)).setText(data.getType() == 2 ? "车找人" : "人找车");
            ((TextView) headerView.findViewById(R.id.tv_vcrh_route)).setText("从" + data.getStarting() + "到" + data.getDestination());
            if (StringUtils.isBlank(data.getTime())) {
                headerView.findViewById(R.id.ll_vcrh_time).setVisibility(View.GONE);
            } else {
                headerView.findViewById(R.id.ll_vcrh_time).setVisibility(View.VISIBLE);
                ((TextView) headerView.findViewById(R.id.tv_vcrh_time)).setText(data.getTime());
            }
            ((TextView) headerView.findViewById(R.id.tv_vcrh_phone)).setText(data.getPhone());
            if (StringUtils.isBlank(data.getComment())) {
                headerView.findViewById(R.id.ll_vcrh_comment).setVisibility(View.GONE);
            } else {
                headerView.findViewById(R.id.ll_vcrh_comment).setVisibility(View.VISIBLE);
                ((TextView) headerView.findViewById(R.id.tv_vcrh_comment)).setText(data.getComment());
            }
        }
    }

    /**
     * Only a non-empty list reaches the controller. It is marked as having no more data at once,
     * because the whole list came in the intent.
     */
    private void showArticles(MixFeedListBvo bvo) {
        if (bvo != null) {
            MixFeedBvo data = bvo.getData();
            if (data != null) {
                List<MixFeedItemBvo> articles = data.getArticles();
                if (articles != null && articles.size() != 0) {
                    adapter.setData(articles);
                    adapter.setNoMoreData();
                }
            }
        }
    }

    private void initView() {
        listView = (LoadMoreListView) findViewById(R.id.lmlv_acr);
        // Pull-to-refresh is disabled because the list content is fixed by the intent.
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setPullToRefreshEnabled(false);
        adapter = new RecommendController(this, this, listView, getHeaderView(), new RecommendArticleAdapter(this), new RecommendLoadListener(this));
    }

    /**
     * The view is inflated with no parent so the controller can attach it. Later calls return the
     * same view.
     */
    public View getHeaderView() {
        if (headerView == null) {
            headerView = View.inflate(this, R.layout.view_carpool_recommend_header, null);
        }
        return headerView;
    }

    @Override
    public void initStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(512)
                    .init();
        }
    }

    /**
     * Both strings are expected to be JSON that parseIntentData can read as MixFeedListBvo and
     * PcInfoBean.
     */
    public static void start(Activity activity, String articles, String pcInfo) {
        Intent intent = new Intent(activity, CarpoolRecommendActivity.class);
        intent.putExtra(articlesExtraKey, articles);
        intent.putExtra(pcInfoExtraKey, pcInfo);
        activity.startActivity(intent);
    }
}
