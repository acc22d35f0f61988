/*
 * Builds the home page header, which shows the user's name, avatar and badges, the current area
 * name and the weather, and keeps the host list header's location and weather views in step with
 * it. The constructor finds the views, fills them from the stored user, then asks AMap for a
 * location: a fresh cached fix is processed at once, and otherwise the class registers for
 * updates. Each accepted fix stops further updates and starts the hourly weather task, the
 * big-city area lookup, an optional main-area check and the weather request. The helper callback
 * and listener classes read and write this object's package-level fields and the shared
 * ZhiyueModel, which holds the user, location and geo area id. Area choices arrive as
 * AreaChangeEvent on the EventBus, and the owner must call releaseEventBus to unregister and stop
 * location updates.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.event.AreaChangeEvent;
import com.dormevio.zhiyue.android.event.PlayRefreshEvent;
import com.dormevio.zhiyue.android.event.RefreshEvent;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.AppFlags;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.CityIconSwitcher;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.activity.SquareLocationSelectActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuWithFeedController;
import com.dormevio.zhiyue.android.view.task.LocationResolveTask;

import java.io.IOException;

import de.greenrobot.event.EventBus;

/**
 * 首页headerview
 */
public class DistrictHeadView implements AMapLocationListener {
    public static final String TAG = DistrictHeadView.class.getSimpleName();
    /**
     * A cached fix counts as fresh in saveFreshLocation while its time plus 1,800,000 ms is not
     * earlier than now.
     */
    private static long cacheTimeoutMillis = 1000 * 60 * 30;// 缓存半小时
    private final BitmapLoader imageLoader;
    private final ZhiyueApplication application;
    private int avatarSize = 40;
    private View header_root;
    private View locationRoot;
    private TextView nameText;
    private TextView locationText;
    private TextView locationChoiceText;
    private TextView notLoginText;
    private Button loginButton;
    private RoundImageView avatarView;
    private VImageView vipIcon;
    private HgImageView hgImage;
    private View whiteForHg;
    /**
     * Shared with the callback classes. The user field is a cached copy that most methods re-read
     * from the model before using it.
     */
    ZhiyueModel model;
    User user;
    private LocationManagerProxy locationManager;
    TextView temperatureText, temperatureDescText;
    ImageView weatherIcon;
    View locationTipView;
    private View closeView;
    private View openLocationView;
    private TextView locationTopText;
    private LoadMoreListView listView;
    private TextView mainLocationText;
    TextView mainTemperatureText, mainTemperatureDescText;
    /**
     * Only the value 1 wires the location views to the area selector and lets setLocationName show
     * the location tip.
     */
    private int isCity;
    private ImageView locationArrow;
    private View headerView;
    AppSettings userSettings;
    /**
     * The list position from the last AreaChangeEvent, passed to the selection screen; it is -1
     * before any choice and after refresh events.
     */
    private int postion = -1;
    Activity activity;
    /**
     * Below 23 the fix's ad code is cached, and the area-change handler uses that cache instead of
     * a permission check.
     */
    int SDK_INT = Build.VERSION.SDK_INT;
    View locationChoiceView;
    /**
     * Only written below API 23. It stays empty until a fix has arrived on those versions.
     */
    private String cachedAdCode;
    DistrictMenuWithFeedController menuController;

    private boolean homebanner;

    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.e(TAG, "onLocationChanged" + "定位成功");
        if (AppFlags.DEBUG) {
            ToastUtils.show(activity, "定位成功了");
        }

        // A null fix returns without removing updates, so the listener keeps waiting; the first
        // real fix ends the updates.
        if (location != null) {
            locationManager.removeUpdates(this);
        } else {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (SDK_INT < 23) {
            cachedAdCode = location.getAdCode();
        }
        // The hourly weather task starts before the finishing check's effects on views are needed,
        // but after it, so a closing activity gets no work.
        loadHourlyWeather(location);
        // Name precedence: the user's chosen big-city area name, then the district, then the city;
        // an empty string lets setLocationName fall back to the main area or the configured
        // default.
        String area = location.getDistrict();
        if (StringUtils.isBlank(area)) {
            area = location.getCity();
        }
        if (StringUtils.isNotBlank(user.getBigcityAreaName())) {
            setLocationName(user.getBigcityAreaName());
        } else {
            if (StringUtils.isNotBlank(area)) {
                setLocationName(area);
            } else {
                setLocationName("");
            }
        }
        locationChoiceView.setVisibility(View.GONE);
        // The big-city lookup runs for every fix. BigcityAreaCallback may later replace the name
        // and request a new feed.
        queryBigcityArea(location);// 是否大站
        String adCode = location.getAdCode();
        // Re-read from the model so the anonymous check below sees the current login state.
        user = model.getUser();
        int cityState = userSettings.getCityIconState();
        // The main-area check only runs when the city icon state setting is 1.
        if (cityState == 1) {
            checkMainArea(location);
        }
        // Anonymous users get no weather request, which matches WeatherCallback dropping responses
        // for them.
        if (!user.isAnonymous()) {
            loadWeather(adCode);
        }
    }

    private void loadHourlyWeather(AMapLocation location) {
        // The "hour" argument selects the task's mode; the task runs alongside the weather request
        // and does not touch this header directly.
        new LocationResolveTask(location, activity, "hour").execute();
    }

    private void loadWeather(String adCode) {
        // WeatherCallback fills the temperature, description and icon in both headers once the
        // reply arrives.
        model.weather(activity, adCode, new WeatherCallback(this));
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.e(TAG, "onLocationChanged");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.e(TAG, "onLocationChanged");
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Disabling clicks on the choice row here and in onProviderDisabled keeps taps from
        // opening the selector while the provider state changes.
        locationChoiceView.setClickable(false);
        Log.e(TAG, "onProviderEnabled");
        try {
            // Registers again for "lbs" updates with a 5000 ms minimum interval and 200 m minimum
            // distance; any exception is ignored, leaving the header without live updates.
            locationManager.requestLocationUpdates("lbs", 5000, 200, this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        locationChoiceView.setClickable(false);
        Log.e(TAG, "onProviderDisabled");
    }

    public DistrictHeadView(DistrictMenuWithFeedController controller, Activity activity, boolean homebanner, int isCity, LoadMoreListView listView,
                            View head) {
        // The 40 dp avatar size becomes pixels for this screen, so the initial 40 in the field
        // only holds until the constructor runs.
        avatarSize = DisplayUtils.dp2px(activity, 40.0F);
        application = ZhiyueApplication.getInstance();
        model = application.getModelDelegate();
        imageLoader = application.getBitmapLoader();
        this.homebanner = homebanner;
        user = model.getUser();
        this.activity = activity;
        menuController = controller;
        header_root = View.inflate(activity, R.layout.layout_district_head, null);
        locationRoot = header_root.findViewById(R.id.location_root);
        nameText = (TextView) header_root.findViewById(R.id.tv_ldh_name);
        locationText = (TextView) header_root.findViewById(R.id.tv_ldh_location);
        locationChoiceText = (TextView) header_root.findViewById(R.id.tv_ldh_location_choice);
        locationChoiceView = header_root.findViewById(R.id.ll_ldh_location_choice);
        notLoginText = (TextView) header_root.findViewById(R.id.tv_ldh_not_login_in);
        temperatureText = (TextView) header_root.findViewById(R.id.tv_ldh_temperature);
        temperatureDescText = (TextView) header_root.findViewById(R.id.tv_ldh_temperature_desc);
        loginButton = (Button) header_root.findViewById(R.id.bt_ldh_login);
        avatarView = (RoundImageView) header_root.findViewById(R.id.riv_ldh_);
        vipIcon = (VImageView) header_root.findViewById(R.id.iv_ldh_vip_v);
        hgImage = (HgImageView) header_root.findViewById(R.id.iv_ldh_hg);
        whiteForHg = header_root.findViewById(R.id.white_for_hg);
        weatherIcon = (ImageView) header_root.findViewById(R.id.iv_ldh_weather);
        locationTipView = header_root.findViewById(R.id.ll_ldh_location);
        closeView = header_root.findViewById(R.id.iv_ldh_close);
        locationTopText = (TextView) header_root.findViewById(R.id.tv_ldh_location_top);
        openLocationView = header_root.findViewById(R.id.tv_ldh_open_location);
        this.listView = listView;
        this.isCity = isCity;
        userSettings = ZhiyueApplication.getInstance().getSettings();
        this.headerView = head;
        // The host header passed as head must contain the tv_dml and iv_dml views, because
        // setLocationName and WeatherCallback write to them as well.
        mainLocationText = (TextView) headerView.findViewById(R.id.tv_dml_location);
        locationArrow = (ImageView) headerView.findViewById(R.id.iv_dml_loca_arr);
        mainTemperatureText = (TextView) headerView.findViewById(R.id.tv_dml_temperature);
        mainTemperatureDescText = (TextView) headerView.findViewById(R.id.tv_dml_temperature_desc);
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(ZhiyueApplication.getInstance());
        }
        locationManager.setGpsEnable(true);
        // refreshHeader must run before requestLocation: a fresh cached fix makes requestLocation
        // call onLocationChanged synchronously, which writes to views and to the user field set up
        // here.
        refreshHeader();
        requestLocation();
        setupPlaceholder();
        // Registration pairs with releaseEventBus; without that call, this header keeps receiving
        // events and location updates.
        EventBus.getDefault().register(this);
    }

    private void setupPlaceholder() {

    }

    private void requestLocation() {
        // Re-read so the anonymous check at the end reflects logins completed since the last call.
        user = model.getUser();
        AMapLocation mAmapLocation = locationManager.getLastKnownLocation("lbs");
        // A stale, older or unsavable cached fix falls through to live updates; an accepted one is
        // already stored in the model and is handled right away.
        if (!saveFreshLocation(mAmapLocation)) {
            // 注册监听函数
            try {
                locationManager.requestLocationUpdates("lbs", 5000, 200, this);
            } catch (Exception e) {
            }
        } else {
            onLocationChanged(mAmapLocation);

        }
        // Listeners are rebound on every call, so update and handleLoginResult replace them rather
        // than add new ones.
        bindClickListeners();
        if (!user.isAnonymous()) {
            // The "0" ad code asks for weather before any fix's ad code is known;
            // onLocationChanged sends a second request with the real code.
            loadWeather("0");
        }
    }

    /**
     * Returns true only when the fix is non-null, no more than 30 minutes old, not older than the
     * model's stored fix, and the model exists; storing the fix in the model is a side effect of
     * the true case.
     */
    private boolean saveFreshLocation(AMapLocation location) {
        if (location == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (location.getTime() + cacheTimeoutMillis < now) {
            return false;
        }

        // check if current loc is outdated
        AMapLocation currentLocation = getLocation();
        if (currentLocation != null) {
            long currentTime = currentLocation.getTime();
            // The comparison is strict, so a fix with the same time as the stored one is accepted;
            // for example, stored time 2,000 and candidate 1,000 are rejected, while 2,000 and
            // 2,000 pass.
            if (currentTime > location.getTime()) {
                return false;
            }
        }

        // save the latest location
        ZhiyueModel modeldelegate = ZhiyueApplication.getInstance().getModelDelegate();
        if (modeldelegate != null) {
            modeldelegate.setLocation(location);
        } else {
            return false;
        }
        return true;
    }


    /**
     * Returns null when the application has no model delegate.
     */
    public AMapLocation getLocation() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModelDelegate();
        return model != null ? model.getLocation() : null;
    }

    /**
     * Same refresh order as after a login: reload the user, redraw the header, then restart the
     * location flow.
     */
    public void update() {
        user = model.getUser();
        refreshHeader();
        requestLocation();
    }

    /**
     * With greenrobot EventBus name-based handlers taking Object, every posted event reaches these
     * methods; only onEventMainThread acts, so the view changes happen on the UI thread.
     */
    public void onEvent(Object obj) {
    }

    public void onEventMainThread(Object obj) {
        if (obj != null) {
            if (obj instanceof AreaChangeEvent) {
                postion = ((AreaChangeEvent) obj).position;
                CityMetaBeanDataItem item = ((AreaChangeEvent) obj).area;

                // An event whose area is null changes only the stored position.
                if (null != item) {
                    // Clearing the geo area id makes the next big-city lookup compare its id
                    // against a cleared value rather than the previous one.
                    model.setGeoAreaId("");
                    // This runs before the user's area name is replaced below, so updateUserArea
                    // sees whether an area was set before this change.
                    updateUserArea(String.valueOf(item.getAreaId()));
                    user = model.getUser();
                    user.setBigcityAreaName(item.getName());
                    user.setBigcityAreaId(String.valueOf(item.getAreaId()));
                    setLocationName(item.getName());
                    locationChoiceView.setVisibility(View.GONE);
                    // Area id 0 needs the device location. On 23 and above, the location settings
                    // open when the service is off or both location permissions are missing; below
                    // 23, they open when no fix has supplied an ad code yet.
                    if (item.getAreaId() == 0) {
                        if (SDK_INT >= 23) {
                            if (!hasLocationPermission()) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                activity.startActivity(intent);
                            }
                        }
                        if (SDK_INT < 23 && TextUtils.isEmpty(cachedAdCode)) {
                            Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivity(i);
                        }
                    }
                    // The city icon switch comes last so it uses the id just chosen.
                    applyAreaId(String.valueOf(item.getAreaId()));//切换城市标
                }

            }else if (obj instanceof PlayRefreshEvent){
                // Both refresh events reset the position, so the next selection screen opens
                // without a preselected row.
                postion = -1;
            } else if (obj instanceof RefreshEvent){
                postion = -1;
            }
        }
    }

    private void applyAreaId(String areaId) {
        // The settings flag is read on each call, so a change takes effect at the next area
        // switch.
        int cityState = ZhiyueApplication.getInstance().getSettings().getCityIconState();
        CityIconSwitcher.switchIcon(activity, areaId, cityState == 1);
    }

    public void onEventBackgroundThread(Object obj) {
    }

    public void onEventAsync(Object obj) {
    }

    /**
     * The owner calls this when the header is discarded; it stops both event delivery and location
     * updates.
     */
    public void releaseEventBus() {
        EventBus.getDefault().unregister(this);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /*
     * 绑定点击事件
     */
    private void bindClickListeners() {
        closeView.setOnClickListener(new HideLocationTipListener(this));
        openLocationView.setOnClickListener(new LocationSelectClickListener(this));
    }

    /**
     * 判断GPS开关状态
     */
    public boolean isLocationServiceEnabled() {
        // From API 19, a LOCATION_MODE of 0 means location is off, and a missing setting is
        // treated as off; older versions count any non-empty allowed provider list as on.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                if (Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE) == 0) {
                    return false;
                } else {
                    return true;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String provider = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(provider);
        }
    }

    private boolean hasLocationPermission() {
        boolean hasPermission = false;
        // Requires the location service to be on and at least one of the fine or coarse
        // permissions to be granted.
        hasPermission = isLocationServiceEnabled() && (PermissionChecker.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION,
                Process.myPid(), Process.myUid(), activity.getPackageName()) == PackageManager.PERMISSION_GRANTED || PermissionChecker
                .checkPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid(), activity.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        return hasPermission;
    }

    private void refreshHeader() {
        user = model.getUser();
        // An anonymous user sees the login button and default avatar with no click actions; every
        // other case takes the logged-in branch.
        if (user != null && user.isAnonymous()) {
            nameText.setText("Hi,登录生活圈");
            avatarView.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.GONE);
            whiteForHg.setVisibility(View.GONE);
            hgImage.setVisibility(View.GONE);
            avatarView.setImageResource(R.drawable.default_avatar_ios7);
            avatarView.setOnClickListener(null);
            nameText.setOnClickListener(null);
            notLoginText.setVisibility(View.GONE);
            locationText.setVisibility(View.VISIBLE);
            locationChoiceView.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setOnClickListener(new LoginClickListener(this));
            temperatureText.setVisibility(View.GONE);
            temperatureDescText.setVisibility(View.GONE);
            weatherIcon.setVisibility(View.GONE);

        } else {
            notLoginText.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
            nameText.setText(user.getName());
            vipIcon.setData(user.getvIcon(), user.getvLink());
            // The white backing view only shows when the user has an hg icon.
            whiteForHg.setVisibility(TextUtils.isEmpty(user.getHgIcon()) ? View.GONE : View.VISIBLE);
            hgImage.setImage(user.getHgIcon());
            String avatar = user.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader.getInstance().displayImage(avatar, avatarView, null);
            } else {
                avatarView.setImageResource(R.drawable.default_avatar_ios7);
            }

            // Logged-in users get listeners that do nothing, while the anonymous branch clears
            // them.
            avatarView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            nameText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            locationText.setVisibility(View.VISIBLE);
        }
        locationChoiceView.setVisibility(View.GONE);
        // A blank stored area name falls back, inside setLocationName, to the main area name or
        // the configured default.
        setLocationName(user.getBigcityAreaName());

        applyAreaId(user.getBigcityAreaId());

        // Only city headers (isCity 1) let the three location views open the selector and show the
        // arrow; otherwise their listeners are cleared so stale ones from an earlier call cannot
        // fire.
        if (isCity == 1) {
            locationChoiceView.setOnClickListener(new LocationSelectClickListener(this));
            locationText.setOnClickListener(new LocationSelectClickListener(this));
            mainLocationText.setOnClickListener(new LocationSelectClickListener(this));
            locationArrow.setVisibility(View.VISIBLE);
        } else {
            locationChoiceView.setOnClickListener(null);
            locationText.setOnClickListener(null);
            mainLocationText.setOnClickListener(null);
            locationArrow.setVisibility(View.GONE);
        }

    }

    final void openLocationSelect() {
        // Marks the choice text as activated before the selection screen opens, passing the last
        // chosen position or -1.
        locationChoiceText.setActivated(true);
        SquareLocationSelectActivity.start(activity, postion);
    }



    /**
     * The owner activity must forward its activity results here; 111 is the request code
     * LoginClickListener passes when it opens the login screen, and 1 is the result this method
     * treats as success.
     */
    public void handleLoginResult(int requestCode, int resultCode, Intent data) {
        // 登录完成
        if (requestCode == 111 && resultCode == 1) {
            user = model.getUser();
            refreshHeader();
            requestLocation();
        }
    }

    private void updateUserArea(String areaId) {
        // The tip flag is only marked when the user had no area name before this change.
        if (StringUtils.isBlank(user.getBigcityAreaName())) {
            if (!userSettings.hasShownLocationTip()) {
                userSettings.markLocationTipShown();
            }
        }
        // The callback only calls the superclass, so the header's state is set locally by the
        // event handler and not from this reply.
        model.updateArea(activity, null, areaId, new com.okhttplib.a.e() {
            @Override
            public void onResponse(com.okhttplib.a_2 response) throws IOException {
                super.onResponse(response);
            }
        });
    }

    public View getRootView() {
        return header_root;
    }

    private void checkMainArea(AMapLocation location) {//地址是否在主站
        // Coordinates go as "longitude,latitude"; for example, 116.4 and 39.9 give "116.4,39.9".
        model.isInMainArea(activity, location.getLongitude() + "," + location.getLatitude(), new MainAreaCallback(this));
    }

    private void queryBigcityArea(AMapLocation location) {
        // Also sends the fix's city name along with the same coordinate string.
        model.getBigcityArea(activity, location.getLongitude() + "," + location.getLatitude(), location.getCity(), new BigcityAreaCallback(this));
    }

    final void notifyAreaSelected(String areaId, String areaName) {
        // BigcityAreaCallback calls this at most once, the first time a user without a chosen area
        // gets a lookup result.
        menuController.requestFeed(areaId, areaName);
    }

    public void setHomebanner(boolean homebanner) {
        this.homebanner = homebanner;
    }

    public void setLocationName(String area) {
        // The tip is hidden on every call and only shown again by the main-area fallback below.
        locationTipView.setVisibility(View.GONE);
        AppStartup.MainArea mainArea = model.getMainArea();
        if (StringUtils.isBlank(area)) {
            // Fallback order for a blank name: the main area name from the model, then the
            // configured default area name.
            if (mainArea != null && StringUtils.isNotBlank(mainArea.getAreaName())) {
                area = mainArea.getAreaName();
                if (isCity == 1) {
                    locationTipView.setVisibility(View.VISIBLE);
                    String show_str = String.format(activity.getString(R.string.location_notice), " " + area + " ");
                    SpannableString spannableString = new SpannableString(show_str);
                    // The span starts at index 7 and covers the padded area name, so the
                    // location_notice string must put its placeholder at index 7; for area "X" the
                    // padded text " X " has length 3 and the colored range is 7 to 10.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DF5418")), 7, 7 + (" " + area + " ").length(), 0);
                    locationTopText.setText(spannableString);
                }
            } else {
                area = ZhiyueApplication.getInstance().getConfig().getDefaultAreaName();
            }
        }
        // Both location views get the same text, so the inflated header and the host header always
        // show the same area.
        if (locationText != null) {
            locationText.setText(area);
        }
        if (mainLocationText != null) {
            mainLocationText.setText(area);
        }
    }
}
