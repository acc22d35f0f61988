/*
 * Shows a job seeker's resume summary and a feed of recommended jobs with an unread count. start
 * passes the resume as a JSON string in the "RESUME" extra. onInit closes the screen if that
 * string is blank or fails to parse; otherwise it binds the name, status and category chips and
 * posts InitAdapterRunnable to build JobFeedAdapter. loadFirstPage and loadNextPage page through
 * the recommendations, with lastItemId as the cursor. A return with request code 10010 and
 * RESULT_OK reloads the resume, and onFeedAction keeps unreadCount and its label in step as items
 * are opened.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.model.meta.job.JobResumeBean;
import com.dormevio.zhiyue.android.model.meta.job.JobResumeData;
import com.dormevio.zhiyue.android.model.meta.job.ResumeBean;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * 智能助手
 */

public class JobHelperActivity extends ZhiyueSlideActivity implements FeedItemActionHelper.FeedClickListener, FeedItemActionHelper.FeedItemActionCallback {


    private ZhiyueModel zhiyueModel;
    private LoadMoreListView listView;
    private LinearLayout tipsLayout;
    private TextView tvName;
    private TextView statusText;
    private TextView unreadText;
    /**
     * Created only when InitAdapterRunnable runs, so it is still null while onInit executes.
     */
    LoadMoreController<MixFeedItemBvo> feedAdapter;
    private String resumeJson;
    /**
     * Parsed from the "RESUME" extra in onInit; bindResume reads the header data from it.
     */
    JobResumeBean resumeBean;
    /**
     * Cursor sent by loadNextPage; loadFirstPage resets it to an empty string.
     */
    String lastItemId;
    /**
     * onFeedAction never takes this below zero; a value of zero makes updateUnreadText show the
     * plain label.
     */
    int unreadCount;

    public static void start(Activity activity, String resumeJson) {
        Intent intent = new Intent(activity, JobHelperActivity.class);
        intent.putExtra("RESUME", resumeJson);
        activity.startActivity(intent);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_job_helper);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);
        resumeJson = getIntent().getStringExtra("RESUME");
        // A missing or blank extra leaves nothing to show, so the screen closes before any view is
        // looked up.
        if (StringUtils.isBlank(resumeJson)) {
            finish();
            return;
        }

        // A parse failure also closes the screen, and the return keeps initView and the later
        // steps from running.
        try {
            resumeBean = JsonUtils.fromJson(resumeJson, JobResumeBean.class);
        } catch (ApiRequestException e) {
            e.printStackTrace();
            finish();
            return;
        }
        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
        // initView has to run before bindResume, which writes into the views that initView looks
        // up.
        initView();
        initListener();
        bindResume();
        // A zero delay still defers creating the feed adapter to a later main-thread pass, after
        // onInit has returned.
        listView.postDelayed(new InitAdapterRunnable(this), 0);
    }

    final void initAdapter() {
        // The activity is passed twice, once for each of the two FeedItemActionHelper interfaces
        // it implements.
        feedAdapter = new JobFeedAdapter(this, this, listView, null, new JobFeedItemClickListener(this), new JobListCallbackListener(this));
    }

    /**
     * Stops quietly at the first missing level (bean, data or resume) and leaves the header views
     * as they were.
     */
    final void bindResume() {
        if (resumeBean == null) {
            return;
        }
        JobResumeData data = resumeBean.getData();
        if (data == null) {
            return;
        }
        // From this line on, resumeBean refers to this inner ResumeBean and not to the field.
        ResumeBean resumeBean = data.getResume();
        if (resumeBean == null) {
            return;
        }
        String status = resumeBean.getStatus();
        // Only status "1" shows the job-seeking tag; any other value, including null, clears it.
        statusText.setText(StringUtils.equals(status, "1") ? "—求职中" : "");
        if (StringUtils.isNotBlank(resumeBean.getName())) {
            tvName.setText(resumeBean.getName());
        } else {
            tvName.setText("");
        }
        List<CategoryItemBean> categoryItemBeanList = data.getCategory();
        // Cleared first so that calling bindResume again does not stack a second set of chips.
        tipsLayout.removeAllViews();
        if (categoryItemBeanList != null && categoryItemBeanList.size() > 0) {
            for (int i = 0; i < categoryItemBeanList.size(); i++) {
                CategoryItemBean bean = categoryItemBeanList.get(i);
                // Null beans and blank names are skipped, but the index still advances, so the
                // margin test below works on list positions rather than on the number of chips
                // added.
                if (bean == null || StringUtils.isBlank(bean.getName())) {
                    continue;
                }
                TextView textView = new TextView(this);
                int padding_height = DisplayUtils.dp2px(JobHelperActivity.this, 3);
                int padding_width = DisplayUtils.dp2px(JobHelperActivity.this, 5);
                textView.setPadding(padding_width, padding_height, padding_width, padding_height);
                textView.setTextColor(this.getResources().getColor(R.color.iOS7_a__district));
                textView.setBackgroundResource(R.drawable.shape_l_4);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setMaxLines(1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(bean.getName());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DisplayUtils.dp2px(this, 10);
                // The last list entry gets the default layout params and therefore no 10dp right
                // margin; if that entry is skipped as blank, the chip before it keeps its margin.
                if (i == categoryItemBeanList.size() - 1) {
                    tipsLayout.addView(textView);
                } else {
                    tipsLayout.addView(textView, params);
                }
            }
        }
    }

    private void initListener() {
        findViewById(R.id.ll_ajh_modify).setOnClickListener(new OpenModifySummaryClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new FinishActivityClickListener(this));
    }

    private void initView() {
        listView = (LoadMoreListView) findViewById(R.id.lmlv_ajh);
        tipsLayout = (LinearLayout) findViewById(R.id.ll_ajh_tips);
        tvName = (TextView) findViewById(R.id.tv_ajh_name);
        statusText = (TextView) findViewById(R.id.tv_ajh_status);
        unreadText = (TextView) findViewById(R.id.tv_ajh_unread);
    }

    final void loadFirstPage() {
        lastItemId = "";
        // The first page is requested with "0", not with the empty lastItemId.
        zhiyueModel.jobRecommendItem(this, "0", new JobFeedFirstPageCallback(this));
    }

    final void loadNextPage() {
        // Sends lastItemId as it stands; if nothing has set it since loadFirstPage, this is the
        // empty string.
        zhiyueModel.jobRecommendItem(this, lastItemId, new JobFeedMorePageCallback(this));
    }

    public void updateUnreadText() {
        if (unreadCount == 0) {
            unreadText.setText("职位推荐");
        } else {
            SpannableString spannableString = new SpannableString("职位推荐(" + unreadCount + "条未读)");
            // The span starts at the length of the label plus the opening bracket, which is 5, and
            // ends after the digits of the count. For 12 unread the text is 职位推荐(12条未读), and
            // characters 5 to 7, the "12", are colored.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.iOS7_h0__district)), "职位推荐（".length(), ("职位推荐（" + unreadCount).length(), 0);
            unreadText.setText(spannableString);
        }
    }

    private void loadResume() {
        zhiyueModel.jobResume(this, new JobResumeLoadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the screen opened with request code 10010 triggers a
        // reload.
        if (requestCode == 10010
                && resultCode == Activity.RESULT_OK) {
            loadResume();
        }
    }


    @Override
    public void initStatusBar() {
        // On devices without dark-font support, the immersionBar field is not assigned here.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            this.immersionBar = ImmersionBar.with(this);
            this.immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(512).init();
        }
    }

    @Override
    public void onFeedClick(MixFeedItemBvo mixFeedItem, int position, View v, MixFeedClickMeta clickMeta) {

    }

    @Override
    public void onFeedAction(MixFeedItemBvo mixFeedItem) {
        // Items without an article are ignored entirely, including the statistics event.
        VoArticleDetail article = mixFeedItem.getArticle();
        if (article != null) {
            // Only the first open of an unread article changes state: read goes from 0 to 1, the
            // list redraws, and unreadCount drops by one, for example from 3 to 2. Opening the
            // same article again skips this block.
            if (article.getRead() == 0) {
                article.setRead(1);
                feedAdapter.notifyDataSetChanged();
                if (unreadCount > 0) {
                    unreadCount--;
                }
                updateUnreadText();
            }
            String itemId = article.getId();
            // The statistics event is sent on every open, whether the article was read or not, and
            // is tagged as a job-recommend event from the recommend page.
            ArticleParams.NoticeEvent event = ArticleParams.createEvent(ArticleParams.EventType.JOB_RECOMMEND, itemId, mixFeedItem.getPostion(), ArticleParams.EventSource.NORMAL);
            event.detail = "recommendPage";
            StatisticalUtil.runListTask(event);
        }
    }
}
