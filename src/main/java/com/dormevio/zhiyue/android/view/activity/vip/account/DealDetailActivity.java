/*
 * Lists trade details from tradeDetail, 20 per request, filtered by the code in status. load
 * clears the ArrayAdapter, refills it with each item's string form, and keeps the response's
 * status map in mMap when there is one. GridAdapter reads its names from mMap when it is
 * constructed. Tapping a name sets status to that name's code, hides the overlay, restores the
 * status bar colour and calls load again. The filter view opens the overlay through
 * ShowGridClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Trade details of the wallet, filtered by a status the user picks from an overlay grid.
 */
public class DealDetailActivity extends FrameActivity {

    /**
     * Kept as text because tradeDetail takes the page size as a String.
     */
    static final String PAGE_SIZE = "20";

    /** Status names to the status codes the server filters by. */
    Map<String, String> mMap;
    View addLayout;
    GridAdapter gridAdapter;
    ImmersionBar immersionBar;
    ArrayAdapter<String> dealAdapter;
    /**
     * Empty until a status is picked, so the first load sends an empty status.
     */
    String status = "";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DealDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_detail);
        // Kept so onAddLayoutHidden can reset the status bar colour later.
        immersionBar = ImmersionBar.with(this);
        findViewById(R.id.deal_detail_filter).setOnClickListener(new ShowGridClickListener(this));
        dealAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.deal_detail_list)).setAdapter(dealAdapter);
        load();
    }

    void load() {
        // Each call sends an empty first argument, the current status and the page size.
        ZhiyueApplication.getInstance().getModelDelegate().tradeDetail(this, "", status, PAGE_SIZE,
                new com.okhttplib.a.e<DealDetailMeta>() {
                    @Override
                    public void onSuccess(DealDetailMeta meta) {
                        // The list is cleared before the null check, so a null response leaves it
                        // empty.
                        dealAdapter.clear();
                        if (meta == null) {
                            return;
                        }
                        // A response without a status map leaves the previous mMap in place.
                        if (meta.getStatus() != null) {
                            mMap = meta.getStatus();
                        }
                        if (meta.getList() != null) {
                            for (Object deal : meta.getList()) {
                                dealAdapter.add(String.valueOf(deal));
                            }
                        }
                    }
                });
    }

    /**
     * The status overlay went away: the status bar gets its normal colour back.
     */
    final void onAddLayoutHidden() {
        if (immersionBar != null) {
            immersionBar.statusBarColor(R.color.transparent).init();
        }
    }

    /**
     * Status names of the filter overlay; a tap reloads the details with that status.
     */
    class GridAdapter extends BaseAdapter {
        /**
         * A snapshot of mMap's keys taken at construction. mMap must already be set, and a later
         * mMap from another load does not change an existing adapter.
         */
        final List<String> names = new ArrayList<String>(mMap.keySet());

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            cell.setPadding(16, 16, 16, 16);
            cell.setText(names.get(position));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, if mMap maps a name to "2", status becomes "2" and the
                    // following load filters by it. status is set before load, which reads it.
                    status = mMap.get(names.get(position));
                    addLayout.setVisibility(View.GONE);
                    onAddLayoutHidden();
                    load();
                }
            });
            return cell;
        }
    }
}
