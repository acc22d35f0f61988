/*
 * Shows the review texts of one product as rows of a plain one-line list. onCreate sets an empty
 * ArrayAdapter first, then a background task fetches the reviews for the productId extra and fills
 * the adapter on the main thread.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Reviews of a product, first page.
 */
public class ProductCommentListActivity extends FrameActivity {

    public static void start(Activity activity, String productId, int requestCode) {
        Intent intent = new Intent(activity, ProductCommentListActivity.class);
        intent.putExtra("productId", productId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is attached before any data arrives, so the list starts empty and grows once
        // the task returns.
        ListView listView = new ListView(this);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        setContentView(listView);
        final String productId = getIntent().getStringExtra("productId");
        new AsyncTask<Void, Void, ProductReviewMetas>() {
            @Override
            protected ProductReviewMetas doInBackground(Void... params) {
                try {
                    // Only this one call is made, so the list shows just what it returns. Nothing
                    // loads further reviews on scroll.
                    return ((ZhiyueApplication) getApplication()).getModelDelegate().getOrderManagers()
                            .getOrderPlacedListManager().getReviews(productId, null, true);
                } catch (Exception e) {
                    // A failure gives null, which leaves the list empty with no message.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ProductReviewMetas reviews) {
                // Both a null result and a null item list are tolerated. Each review adds its
                // content as one row, and ArrayAdapter.add refreshes the list by default.
                if (reviews != null && reviews.getItems() != null) {
                    for (PostReviewMeta review : reviews.getItems()) {
                        adapter.add(review.getContent());
                    }
                }
            }
        }.execute();
    }
}
