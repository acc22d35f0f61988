/*
 * Builds a shop form in code: three text fields, an all-day check box, two tappable time rows
 * seeded from string resources, and a save button. On open it checks the current user. Only when
 * one is signed in with a blank phone does it show a dialog whose button goes to
 * BindPhoneClickListener. save checks the name and reads every field on the main thread. It then
 * creates the item through the shops manager in the background, using the "clipId" and "tag"
 * extras. A non-null item finishes with RESULT_OK; anything else shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

/**
 * Opens a shop in a clip: name, description, phone and opening hours (all day, or from a begin
 * to an end time). A user without a bound phone is asked to bind one first. A saved shop closes
 * with RESULT_OK.
 */
public class OrderDetailEditActivity extends FrameActivity {

    /**
     * These are kept as fields so save and the listeners can reach the views after onCreate
     * returns. beginText and endText hold the chosen times as displayed text.
     */
    CheckBox allDayCheckBox;
    TextView beginText;
    TextView endText;
    EditText titleEdit;
    EditText descEdit;
    EditText phoneEdit;

    /** Starts the editor for a new shop (item null) in the clip and tag given. */
    public static void startForResult(Activity activity, OrderItemMeta item, String clipId, String tag, int requestCode) {
        Intent intent = new Intent(activity, OrderDetailEditActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("tag", tag);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setOnTouchListener(new HideKeyboardTouchListener2(this));
        titleEdit = edit(body, "店铺名称");
        descEdit = edit(body, "店铺介绍");
        phoneEdit = edit(body, "联系电话");
        allDayCheckBox = new CheckBox(this);
        allDayCheckBox.setText("全天营业");
        allDayCheckBox.setOnClickListener(new ShopHourAllDayListener(this));
        body.addView(allDayCheckBox);
        // Each row gets a layout id so it can be found by id. Its text starts at the default
        // string resource until a time is picked.
        beginText = hour(body, R.id.lay_shop_hour_begin, R.string.shop_hours_default_begin);
        endText = hour(body, R.id.lay_shop_hour_end, R.string.shop_hours_default_end);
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
        ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModelDelegate();
        // A null user skips the dialog entirely. Only a signed-in user whose phone is blank is
        // asked to bind one.
        if (model.getUser() != null && StringUtils.isBlank(model.getUser().getPhone())) {
            CuttDialogs.showSimpleDialog(getActivity(), getLayoutInflater(), "绑定手机", "开店需要先绑定手机号",
                    getString(R.string.btn_ok), true, new BindPhoneClickListener(this));
        }
    }

    /**
     * Appends a hinted EditText to the end of body, so the order of calls decides the order of
     * fields on screen.
     */
    EditText edit(LinearLayout body, String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        body.addView(edit);
        return edit;
    }

    /** A time row: tapping it picks a new time. */
    TextView hour(LinearLayout body, int rowId, int initial) {
        RelativeLayout row = new RelativeLayout(this);
        row.setId(rowId);
        final TextView time = new TextView(this);
        time.setPadding(24, 24, 24, 24);
        time.setText(initial);
        row.addView(time);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the row's current text, so a second tap starts from the last
                // chosen time. The callback writes the choice back into the same TextView that
                // save later reads.
                TimePickerDialog.showTimePicker(getActivity(), getLayoutInflater(), time.getText().toString(),
                        new TimePickerDialog.TimeSelectedCallback() {
                            @Override
                            public void onTimeSelected(String selected) {
                                time.setText(selected);
                            }
                        });
            }
        });
        body.addView(row);
        // Returning the TextView rather than the row is what lets save read the time as plain
        // text.
        return time;
    }

    void save() {
        final String title = titleEdit.getText().toString().trim();
        // The name is trimmed first, so "  " counts as blank and stops the save with a message
        // before any request is made.
        if (StringUtils.isBlank(title)) {
            showMessage("请填写店铺名称");
            return;
        }
        // Description and phone are optional and may be sent as empty strings. The two times are
        // sent as displayed, without parsing.
        final String desc = descEdit.getText().toString().trim();
        final String phone = phoneEdit.getText().toString().trim();
        final String begin = beginText.getText().toString();
        final String end = endText.getText().toString();
        // Every value is copied into finals here on the main thread, so the background work never
        // touches a view.
        final ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModelDelegate();
        new AsyncTask<Void, Void, OrderItemMeta>() {
            @Override
            protected OrderItemMeta doInBackground(Void... params) {
                try {
                    return model.getOrderManagers().getOrderShopsManager().createItem(getIntent().getStringExtra("clipId"),
                            getIntent().getStringExtra("tag"), title, desc, phone, begin, end);
                } catch (Exception e) {
                    // Any failure becomes null, so the user sees the same failure toast for an
                    // error as for a missing item.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(OrderItemMeta item) {
                if (item != null) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showShortToastRes(R.string.action_fail);
                }
            }
        }.execute();
    }
}
