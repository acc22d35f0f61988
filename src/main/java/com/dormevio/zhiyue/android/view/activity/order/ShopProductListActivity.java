/*
 * Builds in code a screen of one shop item's products, queried through ShopProductTask with the
 * intent's itemId and the current topStatus, and redraws the list when the query finishes. Each
 * row takes its check mark from the static selectedItems map, keyed by list position. The batch
 * and per-row listeners share that map, together with the product and selectedProduct fields. Row
 * buttons set product before their listener runs, and the row holding selectedProduct gets an
 * extra line of options. A finished query replaces productList and clears every check, so no
 * selection carries over to the new list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.task.ShopProductTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A merchant's products of one shop item: each row can be pinned, taken on or off sale, recommended
 * and edited; checked rows go on or off sale, or are unpinned, in one batch.
 */
public class ShopProductListActivity extends FrameActivity {

    /** Checked rows by position, shared with the batch actions. */
    static Map<Integer, Boolean> selectedItems = new HashMap<Integer, Boolean>();

    /**
     * Read from the intent in onCreate together with the group fields below; itemId is the value
     * the product query asks for.
     */
    String itemId;
    String groupTitle;
    String groupSubtitle;
    String groupCover;
    int groupType;
    String categoryId;
    OrderItemMeta shop;
    List<OrderProductMeta> productList = new ArrayList<OrderProductMeta>();
    /** The product of the row whose button was tapped last. */
    OrderProductMeta product;
    /** The product whose option row is open. */
    OrderProductMeta selectedProduct;
    ProductListAdapter productAdapter;
    boolean topFlag = true;
    /**
     * Passed to every product query, so changing it and then calling refreshProducts reloads the
     * list with the new value.
     */
    String topStatus = "0";
    String lastTopStatus;
    boolean needReload;
    boolean needRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemId = getIntent().getStringExtra("itemId");
        groupTitle = getIntent().getStringExtra("groupTitle");
        groupSubtitle = getIntent().getStringExtra("groupSubtitle");
        groupCover = getIntent().getStringExtra("groupCover");
        groupType = getIntent().getIntExtra("groupType", 0);
        categoryId = getIntent().getStringExtra("categoryId");
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        ProgressBar progress = new ProgressBar(this);
        // The query callback finds this bar by id to show it while loading and to hide it
        // afterwards.
        progress.setId(R.id.header_progress);
        progress.setVisibility(View.GONE);
        body.addView(progress);
        LinearLayout tags = new LinearLayout(this);
        TextView createTag = text(R.id.text_tag_create, "最新");
        ImageView createIndicator = new ImageView(this);
        ImageView sellIndicator = new ImageView(this);
        ImageView stockIndicator = new ImageView(this);
        // Only the first tag gets a listener here, and that listener receives all three indicator
        // views.
        createTag.setOnClickListener(new ProductStatusToggleListener(this, createIndicator, sellIndicator, stockIndicator));
        tags.addView(createTag);
        tags.addView(createIndicator);
        tags.addView(text(R.id.text_tag_sell, "销量"));
        tags.addView(sellIndicator);
        tags.addView(text(R.id.text_tag_stock, "库存"));
        tags.addView(stockIndicator);
        body.addView(tags);
        LinearLayout batch = new LinearLayout(this);
        TextView edit = text(R.id.text_item_edit, "批量上架");
        edit.setOnClickListener(new BatchOnlineClickListener(this));
        batch.addView(edit);
        TextView offline = text(0, "批量下架");
        offline.setOnClickListener(new BatchOfflineClickListener(this));
        batch.addView(offline);
        TextView untop = text(0, "批量取消置顶");
        untop.setOnClickListener(new BatchHolder(this));
        batch.addView(untop);
        body.addView(batch);
        ListView listView = new ListView(this);
        productAdapter = new ProductListAdapter();
        listView.setAdapter(productAdapter);
        body.addView(listView);
        setContentView(body);
        refreshProducts();
    }

    /**
     * Makes a padded label; an id of 0 means no id is set, so the view keeps the default of having
     * no id.
     */
    TextView text(int id, String label) {
        TextView text = new TextView(this);
        if (id != 0) {
            text.setId(id);
        }
        text.setPadding(24, 24, 24, 24);
        text.setText(label);
        return text;
    }

    final void refreshProducts() {
        new ShopProductTask(((ZhiyueApplication) getApplication()).getModelDelegate())
                .queryProducts(itemId, true, true, true, "1", topStatus, "-1", "-1", new ProductQueryCallback());
    }

    final void clearSelection() {
        // Clears the shared static map in place and points the adapter back at it. It then
        // notifies the adapter, so every row is rebuilt from the now-empty checks and the current
        // productList.
        selectedItems.clear();
        productAdapter.checkedItems = selectedItems;
        productAdapter.notifyDataSetChanged();
    }

    final void showErrorMessage(String message) {
        showMessage(message);
    }

    final void showToastMessage(int res) {
        showShortToastRes(res);
    }

    /**
     * Marks the sort tag with the arrow of its direction.
     */
    final void updateTopIcon(ImageView indicator, boolean ascending) {
        indicator.setImageResource(ascending ? R.drawable.product_item_option_up : R.drawable.product_item_option_down);
    }

    /** Products of the shop item arrived. */
    class ProductQueryCallback implements AsyncQueryTask.AsyncQueryCallback {
        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void handle(Exception e, Object result, int count) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            OrderProductMetas metas = (OrderProductMetas) result;
            // An error or a null result keeps the old list and only shows the failure message.
            if (e != null || metas == null) {
                showErrorMessage(getString(R.string.action_fail));
                return;
            }
            // A null item list becomes an empty one, so getCount never dereferences null.
            productList = metas.getItems() == null ? new ArrayList<OrderProductMeta>() : metas.getItems();
            // Checks are keyed by position, so they must be dropped when the list changes; this
            // call also triggers the redraw of the new list.
            clearSelection();
        }
    }

    /** Rows of products: a check box, name and price, and the product's actions. */
    class ProductListAdapter extends BaseAdapter {
        /**
         * Starts as the same map as the static field; refreshSelection and clearSelection reassign
         * it.
         */
        Map<Integer, Boolean> checkedItems = selectedItems;

        @Override
        public int getCount() {
            return productList.size();
        }

        @Override
        public Object getItem(int position) {
            return productList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, matching the position keys of the check map.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final OrderProductMeta item = productList.get(position);
            // Rows are built fresh on every call and convertView is not reused, so listeners and
            // holders are recreated each time.
            LinearLayout row = new LinearLayout(ShopProductListActivity.this);
            row.setOrientation(LinearLayout.VERTICAL);
            ProductHolder holder = new ProductHolder(ShopProductListActivity.this);
            // Fills in false for positions not seen yet; without it, get would return null and the
            // unboxing in the check mark below would throw.
            if (!checkedItems.containsKey(position)) {
                checkedItems.put(position, false);
            }
            TextView title = text(0, (checkedItems.get(position) ? "☑ " : "☐ ") + item.getName() + "  " + item.getPrice());
            title.setOnClickListener(new ToggleSelectionClickListener(holder, position, productList));
            row.addView(title);
            LinearLayout actions = new LinearLayout(ShopProductListActivity.this);
            // A pinned product gets the unpin listener and any other product gets the pin
            // listener; both share this row's holder.
            actions.addView(action(item, R.id.text_product_top, item.isProductPin() ? "取消置顶" : "置顶",
                    item.isProductPin() ? new UntopProductClickListener(holder) : new TopProductClickListener(holder)));
            actions.addView(action(item, R.id.text_product_putaway, "上架", new OnlineProductClickListener(holder)));
            actions.addView(action(item, 0, "下架", new OfflineProductClickListener(holder)));
            actions.addView(action(item, 0, "推荐", new RecommendProductClickListener(holder)));
            ProductViewHolder viewHolder = new ProductViewHolder(ShopProductListActivity.this, row);
            // Both animations run from full to full opacity, so they change nothing visible and
            // only carry their listeners.
            Animation show = new AlphaAnimation(1f, 1f);
            Animation hide = new AlphaAnimation(1f, 1f);
            show.setAnimationListener(new ArrowToggleAnimationListener(viewHolder, item));
            hide.setAnimationListener(new ArrowToggleAnimationListener(viewHolder, item));
            // An identity comparison: the arrow points up only for the very object stored in
            // selectedProduct.
            viewHolder.arrowView.setImageResource(selectedProduct == item ? R.drawable.product_item_option_up
                    : R.drawable.product_item_option_down);
            viewHolder.arrowView.setOnClickListener(new OptionToggleClickListener(viewHolder, item, show, hide));
            actions.addView(viewHolder.arrowView);
            row.addView(actions);
            // Uses the same identity test as the arrow, so the options line and the up arrow
            // always appear together.
            if (selectedProduct == item) {
                LinearLayout options = new LinearLayout(ShopProductListActivity.this);
                TextView editView = text(0, "编辑");
                editView.setOnClickListener(new ProductEditClickListener(viewHolder, item));
                options.addView(editView);
                TextView clipView = text(0, "申请推荐");
                clipView.setOnClickListener(new ProductApplyClipClickListener(viewHolder));
                options.addView(clipView);
                row.addView(options);
            }
            return row;
        }

        /** A button of a row: remembers its product before the action runs. */
        View action(final OrderProductMeta item, int textId, String label, final View.OnClickListener listener) {
            LinearLayout button = new LinearLayout(ShopProductListActivity.this);
            button.addView(text(textId, label));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the wrapped listener runs, so that listener can read product
                    // for the tapped row's item.
                    product = item;
                    listener.onClick(v);
                }
            });
            return button;
        }
    }

    /** The parts of a product row that the option toggle works on. */
    static class ProductViewHolder {
        final ShopProductListActivity listActivity;
        final View view;
        final ImageView arrowView;

        ProductViewHolder(ShopProductListActivity listActivity, View view) {
            this.listActivity = listActivity;
            this.view = view;
            // The arrow is created here rather than taken from the row view; getView adds it to
            // the row's action line.
            this.arrowView = new ImageView(listActivity);
        }
    }

    /** The actions of a product row and the list's check marks. */
    static class ProductHolder {
        final ShopProductListActivity activity;
        Map<Integer, Boolean> selectedItems;

        ProductHolder(ShopProductListActivity activity) {
            this.activity = activity;
            // Takes the static map that is current at construction; a later refreshSelection
            // changes the static field but not this copy.
            this.selectedItems = ShopProductListActivity.selectedItems;
        }

        void refreshSelection(Map<Integer, Boolean> selection, List items) {
            // Swaps the shared map for every user of the static field and for the adapter, then
            // redraws so the check marks follow the new map.
            ShopProductListActivity.selectedItems = selection;
            activity.productAdapter.checkedItems = selection;
            activity.productAdapter.notifyDataSetChanged();
        }
    }
}
