package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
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
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.OrderTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's placed orders; each row can be opened, cancelled, confirmed, appealed or reviewed.
 * Every completed action is counted and reloads the list.
 */
public class OrderPlacedListActivity extends FrameActivity {

    OrderTask orderManager;
    /** Order list type handed on to the order detail. */
    int type;
    int actionCount;
    OrderListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        reloadOrders();
    }

    final void showText(String text) {
        showMessage(text);
    }

    final void reloadOrders() {
        final ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModelDelegate();
        new AsyncTask<Void, Void, OrderOrderMetas>() {
            @Override
            protected OrderOrderMetas doInBackground(Void... params) {
                try {
                    return model.getOrderManagers().getOrderPlacedListManager().loadNew(null, null, null);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(OrderOrderMetas metas) {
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
        final OrderPlacedListActivity this$0;
        final LayoutInflater inflater;
        List<OrderOrderMeta> orders = new ArrayList<OrderOrderMeta>();
        Dialog progressDialog;

        OrderListAdapter(OrderPlacedListActivity activity) {
            this$0 = activity;
            inflater = activity.getLayoutInflater();
        }

        OrderOrderMeta getOrderMeta(View view) {
            return (OrderOrderMeta) view.getTag();
        }

        void showProgress(int res) {
            progressDialog = CuttDialogs.createLoadingDialog(this$0, inflater, res);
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
            LinearLayout row = new LinearLayout(this$0);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView summary = button(meta, "订单 " + meta.getOrderId(),
                    new OrderDetailClickListener(new OrderDetailHolder(this), meta));
            row.addView(summary);
            LinearLayout actions = new LinearLayout(this$0);
            actions.addView(button(meta, "取消订单", new CancelOrderClickListener(this)));
            actions.addView(button(meta, "确认", new ShopConfirmClickListener(this)));
            actions.addView(button(meta, "拒绝退款", new DenyRefundClickListener(this)));
            actions.addView(button(meta, "申诉", new AppealClickListener(this)));
            actions.addView(button(meta, "评价", new CommentClickListener(this)));
            row.addView(actions);
            return row;
        }

        TextView button(OrderOrderMeta meta, String label, View.OnClickListener listener) {
            TextView button = new TextView(this$0);
            button.setPadding(20, 20, 20, 20);
            button.setText(label);
            button.setTag(meta);
            button.setOnClickListener(listener);
            return button;
        }

        /** Views of a group-buy order row. */
        static class GroupOrderHolder {
            final OrderListAdapter this$1;

            GroupOrderHolder(OrderListAdapter adapter) {
                this$1 = adapter;
            }
        }

        /** Views of a normal order row. */
        static class OrderDetailHolder {
            final OrderListAdapter this$1;

            OrderDetailHolder(OrderListAdapter adapter) {
                this$1 = adapter;
            }
        }
    }
}
