/*
 * Hosts a full-screen editor for one block of description text, which a caller opens for a result
 * through start, passing the current text, a header title and a hint as intent extras. onInit
 * reads those extras back under the same keys, then initView binds the layout's views, attaches
 * listener objects built with this activity, and fills in whichever values are present. The
 * lifecycle overrides wrap each superclass call in NetworkBench tracing hooks.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.Timer;

@NBSInstrumented
public class EditJobDescribeActivity extends ZhiyueSlideActivity {
    private String desText;
    private String desHint;
    EditText desEditText;
    String title;
    private TextView clearButton;
    private View backButton;
    private TextView headerTitle;
    private TextView saveButton;
    TextView numText;

    /**
     * Launches the editor with startActivityForResult, so the caller's onActivityResult receives
     * the outcome under requestCode. The extra keys used here must match the ones read in onInit,
     * or the editor opens empty.
     */
    public static void start(Activity context, int requestCode, String des, String title, String hint) {
        Intent intent = new Intent(context, EditJobDescribeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        intent.putExtra("desHint", hint);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_edit_job_describe);
        // The extras are read before initView because initView applies them to the views. A
        // missing extra yields null, which the blank checks in initView skip.
        title = getIntent().getStringExtra("title");
        desText = getIntent().getStringExtra("des");
        desHint = getIntent().getStringExtra("desHint");
        initSlidingMenu();
        initView();
    }

    private void initView() {
        backButton = this.findViewById(R.id.btn_back);
        desEditText = (EditText) this.findViewById(R.id.ejd_tv_des);
        headerTitle = (TextView) this.findViewById(R.id.header_title);
        saveButton = (TextView) findViewById(R.id.ejd_tv_save);
        clearButton = (TextView) findViewById(R.id.ejd_tv_clear);
        numText = (TextView) findViewById(R.id.ejd_tv_num);
        backButton.setOnClickListener(new BackClickListener(this));
        clearButton.setOnClickListener(new ClearClickListener(this));
        desEditText.addTextChangedListener(new DesTextWatcher(this));
        saveButton.setOnClickListener(new SaveClickListener(this));

        // Each value is applied only when StringUtils.isNotBlank accepts it, so a null or blank
        // extra leaves the layout's own title, text and hint in place.
        if (StringUtils.isNotBlank(title)) {
            headerTitle.setText(title);
        }
        if (StringUtils.isNotBlank(desText)) {
            desEditText.setText(desText);
        }
        if (StringUtils.isNotBlank(desHint)) {
            desEditText.setHint(desHint);
        }
        // Focus is requested now and again by a FocusRequestTask after 500 ms. The Timer runs that
        // task on its own background thread, not on the UI thread.
        desEditText.requestFocus();
        new Timer().schedule(new FocusRequestTask(this), 500);
    }

    @Override
    public void initStatusBar() {
        // Without support for a dark status-bar font, the bar is left as the superclass set it,
        // because the white colour set below relies on dark icons.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarColor("#FFFFFF")
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end marker follows it, so the measured span
        // covers the whole superclass creation. The other lifecycle overrides keep the same begin,
        // super, end order.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
