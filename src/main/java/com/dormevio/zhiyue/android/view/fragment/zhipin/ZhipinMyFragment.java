/*
 * Shows the user's own page in the zhipin section, filled from the HomeBvo held by the presenter
 * of the hosting ZhipinMainActivity. onCreateView inflates the layout once and reuses it, and
 * reads the status bar height and the user's occupation. onViewCreated then loads the HomeBvo,
 * looks up the views and binds the data, in that order. The header and three counters come from
 * corporate data when the corp and its stats are both present, or else from resume data when both
 * of those are present. Links, an optional tip bar and an optional edit entry are bound after
 * that. Clicks open URLs through ActivityZhipinMainDispatch and record events through
 * EventTracker.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinHomeController;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinMainActivity;
import com.dormevio.zhiyue.android.view.track.EventTracker;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * The annotation marks the class for the networkbench agent, whose session hooks are called by
 * hand in the lifecycle methods below.
 */
@NBSInstrumented
public class ZhipinMyFragment extends Fragment {

    /**
     * Kept across view recreation: onCreateView inflates it only while it is null, and detaches it
     * from any earlier parent before returning it.
     */
    private View rootView;
    // view
    ImageView remindClearButton;
    RoundImageView avatarView;
    /**
     * The three counters are shared by the corporate and resume layouts, so bindCorpInfo and
     * bindResumeInfo each rewrite their numbers, labels and click targets.
     */
    TextView nameView, detailsView, num1View, num2View, num3View, num1NameView, num2NameView, num3NameView;
    RelativeLayout remindLayout, num1Layout, num2Layout, num3Layout;
    LinearLayout editDataLayout;
    TextView remindText;
    LinearLayout buttonContainer;
    View stateBarView, backButton;
    ImageView corpAuthIcon;
    // data
    private ZhiyueModel zhiyueModel;
    /**
     * Set in onCreateView and read by bindMyTip for user settings, so binding must come after
     * onCreateView.
     */
    ZhiyueApplication app;
    /**
     * Stays null until loadHomeBvo finds a presenter, and initData binds nothing while it is null.
     */
    HomeBvo homeBvo;
    /**
     * Read from the user in onCreateView. The value 2 selects the CORP section and the c_me page
     * for tracking; any other value selects RESUME and r_me.
     */
    private int occupation;
    /**
     * Applied to the status bar spacer only when positive; zero or less keeps the height from the
     * layout.
     */
    private int statusBarHeight;

    public ZhipinMyFragment() {
        // Starts at 0, which tracks as the resume section until onCreateView reads the real value.
        occupation = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The begin and end tracing hooks bracket the whole method, so the end call must stay
        // before the return.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMyFragment", container);
        // Inflating with attachToRoot false leaves the view unattached; the container adds it
        // later.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_zhipin_my, container, false);
        }
        // A reused rootView may still be a child of the previous container, and adding a view that
        // already has a parent throws, so it is removed first.
        ViewGroup vp = (ViewGroup) rootView.getParent();
        if (vp != null) {
            vp.removeView(rootView);
        }
        statusBarHeight = DisplayUtils.getStatusBarHeight(getActivity());
        app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getModel();
        // Occupation is fixed here for the fragment's life, and the click handlers read it when
        // they choose a tracking section.
        occupation = zhiyueModel.getUser().getOccupation();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMyFragment");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadHomeBvo runs first so homeBvo is set, and initView runs before initData because the
        // bind methods write into the fields that initView fills.
        loadHomeBvo();
        initView(view);
        initData();
    }

    private void initView(View view) {
        stateBarView = view.findViewById(R.id.v_state_bar);
        // The spacer's layout params are changed in place, before the first layout pass, so no
        // requestLayout is needed.
        if (statusBarHeight > 0) {
            stateBarView.getLayoutParams().height = statusBarHeight;
        }
        backButton = view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        avatarView = (RoundImageView) view.findViewById(R.id.fzm_iv_avatar);
        nameView = (TextView) view.findViewById(R.id.fzm_tv_name);
        detailsView = (TextView) view.findViewById(R.id.fzm_tv_details);
        corpAuthIcon = (ImageView) view.findViewById(R.id.fzm_iv_corporate_auth);
        num1View = (TextView) view.findViewById(R.id.fzm_tv_num_1);
        num1NameView = (TextView) view.findViewById(R.id.fzm_tv_num_1_name);
        num2View = (TextView) view.findViewById(R.id.fzm_tv_num_2);
        num2NameView = (TextView) view.findViewById(R.id.fzm_tv_num_2_name);
        num3View = (TextView) view.findViewById(R.id.fzm_tv_num_3);
        num3NameView = (TextView) view.findViewById(R.id.fzm_tv_num_3_name);
        remindLayout = (RelativeLayout) view.findViewById(R.id.fzm_rl_remind);
        remindText = (TextView) view.findViewById(R.id.fzm_tv_remind);
        remindClearButton = (ImageView) view.findViewById(R.id.fzm_iv_remind_clear);
        buttonContainer = (LinearLayout) view.findViewById(R.id.fzm_ll_btn_container);
        num1Layout = (RelativeLayout) view.findViewById(R.id.fzm_rl_num_1);
        num2Layout = (RelativeLayout) view.findViewById(R.id.fzm_rl_num_2);
        num3Layout = (RelativeLayout) view.findViewById(R.id.fzm_rl_num_3);
        editDataLayout = (LinearLayout) view.findViewById(R.id.fzm_ll_edit_data);
    }

    private void initData() {
        if (homeBvo == null) return;
        // Corporate data wins when both kinds are present. When neither pair is complete, the
        // header and counters keep whatever the layout shows.
        if (homeBvo.getCorp() != null && homeBvo.getCorpStat() != null) {
            bindCorpInfo(homeBvo);
        } else if (homeBvo.getResume() != null && homeBvo.getResumeStat() != null) {
            bindResumeInfo(homeBvo);
        }
        // Links and the tip are bound whichever header branch ran.
        bindLinks(homeBvo);
        bindMyTip(homeBvo);

        // The edit entry appears only for a non-blank URL; a blank or null one hides it with GONE,
        // which frees its space.
        if (StringUtils.isNotBlank(homeBvo.getMyURL())) {
            editDataLayout.setVisibility(View.VISIBLE);
            editDataLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads homeBvo.getMyURL() at click time, so it opens whatever
                    // URL the field holds then.
                    ActivityZhipinMainDispatch.openUrl(ZhipinMyFragment.this.getActivity(), homeBvo.getMyURL(), null, -1, false, null);
                    trackEvent("e_window_edit_ticket");
                }
            });
        } else {
            editDataLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the header and counters from corp and corpStat, which the caller has checked are
     * non-null. The name falls back from display name to user name. The details join the work
     * title, cut by StringUtils.truncate with length 4, and the corp name with a middle dot; a
     * blank title leaves the corp name alone. The auth icon shows only when corporateAuth is 1.
     */
    private void bindCorpInfo(HomeBvo homeBvo) {
        if (StringUtils.isNotBlank(homeBvo.getCorp().getAvatar())) {
            avatarView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(homeBvo.getCorp().getAvatar(), avatarView, ImageLoader.getAvatarOptions());
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space, so the name and details do not
            // shift.
            avatarView.setVisibility(View.INVISIBLE);
        }
        // name
        if (StringUtils.isNotBlank(homeBvo.getCorp().getDisplayName()))
            nameView.setText(homeBvo.getCorp().getDisplayName());
        else
            nameView.setText(homeBvo.getCorp().getUserName());
        // detail
        if (StringUtils.isNotBlank(homeBvo.getCorp().getWorkTitle()))
            detailsView.setText(StringUtils.truncate(homeBvo.getCorp().getWorkTitle(), 4, "") + "·" + homeBvo.getCorp().getName());
        else
            detailsView.setText(homeBvo.getCorp().getName());

        // icon
        corpAuthIcon.setVisibility(homeBvo.getCorp().getCorporateAuth() == 1 ? View.VISIBLE : View.GONE);
        // num_1
        num1View.setText(homeBvo.getCorpStat().getReceive() + "");
        // The counter labels are fixed text here, while the numbers come from corpStat as decimal
        // strings.
        num1NameView.setText("收到简历");
        // num_2
        num2View.setText(homeBvo.getCorpStat().getContacts() + "");
        // num_3
        num3View.setText(homeBvo.getCorpStat().getCalls() + "");
        num3NameView.setText("看过我的");
        // Clears the arrow drawable that bindResumeInfo puts on this shared label.
        num3NameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // num_click
        num1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each counter opens a fixed URL constant from ZhipinApiHelper, with no login
                // requirement and no hint.
                ActivityZhipinMainDispatch.openUrl(ZhipinMyFragment.this.getActivity(), ZhipinApiHelper.URL_ZHIPIN_CORP_HOME_STAT_RECEIVE_RESUME, null, -1, false, null);
            }
        });
        num2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityZhipinMainDispatch.openUrl(ZhipinMyFragment.this.getActivity(), ZhipinApiHelper.URL_ZHIPIN_CORP_HOME_STAT_CONTACT_RESUME, null, -1, false, null);
            }
        });
        num3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityZhipinMainDispatch.openUrl(ZhipinMyFragment.this.getActivity(), ZhipinApiHelper.URL_ZHIPIN_CORP_HOME_STAT_COUNT_VIEW, null, -1, false, null);
            }
        });
    }

    /**
     * Fills the header and counters from resume and resumeStat, which the caller has checked are
     * non-null. The details join gender, age and status text with " | ". String concatenation
     * turns a null field into the text null. The corporate auth icon is always hidden.
     */
    private void bindResumeInfo(HomeBvo homeBvo) {
        if (StringUtils.isNotBlank(homeBvo.getResume().getAvatar())) {
            avatarView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(homeBvo.getResume().getAvatar(), avatarView, ImageLoader.getAvatarOptions());
        } else {
            avatarView.setVisibility(View.INVISIBLE);
        }
        // name
        nameView.setText(homeBvo.getResume().getName());
        // detail
        detailsView.setText(homeBvo.getResume().getGender() + " | " + homeBvo.getResume().getAge() + " | " + homeBvo.getResume().getStatusText());

        // icon
        corpAuthIcon.setVisibility(View.GONE);
        // num_1
        num1View.setText(homeBvo.getResumeStat().getPosts() + "");
        num1NameView.setText("已投岗位");
        // num_2
        num2View.setText(homeBvo.getResumeStat().getContacts() + "");
        // num_3
        num3View.setText(homeBvo.getResumeStat().getCalls() + "");
        num3NameView.setText("电话人数");
        // Puts an arrow drawable on the right of the third label; bindCorpInfo clears it again.
        num3NameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_job_resume_list_arrows, 0);
        // num_click
        num1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityZhipinMainDispatch.openUrl(ZhipinMyFragment.this.getActivity(), ZhipinApiHelper.URL_ZHIPIN_RESUME_HOME_STAT_SEND_RESUME, null, -1, false, null);
            }
        });
        num2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityZhipinMainDispatch.openUrl(ZhipinMyFragment.this.getActivity(), ZhipinApiHelper.URL_ZHIPIN_RESUME_HOME_STAT_CONTACT_RESUME, null, -1, false, null);
            }
        });
        num3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityZhipinMainDispatch.openUrl(ZhipinMyFragment.this.getActivity(), ZhipinApiHelper.URL_ZHIPIN_RESUME_HOME_STAT_CONTACT_RESUME, null, -1, false, null);
            }
        });
    }

    /**
     * Rebuilds buttonContainer from the link list: it removes earlier rows, then inflates one row
     * per link in list order. A null HomeBvo or list leaves the container as it was, and an empty
     * list empties it.
     */
    private void bindLinks(HomeBvo homeBvo) {
        if (homeBvo == null || homeBvo.getLinks() == null) return;
        buttonContainer.removeAllViews();
        for (int i = 0; i < homeBvo.getLinks().size(); i++) {
            final HomeBvo.Link link = homeBvo.getLinks().get(i);
            // Inflating with a null root ignores the row's own root layout params; the params
            // passed to addView below are used instead.
            View buttonItem = getLayoutInflater().inflate(R.layout.fragment_zhipin_my_btn_item, null);
            ImageView imageView = buttonItem.findViewById(R.id.fzmbi_iv_icon);
            TextView nameView = buttonItem.findViewById(R.id.fzmbi_tv_name);
            TextView explainView = buttonItem.findViewById(R.id.fzmbi_tv_explain);
            ImageLoader.getInstance().displayImage(link.getIcon(), imageView);
            nameView.setText(link.getLabel());
            explainView.setText(link.getValue());
            // The width matches the parent, and the height is replaced by 60dp in pixels, e.g. 180
            // px at density 3.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.height = DisplayUtils.dp2px(ZhipinMyFragment.this.getActivity(), 60);
            buttonItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row opens its own link and passes the link's login flag and hint
                    // through to the dispatcher.
                    ActivityZhipinMainDispatch.openUrl(ZhipinMyFragment.this.getActivity(), link.getLinkUrl(),
                            null,
                            -1,
                            link.isNeedsLogin(),
                            link.getLoginHint());
                    // This repeats what trackEvent does, with the same occupation rule and an
                    // event name chosen per branch.
                    if (occupation == 2)
                        new EventTracker().track(EventTracker.Module.ZHIPIN, EventTracker.Section.CORP, "c_me", "", "", "c_j_me", "", "e_add_c_link");
                    else
                        new EventTracker().track(EventTracker.Module.ZHIPIN, EventTracker.Section.RESUME, "r_me", "", "", "c_j_me", "", "e_add_r_link");

                }
            });
            buttonContainer.addView(buttonItem, layoutParams);
        }
    }

    /**
     * The tip bar is hidden first, so every early return leaves it hidden. It shows only when a
     * tip exists and the user has not closed it before.
     */
    private void bindMyTip(HomeBvo homeBvo) {
        // 提示栏默认隐藏
        remindLayout.setVisibility(View.GONE);
        if (homeBvo == null || homeBvo.getMyTip() == null) return;
        if (app.getUserSettings().isMyTipClosed()) return;
        remindLayout.setVisibility(View.VISIBLE);
        remindText.setText(homeBvo.getMyTip().getText());
        remindClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindLayout.setVisibility(View.GONE);
                // Closing records the tip as closed in user settings, so later binds return before
                // showing it.
                app.getUserSettings().setMyTipClosed();
            }
        });
        remindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bar hides it only in this view. Unlike the close button, it does not
                // record the tip as closed, so the tip shows again on the next bind.
                remindLayout.setVisibility(View.GONE);
                ActivityZhipinMainDispatch.openUrl(ZhipinMyFragment.this.getActivity(), homeBvo.getMyTip().getLinkUrl(),
                        null,
                        -1,
                        homeBvo.getMyTip().isNeedsLogin(),
                        homeBvo.getMyTip().getLoginHint());
            }
        });
    }

    /**
     * 加载首页数据
     */
    private void loadHomeBvo() {
        // The guard skips loading while the activity is absent, finishing or destroyed, and
        // homeBvo then stays null.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            // The cast requires the host to be a ZhipinMainActivity; any other host throws
            // ClassCastException.
            ZhipinHomeController presenter = ((ZhipinMainActivity) getActivity()).getMainPresenter();
            if (presenter != null) homeBvo = presenter.getHomeBvo();
        }
    }

    /**
     * 埋点
     */
    final void trackEvent(String event) {
        // Section and page follow occupation: 2 gives CORP and c_me, and any other value gives
        // RESUME and r_me. The module and the c_j_me value are fixed.
        String section, page;
        if (occupation == 2) {
            section = EventTracker.Section.CORP;
            page = "c_me";
        } else {
            section = EventTracker.Section.RESUME;
            page = "r_me";
        }


        new EventTracker().track(EventTracker.Module.ZHIPIN, section, page, "", "", "c_j_me", "", event);
    }

    @Override
    public void onDestroyView() {
        // rootView is not cleared here, so the next onCreateView reuses the same inflated tree.
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the agent times the whole creation.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause hook gets isVisible() before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume hooks bracket super.onResume, as the start hooks bracket super.onStart below.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMyFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMyFragment");
    }

}
