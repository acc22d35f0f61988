/*
 * Fills the product page's normal-info block with text lines and drives its buy button. bind
 * clears the block, writes the name, description, price, owner and sales lines, then shows the
 * block. bindStatus and setRelatedProducts only append lines below what is already there, so they
 * belong after bind. The button's text and click listener are set from outside; setBuyListener and
 * setActionListener both replace the button's single listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

import java.util.List;
import java.util.Map;

/**
 * The product part of the detail page: name, description, prices, seller and sale state in the
 * normal-info block, and the buy button whose text and action follow the group state.
 */
public class GroupBuyPanel {

    final String productId;
    final String itemId;
    final Activity activity;
    final LinearLayout infoLayout;
    final Button actionButton;

    public GroupBuyPanel(String productId, String itemId, Activity activity, BitmapLoader bitmapManager, int type) {
        this.productId = productId;
        this.itemId = itemId;
        this.activity = activity;
        // Both views are looked up in the activity's content, so the panel must be built after
        // that layout is set.
        infoLayout = (LinearLayout) activity.findViewById(R.id.lay_product_normal_info);
        actionButton = (Button) activity.findViewById(R.id.btn_buy);
    }

    public void bind(String name, String desc, String price, String regularPrice, String finishTotal, String total,
                     String rate, String ownerAvatar, String ownerName, String ownerId, String ownerLevel,
                     int ownerIsAdmin, String ownerRoleTitle, String sells, String sellRate, String ownerAddress,
                     int statReviews, int statComments, int reviews, List<ImageInfo> images, int comments,
                     String commentText, boolean showGroupNotice, boolean showShare, boolean canEdit, int type,
                     String groupPrice, long groupStartTime, long groupCloseTime, int groupMinAmount,
                     int groupMaxAmount, String groupNotice, int groupStatus, int groupWantAmount,
                     int groupSellAmount, String groupStartDateTime, long clientStartTime, long clientEndTime,
                     String recommend, int groupUnpayAmount, boolean showAsNormalProduct, boolean fromStreet,
                     Map<String, Object> data, int stock, List<OrderProductMeta> relatedProducts) {
        // Clearing first keeps a repeated bind from stacking a second copy of the lines.
        infoLayout.removeAllViews();
        addLine(name);
        addLine(desc);
        addLine(activity.getString(R.string.order_shop_amount, price));
        // Owner name and address share one line, two spaces apart; a null value in either shows as
        // the text null.
        addLine(ownerName + "  " + ownerAddress);
        addLine(activity.getString(R.string.group_state_sell_amount, sells));
        infoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the counts of a group or rush sale in its current state (1 wanting, 2 selling, 3 closed).
     */
    public void bindStatus(int groupState, int wantAmount, int sellAmount, long clientStartTime, long clientEndTime,
                           int unpayAmount, int minAmount, int maxAmount, int type, String regularPrice,
                           String price, String groupPrice, int stock, List<OrderProductMeta> relatedProducts) {
        // Each call appends another sales line below the earlier ones rather than replacing them.
        addLine(activity.getString(R.string.group_state_sell_amount, String.valueOf(sellAmount)));
    }

    /** Products offered instead of a deleted or sold-out one. */
    public void setRelatedProducts(List<OrderProductMeta> relatedProducts) {
        // A null list adds nothing.
        if (relatedProducts != null) {
            for (OrderProductMeta related : relatedProducts) {
                addLine(related.getName());
            }
        }
    }

    /** Sets the text of the action button. */
    public void addNotice(String notice) {
        actionButton.setText(notice);
    }

    public String getActionText() {
        return actionButton.getText().toString();
    }

    public void setBuyListener(View.OnClickListener listener) {
        // The button holds one click listener, so whichever of the two setters runs last wins.
        actionButton.setOnClickListener(listener);
    }

    public void setActionListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    public void setButtonEnabled(boolean enabled) {
        actionButton.setEnabled(enabled);
    }

    /**
     * Removes the added lines but leaves the button's text and listener in place.
     */
    public void release() {
        infoLayout.removeAllViews();
    }

    /**
     * Each line is a new TextView added at the bottom of the block.
     */
    void addLine(String text) {
        TextView line = new TextView(activity);
        line.setText(text);
        infoLayout.addView(line);
    }
}
