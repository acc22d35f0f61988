/*
 * Builds a back button, a hidden empty-state text and a load-more-only refresh layout around a
 * list of days. onCreate asks reportDays for the first page with both markers empty.
 * DailyListResponseCallback and DailyListMoreCallback receive the results along with this
 * activity. The paging state is the next field: load more is refused while it is null, empty or
 * "-1", and otherwise the following page is requested from that marker. DailyAdapter holds the
 * rows: setData replaces them all and appendData adds to them.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * Daily report of the promotion balance, one row per day, paged by the server's next marker.
 */
public class BalanceOfPromotionDailyListActivity extends FrameActivity
        implements BGARefreshLayout.BGARefreshLayoutDelegate {

    BGARefreshLayout refreshLayout;
    ListView listView;
    DailyAdapter dailyAdapter;
    /**
     * Starts empty, so load more is refused until something stores the marker the server returned.
     */
    String next = "";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BalanceOfPromotionDailyListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new DailyListFinishClickListener(this));
        body.addView(back);
        TextView emptyView = new TextView(this);
        // Given a resource id so it can be looked up later. It stays GONE until something makes it
        // visible.
        emptyView.setId(R.id.tv_abpdl_empty);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        body.addView(emptyView);
        refreshLayout = new BGARefreshLayout(this);
        // The true argument turns on the load-more footer of the holder.
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // Pull-down is disabled, so onBGARefreshLayoutBeginRefreshing is left empty and only load
        // more is used.
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setDelegate(this);
        listView = new ListView(this);
        dailyAdapter = new DailyAdapter();
        listView.setAdapter(dailyAdapter);
        refreshLayout.addView(listView);
        body.addView(refreshLayout);
        setContentView(body);
        // First page: both marker arguments are empty.
        ZhiyueApplication.getInstance().getModelDelegate().reportDays(this, "", "", new DailyListResponseCallback(this));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // Returning false tells the layout there is nothing more to load. For example, next "-1"
        // stops paging, while next "abc" requests the page after abc.
        if (next == null || next.length() == 0 || "-1".equals(next)) {
            return false;
        }
        ZhiyueApplication.getInstance().getModelDelegate().reportDays(this, next, "", new DailyListMoreCallback(this));
        // Returning true keeps the layout in its loading state until the callback ends it.
        return true;
    }

    /**
     * One text row per day of the report.
     */
    class DailyAdapter extends BaseAdapter {
        final List<Object> days = new ArrayList<Object>();
        String prefixUrl;

        void setPrefixUrl(String prefixUrl) {
            this.prefixUrl = prefixUrl;
        }

        /**
         * Clears the rows and then goes through appendData, which does the single notify for both
         * paths.
         */
        void setData(List<?> data) {
            days.clear();
            appendData(data);
        }

        void appendData(List<?> data) {
            days.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Object getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            row.setPadding(32, 24, 32, 24);
            // Row text is String.valueOf of the item, so the item's toString decides what each day
            // shows.
            row.setText(String.valueOf(days.get(position)));
            return row;
        }
    }
}
