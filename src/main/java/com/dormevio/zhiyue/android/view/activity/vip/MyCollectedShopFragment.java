/*
 * Lists the shops the user has collected, shown as order items in a load-more list. onViewCreated
 * builds an empty OrderItemAdapter and passes the list, that adapter and a
 * CollectedShopDataProvider to a PagedListController. The controller fetches pages and fills the
 * adapter, and the method then starts a refresh. Long clicks go to CollectedShopLongClickListener.
 * When a returned result says an item is no longer liked, that item is removed from the adapter by
 * its id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.view.activity.order.OrderItemAdapter;
import com.dormevio.zhiyue.android.view.activity.order.PagedListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

@NBSInstrumented
public class MyCollectedShopFragment extends Fragment {
    ZhiyueApplication app;
    private LoadMoreListView listView;
    View emptyView;

    OrderItemAdapter adapter;
    /**
     * Kept from onAttach, so it is null before the fragment attaches.
     */
    Context context;

    OrderItemMetas orderItems = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dormevio.zhiyue.android.view.activity.vip.MyCollectedShopFragment", container);
        // Inflated with attachToRoot false because the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_my_collected_shop, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dormevio.zhiyue.android.view.activity.vip.MyCollectedShopFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (LoadMoreListView) view.findViewById(R.id.lv);
        emptyView = view.findViewById(R.id.nodata);

        app = ZhiyueApplication.getInstance();
        // Must run after listView is looked up above; bindItemLongClick dereferences it.
        bindItemLongClick();
        // Starts from an empty list of capacity 0; rows appear only after the controller delivers
        // data.
        adapter = new OrderItemAdapter(new ArrayList<>(0), "", true, true, this, ZhiyueApplication.getImageLoader(app), null, 0);
        listView.setAdapter(adapter);

        // The controller receives this fragment only through the data provider, and it drives
        // paging on listView.
        PagedListController presenter = new PagedListController(app.getModel(), listView, null,
                new CollectedShopDataProvider(this));

        presenter.setAdapter(adapter);
        // Loading starts as soon as the view exists; the adapter must be attached to the
        // controller first so results have somewhere to go.
        presenter.refresh(true);
    }

    public void bindItemLongClick() {
        ((ListView) listView.getListView()).setOnItemLongClickListener(new CollectedShopLongClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with data is handled. isLiked defaults to true, so a missing extra keeps
        // the row and only an explicit false removes it.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String orderItemId = data.getStringExtra("orderItemId");
            boolean liked = data.getBooleanExtra("isLiked", true);

            if (!liked)
                adapter.remove(orderItemId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Instrumentation start and end calls wrap super.onCreate, as in the other lifecycle
        // methods below.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dormevio.zhiyue.android.view.activity.vip.MyCollectedShopFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dormevio.zhiyue.android.view.activity.vip.MyCollectedShopFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dormevio.zhiyue.android.view.activity.vip.MyCollectedShopFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dormevio.zhiyue.android.view.activity.vip.MyCollectedShopFragment");
    }

}
