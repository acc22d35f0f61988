/*
 * Collects a total score and a packet count in two digit-only fields, checks both, and calls
 * redPacketAdd with the type from the intent and METHOD. The callback reads the result code: 0
 * closes the screen after a confirmation toast. Any other code shows the server's message or a
 * generic failure text, and a transport failure shows the generic text.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.utils.NumberParser;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Puts up a score red packet of the given type: total score and number of packets. The server
 * takes the score from the user's account; a refusal is shown as it comes.
 */
public class MyRedPackageCreateActivity extends FrameActivity {

    /** Packet split method sent with every new red packet. */
    static final int METHOD = 1;

    EditText scoreEdit;
    EditText countEdit;

    /**
     * Only the type is put into the intent, and submit() later reads it back with 0 as the
     * default.
     */
    public static void start(Activity activity, int type, MyRedPacketMeta data) {
        Intent intent = new Intent(activity, MyRedPackageCreateActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        // Both inputs come from addNumber, so they share the digit-only input type and are added
        // in this order.
        scoreEdit = addNumber(body, "红包总积分");
        countEdit = addNumber(body, "红包个数");
        Button submit = new Button(this);
        submit.setText("发红包");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        body.addView(submit);
        setContentView(body);
    }

    EditText addNumber(LinearLayout body, String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        // TYPE_CLASS_NUMBER brings up a digit keyboard with no sign or decimal point.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        body.addView(edit);
        return edit;
    }

    void submit() {
        // Both fields are parsed with NumberParser before the check below.
        int totalScore = NumberParser.parseInt(scoreEdit.getText().toString());
        int count = NumberParser.parseInt(countEdit.getText().toString());
        // Both values must be positive; for example, a score of 100 with a count of 0 shows the
        // hint toast and sends nothing.
        if (totalScore <= 0 || count <= 0) {
            ToastUtils.show(this, "请填写积分和个数");
            return;
        }
        // Sends the intent's type (0 if absent), METHOD, the score, the count and two empty
        // strings.
        ZhiyueApplication.getInstance().getModelDelegate().redPacketAdd(this, getIntent().getIntExtra("type", 0),
                METHOD, totalScore, count, "", "", new com.okhttplib.a.e<VoRedPackageAddResult>() {
                    @Override
                    public void onSuccess(VoRedPackageAddResult result) {
                        // Only a non-null result with code 0 counts as sent; the screen finishes
                        // so that it is not submitted twice from the same form.
                        if (result != null && result.getCode() == 0) {
                            ToastUtils.show(MyRedPackageCreateActivity.this, "红包已发出");
                            finish();
                        } else {
                            // A refusal shows the server's own message when it has one, else the
                            // generic failure text.
                            ToastUtils.show(MyRedPackageCreateActivity.this,
                                    result != null && result.getMessage() != null ? result.getMessage() : "发红包失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        ToastUtils.show(MyRedPackageCreateActivity.this, "发红包失败");
                    }
                });
    }
}
