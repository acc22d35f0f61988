/*
 * A company name search screen. The search box gets focus and a delayed task is scheduled, typing
 * goes through SearchWatcher, and searchCompany sends the keywords to zhiyueModel with a
 * SearchCallback. Results are shown through CompanyAdapter, where each row gets its own
 * CompanyClickListener. The confirm button returns the typed text with RESULT_OK under
 * "result_code_select_item", which CorporateHomeEditActivity reads for request code 10995.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchCompany;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;
import java.util.Timer;

@NBSInstrumented
public class CorporateNameSelectActivity extends ZhiyueSlideActivity {
    EditText searchEditText;
    private TextView searchCountTextView;
    private ListView companyListView;
    private TextView confirmButton;
    private ZhiyueModel zhiyueModel;
    CompanyAdapter companyAdapter;
    List<VoSearchCompany> list;


    /**
     * The caller chooses the request code; CorporateHomeEditActivity uses 10995 and reads the
     * result there.
     */
    public static void startForResult(Activity c, int requestCode) {
        Intent intent = new Intent(c, CorporateNameSelectActivity.class);
        c.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_corporate_name_select);
        initSlidingMenu();
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        initView();

        addSearchWatcher();
    }

    private void initView() {
        // Any exception during view setup is logged and swallowed, so the screen can stay open
        // with only the views wired before the failure.
        try {
            findViewById(R.id.btn_back).setOnClickListener(new BackClickListener2(this));
            searchEditText = (EditText) findViewById(R.id.cns_ev_search);
            searchCountTextView = (TextView) findViewById(R.id.cns_ev_search_num);
            companyListView = (ListView) findViewById(R.id.cns_lst);
            confirmButton = (TextView) findViewById(R.id.cns_tv_achieve);
            confirmButton.setOnClickListener(new ConfirmClickListener(this));
            companyAdapter = new CompanyAdapter(getActivity());
            companyListView.setAdapter(companyAdapter);

            searchEditText.setFocusable(true);
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.requestFocus();
            // The task runs once, 200 ms later, on the Timer's own background thread rather than
            // the UI thread.
            Timer timer = new Timer();
            timer.schedule(new SearchDelayTask(this), 200);
        }
        catch (Exception e) {
            Logger.e("CorporateNameSelectActivity", "initView error : ", e);
        }

    }

    /**
     * Returns only the typed text, with no company id. A blank or empty box shows a toast and
     * keeps the screen open, without setting a result.
     */
    final void confirmSelection() {
        if (StringUtils.isNotBlank(searchEditText.getText().toString())) {
            Intent intent = new Intent();
            intent.putExtra("result_code_select_item", searchEditText.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Built when the field is initialized, so it exists before onInit adds the search watcher.
     */
    Handler handler = new SearchHandler(this);

    private void addSearchWatcher() {
        // Must run after initView has assigned searchEditText.
        searchEditText.addTextChangedListener(new SearchWatcher(this));
    }

    final void searchCompany(String keywords) {
        // The search result goes to SearchCallback, which receives this activity.
        zhiyueModel.searchCompany(getActivity(), keywords, new SearchCallback(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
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


    /**
     * Holds its own list reference, separate from the activity's list field. getCount reports 0
     * until setList is first called.
     */
    class CompanyAdapter extends BaseAdapter {

        private Activity activity;

        private List<VoSearchCompany> list;

        public void setList(List<VoSearchCompany> list) {
            // Replaces the reference without copying and asks the list view to redraw.
            this.list = list;
            notifyDataSetChanged();
        }


        public CompanyAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse the ViewHolder stored in the view's tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_corporate_name_select_item, null);
                viewHolder = new ViewHolder();
                viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.cnsi_tv_name);
                viewHolder.dividerView = convertView.findViewById(R.id.cnsi_lin);
                viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.cnsi_rl_root);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            final VoSearchCompany company = list.get(position);
            viewHolder.nameTextView.setText(company.getName());
            // A new listener is attached on every bind, carrying this row's company, so a recycled
            // row never keeps the company it showed before.
            viewHolder.rootLayout.setOnClickListener(new CompanyClickListener(this, company));

            return convertView;
        }

        class ViewHolder {
            RelativeLayout rootLayout;
            TextView nameTextView;
            View dividerView;
        }
    }
}
