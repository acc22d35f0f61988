/*
 * Shows the user's placed orders as rows built in code and reloads them after every change.
 * reloadOrders fetches the first page off the main thread and swaps the adapter's list.
 * OrderListAdapter turns each order into a summary line plus action buttons chosen by status, and
 * tags each button with its order so the click listeners can find it. Screens that return
 * RESULT_OK through onActivityResult bump actionCount and trigger a reload; finish then reports
 * RESULT_OK to the opener if anything changed. Subclasses can override reloadOrders and clear
 * opensDetail to reuse the screen for one order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.OrderTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's placed orders; each row shows the order's state, total, address and products, opens
 * the order and offers the actions its state allows: cancel, the shop's confirm, refusing a
 * refund, an appeal or a review. Every completed action is counted and reloads the list.
 */
public class OrderPlacedListActivity extends FrameActivity {

    /** Order states that allow an action, as the server sends them in an order's status. */
    static final int STATUS_UNPAID = 0;
    static final int STATUS_PAID = 1;
    static final int STATUS_REFUNDING = 3;
    static final int STATUS_REFUND_DENIED = 4;
    static final int STATUS_FINISHED = 5;
    /** State names by status; 2 is confirmed by the shop, 6 cancelled. */
    static final String[] STATUS_NAMES = {"待付款", "待确认", "已确认", "退款中", "退款被拒", "已完成", "已取消"};

    /**
     * Built in onCreate from the model delegate and used by the order actions.
     */
    OrderTask orderManager;
    /** Order list type handed on to the order detail. */
    int type;
    /**
     * Counts RESULT_OK returns from opened screens. Any value above 0 makes finish report
     * RESULT_OK.
     */
    int actionCount;
    OrderListAdapter adapter;
    /** False on the order detail, whose one row is the order itself. */
    boolean opensDetail = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the opener sent no "type" extra.
        type = getIntent().getIntExtra("type", 0);
        orderManager = new OrderTask(((ZhiyueApplication) getApplication()).getModelDelegate());
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        ProgressBar progress = new ProgressBar(this);
        progress.setId(R.id.header_progress);
        progress.setVisibility(View.GONE);
        body.addView(progress);
        ListView listView = new ListView(this);
        adapter = new OrderListAdapter(this);
        listView.setAdapter(adapter);
        body.addView(listView);
        setContentView(body);
        // The first load runs at the end of onCreate, after the adapter exists, because
        // reloadOrders writes into it. A subclass override runs here in its place.
        reloadOrders();
    }

    final void showText(String text) {
        showMessage(text);
    }

    /** A changed order (detail, appeal or review) comes back RESULT_OK and counts as an action. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. A screen closed without RESULT_OK neither reloads the list nor
        // counts as an action.
        if (resultCode == RESULT_OK) {
            actionCount++;
            reloadOrders();
        }
    }

    /** The opener learns from RESULT_OK that orders were changed here. */
    @Override
    public void finish() {
        if (actionCount > 0) {
            // setResult has to come before super.finish, or the opener would not receive it.
            setResult(RESULT_OK);
        }
        super.finish();
    }

    void reloadOrders() {
        final ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModelDelegate();
        new AsyncTask<Void, Void, OrderOrderMetas>() {
            @Override
            protected OrderOrderMetas doInBackground(Void... params) {
                try {
                    // Always loads the first page with no filters; the type field is not passed.
                    return model.getOrderManagers().getOrderPlacedListManager().loadNew(null, null, null);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(OrderOrderMetas metas) {
                // A failure or a null item list shows an empty list rather than keeping the old
                // rows.
                adapter.orders = metas == null || metas.getItems() == null
                        ? new ArrayList<OrderOrderMeta>() : metas.getItems();
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * One row per order; the row's buttons carry their order as tag.
     */
    static class OrderListAdapter extends BaseAdapter {
        final OrderPlacedListActivity activity;
        final LayoutInflater inflater;
        List<OrderOrderMeta> orders = new ArrayList<OrderOrderMeta>();
        /**
         * Holds the dialog from the latest showProgress call; a second call replaces the
         * reference.
         */
        Dialog progressDialog;

        OrderListAdapter(OrderPlacedListActivity activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        OrderOrderMeta getOrderMeta(View view) {
            // Works for any view made by button, since each one carries its order as tag. A view
            // without a tag gives null.
            return (OrderOrderMeta) view.getTag();
        }

        void showProgress(int res) {
            progressDialog = CuttDialogs.createLoadingDialog(activity, inflater, res);
            progressDialog.show();
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderOrderMeta meta = orders.get(position);
            // A new row is built on every call and convertView is not reused, so each row always
            // reflects the current order and status.
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.VERTICAL);
            // A detail listener is attached to the summary only when opensDetail is true;
            // otherwise it gets none.
            TextView summary = button(meta, summary(meta), activity.opensDetail
                    ? new OrderDetailClickListener(new OrderDetailHolder(this), meta) : null);
            row.addView(summary);
            LinearLayout actions = new LinearLayout(activity);
            int status = meta.getStatus();
            // An order can be cancelled until the shop confirms it; the shop confirms a paid order
            // and may refuse a refund asked for; a refused refund can be appealed, a finished
            // order reviewed.
            if (status == STATUS_UNPAID || status == STATUS_PAID) {
                actions.addView(button(meta, "取消订单", new CancelOrderClickListener(this)));
            }
            // For example, a paid order (status 1) gets both the cancel and the confirm button,
            // while statuses 2 and 6 get no buttons at all.
            if (status == STATUS_PAID) {
                actions.addView(button(meta, "确认", new ShopConfirmClickListener(this)));
            }
            if (status == STATUS_REFUNDING) {
                actions.addView(button(meta, "拒绝退款", new DenyRefundClickListener(this)));
            }
            if (status == STATUS_REFUND_DENIED) {
                actions.addView(button(meta, "申诉", new AppealClickListener(this)));
            }
            if (status == STATUS_FINISHED) {
                actions.addView(button(meta, "评价", new CommentClickListener(this)));
            }
            row.addView(actions);
            return row;
        }

        /** Id and state, total, address and a line per product: name, count and price. */
        String summary(OrderOrderMeta meta) {
            int status = meta.getStatus();
            // For example, status 3 reads 退款中. A status outside 0 to 6, such as -1 or 7, adds no
            // state name instead of throwing.
            StringBuilder text = new StringBuilder("订单 ").append(meta.getOrderId()).append("  ")
                    .append(status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "");
            // The total is formatted through the order_shop_amount string resource.
            text.append('\n').append(activity.getString(R.string.order_shop_amount, meta.getTotal()));
            // A blank address adds no line.
            if (StringUtils.isNotBlank(meta.getAddress())) {
                text.append("\n地址 ").append(meta.getAddress());
            }
            if (meta.getProducts() != null) {
                for (OrderProductCountMeta product : meta.getProducts()) {
                    // For example, a product named 茶 with count 2 and price 5 adds the line "茶 × 2
                    // 5".
                    text.append('\n').append(product.getName()).append(" × ").append(product.getCount())
                            .append("  ").append(product.getPrice());
                }
            }
            return text.toString();
        }

        TextView button(OrderOrderMeta meta, String label, View.OnClickListener listener) {
            TextView button = new TextView(activity);
            button.setPadding(20, 20, 20, 20);
            button.setText(label);
            // The tag is how listeners built from the adapter alone learn which order was tapped.
            button.setTag(meta);
            button.setOnClickListener(listener);
            return button;
        }

        /** Views of a group-buy order row. */
        static class GroupOrderHolder {
            /**
             * Keeps only the adapter.
             */
            final OrderListAdapter adapter;

            GroupOrderHolder(OrderListAdapter adapter) {
                this.adapter = adapter;
            }
        }

        /** Views of a normal order row. */
        static class OrderDetailHolder {
            /**
             * Keeps only the adapter. It is handed to the summary's OrderDetailClickListener along
             * with the row's order.
             */
            final OrderListAdapter adapter;

            OrderDetailHolder(OrderListAdapter adapter) {
                this.adapter = adapter;
            }
        }
    }
}
