/*
 * Shows a messaging tab that hosts an instant-messaging conversation list as a child fragment, a
 * row of filter tags and, for users whose occupation is 2, a job filter popup. onCreateView
 * inflates the root view once and reads the user's occupation and the clip id. onViewCreated then
 * wires the views, attaches the conversation list, starts paging private conversations from
 * timestamp 0 and builds the tags. It also either loads home info (occupation 2) or hides the
 * filter controls. Paging and filter state live in fields that the listener, callback and task
 * helpers reach through the fragment instance each one is given. Analytics events go through
 * EventTracker, with categories and labels chosen by occupation.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListFragment;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinHomeController;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinMainActivity;
import com.dormevio.zhiyue.android.view.track.EventTracker;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The NBS annotation and the NBSTraceEngine/NBSFragmentSession calls in the lifecycle methods wrap
 * each super call for performance tracing and do not change behaviour.
 */
@NBSInstrumented
public class ZhipinMessageFragment extends Fragment {

    /**
     * Kept across view recreation so onCreateView inflates the layout only the first time.
     */
    private View rootView;
    private int statusBarHeight;
    /**
     * Starts empty but is overwritten from the "zhipin_clipId" argument; Bundle.getString returns
     * null when that key is absent, so it can become null.
     */
    private String clipId = "";
    /**
     * The value 2 selects the candidate-side tags, the job filter, the home info load and the
     * CANDIDATE analytics category; any other value gets the recruiter-side set.
     */
    private int occupation = 0;
    ZhiyueModel zhiyueModel;
    Uri uri;

    // views
    View stateBarView;
    View backButton;
    ImageView searchIcon;
    FrameLayout filtratePopLayout;
    ListView jobListView;
    JobAdapter jobAdapter;
    NormalListTagView tagView;
    CuttConversationListFragment conversationListFragment;
    TextView filtrateText;
    ImageView filtrateIcon;
    LinearLayout filtrateLayout;

    // cache data
    long timeStampConversationListByPage = 0;
    /**
     * Page size passed to every getConversationListByPage request.
     */
    private int countConversationListByPage = 10;
    List<String> pendingUserIds = new ArrayList<>();
    int loadedCount = 0;
    /**
     * Reused between full reloads: loadConversationListAll clears it instead of allocating a new
     * list.
     */
    List<String> targetListCache;
    public String filterTagValue = "";
    /**
     * The initial 1 never takes effect, because initTagList sets it to 0 for both occupations
     * before the tags are shown.
     */
    public int selectedTagIndex = 1;
    public ArrayList<NormalListTagView.TagItem> tagItems = new ArrayList<>();
    List<String> zhipinUserIds = new ArrayList<>();

    public String filterTagKey = "0";
    List<JobBvo> jobList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMessageFragment", container);
        // Reusing the cached view keeps its state when the fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_zhipin_message, container, false);
        }
        // A reused view may still be attached to the previous container; a View can have only one
        // parent, so it must be removed before the framework adds it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        statusBarHeight = DisplayUtils.getStatusBarHeight(getActivity());
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // Read on every view creation, so tags and filter visibility follow the current user's
        // occupation.
        occupation = zhiyueModel.getUser().getOccupation();
        if (getArguments() != null) {
            clipId = getArguments().getString("zhipin_clipId");
        }
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMessageFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, because initTagList and setFiltrateVisible dereference the
        // views it assigns.
        initView(view);
        initConversationList();
        loadConversationListAll();
        initTagList();
        if (occupation == 2) {
            loadHomeInfo();
        } else {
            setFiltrateVisible(View.GONE);
            // setFiltrateVisible only collapses the popup, so the toggle itself is also hidden for
            // non-candidate users.
            filtrateLayout.setVisibility(View.GONE);
        }
    }

    private void initView(View view){
        stateBarView = view.findViewById(R.id.v_state_bar);
        // Only a positive measured height replaces the layout's own height for the status bar
        // spacer.
        if (statusBarHeight > 0) {
            stateBarView.getLayoutParams().height = statusBarHeight;
        }
        backButton = view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackClickListener(this));
        searchIcon = view.findViewById(R.id.fzm_iv_search);
        // The search icon is shown only when the host activity's controller supplies a HomeBvo
        // with a non-blank user search URL.
        HomeBvo homeBvo = getHomeBvo();
        if (null != homeBvo && StringUtils.isNotBlank(homeBvo.getUserSearchURL())) {
            searchIcon.setVisibility(View.VISIBLE);
            searchIcon.setOnClickListener(new SearchClickListener(this, homeBvo));
        } else {
            searchIcon.setVisibility(View.GONE);
        }
        filtratePopLayout = view.findViewById(R.id.fzm_ll_filtrate_pop);
        filtratePopLayout.setOnClickListener(new FiltrateCloseListener(this));
        jobListView = view.findViewById(R.id.fzm_lv_jobs);
        tagView = view.findViewById(R.id.fzm_nltv_tag);
        tagView.setBorderBackground(R.drawable.shape_hsnti_tab_border_bg);
        filtrateText = view.findViewById(R.id.fzm_tv_filtrate);
        filtrateIcon = view.findViewById(R.id.fzm_iv_filtrate);
        filtrateLayout = view.findViewById(R.id.fzm_ll_filtrate);
        filtrateLayout.setOnClickListener(new FiltrateOpenListener(this));
        // Starts collapsed; the GONE branch sends no analytics event.
        setFiltrateVisible(View.GONE);
        jobAdapter = new JobAdapter(getActivity(), new JobSelectCallback(this));
        jobListView.setAdapter(jobAdapter);
    }

    /**
     * Any value other than View.GONE, including INVISIBLE, takes the expanded branch. Expanding
     * sends a "manual" filter event with index -1, which is labelled "c_select" for occupation 2
     * and gets an empty label otherwise.
     */
    final void setFiltrateVisible(int visible) {
        if (visible == View.GONE) {
            filtratePopLayout.setVisibility(View.GONE);
            filtrateText.setTextColor(Color.parseColor("#666666"));
            filtrateIcon.setImageResource(R.drawable.icon_zhipin_msg_filtrate);
            filtrateLayout.setBackgroundResource(R.drawable.ticket_clip_tag_gray);
        } else {
            filtratePopLayout.setVisibility(View.VISIBLE);
            filtrateText.setTextColor(Color.parseColor("#1283FF"));
            filtrateIcon.setImageResource(R.drawable.icon_zhipin_msg_filtrate_in);
            filtrateLayout.setBackgroundResource(R.drawable.shape_eaf4ff_3);
            sendFiltrateStat("manual", -1);
        }
    }

    /**
     * Returns null while the activity is missing, finishing or destroyed, or when it has no
     * presenter yet. The cast requires the host to be a ZhipinMainActivity.
     */
    private HomeBvo getHomeBvo() {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            ZhipinMainActivity zhipinMainActivity = (ZhipinMainActivity) getActivity();
            ZhipinHomeController mainPresenter = zhipinMainActivity.getMainPresenter();
            if (mainPresenter != null) {
                return mainPresenter.getHomeBvo();
            }
        }
        return null;
    }

    /**
     * Each TagItem holds an index, a display label and a filter value. Occupation 2 gets values 0,
     * 10, 11 and 12, and everyone else gets 0, 1 and 2. Both sets start at index 0 with value "0".
     */
    private void initTagList() {
        tagItems.clear();
        if (occupation == 2) {
            tagItems.add(new NormalListTagView.TagItem(0, "全部", "0"));
            tagItems.add(new NormalListTagView.TagItem(1, "应聘通过", "10"));
            tagItems.add(new NormalListTagView.TagItem(2, "淘汰", "11"));
            tagItems.add(new NormalListTagView.TagItem(3, "不合适", "12"));
            selectedTagIndex = 0;
            filterTagValue = "0";
        } else {
            tagItems.add(new NormalListTagView.TagItem(0, "全部", "0"));
            tagItems.add(new NormalListTagView.TagItem(1, "打招呼", "1"));
            tagItems.add(new NormalListTagView.TagItem(2, "沟通中", "2"));
            selectedTagIndex = 0;
            filterTagValue = "0";
        }
        filterTagKey = "0";
        tagView.setVisibility(View.VISIBLE);
        tagView.setTextSize(15);
        tagView.setHeight(DisplayUtils.dp2px(getActivity(), 40f));
        // The tags are set while no callback is attached, and the TagSelectListener is attached
        // only after setTags returns.
        tagView.setCallback(null);
        tagView.setTags(tagItems, selectedTagIndex);
        tagView.setCallback(new TagSelectListener(this));
        // Records the default selection: index 0 maps to "c_all" for occupation 2 and to "r_all"
        // otherwise.
        sendFiltrateStat("auto", 0);
    }

    /**
     * The child fragment field outlives view recreation, so this check stops a second list from
     * being created and attached.
     */
    private void initConversationList() {
        if (conversationListFragment != null) return;
        conversationListFragment = new CuttConversationListFragment();
        uri = Uri.parse("rong://" + ZhiyueApplication.getInstance().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build();
        conversationListFragment.setUri(uri);
        conversationListFragment.setNotifyListener(new ConversationNotifyListener(this));
        conversationListFragment.setFilterListener(new ConversationFilterListener(this));
        // The child fragment manager ties the conversation list's lifecycle to this fragment's.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fzm_msg_container, conversationListFragment);
        transaction.commit();
    }

    /**
     * Starts a fresh load: it empties the target cache, resets the paging timestamp to 0 and
     * requests the first page.
     */
    final void loadConversationListAll() {
        Logger.d("ZhipinMessageFragment", "getConversationListAll start timeStampConversationListByPage: " +
                timeStampConversationListByPage);
        if (targetListCache == null) {
            targetListCache = new ArrayList<>();
        } else {
            targetListCache.clear();
        }
        timeStampConversationListByPage = 0;
        getConversationListByPage();
    }

    /**
     * Requests up to countConversationListByPage (10) private conversations before
     * timeStampConversationListByPage. ConversationListCallback receives each result, and any
     * further call pages from whatever value the timestamp field then holds.
     */
    final void getConversationListByPage() {
        Logger.d("ZhipinMessageFragment", "getConversationListByPage start timeStampConversationListByPage： "
                + timeStampConversationListByPage);
        RongIMClient.getInstance().getConversationListByPage(new ConversationListCallback(this),
                timeStampConversationListByPage,
                countConversationListByPage,
                Conversation.ConversationType.PRIVATE);
    }

    /**
     * The user ids arrive as one string and are passed unchanged to MpGroupsTask; MpGroupsCallback
     * handles the result.
     */
    final void loadZhipinMpGroups(String zhipinUserIds) {
        Logger.d("ZhipinMessageFragment", "loadZhipinMpGroups userIds : " + zhipinUserIds);
        new MpGroupsTask(this, zhipinUserIds)
                .setCallback(new MpGroupsCallback(this))
                .execute();
    }

    final void loadZhipinMpList() {
        Logger.d("ZhipinMessageFragment", "loadZhipinMpList");
        new MpListTask(this)
                .setCallback(new MpListCallback(this))
                .execute();
    }

    /**
     * Called only for occupation 2; HomeInfoCallback handles the result.
     */
    private void loadHomeInfo() {
        new HomeInfoTask(this).setCallback(new HomeInfoCallback(this)).execute();
    }

    /**
     * Only calls super; rootView and the conversation list fragment stay referenced, and the next
     * onCreateView reuses them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    final void onSearchClick() {
        // Defaults to the RECRUITER category and switches to CANDIDATE when occupation is 2, with
        // clipId sent as the event's clip value.
        String model = EventTracker.EventCategory.RECRUITER;
        if (occupation == 2) {
            model = EventTracker.EventCategory.CANDIDATE;
        }
        new EventTracker().track(EventTracker.Module.MESSAGE, "", model,
                EventTracker.Action.SEARCH, clipId, "c_j_search",
                "", "");
    }

    /**
     * tagIndex is matched against tag filter values (10, 11, 12 for occupation 2), not list
     * positions, and -1 marks the popup being opened. Example: occupation 2 with 11 gives "c_out",
     * while occupation 1 with 11 matches no case and leaves the label empty.
     */
    final void sendFiltrateStat(String action, int tagIndex) {
        String model = EventTracker.EventCategory.RECRUITER;
        String label = "";
        if (occupation == 2) {
            model = EventTracker.EventCategory.CANDIDATE;
            switch (tagIndex) {
                case -1:
                    label = "c_select";
                    break;
                case 0:
                    label = "c_all";
                    break;
                case 10:
                    label = "c_pass";
                    break;
                case 11:
                    label = "c_out";
                    break;
                case 12:
                    label = "c_inapposite";
                    break;
                default:
                    break;
            }
        } else {
            switch (tagIndex) {
                case 0:
                    label = "r_all";
                    break;
                case 1:
                    label = "r_hello";
                    break;
                case 2:
                    label = "r_communicating";
                    break;
                default:
                    break;
            }
        }
        new EventTracker().track(EventTracker.Module.MESSAGE, "", model,
                EventTracker.Action.FILTER, "", EventTracker.EventAction.CLICK, action, label);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMessageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMessageFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMessageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMessageFragment");
    }

    @Override
    public void onPause() {
        // Reports whether the fragment was visible when it paused.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    /**
     * Lists JobBvo rows for the filter popup and highlights the one whose id equals
     * lastSelectedJobId; clicks go through JobClickListener to the OnJobClickListener given at
     * construction.
     */
    public static class JobAdapter extends BaseAdapter {
        Activity activity;
        List<JobBvo> list;
        private final LayoutInflater inflater;
        /**
         * 0 means no selection yet; the first bind of position 0 then adopts that job's id, so the
         * top job starts highlighted.
         */
        long lastSelectedJobId = 0;
        OnJobClickListener listener;

        public JobAdapter(Activity activity, OnJobClickListener listener) {
            this.activity = activity;
            this.listener = listener;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // A null list, as before any setData call, yields an empty list view.
            return null != this.list ? this.list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null != this.list ? this.list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions, so they are not stable across data changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            try {
            // A recycled row is reused only if it carries a ViewHolder tag; otherwise a new row is
            // inflated without a parent.
            if (null != convertView && null != convertView.getTag()) {
                viewHolder = (ViewHolder)convertView.getTag();
            } else {
                convertView = this.inflater.inflate(R.layout.layout_zhipin_tab_jobs_item, (ViewGroup)null);
                viewHolder = new ViewHolder();
                viewHolder.rootView = convertView.findViewById(R.id.lztji_root);
                viewHolder.name =  convertView.findViewById(R.id.tv_name);
                viewHolder.icon = convertView.findViewById(R.id.iv_icon);
                convertView.setTag(viewHolder);
            }
                final JobBvo job = this.list.get(position);
                // Example: title "Cook", salary "5000" and unit "month" give "Cook 5000/month". A
                // blank unit gives "Cook 5000", and a blank salary gives just "Cook".
                if(StringUtils.isNotBlank(job.getUnit())){
                    viewHolder.name.setText(job.getTitle()
                            + (StringUtils.isNotBlank(job.getSalary()) ? (" " +job.getSalary()+"/"+job.getUnit()) : ""));
                }else {
                    viewHolder.name.setText(job.getTitle()
                            + (StringUtils.isNotBlank(job.getSalary()) ? (" " +job.getSalary()) : ""));
                }
                if(position == 0 && lastSelectedJobId == 0){
                    lastSelectedJobId = job.getJobId();
                }
                // Comparing by job id rather than position keeps the highlight on the same job if
                // the list is reordered.
                boolean selectedBolean = job.getJobId() == lastSelectedJobId ? true : false;
                if (selectedBolean) {
                    viewHolder.name.setTextColor(Color.parseColor("#1283FF"));
                    viewHolder.icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.name.setTextColor(Color.parseColor("#333333"));
                    viewHolder.icon.setVisibility(View.GONE);
                }
                // A fresh listener is bound on every getView, so a recycled row always reports its
                // current job.
                viewHolder.rootView.setOnClickListener(new JobClickListener(JobAdapter.this, job));
                return convertView;
            } catch (Exception e) {
                Logger.e("MyJobsAdapter", " getView error :", e);
                return convertView;
            }
        }

        /**
         * A null argument is ignored and the previous list stays; otherwise the adapter holds the
         * given list reference and refreshes the rows.
         */
        public void setData(List<JobBvo> list) {
            if (list == null) {
                return;
            }
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Only delegates to the base implementation.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        /**
         * Caches the row's views in the row tag so recycled rows skip findViewById.
         */
        public class ViewHolder {
            View rootView;
            TextView name;
            ImageView icon;
        }

        /**
         * Receives the clicked row view and its job.
         */
        public interface OnJobClickListener {
            void onItemClick(View v, JobBvo bvo);
        }
    }
}
