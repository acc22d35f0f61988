/*
 * Drives a job or talent feed screen inside ZhipinMainActivity, choosing its list controller by
 * the user's occupation. onCreateView inflates a reusable root view, reads the occupation and clip
 * id, and starts location; onViewCreated then wires the views, builds the controller and creates
 * the feed adapter around the controller's header. While the list scrolls, a floating copy of the
 * tag bar is shown or hidden, and its selected tab and scroll offset are saved into and restored
 * from the controller. A role change, detected in onResume or returned from JobChooseActivity,
 * rebuilds the controller, retitles the screen and reloads. The fields sort, selectedTab,
 * occupation, clipId and homeBvo are shared by the load tasks, tracking calls and dialogs.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.activity.zhipin.JobChooseActivity;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinHomeController;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinMainActivity;
import com.dormevio.zhiyue.android.view.track.EventTracker;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.FeedListContract.FeedItemListener;
import com.dormevio.zhiyue.android.view.commen.FeedListContract.ImmersionListener;
import com.dormevio.zhiyue.android.view.commen.FeedListContract.FeedPresenter;
import com.dormevio.zhiyue.android.view.widget.RewardToast;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Implements the feed item and immersion listener contracts; both feed item callbacks below have
 * empty bodies.
 */
@NBSInstrumented
public class ZhipinJobResumeFragment extends Fragment implements FeedItemListener, ImmersionListener {


    LinearLayout switchLayout;

    LinearLayout searchContainer;

    TextView searchText;

    LoadMoreListView loadMoreListView;

    /**
     * Built once in initView with the controller's header view; a later initController(false)
     * swaps that header in place instead of building a new adapter.
     */
    FeedAdapterBase<MixFeedItemBvo> feedAdapter;

    protected ZhiyueApplication app;

    LoadFailedHelper loadFailedHelper;

    LinearLayout successMsgLayout;

    LinearLayout failedMsgLayout;

    RelativeLayout topTabs;

    ImageView tabsAddButton;

    RelativeLayout bottomPostLayout;

    TextView bottomTitle;

    TextView bottomBtn;

    HorizontalScrollNormalListTagView tagView;

    /**
     * Replaced whenever occupation changes: a TalentListController when occupation is 2, a
     * JobListController otherwise.
     */
    com.dormevio.zhiyue.android.view.activity.zhipin.JobResumeController homeController;

    List<CategoryItemBean> categoryList;

    /**
     * Read by updateBottomPost, showCreationResumeDialog and showJobSaveAlert; each of them treats
     * a null value as nothing to show.
     */
    HomeBvo homeBvo;

    LinearLayout topTabsContainer;

    TextView switchText;

    TextView headerTitle;

    /**
     * Kept across view destruction so the layout is inflated only once per fragment instance.
     */
    private View rootView;

    View stateBarView;

    View btnBack;

    private int statusBarHeight;

    /**
     * Scroll threshold used by onListScroll: 40 dp for occupation 2 and 50 dp otherwise, set in
     * initController.
     */
    private int tabHeight;

    /**
     * Index into homeController.tagList; overwritten from the controller in setupTagView and
     * whenever the floating tag bar reappears.
     */
    int selectedTab = 1;//默认都选第二个Tab

    /**
     * Cached copy of the user's occupation; onResume compares it with the model to detect a role
     * change.
     */
    int occupation = 0;

    /**
     * Replaced by the "zhipin_clipId" argument when arguments exist; if that key is absent,
     * Bundle.getString returns null.
     */
    String clipId = "";

    /**
     * A blank value makes loadFeed fall back to the controller's default sort.
     */
    String sort = "";

    String defaultSort = "0";

    /**
     * Refreshed from the header's height on every scroll event, since the header can change size
     * after loading.
     */
    private int listHeight = 0;

    String lbs;

    private LocationHelper locationHelper;

    ZhiyueModel zhiyueModel;

    FrameActivityBase frameActivity;

    /**
     * Mapped by buildUserClickParam: -1 to "all", 0 to "full", 1 to "part"; any other value leaves
     * the job's second tag sort untouched.
     */
    int type = -1;

    private ViewStub loadFailedStub;


    /**
     * Allows at most one pending delayed message per resume cycle; cleared when the message is
     * scheduled and set again in onPause.
     */
    private boolean showResumeDialog = true;

    FeedPresenter feedPresenter;

    @Override
    public void onFeedItemClick(MixFeedItemBvo feedItem, int pos, View view, MixFeedClickMeta mixFeedClickMeta) {

    }

    @Override
    public void onFeedItemChanged(MixFeedItemBvo feedItem) {
    }

    /**
     * Receives message 1, which showCreationResumeDialog posts with a 5000 ms delay and onPause
     * removes.
     */
    Handler handler = new JobResumeHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only the first time; later calls reuse the stored root view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_zhipin_job_resume, container, false);
        }

        // A reused root may still be attached to the previous container, and a view with a parent
        // cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        statusBarHeight = DisplayUtils.getStatusBarHeight(getActivity());
        app = ZhiyueApplication.getInstance();
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // getUser() is dereferenced here without a check, so a user object must exist before this
        // fragment's view is created.
        occupation = zhiyueModel.getUser().getOccupation();


        if (getActivity() instanceof FrameActivityBase) {
            frameActivity = (FrameActivityBase) getActivity();
        }
        // Without arguments, clipId keeps its initial empty string.
        if (getArguments() != null) {
            clipId = getArguments().getString("zhipin_clipId");
        }
        // Runs on each view creation; startLocation reuses the existing helper and only swaps in a
        // new listener.
        startLocation();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        updateTitle();

        // A signed-in user whose occupation is still 0 is sent to choose a role; the result comes
        // back as request 10087, handled in onActivityResult.
        if (!zhiyueModel.isUserAnonymous() && zhiyueModel.getUser().getOccupation() == 0) {
            JobChooseActivity.start(getActivity(), 10087);
        }
    }

    /**
     * The order matters: initController needs tagView and tabsAddButton already found for
     * updateTagLayout, and the adapter needs the controller's header view, so the controller is
     * built before the adapter.
     */
    private void initView(View view) {

        stateBarView = view.findViewById(R.id.v_state_bar);
        // With a height of 0 or less, the status bar spacer keeps its layout height.
        if (statusBarHeight > 0)
            stateBarView.getLayoutParams().height = statusBarHeight;

        btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        headerTitle = view.findViewById(R.id.header_title);

        searchContainer = (LinearLayout) view.findViewById(R.id.fzjr_ll_search_container);
        searchContainer.setOnClickListener(new JobResumeSearchClickListener(this));
        searchText = (TextView) view.findViewById(R.id.fzjr_tv_search);

        switchLayout = (LinearLayout) view.findViewById(R.id.fzjr_ll_switch);

        switchText = (TextView) view.findViewById(R.id.fzjr_tv_switch);

        loadMoreListView = (LoadMoreListView) view.findViewById(R.id.fzjr_list);

        bottomPostLayout = (RelativeLayout) view.findViewById(R.id.fzjr_rl_bottom_post);

        bottomTitle = (TextView) view.findViewById(R.id.fzjr_tv_bottom_title);

        bottomBtn = (TextView) view.findViewById(R.id.fzjr_tv_bottom_btn);

        topTabsContainer = (LinearLayout) view.findViewById(R.id.fzjr_ll_top_tabs_container);

        topTabs = (RelativeLayout) view.findViewById(R.id.fzjr_ll_top_tabs);

        tabsAddButton = (ImageView) view.findViewById(R.id.fzjr_iv_tabs_add);

        tabsAddButton.setOnClickListener(new JobResumeTabsAddClickListener(this));

        tagView = (HorizontalScrollNormalListTagView) view.findViewById(R.id.fzjr_nltv_top_tag);

        successMsgLayout = (LinearLayout) view.findViewById(R.id.ll_dml_success_result_msg);
        failedMsgLayout = (LinearLayout) view.findViewById(R.id.ll_dml_faild_result_msg);

        loadFailedStub = (ViewStub) view.findViewById(R.id.fzj_list_load_failed_stub);

        // The retry action on the load-failure view reruns the full home load.
        loadFailedHelper = new LoadFailedHelper(loadFailedStub, new LoadFailedHelper.CallBack() {
            @Override
            public void onReloadClick() {
                loadData();
            }
        });

        // Passing true skips the header swap, because feedAdapter does not exist yet at this
        // point.
        initController(true);

        feedAdapter = new JobResumeFeedAdapter(this, getActivity(),
                loadMoreListView, homeController.getHeaderView(), new JobResumeRefreshListener(this), new JobResumeLoadMoreListener(this));

        // Only scroll position is used; scroll state changes are ignored.
        loadMoreListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });

        switchLayout = (LinearLayout) view.findViewById(R.id.fzjr_ll_switch);
        switchLayout.setOnClickListener(new JobResumeSwitchClickListener(this));
    }

    /**
     * Builds a controller for the current occupation and sets the matching tab height. Later calls
     * pass false so the existing adapter shows the new controller's header; passing false before
     * initView has created the adapter would dereference a null adapter.
     */
    final void initController(boolean isInit) {
        if (occupation == 2) {
            homeController = new com.dormevio.zhiyue.android.view.activity.zhipin.TalentListController(getActivity(), clipId, this);
            tabHeight = DisplayUtils.dp2px(getActivity(), 40.0F);
        } else {
            homeController = new com.dormevio.zhiyue.android.view.activity.zhipin.JobListController(getActivity(), clipId, this);
            tabHeight = DisplayUtils.dp2px(getActivity(), 50.0F);
        }

        updateTagLayout();
        if (!isInit) {
            feedAdapter.setHeaderView(homeController.getHeaderView());
        }
    }

    /**
     * With occupation 2, the add button is hidden and the tag strip spans the full width.
     * Otherwise a 42 dp right margin leaves room for the add button.
     */
    private void updateTagLayout() {
        if (occupation == 2) {
            tabsAddButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 40.0F));
            layoutParams.setMargins(0, 0, 0, 0);
            tagView.setLayoutParams(layoutParams);
        } else {
            tabsAddButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 40.0F));
            layoutParams.setMargins(0, 0, DisplayUtils.dp2px(getActivity(), 42.0F), 0);
            tagView.setLayoutParams(layoutParams);
        }
    }


    /**
     * Scrolls back to the top before starting the home load, so the new content is shown from its
     * first row.
     */
    final void loadData() {
        loadMoreListView.setSelection(0);
        new JobResumeHomeLoadTask(this)
                .setCallback(new JobResumeHomeLoadCallback(this))
                .execute(new Void[]{});
    }

    /**
     * Returns early when the user, the response or its corp is null. A user without a corp takes
     * the response's corp object as is; otherwise five fields are copied onto the existing corp
     * and its other fields are left as they were.
     */
    final void updateUserCorp(HomeBvo homeBvo) {
        if (zhiyueModel.getUser() == null || homeBvo == null || homeBvo.getCorp() == null)
            return;
        if (zhiyueModel.getUser().getCorp() == null) {
            zhiyueModel.getUser().setCorp(homeBvo.getCorp());
        } else {
            zhiyueModel.getUser().getCorp().setName(homeBvo.getCorp().getName());
            zhiyueModel.getUser().getCorp().setDisplayName(homeBvo.getCorp().getDisplayName());
            zhiyueModel.getUser().getCorp().setWorkTitle(homeBvo.getCorp().getWorkTitle());
            zhiyueModel.getUser().getCorp().setAvatar(homeBvo.getCorp().getAvatar());
            zhiyueModel.getUser().getCorp().setCorporateAuth(homeBvo.getCorp().getCorporateAuth());
        }
    }

    /**
     * A blank sort is filled from the controller's default before the request. The value is then
     * copied into a local, so the callback receives the sort that was in effect when the request
     * started, even if the field changes later.
     */
    final void loadFeed(boolean valueRefresh) {
        if (StringUtils.isBlank(this.sort)){
            this.sort = homeController.getDefaultSort();
        }
        String sort = this.sort;
        new JobResumeFeedLoadTask(this,valueRefresh)
                .setCallback(new JobResumeFeedLoadCallback(this,sort,valueRefresh))
                .execute(new Void[]{});
    }


    /**
     * Configures the inline tag strip for the current role and fills it from the controller. The
     * click callback is detached while the list is replaced and attached again afterwards.
     * selectedTab must be a valid index into tagList, or the tracking call throws.
     */
    final void setupTagView() {
        tagView.setTextSize(17);
        tagView.setHeight(DisplayUtils.dp2px(getActivity(), 42.0F));
        if (occupation == 2) {
            tagView.setMarginWidth(0);
            tagView.setDivideWidth(true);
        } else {
            tagView.setMarginWidth(DisplayUtils.dp2px(getActivity(), 42.0F));
            tagView.setDivideWidth(false);
        }
        tagView.setShowScrollHaveMore(false);
        tagView.setCallback(null);
        tagView.setTagList(homeController.tagList, 0);

        tagView.setCallback(new JobResumeTagClickCallback(this));

        // Adopts the controller's sort and tab as the fragment's current state, then reports the
        // selected tag with the "auto" order.
        this.sort = homeController.sort;
        this.selectedTab = homeController.selectedTab;
        trackTagClick("auto", homeController.tagList.get(selectedTab).getSort(), homeController.tagList.get(selectedTab).getName());
    }

    /**
     * Starts the controller's tag load; JobResumeTagLoadCallback receives the result.
     */
    final void bindController() {
        homeController.loadTags(new JobResumeTagLoadCallback(this));
    }

    /**
     * Chooses the floating tag bar's visibility from the scroll position. Position 0 hides it,
     * positions 2 and above show it, and position 1 compares its top offset with listHeight -
     * tabHeight. For example, with a header 600 px high and a tab height of 150 px, a top of -460
     * shows the bar (460 >= 450) and a top of -400 hides it.
     */
    private void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listHeight = homeController.getHeaderView().getHeight();
        if (firstVisibleItem == 1) {
            View firstVisView = view.getChildAt(0);
            if (firstVisView != null)
                if (firstVisView.getTop() < 0) {
                    // show the top tabs once the header has scrolled up past the tab bar height
                    if (-firstVisView.getTop() >= listHeight - tabHeight) {
                        updateTopTabsVisibility(View.VISIBLE);
                    } else {
                        updateTopTabsVisibility(View.GONE);
                    }
                } else {
                    updateTopTabsVisibility(View.GONE);
                }
        } else if (firstVisibleItem == 0) {
            updateTopTabsVisibility(View.GONE);
        } else {
            updateTopTabsVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only on a real transition, so repeated scroll events do not reset the bar. Showing it
     * restores the tab and horizontal offset kept by the controller; hiding it saves them back,
     * which keeps the floating and inline tag bars in step.
     */
    private void updateTopTabsVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (tagView.getVisibility() == View.GONE) {
                topTabsContainer.setVisibility(visibility);
                tagView.setVisibility(visibility);
                selectedTab = homeController.getSelectedTab();
                tagView.setSelect(selectedTab);
                tagView.setHorizontalScrollX(homeController.getTagScrollX());
            }
        } else {
            if (tagView.getVisibility() == View.VISIBLE) {
                topTabsContainer.setVisibility(visibility);
                tagView.setVisibility(visibility);
                homeController.saveTagState(selectedTab, tagView.getHorizontalScrollX());
            }
        }
    }

    /**
     * Stamps each job or resume item with clipId, the current sort and, for jobs, the "resume"
     * entry and a second tag sort taken from type. Any exception is logged and swallowed, so items
     * processed before the failure keep their new values.
     */
    final void buildUserClickParam(List<MixFeedItemBvo> feeds) {
        try {
            if (feeds != null && feeds.size() > 0) {
                for (MixFeedItemBvo feedItemBvo : feeds) {
                    if (feedItemBvo.getJob() != null) {
                        feedItemBvo.getJob().setClipId(clipId);
                        feedItemBvo.getJob().setTagSort(sort);
                        feedItemBvo.getJob().setEntry("resume");
                        if (type == -1) {
                            feedItemBvo.getJob().setTagSort2("all");
                        } else if (type == 0) {
                            feedItemBvo.getJob().setTagSort2("full");
                        } else if (type == 1) {
                            feedItemBvo.getJob().setTagSort2("part");
                        }
                    }
                    if (feedItemBvo.getResume() != null) {
                        feedItemBvo.getResume().setClipId(clipId);
                        feedItemBvo.getResume().setTagSort(sort);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("ZhipinJobResumeFragment", "buildUserClickParam error ", e);
        }
    }

    /**
     * The same index is given to both the task and its callback, so the result is applied to the
     * slot that was requested.
     */
    final void loadJobs(int index) {
        new JobResumeJobsLoadTask(this, index)
                .setCallback(new JobResumeJobsLoadCallback(this, index)).execute(new Void[]{});
    }

    /**
     * The helper is created once and kept until onDestroy; each call replaces its listener and
     * restarts location. Failures are logged rather than thrown.
     */
    public void startLocation() {
        try {
            if (locationHelper == null) {
                this.locationHelper = new LocationHelper(getActivity());
            }
            this.locationHelper.setLocationListener(new JobResumeLocationListener(this));
            this.locationHelper.startLocation();
        } catch (Exception e) {
            Logger.e("ZhipinJobResumeFragment", "startLocation error ", e);
        }
    }

    public String getLbs() {
        return lbs;
    }


    /**
     * Does nothing once the host activity is gone. The host must be a ZhipinMainActivity,
     * otherwise the cast throws. Sets the switch label, the header title and the main controller's
     * current tab title to the text for the current role.
     */
    final void updateTitle() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        ZhipinHomeController controller = ((ZhipinMainActivity) getActivity()).getMainPresenter();
        if (occupation == 2) {
            switchText.setText("我要求职");
            headerTitle.setText("招人才");
            controller.setTabTitle(controller.getCurrentTab(), "人才");
        } else {
            switchText.setText("我要招聘");
            headerTitle.setText("找工作");
            controller.setTabTitle(controller.getCurrentTab(), "职位");
        }
    }

    /**
     * Same host checks and cast as updateTitle, but wrapped in a try, and it skips a null main
     * presenter.
     */
    final void setHomeBvoToMainController(HomeBvo homeBvo) {
        try {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                return;
            ZhipinHomeController controller = ((ZhipinMainActivity) getActivity()).getMainPresenter();
            if (controller != null)
                controller.setHomeBvo(homeBvo);
        } catch (Exception e) {
            Logger.e("ZhipinJobResumeFragment", "setHomeBvoToMainControll  error ", e);
        }
    }

    /**
     * The bar is hidden unless the tip has both a non-blank button and a non-blank banner link;
     * bottomText itself is not checked. The click payload joins the parts with '@': a bottomText
     * of "A" and a button of "B" give "jsapi@A@B".
     */
    final void updateBottomPost() {
        if (homeBvo == null || homeBvo.getTip() == null || !StringUtils.isNotBlank(homeBvo.getTip().getButton()) || !StringUtils.isNotBlank(homeBvo.getTip().getBannerLink())) {
            bottomPostLayout.setVisibility(View.GONE);
            return;
        }
        bottomPostLayout.setVisibility(View.VISIBLE);
        bottomTitle.setText(homeBvo.getTip().getBottomText());
        bottomBtn.setText(homeBvo.getTip().getButton());
        String jsapi = "jsapi@" + homeBvo.getTip().getBottomText() + "@" + homeBvo.getTip().getButton();
        bottomPostLayout.setOnClickListener(new JobResumeBottomPostClickListener(this, jsapi));
    }

    /**
     * Message 1 is scheduled only when the flag is set, homeBvo is loaded, the user is signed in,
     * occupation is not 2, the settings do not record the dialog as shown, and the response
     * carries no resume. The numbered log lines show which check ended the call.
     */
    final void showCreationResumeDialog() {
        Logger.d("ZhipinJobResumeFragment", "initCreationResumeDialog");
        if (showResumeDialog && homeBvo != null && !zhiyueModel.isUserAnonymous()) {
            if (occupation == 2) {
                Logger.d("ZhipinJobResumeFragment", "initCreationResumeDialog return 2");
                return;
            }
            if (app.getSettings().isResumeDialogShown()) {
                Logger.d("ZhipinJobResumeFragment", "initCreationResumeDialog return 3");
                return;
            }
            if (homeBvo.getResume() == null) {
                // Cleared before scheduling so that repeated calls in the same resume cycle do not
                // queue more messages.
                showResumeDialog = false;
                Logger.d("ZhipinJobResumeFragment", "initCreationResumeDialog sendEmptyMessageDelayed 5000");
                handler.sendEmptyMessageDelayed(1, 5000);

            } else {
                Logger.d("ZhipinJobResumeFragment", "initCreationResumeDialog return 4");
                return;
            }
        } else {
            Logger.d("ZhipinJobResumeFragment", "initCreationResumeDialog return 1");
            return;
        }
    }

    /**
     * Skipped when the response already reports more than zero posts for the corp. It runs before
     * the reload after request 10088, so the count checked is the one from the previous load.
     */
    private void showJobSaveAlert() {
        if (homeBvo != null && homeBvo.getCorpStat() != null && homeBvo.getCorpStat().getPosts() > 0) {
            Logger.d("ZhipinJobResumeFragment", "jobSaveAlert  Posts > 0");

            return;
        }
        Logger.d("ZhipinJobResumeFragment", "jobSaveAlert  createAlertDialog");

        RewardToast.showAlert(getActivity(), LayoutInflater.from(getActivity()),
                "提示", "岗位发布成功，可在右下角“我的”，查看或编辑已发布岗位", "我知道了", false, false, new JobResumeAlertCallback(this));
    }


    /**
     * Differs from trackWantJob only in using the OPEN action instead of CLICK.
     */
    final void trackFindWork(String label) {
        new EventTracker()
                .track(EventTracker.Module.ZHIPIN,
                        EventTracker.Section.ROLE_SWITCH,
                        EventTracker.EventCategory.ROLE,
                        EventTracker.Action.OPEN,
                        clipId,
                        EventTracker.EventAction.SWITCH_ROLE,
                        EventTracker.EventParams.DEFAULT,
                        label);
    }

    final void trackWantJob(String label) {
        new EventTracker()
                .track(EventTracker.Module.ZHIPIN,
                        EventTracker.Section.ROLE_SWITCH,
                        EventTracker.EventCategory.ROLE,
                        EventTracker.Action.CLICK,
                        clipId,
                        EventTracker.EventAction.SWITCH_ROLE,
                        EventTracker.EventParams.DEFAULT,
                        label);
    }

    /**
     * The category is CORP for occupation 2 and SEEKER otherwise. The tag id goes in the slot the
     * other trackers fill with clipId, and orderBy goes in the params slot.
     */
    final void trackTagClick(String orderBy, String tagId, String tagName) {
        String eventCategory = occupation == 2 ?
                EventTracker.EventCategory.CORP : EventTracker.EventCategory.SEEKER;
        new EventTracker()
                .track(EventTracker.Module.ZHIPIN,
                        "",
                        eventCategory,
                        EventTracker.Action.TAG,
                        tagId,
                        "c_j_hotJob",
                        orderBy,
                        tagName);
    }

    final void trackAddTab() {
        new EventTracker()
                .track(EventTracker.Module.ZHIPIN,
                        EventTracker.Section.TAG_BAR,
                        EventTracker.EventCategory.TAG,
                        EventTracker.Action.CLICK,
                        clipId,
                        EventTracker.EventAction.ADD_TAG,
                        EventTracker.EventParams.DEFAULT,
                        "");
    }

    /**
     * Reports CORP_EDIT when the user already has a corp with a non-blank name, and CORP_CREATE
     * otherwise.
     */
    final void trackCorpClick(String label) {
        String action = EventTracker.Action.CORP_CREATE;
        if (zhiyueModel.getUser() != null && zhiyueModel.getUser().getCorp() != null &&
                StringUtils.isNotBlank(zhiyueModel.getUser().getCorp().getName())) {
            action = EventTracker.Action.CORP_EDIT;
        }
        new EventTracker()
                .track(EventTracker.Module.ZHIPIN,
                        EventTracker.Section.HOME,
                        EventTracker.EventCategory.CORP,
                        action,
                        clipId,
                        EventTracker.EventAction.CORP_INFO,
                        EventTracker.EventParams.CORP,
                        label);
    }

    final void trackPostClick(String label) {
        new EventTracker()
                .track(EventTracker.Module.ZHIPIN,
                        EventTracker.Section.HOME,
                        EventTracker.EventCategory.SEEKER,
                        EventTracker.Action.POST,
                        clipId,
                        EventTracker.EventAction.POST_JOB,
                        EventTracker.EventParams.CORP,
                        label);
    }

    /**
     * Uses the same occupation-based category rule as trackTagClick.
     */
    final void trackSearchClick() {
        String eventCategory = occupation == 2 ?
                EventTracker.EventCategory.CORP : EventTracker.EventCategory.SEEKER;
        new EventTracker()
                .track(EventTracker.Module.ZHIPIN,
                        "",
                        eventCategory,
                        EventTracker.Action.CLIP,
                        clipId,
                        "c_j_search",
                        "",
                        "");
    }


    /**
     * Dispatches on request code. After 10088 the post-saved alert is shown before reloading. For
     * 10087, success re-reads the role and rebuilds in the same order as onResume, while any other
     * result closes the host activity. Exceptions are logged and swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Logger.d("ZhipinJobResumeFragment", "onActivityResult requestCode :" + requestCode + "    resultCode:" + resultCode);
            if (requestCode == 10088 && resultCode == Activity.RESULT_OK) {
                showJobSaveAlert();
                loadData();
            } else if (requestCode == 10096 && resultCode == Activity.RESULT_OK) {
                loadData();
            } else if (requestCode == 10087) {
                if (resultCode == Activity.RESULT_OK) {
                    occupation = zhiyueModel.getUser().getOccupation();
                    initController(false);
                    updateTitle();
                    loadData();
                } else {
                    getActivity().finish();
                }

            } else if (requestCode == 10993) {
                loadData();
            } else if (requestCode == 10096) {
                loadData();
            }

        } catch (Exception e) {
            Logger.e("ZhipinJobResumeFragment", "onActivityResult error ", e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * If the user's occupation changed while the fragment was away, the controller, title and data
     * are rebuilt in that order, so loadData runs against the new controller. The resume call is
     * then forwarded to the controller.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.d("ZhipinJobResumeFragment", "onResume  Occupation: " +
                zhiyueModel.getUser().getOccupation() + "   this.occupation: " + occupation);

        if (zhiyueModel.getUser().getOccupation() != this.occupation) {
            this.occupation = zhiyueModel.getUser().getOccupation();
            initController(false);
            updateTitle();
            loadData();
        }
        if (homeController != null) {
            homeController.onResume();
        }

    }

    /**
     * Re-arms the delayed-message flag and drops any pending message 1, so it cannot fire while
     * the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            showResumeDialog = true;
            handler.removeMessages(1);
            Logger.d("ZhipinJobResumeFragment", "onPause removeMessages 1");
            if (homeController != null) {
                homeController.onPause();
            }
        } catch (Exception e) {
            Logger.e("ZhipinJobResumeFragment", "onPause error ", e);
        }
    }

    /**
     * Releases the location helper and nulls it, so a later startLocation would create a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.destroy();
            locationHelper = null;
        }
    }

}
