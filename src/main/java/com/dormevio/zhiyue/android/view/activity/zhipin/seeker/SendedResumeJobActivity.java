/*
 * Shows one of two list pages chosen by an int extra: page type 1 titles itself 已投递的职位 and builds
 * its tag bar from categories, while any other value titles it 沟通过的求职者 and builds tags from jobs.
 * launch packs page_type and type into the intent, onInit reads them back, and initView binds the
 * views, handing this activity to the listener, task and adapter objects it creates. loadData
 * starts the tag-source load that pageType picks and then the list load. refreshTags rebuilds the
 * horizontal tag strip and the 更多 selection grid from whichever source pageType selects. The
 * lifecycle overrides bracket their super calls with NBS instrumentation.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.FeedListContract;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.WrapLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 *  已投递的职位 / 沟通过的求职者列表Activity
 */
@NBSInstrumented
public class SendedResumeJobActivity extends FrameActivityBase implements FeedListContract.FeedItemListener, FeedListContract.ImmersionListener {

    private boolean isLoaded = false;

    ZhiyueModel zhiyueModel;

    LoadMoreListView jobList;

    FeedAdapterBase<MixFeedItemBvo> jobAdapter;

    FeedListContract.FeedPresenter presenter;

    private ViewStub loadFailedStub;
    private LoadFailedHelper loadFailedView;

    /**
     * Tag source when pageType is 1; while it is null or empty, refreshTags hides the tab bar
     * instead of building tags.
     */
    List<CategorieBvo> categories;

    private View headerLine;

    private RelativeLayout tabsLayout;
    HorizontalScrollView tagScroll;
    /**
     * 多类型标签
     */
    NormalListTagView tagView;

    private FrameLayout moreLayout;
    private RelativeLayout moreButton;

    /**
     * 点击更多按钮选择标签
     */
    FrameLayout moreSelectButton;
    WrapLayout moreSelectWrap;

    /**
     * Tag source for every other pageType, checked the same way as categories; each job's title
     * becomes one tag.
     */
    List<JobBvo> jobs;
    long jobId;
    private TextView tvTitle;// 标题

    public ArrayList<NormalListTagView.TagItem> tagItems = new ArrayList<NormalListTagView.TagItem>();
    List<String> tagNames = new ArrayList<>();

    String cursor = "0";
    int pageType = 0; // 1为已投递的职位，其他为沟通过的求职者
    int type = 0;
    long categoryId;
    /**
     * Tag index handed to tagView.setTags as the current choice; 0 is the 全部 entry that
     * refreshTags always puts first.
     */
    int selectedTag = 0;

    /**
     * The extra keys written here must match the ones onInit reads; if page_type is missing,
     * onInit falls back to 1.
     */
    public static void launch(Context context, int pageType, int type) {
        Intent intent = new Intent(context, SendedResumeJobActivity.class);
        intent.putExtra("page_type", pageType);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(R.style.app_theme);
        setContentView(R.layout.activity_sended_resume_job_list);

        zhiyueModel = ZhiyueApplication.getInstance().getModel();

        setSlideEnabled(false);

        // With no page_type extra the page behaves as type 1, the delivered-jobs page, and type
        // falls back to 0.
        pageType = getIntent().getIntExtra("page_type", 1);
        type = getIntent().getIntExtra("type", 0);
        // initView looks views up by id, so it must run after setContentView above.
        initView();
    }

    private void initView() {
        View backBtn = findViewById(R.id.btn_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new SendedResumeBackClickListener(this));

        headerLine = findViewById(R.id.header_line);

        tvTitle = (TextView) findViewById(R.id.header_title);
        if (pageType == 1) {
            tvTitle.setText("已投递的职位");
        } else {
            tvTitle.setText("沟通过的求职者");
        }

        loadFailedStub = (ViewStub) findViewById(R.id.srj_job_list_load_failed_stub);
        // The helper gets the failure stub and a reload listener that holds this activity.
        loadFailedView = new LoadFailedHelper(loadFailedStub, new SendedResumeReloadListener(this));

        tabsLayout = (RelativeLayout) findViewById(R.id.srj_ll_tabs);
        tagScroll = (HorizontalScrollView) findViewById(R.id.srj_hsv_tag_scroll);
        tagView = (NormalListTagView) findViewById(R.id.srj_nltv_tag_multi);

        moreLayout = (FrameLayout) findViewById(R.id.srj_fl_more);
        moreButton = (RelativeLayout) findViewById(R.id.srj_rl_more_btn);
        moreSelectButton = (FrameLayout) findViewById(R.id.srj_fl_more_select_btn);
        moreSelectWrap = (WrapLayout) findViewById(R.id.srj_more_select_wrap);
        // Marks the first entry, 全部, as chosen before any tag data has arrived.
        moreSelectWrap.setSelectIndex(0);



        jobList = (LoadMoreListView) findViewById(R.id.srj_job_list);
        // The adapter is wired to jobList together with refresh and load-more listener objects
        // that hold this activity.
        jobAdapter = new SendedResumeListAdapter(this, getActivity(), jobList, null, new SendedResumeRefreshListener(this),
                new SendedResumeLoadMoreListener(this));
    }


    /**
     * 刷新多类型标签数据
     */
    final void refreshTags() {
        // Typed as List<?> so one null-or-empty check covers both categories and jobs.
        List<?> list;
        if(pageType == 1){
            list = categories;
        }else{
            list = jobs;
        }
        // With nothing to show, the divider line stands in for the tab bar. The method returns
        // before touching tagItems or tagNames, so the previous tags stay in those lists.
        if (list == null || list.size() == 0) {
            headerLine.setVisibility(View.VISIBLE);
            tabsLayout.setVisibility(View.GONE);
            return;
        } else {
            headerLine.setVisibility(View.GONE);
        }

        // Both lists are cleared so a repeat call rebuilds rather than appends. 全部 always takes id
        // and index 0 and the n-th source item takes id n, so three categories give ids 0 to 3 and
        // four names.
        tagItems.clear();
        tagNames.clear();
        tagItems.add(new NormalListTagView.TagItem(0, "全部"));
        tagNames.add("全部");

        if (pageType == 1) {
            /**
             * 职位分类标签
             */
            for (int i = 0; i < categories.size(); i++) {
                tagItems.add(new NormalListTagView.TagItem(i + 1, categories.get(i).getName()));
                tagNames.add(categories.get(i).getName());
            }

        } else {
            /**
             * 职位标题标签
             */
            for (int i = 0; i < jobs.size(); i++) {
                tagItems.add(new NormalListTagView.TagItem(i + 1, jobs.get(i).getTitle()));
                tagNames.add(jobs.get(i).getTitle());
            }
        }

        tabsLayout.setVisibility(View.VISIBLE);

        tagView.setTextSize(17);
        tagView.setHeight(DisplayUtils.dp2px(getActivity(), 40.0F));
        // The callback is detached while setTags runs, and a new one holding this activity is
        // attached only afterwards.
        tagView.setCallback(null);
        tagView.setTags(tagItems, selectedTag);

        tagView.setCallback(new SendedResumeTagCallback(this));

        /**
         * 更多按钮选择标签
         */
        if (tagNames != null && tagNames.size() > 4) {
            moreLayout.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(new SendedResumeMoreClickListener(this));
        } else {
            moreButton.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        }

        // Same pattern as the tag view: the mark listener is removed while setData fills the grid
        // from tagNames, then attached again.
        moreSelectWrap.setMarkClickListener(null);
        moreSelectWrap.setData(tagNames, getActivity(), 12, 10, 4, 10, 4, 10, 16, 10, 16);
        moreSelectWrap.setMarkClickListener(new SendedResumeMarkClickListener(this));

    }

    @Override
    public void onFeedItemClick(MixFeedItemBvo feedItem, int position, View view, MixFeedClickMeta sourceMeta) {
    }

    /**
     * Issues the tag-source load picked by pageType and then the list load; only the list load
     * receives isReferesh.
     */
    final void loadData(boolean isReferesh) {
        if (pageType == 1) {
            loadCategories();
        } else {
            loadJobs();
        }
        loadList(isReferesh);
    }

    /**
     * 加载列表
     */
    final void loadList(boolean isReferesh) {
        // The task and its callback both get the same isReferesh flag and a reference to this
        // activity.
        new SendedResumeListTask(this, isReferesh).setCallback(new SendedResumeListCallback(this, isReferesh)).execute();
    }

    /**
     * 加载职位分类
     */
    private void loadCategories() {
        new SendedResumeCategoriesTask(this).setCallback(new SendedResumeCategoriesCallback(this)).execute();
    }

    /**
     * 加载职位
     */
    private void loadJobs() {
        new SendedResumeJobsTask(this).setCallback(new SendedResumeJobsCallback(this)).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Begin and end calls bracket super.onResume so the monitoring agent can time it; the
        // other lifecycle overrides below follow the same pattern.
        NBSAppInstrumentation.activityResumeBeginIns(SendedResumeJobActivity.this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        NBSTraceEngine.startTracing(SendedResumeJobActivity.this.getClass().getName());
        super.onCreate(paramBundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initStatusBar() {
        // Where dark status-bar text is not supported, the method returns without creating an
        // ImmersionBar, leaving immersionBar as it was.
        if (!ImmersionBar.isSupportStatusBarDarkFont())
            return;

        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init(); //设置状态栏为白色，同时设置状态栏字体为黑色
    }

    @Override
    public void onFeedItemChanged(MixFeedItemBvo item) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SendedResumeJobActivity.this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SendedResumeJobActivity.this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SendedResumeJobActivity.this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SendedResumeJobActivity.this.getClass().getName());
        super.onStop();
    }
}
