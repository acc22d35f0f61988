/*
 * Builds a form in code with three fields, filled from the address in the intent or from a new
 * empty address when none is given. Saving trims and checks the fields, writes them into that same
 * address object and sends it through the service task helper. Only a reply with code 0 and no
 * exception closes the screen with RESULT_OK. Any other outcome shows a failure toast and keeps
 * the form open.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.task.ServiceTaskHelper;

import java.io.Serializable;

/**
 * Creates a delivery address, or edits the one passed in: name, phone and address. A saved
 * address closes with RESULT_OK.
 */
public class AddrCreateActivity extends FrameActivity {

    EditText nameEdit;
    EditText phoneEdit;
    EditText addressEdit;
    AddressDetailMeta address;

    /**
     * A null address opens the form for a new address. requestCode comes back unchanged to the
     * caller's result handling.
     */
    public static void start(Activity activity, AddressDetailMeta address, int requestCode) {
        Intent intent = new Intent(activity, AddrCreateActivity.class);
        intent.putExtra("address", (Serializable) address);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        address = (AddressDetailMeta) getIntent().getSerializableExtra("address");
        // No address in the intent means create: the fields start from a fresh object's values.
        if (address == null) {
            address = new AddressDetailMeta();
        }
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        nameEdit = edit(body, "收货人", address.getFullname());
        phoneEdit = edit(body, "联系电话", address.getShipping_telephone());
        addressEdit = edit(body, "详细地址", address.getAddress());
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
     * Adds one hinted field to body in call order, so the form reads name, phone, address from top
     * to bottom.
     */
    EditText edit(LinearLayout body, String hint, String value) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        edit.setText(value);
        body.addView(edit);
        return edit;
    }

    void save() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String detail = addressEdit.getText().toString().trim();
        // Checked after trimming, so a field holding only spaces counts as empty and nothing is
        // sent.
        if (StringUtils.isBlank(name) || StringUtils.isBlank(phone) || StringUtils.isBlank(detail)) {
            showMessage("请填写完整的地址信息");
            return;
        }
        // The passed-in object is changed in place. A failed save leaves the edited values in it,
        // and the next tap sends them again.
        address.setFullname(name);
        address.setShipping_telephone(phone);
        address.setAddress(detail);
        new ServiceTaskHelper((ZhiyueApplication) getApplication()).saveAddress(address,
                new AsyncQueryTask.AsyncQueryCallback() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, Object result, int count) {
                        // A null result passes the cast and then fails the check below, giving the
                        // failure toast.
                        ActionMessage message = (ActionMessage) result;
                        if (e == null && message != null && message.getCode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showShortToastRes(R.string.action_fail);
                        }
                    }
                });
    }
}
