/*
 * Shows the signed-in user's followed topics in a load-more list, or a login prompt when no usable
 * user is known. onCreateView reads the user id from the app model and calls updateLoginState,
 * which either wires the login button or calls showTopicList to attach a new
 * AttentionTopicAdapter. loadTopics runs a LoadTopicsTask with a TopicsCallback, and both receive
 * this fragment, so they share its offset. onResume and onActivityResult each re-check the user
 * and rebuild the list after a login.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.CommonAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.track.EventTracker;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class AttentionTopicFragment extends Fragment {
    LoadMoreListView listView;
    FeedAdapterBase<TopicListBean> adapter;
    FrameActivityBase frameActivity;
    Activity activity;
    ZhiyueModel zhiyueModel;
    /**
     * Id of the user whose topics are shown; onResume compares it with the model's current user to
     * detect a login or an account change.
     */
    String userId;
    Button loginButton;
    TextView loginTipView;
    View loginLayout;
    /**
     * Bundle key under which newInstanceWithUserId stores its argument.
     */
    public static String userIdTag ="tag_userId";
    /**
     * Paging position that the load task and callback can reach through this fragment;
     * loadTopics(true) resets it to 0 and loadTopics(false) keeps it.
     */
    int offset;
    int size = 20;

    public static AttentionTopicFragment newInstanceWithUserId(final String userId) {
        Bundle bundle = new Bundle();
        bundle.putString(userIdTag, userId);
        AttentionTopicFragment fragment = new AttentionTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The tracing begin and end calls bracket the whole view setup, so a new setup step
        // belongs between them.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.AttentionTopicFragment", container);
        this.activity = getActivity();
        // frameActivity stays null unless the host is a FrameActivityBase, and the login button
        // handler depends on it.
        if (this.activity instanceof FrameActivityBase) {
            this.frameActivity = (FrameActivityBase) this.activity;
        }

        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // Inflated without a parent, so the root's layout parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_attention, null);
        this.listView = (LoadMoreListView) view.findViewById(R.id.lmlv_fa);

        ((TextView) view.findViewById(R.id.header_title)).setText("我关注的话题");
        // Must be read before updateLoginState below, which uses this value to choose between the
        // list and the login prompt.
        this.userId = zhiyueModel.getUserId();
        //登陆控件
        this.loginLayout = view.findViewById(R.id.ll_fa_login);
        this.loginButton = (Button) view.findViewById(R.id.bt_fa_login);
        this.loginTipView = (TextView) view.findViewById(R.id.tv_fa_login_pop);
        updateLoginState();

        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.AttentionTopicFragment");

        return view;
    }

    private void updateLoginState() {
        // An empty or null id, or an anonymous user, counts as logged out: the list is hidden and
        // the login panel is shown in its place.
        if (TextUtils.isEmpty(this.userId) || this.zhiyueModel.isUserAnonymous()) {
            this.listView.setVisibility(View.GONE);
            this.loginLayout.setVisibility(View.VISIBLE);
            this.loginTipView.setText("您还没有登录,赶快去登录吧");
            this.loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 200 is the value onActivityResult checks, so the two must
                    // change together.
                    frameActivity.getGlobalContext().startLoginForResult(200);
                }
            });
        } else {
            showTopicList();
        }

    }

    private void showTopicList() {
        this.listView.setVisibility(View.VISIBLE);
        if (this.loginLayout != null) {
            this.loginLayout.setVisibility(View.GONE);
        }
        // A fresh adapter is built on every call, so each login or account switch replaces the
        // previous one. No header view is passed, and item clicks and load errors go to listeners
        // that hold this fragment.
        this.adapter = new AttentionTopicAdapter(this,getActivity(), R.layout.item_fragment_attention, this.listView, null, new TopicItemClickListener(this), new TopicLoadErrorListener(this));
    }

    /**
     * 话题埋点
     */
    final void trackTopicEvent(String type, String dt,int position, String name) {
        // The four parts are joined with underscores: type "click", name "home", dt "a" and
        // position 3 give "click_home_a_3". name is also passed on its own as the tracker's second
        // argument.
        String tag = type + "_" + name + "_" + dt+"_"+position;
        new EventTracker().track(EventTracker.EventCategory.SUBJECT, name, tag, EventTracker.EventAction.SUBJECT, EventTracker.EventParams.SUBJECT_ITEM, "", "");
    }

    /**
     * 加载话题
     *
     * @param restart true：offset置0，从头加载
     */
    final void loadTopics(final boolean restart) {
        if (restart) {
            this.offset = 0;
        }
        // The restart flag also goes to TopicsCallback, in addition to rewinding offset above.
        new LoadTopicsTask(this).setCallback(new TopicsCallback(this, restart)).execute();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.AttentionTopicFragment");

        super.onResume();
        // The list is rebuilt only when a non-anonymous user is present whose id differs from the
        // stored one. A stored id of null also counts as different, since equals(null) is false.
        // Resuming with the same user leaves the list as it is.
        if (this.zhiyueModel.getUser() != null && !this.zhiyueModel.getUser().isAnonymous() && !this.zhiyueModel.getUser().getId().equals(this.userId)) {
            this.userId = this.zhiyueModel.getUser().getId();
            showTopicList();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.AttentionTopicFragment");

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 together with result code 1 reloads. The id is re-read from the
        // model before the list is rebuilt.
        if (200 == requestCode && resultCode == 1) {
            this.userId = this.zhiyueModel.getUserId();
            showTopicList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.AttentionTopicFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.AttentionTopicFragment");
    }

    /**
     * Row view references; as a non-static inner class, each holder needs an enclosing fragment
     * instance.
     */
    class AttentionTopicItemHolder extends CommonAdapter.ItemHolder {
        public RoundImageView avatarView;
        public TextView title;
        public TextView descView;
        public TextView timeView;
        public TextView authorView;
        public LinearLayout bottomLayout;
    }
}
