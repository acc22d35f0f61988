/*
 * Builds two list controllers at construction, one for each refer container. Each gets a new
 * ListView, a ReferListAdapter and the product_refer_item layout. The constructor looks the
 * containers up with findViewById, so it must run after the activity's content view is set.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ReferMeta;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

import java.util.List;

/**
 * Shows the extra parts of a product page: the seller's announcements and the observers' refers,
 * and opens links from the product description.
 */
public class ProductDetailPresenter {

    final Activity activity;
    final String productId;
    final ArticleLinkOpener linkOpener;
    final GenericListController<ReferMeta> sellerAnnounceList;
    final GenericListController<ReferMeta> observerList;

    public ProductDetailPresenter(Activity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
        // Created once per presenter and kept for every description link it opens.
        this.linkOpener = new ArticleLinkOpener(activity);
        this.sellerAnnounceList = referList(R.id.lay_group_seller_announce);
        this.observerList = referList(R.id.lay_list_observer);
    }

    GenericListController<ReferMeta> referList(int containerId) {
        ListView listView = new ListView(activity);
        View container = activity.findViewById(containerId);
        // A container that is missing, or is not a ViewGroup, leaves the new ListView unattached,
        // while the controller is still built.
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(listView);
        }
        return new ReferViewHolderFactory(this, activity, R.layout.product_refer_item, null, null, listView,
                new ReferListAdapter(this));
    }

    /**
     * Shows (or hides again) the refer views past the first limit ones of the list at index.
     */
    final void showRefers(boolean show, int index, List items, int limit, List allViews, boolean expanded) {
        // Starts at limit, so the first limit views are never touched. For example, limit 3 with 5
        // items toggles items 3 and 4. Every item must be a View, or the cast throws.
        for (int i = limit; i < items.size(); i++) {
            ((View) items.get(i)).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Views of one refer row. */
    class ReferViewHolder extends GenericListController.ViewHolder {
        TextView titleView;
        TextView contentView;
    }
}
