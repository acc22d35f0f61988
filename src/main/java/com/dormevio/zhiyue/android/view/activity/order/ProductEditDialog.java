/*
 * Keeps one product's current values and shows a dialog titled with the product title whose only
 * content is an edit button. The button's listener reaches these values through a ViewHolder that
 * wraps this object. show must run before dismiss does anything.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

/**
 * Offers to edit a product in the product editor, carrying the product's current values.
 */
class ProductEditDialog {

    final Activity activity;
    final String itemId;
    final String productTitle;
    final String productPrice;
    final String productDesc;
    final List<ImageInfo> productImages;
    final String productStock;
    final String productExtra;
    AlertDialog dialog;

    ProductEditDialog(Activity activity, String itemId, String productTitle, String productPrice, String productDesc,
                      List<ImageInfo> productImages, String productStock, String productExtra) {
        this.activity = activity;
        this.itemId = itemId;
        this.productTitle = productTitle;
        this.productPrice = productPrice;
        this.productDesc = productDesc;
        this.productImages = productImages;
        this.productStock = productStock;
        this.productExtra = productExtra;
    }

    void show() {
        Button edit = new Button(activity);
        edit.setText("编辑商品");
        edit.setOnClickListener(new ProductDetailEditClickListener(new ViewHolder(this)));
        // Each call builds a new dialog and overwrites this reference, so dismiss only closes the
        // most recent one.
        dialog = new AlertDialog.Builder(activity).setTitle(productTitle).setView(edit).show();
    }

    void dismiss() {
        // The dialog stays null until show has run, so calling dismiss first does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The dialog's buttons. */
    static class ViewHolder {
        final ProductEditDialog dialog;

        ViewHolder(ProductEditDialog dialog) {
            this.dialog = dialog;
        }
    }
}
