/*
 * Shows a two-tab list screen: a tab strip and a divider sit above a list whose rows are built by
 * a view-holder factory. Setup is split across lifecycle steps that depend on each other. onCreate
 * builds the TabAdapter, onCreateView inserts its view and finds the ListView, and onViewCreated
 * only then creates the list controller bound to that ListView. Tab switches go to
 * NeibourChannelCallback and row events go to NeibourEventListener. The NBS calls around onCreate,
 * onCreateView, onStart, onResume and onPause report the fragment's lifecycle to tracing.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.TabAdapter;
import com.dormevio.zhiyue.android.view.commen.CommonAdapter;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

@NBSInstrumented
public class FragmentNeibour extends Fragment {
    private ListView listView;
    /**
     * Declared as GenericListController<Object> but assigned a NeibourViewHolderFactory in
     * initAdapter, which needs listView to be set already.
     */
    private GenericListController<Object> neighbourAdapter;
    private TabAdapter tabAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The tabs are built here, before any view exists, because onCreateView reads
        // tabAdapter.getTabView() and would fail if this had not run.
        initTabs();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    /**
     * The tab items are added in order with ids 0 and 1, and the fragment itself is handed to the
     * callback that hears tab changes.
     */
    private void initTabs() {
        ArrayList<TabAdapter.TabItem> items = new ArrayList<>();
        TabAdapter.TabItem item1 = new TabAdapter.TabItem(0, "我关注的");
        TabAdapter.TabItem item2 = new TabAdapter.TabItem(1, "关注我的");
        items.add(item1);
        items.add(item2);
        tabAdapter = new TabAdapter(getActivity(), new NeibourChannelCallback(this), items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.region.FragmentNeibour", container);
        // Inflating with a null root means the layout's own root layout_* attributes have no
        // parent to apply to; the fragment manager attaches the returned view.
        LinearLayout inflate = (LinearLayout) inflater.inflate(R.layout.fragment_neibour, null);
        // The tab strip goes in at index 0 and the divider at index 1, so both come before the
        // layout's own children, including the list.
        inflate.addView(tabAdapter.getTabView(), 0);
        View view = new View(getActivity());
        // The divider's height is 1dp turned into pixels; for example, on a density-2.0 screen
        // that gives about 2px.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 1.0F)));
        view.setBackgroundColor(getResources().getColor((R.color.iOS7_e0__district)));
        inflate.addView(view, 1);
        // The list is only looked up here; the adapter that uses it is created later in
        // onViewCreated.
        listView = inflate.findViewById(R.id.lv_fn_attention);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.region.FragmentNeibour");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
    }

    private void initAdapter() {
        // Both the fragment and its activity are passed in, along with the row layout, the
        // ListView found in onCreateView and the row event listener; the two nulls go to the
        // factory unchanged.
        neighbourAdapter = new NeibourViewHolderFactory(this, getActivity(), R.layout.item_neibour_attention, null, null, listView, new NeibourEventListener(this));
    }




    @Override
    public void onPause() {
        // Pause reports whether the fragment is currently visible, so the session can tell a
        // hidden fragment from a shown one.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.region.FragmentNeibour");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.region.FragmentNeibour");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.region.FragmentNeibour");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.region.FragmentNeibour");
    }

    /**
     * Holds one row's views. It is an inner class, so each instance is tied to a FragmentNeibour.
     */
    public class ViewHolder extends CommonAdapter.ItemHolder {
        public TextView tvTitle;
        public TextView tvSubtitle;
        public TextView tvDesc;
        public TextView tvExtra;
        public TextView tvName;
        public RoundImageView avatarImage;
    }

}
