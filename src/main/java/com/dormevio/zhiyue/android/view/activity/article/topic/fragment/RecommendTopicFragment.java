/*
 * Shows the recommended topics list with the pull-to-refresh gesture turned off. onCreateView
 * reads clip_id from the arguments, titles the shared list layout from a string resource and
 * attaches a RecommendTopicAdapter, whose click and error listeners hold this fragment. loadData
 * runs a RecommendLoadTask whose RecommendCallback receives this fragment. Unlike the ranking and
 * followed lists, loading takes no restart flag and loadData never touches offset.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.CommonAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class RecommendTopicFragment extends Fragment {
    LoadMoreListView listView;
    FeedAdapterBase<TopicListBean> adapter;
    FrameActivityBase frameActivity;
    ZhiyueModel zhiyueModel;
    Activity activity;
    /**
     * Read from the "clip_id" argument during onCreateView.
     */
    String clipId;
    int offset;
    int size = 20;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The tracing begin and end calls bracket the view setup; new setup steps belong between
        // them.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.RecommendTopicFragment", container);
        this.activity = getActivity();
        if (this.activity instanceof FrameActivityBase) {
            this.frameActivity = (FrameActivityBase) this.activity;
        }

        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
        View view = inflater.inflate(R.layout.fragment_attention, null);
        this.listView = (LoadMoreListView) view.findViewById(R.id.lmlv_fa);
        ((TextView) view.findViewById(R.id.header_title)).setText(R.string.topic_title_recommend);

        // This class has no factory method, so whoever creates the fragment must supply an
        // argument bundle holding "clip_id"; otherwise getArguments() is null here.
        this.clipId = getArguments().getString("clip_id");
        // MANUAL_REFRESH_ONLY turns off the pull gesture but still lets code set the refreshing
        // state.
        this.listView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        // No header view is passed; the adapter gets the list, the row layout and listeners that
        // hold this fragment.
        this.adapter = new RecommendTopicAdapter(this,getActivity(), R.layout.item_fragment_attention, this.listView, null, new RecommendItemClickListener(this), new RecommendLoadErrorListener(this));

        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.RecommendTopicFragment");

        return view;
    }


    /**
     * 加载话题
     */
    final void loadData() {
        // Each call builds a new task and callback pair; the callback gets only this fragment,
        // with no restart flag.
        new RecommendLoadTask(this).setCallback(new RecommendCallback(this)).execute();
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
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.RecommendTopicFragment");
        // Resuming only reports to the tracing session and does not reload.
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.RecommendTopicFragment");

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.RecommendTopicFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.article.topic.fragment.RecommendTopicFragment");
    }

    /**
     * Unlike the ranking and followed holders, this one has no bottomLayout, and it also has no
     * rank image.
     */
    class RecommendTopicItemHolder extends CommonAdapter.ItemHolder {
        public RoundImageView avatarView;
        public TextView title;
        public TextView descView;
        public TextView timeView;
        public TextView authorView;
    }

}
