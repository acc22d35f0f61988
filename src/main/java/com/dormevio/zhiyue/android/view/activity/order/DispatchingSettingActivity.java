/*
 * Builds the delivery settings form in code: two check boxes, three text fields and a save button,
 * for the item id taken from the intent. Save copies the form into an OrderDeliveryMeta and starts
 * the callback's progress. It then calls setOrderDelivery on a background AsyncTask and hands
 * either the result or the exception to the callback on the main thread.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

/**
 * Delivery settings of the shop item of the "itemId" extra: pick up, delivery to home, the pick-up
 * address, the minimum amount and the delivery area.
 */
public class DispatchingSettingActivity extends FrameActivity {

    String itemId;
    ZhiyueModel zhiyueModel;
    Dialog progressDialog;
    CheckBox selfBox;
    CheckBox toHomeBox;
    EditText addressEdit;
    EditText minAmountEdit;
    EditText areaEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; it is sent as it is.
        itemId = getIntent().getStringExtra("itemId");
        zhiyueModel = ((ZhiyueApplication) getApplication()).getModelDelegate();
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        selfBox = new CheckBox(this);
        selfBox.setText("到店自取");
        body.addView(selfBox);
        toHomeBox = new CheckBox(this);
        toHomeBox.setText("送货上门");
        body.addView(toHomeBox);
        addressEdit = edit(body, "自取地址");
        minAmountEdit = edit(body, "起送金额");
        areaEdit = edit(body, "配送范围");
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
     * Adds a hinted text field at the bottom of the column, so the fields appear in the order of
     * the calls.
     */
    EditText edit(LinearLayout body, String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        body.addView(edit);
        return edit;
    }

    void save() {
        final OrderDeliveryMeta meta = new OrderDeliveryMeta();
        // Each check box is sent as the string 1 or 0.
        meta.setSelf(selfBox.isChecked() ? "1" : "0");
        meta.setToHome(toHomeBox.isChecked() ? "1" : "0");
        // Field text goes out as typed, and an empty field goes out as an empty string.
        meta.setAddress(addressEdit.getText().toString());
        meta.setMinAmount(minAmountEdit.getText().toString());
        meta.setArea(areaEdit.getText().toString());
        // meta and callback are final so the anonymous task can read them.
        final DeliverySaveCallback callback = new DeliverySaveCallback(this, meta);
        callback.onBegin();
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // Runs off the main thread; an exception is returned as the result instead of
                    // thrown, so onPostExecute on the main thread can report it.
                    return zhiyueModel.setOrderDelivery(itemId, meta);
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // An Exception result goes to the callback as the error; any other value, null
                // included, goes as the result, with 0 as the last argument either way.
                if (result instanceof Exception) {
                    callback.handle((Exception) result, null, 0);
                } else {
                    callback.handle(null, result, 0);
                }
            }
        }.execute();
    }

    final void showProgress(int res) {
        // The dialog is kept in progressDialog so it can still be reached after this call.
        progressDialog = CuttDialogs.createLoadingDialog(getActivity(), getLayoutInflater(), res);
        progressDialog.show();
    }

    final void noticeMessage(String message) {
        showMessage(message);
    }

    final void back() {
        finish();
    }
}
