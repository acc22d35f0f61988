/*
 * Shows a paged list of users tied to likes for one user, driven by the arguments that newInstance
 * stores. onCreate reads the agree_me flag and the user id, and caches the application model.
 * onCreateView inflates the list layout and picks the empty-state text and icon from the flag. It
 * then calls initAdapter, which binds an adapter whose holder creator and load listener call back
 * into this fragment. loadFollows runs one task per page request, UserFollowHolder fills each
 * UserFollowMeta row, and the lifecycle overrides wrap the superclass calls in tracing hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.UserItemViewHolder;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 用户点赞
 */
@NBSInstrumented
public class ProfileUserAgreeFragment extends Fragment {

    private TextView emptyText;

    private ZhiyueApplication zhiyueApplication;

    LoadMoreListView listView;

    FeedAdapterBase listAdapter;

    private LoadMoreListView adapterListView;

    LinearLayout emptyLayout;
    String agreeMe, userId, sourceTag;
    boolean hasMore = true;
    ZhiyueModel zhiyueModel;

    /**
     * Both argument keys must match the ones read back in onCreate: identitier is stored under
     * userId and agreeMe under agree_me.
     */
    public static ProfileUserAgreeFragment newInstance(String identitier, String agreeMe) {

        ProfileUserAgreeFragment fragment = new ProfileUserAgreeFragment();

        Bundle args = new Bundle();

        args.putString("agree_me", agreeMe);

        args.putString("userId", identitier);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without arguments agreeMe and userId stay null.
        if (getArguments() != null) {
            agreeMe = getArguments().getString("agree_me");
            userId = getArguments().getString("userId");
        }
        // getActivity() is non-null here because onCreate runs after attachment; the model is
        // cached for the inner row holder.
        zhiyueApplication = (ZhiyueApplication) getActivity().getApplication();
        zhiyueModel = ((ZhiyueApplication) getActivity().getApplication()).getModel();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dormevio.zhiyue.android.view.activity.vip.ProfileUserAgreeFragment",container);
        View rootView = inflater.inflate(R.layout.fragment_my_follow, container, false);
        listView = (LoadMoreListView) rootView.findViewById(R.id.list);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_fmf_empty);
        emptyText = (TextView) rootView.findViewById(R.id.tv_fmf_empty);
        // Only the exact value 0 selects the "no one has liked yet" text with the collection icon;
        // any other value shows "haven't liked anything yet" with a different icon, drawn above
        // the text.
        if (StringUtils.equals(agreeMe, "0")) {
            emptyText.setText("还没有人点过赞");
            Drawable drawable = ZhiyueApplication.getInstance().getResources()
                    .getDrawable(R.drawable.iv_service_empty_collection);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            emptyText.setText("还没有点过赞");
            Drawable drawable = ZhiyueApplication.getInstance().getResources()
                    .getDrawable(R.drawable.service_product_post_success);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        initAdapter();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dormevio.zhiyue.android.view.activity.vip.ProfileUserAgreeFragment");
        return rootView;
    }

    /**
     * The adapter is rebuilt only when none exists yet or onCreateView has produced a new list
     * view since it was built, so it is never left on the previous view; adapterListView records
     * which view the current adapter belongs to. Autoload is off, and refresh(true) runs on every
     * call, so each new view starts a fresh load.
     */
    private void initAdapter() {
        if (listAdapter == null || adapterListView != listView) {
            adapterListView = listView;
            listAdapter = new AgreeUserListAdapter(this, getActivity(), R.layout.discovery_item, listView, null,
                    new AgreeListHolderCreator(this), new AgreeListLoadListener(this));
            listAdapter.setAutoLoad(false);
        }
        listAdapter.refresh(true);
    }

    /**
     * Each request gets its own task carrying the scroll id and manual flag; the callback gets the
     * same manual flag and is attached before execute starts the task.
     */
    final void loadFollows(String scrollid, boolean manual) {
        LoadAgreeUserTask task = new LoadAgreeUserTask(this, manual, scrollid);
        task.setCallback(new AgreeListLoadCallback(this, manual)).execute();
    }

    class UserFollowHolder extends UserItemViewHolder {

        public UserFollowHolder(View view) {
            super(view);
        }

        @Override
        protected void setData(Object itemValue) {
            // Null or foreign items return without touching the views, so a reused row keeps what
            // it showed before.
            if (itemValue == null || !(itemValue instanceof UserFollowMeta)) {
                return;
            }
            UserFollowMeta meta = (UserFollowMeta) itemValue;
            nameText.setText(meta.getName());
            // In city mode the area is the big-city area name; otherwise the address is shown
            // unless it is one of the two "no region / no community chosen" placeholders, which
            // blank the field.
            if (zhiyueModel.isCity()) {
                areaText.setText(meta.getBigcityAreaName());
            } else if (!"未选地区".equals(meta.getAddr()) && !"未选小区".equals(meta.getAddr())) {
                areaText.setText(meta.getAddr());
            } else {
                areaText.setText("");
            }
            if (StringUtils.isNotBlank(meta.getTitle())) {
                titleText.setText(meta.getTitle());
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(meta.getContent())) {
                contentText.setText(meta.getContent());
                contentText.setVisibility(View.VISIBLE);
            } else {
                contentText.setVisibility(View.GONE);
            }
            // A blank avatar URL falls back to the bundled default avatar, so a reused row does
            // not keep an old picture.
            if (StringUtils.isNotBlank(meta.getAvatar())) {
                ImageLoader.getInstance().displayImage(meta.getAvatar(), avatarImage, ImageLoader.getAvatarOptions());
            } else {
                avatarImage.setImageDrawable(ZhiyueApplication.getInstance().getResources().getDrawable(R.drawable.default_avatar_ios7));
            }
            // Each bind replaces the row's click listener with one carrying this row's meta.
            rootView.setOnClickListener(new AgreeUserClickListener(this, meta));
        }
    }

    /**
     * These lifecycle overrides only call the superclass between the tracing library's hooks; keep
     * each hook on its side of super.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dormevio.zhiyue.android.view.activity.vip.ProfileUserAgreeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dormevio.zhiyue.android.view.activity.vip.ProfileUserAgreeFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dormevio.zhiyue.android.view.activity.vip.ProfileUserAgreeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dormevio.zhiyue.android.view.activity.vip.ProfileUserAgreeFragment");
    }
}
