/*
 * Builds a rating bar, a text field and a submit button in code. submit checks both inputs on the
 * main thread, then sends the review through addReview on a background task, with the orderId and
 * productId extras. The launcher reduces the product list to its first product's id, so only that
 * product is reviewed. With a null or empty list no productId extra is set, and null is sent in
 * its place.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.List;

/**
 * Reviews the first product of an order: a score and a text. A sent review closes with
 * RESULT_OK.
 */
public class ProductCommentShopActivity extends FrameActivity {

    EditText contentEdit;
    RatingBar scoreBar;

    public static void startForResult(Activity activity, String orderId, List<OrderProductCountMeta> products,
                                      int requestCode) {
        Intent intent = new Intent(activity, ProductCommentShopActivity.class);
        intent.putExtra("orderId", orderId);
        // Guards the get(0) call against a null or empty list.
        if (products != null && !products.isEmpty()) {
            intent.putExtra("productId", products.get(0).getId());
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        scoreBar = new RatingBar(this);
        // Five stars in whole steps, so getRating gives 0 to 5 in whole numbers and the int cast
        // in submit loses nothing.
        scoreBar.setNumStars(5);
        scoreBar.setStepSize(1);
        body.addView(scoreBar);
        contentEdit = new EditText(this);
        contentEdit.setHint("评价内容");
        body.addView(contentEdit);
        Button submit = new Button(this);
        submit.setText("提交评价");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        body.addView(submit);
        setContentView(body);
    }

    void submit() {
        final String content = contentEdit.getText().toString().trim();
        // For example, three stars read as 3.0 and are sent as 3.
        final int score = (int) scoreBar.getRating();
        // Both inputs are required, and a score of 0 means the user has not rated yet. The form
        // stays open with a message.
        if (content.length() == 0 || score == 0) {
            showMessage("请打分并填写评价");
            return;
        }
        new AsyncTask<Void, Void, ActionMessage>() {
            @Override
            protected ActionMessage doInBackground(Void... params) {
                try {
                    return ((ZhiyueApplication) getApplication()).getModelDelegate().getOrderManagers()
                            .getOrderPlacedListManager().addReview(getIntent().getStringExtra("orderId"),
                                    getIntent().getStringExtra("productId"), content, "", score);
                } catch (Exception e) {
                    // Any exception becomes null and shows the same failure toast as a rejected
                    // review.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ActionMessage message) {
                // Only a reply with code 0 closes the page. Otherwise the input stays, so the user
                // can retry.
                if (message != null && message.getCode() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showShortToastRes(R.string.action_fail);
                }
            }
        }.execute();
    }
}
