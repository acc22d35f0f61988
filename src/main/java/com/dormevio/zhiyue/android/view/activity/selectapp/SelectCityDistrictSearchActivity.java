/*
 * Searches the cities carried in an AppListAndRegionMeta that the caller passes in the launch
 * intent. onInit reads that meta and flattens every province's cities into cityList before
 * building the views, where a text watcher drives filterCities. filterCities collects cities whose
 * name or pinyin contains the typed text into filteredCities and hands them to the adapter. The
 * whole search runs in memory, so the list view is kept in a no-more-data state with no paging.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectCityDistrictSearchActivity extends ZhiyueActivity {
    TextView cancelButton;
    EditText searchInput;
    ImageView clearSearchButton;
    LoadMoreListView cityListView;
    ZhiyueModel zhiyueModel;
    private ZhiyueApplication application;
    AppListAndRegionMeta appListAndRegion;
    /**
     * Every city of every province, flattened once in loadCityList; stays null when the meta is
     * missing or has no provinces.
     */
    List<AppListAndRegionMeta.CityBvo> cityList;
    /**
     * Reused result list, cleared on each search that passes the early checks.
     */
    List<AppListAndRegionMeta.CityBvo> filteredCities;
    SearchResultAdapter searchResultAdapter;

    /**
     * The meta travels as a Serializable extra under "param_citys", which onInit reads back; the
     * result comes back to the caller's onActivityResult with the given requestCode.
     */
    public static void startForResult(Activity activity, AppListAndRegionMeta meta, int requestCode) {
        Intent intent = new Intent(activity, SelectCityDistrictSearchActivity.class);
        intent.putExtra("param_citys", meta);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.select_city_district_search);

        appListAndRegion = (AppListAndRegionMeta) getIntent().getSerializableExtra("param_citys");

        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getModel();

        // The cities are loaded before the views so the text watcher added in initView finds
        // cityList ready.
        loadCityList();
        initView();
    }

    private void initView() {
        cancelButton = (TextView) findViewById(R.id.scds_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        searchResultAdapter = new SearchResultAdapter(getActivity());
        cityListView = (LoadMoreListView) findViewById(R.id.scds_list);
        cityListView.setAdapter(searchResultAdapter);
        // The list is filled locally, so load-more is switched off and the empty-data image stays
        // hidden.
        cityListView.setNoMoreData();
        cityListView.setNoDataImageVisible(false);

        searchInput = (EditText) findViewById(R.id.scds_et_search_key_word);
        clearSearchButton = (ImageView) findViewById(R.id.scds_iv_search_key_delete);
        clearSearchButton.setOnClickListener(new ClearClickListener(this));

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void loadCityList() {
        // With no data, cityList stays null and every later search returns early.
        if (appListAndRegion == null || appListAndRegion.getProvinceBvo() == null || appListAndRegion.getProvinceBvo().size() == 0) {
            Logger.e(SelectCityDistrictSearchActivity.class.getSimpleName(), "initCityList return");
            return;
        }

        if (cityList == null) {
            cityList = new ArrayList<>();
        } else {
            cityList.clear();
        }

        for (AppListAndRegionMeta.ProvinceBvo provinceBvo : appListAndRegion.getProvinceBvo()) {
            // Cities keep their province order, so results list provinces in the order the meta
            // gives them.
            cityList.addAll(provinceBvo.getCityList());
        }
    }

    final void filterCities(String searchKey) {
        // An empty key or no cities returns before the adapter is touched, so the list keeps
        // showing the previous results.
        if (StringUtils.isEmpty(searchKey) || cityList == null || cityList.size() == 0) {
            Logger.e(SelectCityDistrictSearchActivity.class.getSimpleName(), "searchKey return");
            return;
        }

        if (filteredCities == null) {
            filteredCities = new ArrayList<>();
        } else {
            filteredCities.clear();
        }

        for (AppListAndRegionMeta.CityBvo cityBvo : cityList) {
            // Cities with an empty name are skipped even when their pinyin would match.
            if (StringUtils.isNotEmpty(cityBvo.getName())) {
                // Matching uses String.contains, so it is case-sensitive and finds the key
                // anywhere in the text, e.g. "hang" matches pinyin containing "hang" even when the
                // name does not.
                if (cityBvo.getName().contains(searchKey)) {
                    filteredCities.add(cityBvo);
                }
                // The contains check stops a city whose name and pinyin both match from being
                // added twice.
                if (StringUtils.isNotEmpty(cityBvo.getPinyin()) && cityBvo.getPinyin().contains(searchKey) && !filteredCities.contains(cityBvo)) {
                    filteredCities.add(cityBvo);
                }
            }
        }

        searchResultAdapter.setData(filteredCities);
        // The adapter reset may change the list footer, so the no-more-data state and hidden image
        // are applied again.
        cityListView.setNoMoreData();
        cityListView.setNoDataImageVisible(false);
    }

    @Override
    public void initStatusBar() {
        // Devices without dark status-bar text support keep the default bar; otherwise it matches
        // the page's light grey background with dark text.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor("#F5F6F7")
                .statusBarDarkFont(true)
                .keyboardMode(0)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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
