/*
 * Shows the topic ranking list with a header row whose click goes to AttentionClickListener.
 * onCreateView reads clip_id from the arguments, inflates the shared list layout and a
 * rank_head_attention header, and hands both to a RankingTopicAdapter with click and error
 * listeners. loadTopics runs a RankingLoadTask with a RankingCallback, which share offset through
 * this fragment. trackTopicEvent reports taps with the source taken from the latest sticky
 * TrackSourceEvent.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import de.greenrobot.event.EventBus;

@NBSInstrumented
public class RankingTopicFragment extends Fragment {
    LoadMoreListView listView;
    /**
     * Points into headView, not into the main layout.
     */
    TextView attentionView;
    FeedAdapterBase<TopicListBean> adapter;
    FrameActivityBase frameActivity;
    ZhiyueModel zhiyueModel;
    Activity activity;
    String clipId;
    /**
     * Paging position reachable by the task and callback; only loadTopics(true) resets it.
     */
    int offset;
    int size = 20;
    View headView;

    /**
     * The "clip_id" key here must match the one onCreateView reads.
     */
    public static RankingTopicFragment newInstanceWithClipId(final String clipId) {
        RankingTopicFragment fragment = new RankingTopicFragment();

        Bundle bundle = new Bundle();
        bundle.putString("clip_id", clipId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.RankingTopicFragment", container);
        this.activity = getActivity();
        if (this.activity instanceof FrameActivityBase) {
            this.frameActivity = (FrameActivityBase) this.activity;
        }

        // Requires arguments to be set, as newInstanceWithClipId does; a fragment created without
        // them has a null bundle here.
        this.clipId = getArguments().getString("clip_id");
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
        View view = inflater.inflate(R.layout.fragment_attention, null);
        // The header is inflated from the activity rather than the inflater. It is not added to
        // the layout here but handed to the adapter below.
        this.headView = View.inflate(activity, R.layout.rank_head_attention, null);
        this.headView.findViewById(R.id.ll_rha_).setOnClickListener(new AttentionClickListener(this));
        this.attentionView = (TextView) this.headView.findViewById(R.id.tv_fa_attention);
        this.listView = (LoadMoreListView) view.findViewById(R.id.lmlv_fa);
        ((TextView) view.findViewById(R.id.header_title)).setText("话题排行榜");
        // Unlike the recommend and followed lists, this adapter receives a header view.
        this.adapter = new RankingTopicAdapter(this, getActivity(), R.layout.item_fragment_attention, this.listView, this.headView, new RankingItemClickListener(this), new RankingLoadErrorListener(this));

        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.RankingTopicFragment");

        return view;
    }

    /**
     * 话题埋点
     */
    final void trackTopicEvent(String type, String dt,int position) {
        // getStickyEvent reads the most recent sticky TrackSourceEvent without removing it, so
        // repeated taps keep reporting that source until a newer one is posted.
        com.dormevio.zhiyue.android.event.TrackSourceEvent data = EventBus.getDefault().getStickyEvent(com.dormevio.zhiyue.android.event.TrackSourceEvent.class);
        // "other" is used when no source event has been posted.
        String name = "other";
        if (data != null) {
            name = data.getSource();
        }
        // For example, type "click", source "home", dt "a" and position 2 give "click_home_a_2".
        String tag = type + "_" + name + "_" + dt+"_"+position;
        new EventTracker().track(EventTracker.EventCategory.SUBJECT, name, tag, EventTracker.EventAction.SUBJECT, EventTracker.EventParams.SUBJECT_ITEM, "", "");
    }

    /**
     * 加载话题
     *
     * @param restart true：offset置0，从头加载
     */
    final void loadTopics(final boolean restart) {
        // A restart rewinds offset to 0; otherwise the current value is kept.
        if (restart) {
            this.offset = 0;
        }
        new RankingLoadTask(this).setCallback(new RankingCallback(this, restart)).execute();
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
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.RankingTopicFragment");
        // Unlike the followed-topic list, resuming does not check the user or rebuild the list.
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.RankingTopicFragment");

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.RankingTopicFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.RankingTopicFragment");
    }

    /**
     * Same row fields as the other topic lists plus rankImageView.
     */
    class RankingTopicItemHolder extends CommonAdapter.ItemHolder {
        public ImageView rankImageView;
        public RoundImageView avatarView;
        public TextView title;
        public TextView descView;
        public TextView timeView;
        public TextView authorView;
        public LinearLayout bottomLayout;
    }

}
