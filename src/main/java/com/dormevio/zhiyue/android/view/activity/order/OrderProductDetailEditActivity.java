/*
 * Shows a vertical form of five text fields filled from the launching Intent's extras. On save it
 * sends the values, together with the product id, category id and the image list it was handed, to
 * the order product manager on a background thread. The static launchers share buildIntent; only
 * start also adds categoryId and regularPrice. onCreate must run before save, because save reads
 * the fields onCreate creates. A successful save closes with RESULT_OK, and any failure keeps the
 * form open and shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.NumberParser;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Product editor of a shop item: name, description, price, regular price and stock; the pictures
 * it is handed are saved with them. A blank product id makes a new product. A saved product
 * closes with RESULT_OK.
 */
public class OrderProductDetailEditActivity extends FrameActivity {

    EditText nameEdit;
    EditText descEdit;
    EditText priceEdit;
    EditText regularPriceEdit;
    EditText stockEdit;

    /**
     * Launches for a result with the shared extras plus categoryId and regularPrice; requestCode
     * identifies the reply in the caller's onActivityResult.
     */
    public static void start(Activity activity, String productId, String itemId, String groupTitle,
                             String groupSubtitle, String groupCover, int groupType, OrderItemMeta shop,
                             String categoryId, List<ImageInfo> images, String name, String desc, String price,
                             String regularPrice, String stock, boolean pin, boolean groupBuy, boolean rushBuy,
                             String groupPrice, int groupMinAmount, int groupMaxAmount, int groupLimit,
                             long groupStartTime, long groupCloseTime, String groupNotice, String deliveryTime,
                             String deliveryArea, int groupStatus, boolean editable, boolean fromDetail,
                             int requestCode) {
        Intent intent = buildIntent(activity, productId, itemId, name, price, desc, images, stock);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("regularPrice", regularPrice);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Puts no categoryId or regularPrice extra, so save later sends a null category id and
     * whatever regular price the user types into an initially empty field.
     */
    public static void startForResult(Activity activity, String productId, String itemId, String name,
                                      String price, String desc, List<ImageInfo> images, String stock,
                                      String extra, boolean fromDetail, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, productId, itemId, name, price, desc, images, stock), requestCode);
    }

    static Intent buildIntent(Activity activity, String productId, String itemId, String name, String price,
                              String desc, List<ImageInfo> images, String stock) {
        Intent intent = new Intent(activity, OrderProductDetailEditActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("itemId", itemId);
        intent.putExtra("name", name);
        intent.putExtra("price", price);
        intent.putExtra("desc", desc);
        // The cast requires a Serializable List such as ArrayList; a list that is not Serializable
        // throws ClassCastException here, while null passes through.
        intent.putExtra("images", (Serializable) images);
        intent.putExtra("stock", stock);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        // Fields are added top to bottom in this order, each filled from the extra with the given
        // key; a missing extra yields null, which shows as an empty field.
        nameEdit = edit(body, "商品名称", "name", InputType.TYPE_CLASS_TEXT);
        descEdit = edit(body, "商品描述", "desc", InputType.TYPE_CLASS_TEXT);
        // Both prices accept decimals, while stock accepts only whole numbers.
        priceEdit = edit(body, "价格", "price", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        regularPriceEdit = edit(body, "原价", "regularPrice", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        stockEdit = edit(body, "库存", "stock", InputType.TYPE_CLASS_NUMBER);
        Button save = new Button(this);
        save.setText(R.string.setting_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        body.addView(save);
        setContentView(body);
    }

    /**
     * Builds one field, appends it to body and returns it so onCreate can keep the reference that
     * save reads.
     */
    EditText edit(LinearLayout body, String hint, String extra, int inputType) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        edit.setInputType(inputType);
        edit.setText(getIntent().getStringExtra(extra));
        body.addView(edit);
        return edit;
    }

    void save() {
        // Values are read on the main thread and captured as finals, because the background task
        // uses them after save has returned.
        final String name = nameEdit.getText().toString().trim();
        final String price = priceEdit.getText().toString().trim();
        // Only name and price are required; for example, name "Tea" with an empty price shows the
        // message and sends nothing.
        if (StringUtils.isBlank(name) || StringUtils.isBlank(price)) {
            showMessage("请填写商品名称和价格");
            return;
        }
        final String desc = descEdit.getText().toString().trim();
        final String regularPrice = regularPriceEdit.getText().toString().trim();
        // Stock is sent as an int, while both prices stay strings.
        final int stock = NumberParser.parseInt(stockEdit.getText().toString().trim());
        final String productId = getIntent().getStringExtra("productId");
        final String catId = getIntent().getStringExtra("categoryId");
        // The images come from the launching Intent, not from the form, so they are saved as they
        // were handed in.
        final Serializable images = getIntent().getSerializableExtra("images");
        new AsyncTask<Void, Void, OrderProductMeta>() {
            @Override
            protected OrderProductMeta doInBackground(Void... params) {
                try {
                    return ((ZhiyueApplication) getApplication()).getModelDelegate().getOrderManagers()
                            .getOrderProductManager().createProduct(productId, catId, name, desc,
                                    images == null ? "" : JsonSerializer.toJson(images), "",
                                    regularPrice, 1, stock, price, 0, 0, 0, "", "", "", 0, "", 0);
                } catch (Exception e) {
                    // Every exception becomes null, which onPostExecute handles the same way as a
                    // nonzero result code.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(OrderProductMeta product) {
                // Success needs both a returned product and code 0; for example, a code of 1 shows
                // the failure toast and leaves the form filled for another try.
                if (product != null && product.getCode() == 0) {
                    // No data Intent is attached; only the result code tells the caller that the
                    // save worked.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showShortToastRes(R.string.action_fail);
                }
            }
        }.execute();
    }
}
