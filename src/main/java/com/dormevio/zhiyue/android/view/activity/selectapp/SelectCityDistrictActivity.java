/*
 * Lets the user pick a city and switch the app to the one serving it, loading the app list and
 * regions after optionally locating the device first. onInit reads the current app id and source
 * from the launch intent, wires the list, adapter and controller, and records whether location can
 * be used; onResume re-checks that flag and calls load each time the screen comes back. Picks
 * returned by the search screen are saved to a short city history in settings and passed to
 * changeApp, which finishes when the app is unchanged and otherwise asks the model to set the new
 * app. Back presses and the close button both end in closePage, which only finishes freely when a
 * current app id exists. The lifecycle overrides wrap their super calls with instrumentation
 * hooks.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.json.*;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.region.LocationHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:自动选择城市，或者选择城市切换 APP
 */
@NBSInstrumented
public class SelectCityDistrictActivity extends ZhiyueActivity {
    /**
     * Location string passed to requestAppListAndRegion; it survives recreation through
     * onSaveInstanceState under VIP_LBS.
     */
    String lbs;
    /**
     * Launch source handed to AppListAdapter; defaults to 0 when the intent has no "source" extra.
     */
    int source;
    /**
     * App id the user is already in; empty or null means no app is chosen yet, which changes how
     * closePage and changeApp behave.
     */
    String currentAppId;
    ZhiyueApplication application;
    ZhiyueModel zhiyueModel;
    FrameLayout closeButton;
    TextView searchEntry;
    LoadMoreListView cityListView;
    LocationHelper locationHelper;
    CityListController cityListController;
    AppListAdapter appListAdapter;
    /**
     * True when location may be used; recomputed in onInit and again on every onResume.
     */
    boolean enable;
    /**
     * App list and region data that closePage reads for the recommended city; closePage treats
     * null as no recommendation.
     */
    AppListAndRegionMeta appListAndRegion;

    /**
     * Extras keys here must match the ones onInit reads ("CURR_APP_ID" and "source").
     */
    public static void start(Context context, String currentAppId, int source) {
        Intent intent = new Intent(context, SelectCityDistrictActivity.class);
        intent.putExtra("CURR_APP_ID", currentAppId);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.select_city_district);
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getModel();
        // lbs is only restored from a saved state; on a fresh start it stays null until set
        // elsewhere.
        if (savedInstanceState != null) {
            lbs = savedInstanceState.getString(VIP_LBS);
        }

        currentAppId = getIntent().getStringExtra("CURR_APP_ID");
        Logger.d("SelectCityDistrict", "APP_TYPE_SELECT   currAppId:" + currentAppId);

        source = getIntent().getIntExtra("source", 0);

        initView();
        bindCityListListener();

        // enable is false only when both calls, with the coarse and the fine location permission,
        // return false; either one returning true enables locating.
        if (!com.hjq.permissions.e.c(this, Manifest.permission.ACCESS_COARSE_LOCATION) && !com.hjq.permissions.e.c(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            enable = false;
        } else {
            enable = true;
        }

    }

    private void initView() {
        closeButton = (FrameLayout) findViewById(R.id.scd_fl_close);
        closeButton.setOnClickListener(new CloseClickListener(this));

        searchEntry = (TextView) findViewById(R.id.scd_et_search_key_word);
        searchEntry.setOnClickListener(new SearchClickListener(this));

        cityListView = (LoadMoreListView) findViewById(R.id.scd_list);

        // The controller is created before the adapter because the adapter is built around it.
        cityListController = new CityListController(getActivity(), this);
        appListAdapter = new AppListAdapter(getActivity(), cityListController, currentAppId, source);
        cityListView.setAdapter(appListAdapter);
        cityListView.setOnRefreshListener(new RefreshListener(this));
    }

    private void bindCityListListener() {
        // Must run after initView, since cityListController is created there.
        cityListController.setListener(new CityListListener(this));
    }

    /**
     * 定位城市，没有定位权限时直接请求城市列表。
     * 在 onResume 方法中调用
     */
    final void load(boolean enable) {
        // Because onResume calls this on every resume, each return to the screen starts a fresh
        // location attempt or a fresh request.
        if (enable) {
            Handler h = new Handler();
            LocationCallback listener = new LocationCallback(SelectCityDistrictActivity.this);
            // The helper is created once and reused across resumes, so only the callback is
            // replaced on later calls.
            if (locationHelper == null) {
                locationHelper = new LocationHelper(SelectCityDistrictActivity.this);
            }
            locationHelper.startLocation();
            // The Handler is created on the calling thread, so results routed through it are
            // posted back to that thread.
            locationHelper.setCallback(new LocationResultListener(SelectCityDistrictActivity.this, h, listener));
        } else {
            requestAppListAndRegion(currentAppId, lbs);
        }
    }

    /**
     * 将选择的城市保存到历史切换城市中
     */
    public void saveCityHistory(String cityId, String cityName) {
        try {
            // A missing id or name leaves the stored history untouched.
            if (StringUtils.isEmpty(cityId) || StringUtils.isEmpty(cityName)) {
                return;
            }

            CityListController.CityEntry cityEntry = new CityListController.CityEntry();
            cityEntry.setId(cityId);
            cityEntry.setName(cityName);

            String ret = this.application.getSettings().getCityHistoryJson();
            List<CityListController.CityEntry> list;
            if (StringUtils.isNotEmpty(ret)) {
                list = JsonUtils.parseList(ret, CityListController.CityEntry.class);
            } else {
                list = new ArrayList();
            }
            // Removing an existing equal entry, as decided by CityEntry's equals, and appending it
            // again moves a re-picked city to the end instead of duplicating it.
            if (list.contains(cityEntry)) {
                list.remove(cityEntry);
            }

            // 超出数量时移除最早的记录
            while(list.size() > 5){
                list.remove(0);
            }

            list.add(cityEntry);
            String s = JsonSerializer.toJson(list);
            this.application.getSettings().setCityHistoryJson(s);

        } catch (Exception e) {
            Logger.e("SelectCityDistrict", "setCityHistory error ", e);
        }
    }

    /**
     * Returns null, not an empty list, when nothing is stored or parsing fails, so callers must
     * check for null.
     */
    public List<CityListController.CityEntry> getCityHistory() {
        List<CityListController.CityEntry> cityList = null;
        try {
            String ret = this.application.getSettings().getCityHistoryJson();
            if (StringUtils.isNotEmpty(ret)) {
                cityList = JsonUtils.parseList(ret, CityListController.CityEntry.class);
            }
        } catch (Exception e) {
            Logger.e("SelectCityDistrict", "getCityHistory error ", e);
        }

        return cityList;
    }

    /**
     * 网络请求，获取 APP 列表和地区
     */
    final void requestAppListAndRegion(String currAppId, String lbs) {
        Logger.d("SelectCityDistrict", "getAppListAndRegionMeta lbs : " + lbs + "   appId : " + currAppId);

        AppListAndRegionTask task = new AppListAndRegionTask(SelectCityDistrictActivity.this, currAppId, lbs);
        // The result is delivered asynchronously to MetaCallback; this method returns before the
        // request finishes.
        task.setCallback(new MetaCallback(SelectCityDistrictActivity.this)).execute();
    }

    final void closePage() {
        try {
            // 已有当前 APP 时直接关闭，否则切换到推荐城市
            if (StringUtils.isNotEmpty(currentAppId)) {
                finish();
            } else {
                // An appId of 0 is treated as no recommendation.
                if (appListAndRegion != null && appListAndRegion.getRecommendCity() != null && appListAndRegion.getRecommendCity().getAppId() != 0) {
                    changeApp(appListAndRegion.getRecommendCity().getAppId() + "");
                } else {
                    ToastUtils.show(getActivity(), "请选择城市");
                }
            }
        } catch (Exception e) {
            Logger.e("SelectCityDistrict", "closePage  error", e);
        }

    }

    @Override
    public void onBackPressed() {
        // Routing back through closePage keeps the user on this screen until an app exists or the
        // recommendation is applied.
        closePage();
    }

    /**
     * 切换到指定的 APP
     *
     * @param appId appId
     */
    public void changeApp(String appId) {
        Logger.d("SelectCityDistrict", "tryChangeApp   newAppId : " + appId);

        // Picking the current app again just closes the screen instead of re-setting it.
        if (StringUtils.isEmpty(appId)) return;

        // 当前的 APP 和切换的 APP 一样，不需要切换
        if (StringUtils.isNotEmpty(currentAppId) && currentAppId.equals(appId)) {
            finish();
            return;
        }

        // The switch itself runs through the model; PortalSetAppCallback receives the outcome with
        // the requested appId.
        this.zhiyueModel.portalSetApp(getActivity(), appId, new PortalSetAppCallback(this, appId));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results for request code 10996; the picked app id also serves as the history
        // entry's id, and nothing is saved or switched when it is empty.
        if (requestCode == 10996 &&
                resultCode == Activity.RESULT_OK) {

            String selectAppId = data.getStringExtra("selectAppId");
            String selectCityName = data.getStringExtra("selectCityName");
            if (StringUtils.isNotEmpty(selectAppId)) {
                saveCityHistory(selectAppId, selectCityName);
                changeApp(selectAppId);
            }
        }
    }

    /**
     * Reports the list view's load-more state for other classes in this package.
     */
    final boolean isLoadingMore() {
        return cityListView.isLoading();
    }

    private boolean isRefreshing() {
        return cityListView.isRefreshing();
    }

    /**
     * Completes the pull-to-refresh only when one is running, so calling it while idle does
     * nothing.
     */
    final void stopRefreshing() {
        if (isRefreshing()) {
            cityListView.onRefreshComplete();
        }
    }

    /**
     * Same as stopRefreshing; kept as a separate entry point for callers.
     */
    final void releaseRefresh() {
        stopRefreshing();
    }

    private static final String VIP_LBS = "VIP_LBS";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(VIP_LBS, lbs);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Permissions can change while the screen is paused, so the flag is recomputed here before
        // load uses it.
        if (!com.hjq.permissions.e.c(this, Manifest.permission.ACCESS_COARSE_LOCATION) && !com.hjq.permissions.e.c(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            enable = false;
        } else {
            enable = true;
        }

        if (cityListController != null) {
            cityListController.onResume();
        }

        load(enable);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initStatusBar() {
        // Devices without dark status-bar text support keep the default bar; otherwise the bar is
        // white with dark text.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.bg_white)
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
