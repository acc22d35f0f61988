/*
 * Report form that lists reasons as radio buttons and takes an optional description with a
 * character-count hint. Reasons are fetched by an asynchronous query, and `populateReasons` builds
 * the list from strings. The id and type from the Intent go to the submit listener; `start` is the
 * way to open the form with them.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

import java.util.List;

public class InformActivity extends FrameActivity {
    ZhiyueApplication app;

    RadioGroup reasonGroup;
    AutoHideSoftInputEditView descInput;
    TextView countHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform);

        String id = getIntent().getStringExtra("id");
        // The type defaults to 0 when the Intent lacks it.
        int type = getIntent().getIntExtra("type", 0);
        app = ZhiyueApplication.getInstance();
        reasonGroup = (RadioGroup) findViewById(R.id.rg);
        descInput = (AutoHideSoftInputEditView) findViewById(R.id.desc);
        countHint = (TextView) findViewById(R.id.text_count_hint);

        loadReasons();

        // countHint counts the description against its 100 characters.
        IntentUtils.bindTextCountHint(descInput, countHint, 100, this);
        findViewById(R.id.btn_close).setOnClickListener(new InformCloseClickListener(this));
        findViewById(R.id.btn_submit).setOnClickListener(new InformSubmitClickListener(this, id, type));
    }

    final void populateReasons(List<String> reason) {
        // Clears any earlier list, so calling this again replaces the reasons rather than
        // appending.
        reasonGroup.removeAllViews();

        for (int i = 0; i < reason.size(); i++) {
            String r = reason.get(i);
            RadioButton item = (RadioButton) View.inflate(this, R.layout.inform_item, null);
            item.setText(r);
            item.setTag(r);
            // Each button's id is 10000 plus its index, and its tag holds the reason text.
            item.setId(i + 10000);
            reasonGroup.addView(item);
            // A divider is added between buttons but not after the last one.
            if (i != reason.size() - 1) {
                View.inflate(this, R.layout.layout_secondary_line, reasonGroup);
            }
        }

        descInput.setOnFocusChangeListener(new InformFocusChangeListener(this));
        // The check listener is attached before the first button is checked, so that initial
        // selection also reaches it.
        reasonGroup.setOnCheckedChangeListener(new InformCheckChangeListener(this));
        ((RadioButton) reasonGroup.getChildAt(0)).setChecked(true);
    }

    private void loadReasons() {
        new InformReasonsQuery(this).setCallback(new InformReasonsCallback(this))
                .execute();
    }

    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, InformActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
