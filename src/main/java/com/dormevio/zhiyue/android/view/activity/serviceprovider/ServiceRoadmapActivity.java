/*
 * Shows a destination, taken from the lat, lng and title extras, together with the user's position
 * and a location marker that turns with the compass. openRoadmap packs the extras, and onCreate
 * sets the map up with this activity as its LocationSource, adds the destination marker, wires the
 * navigation button and fits the camera to the collected bounds. When the map turns on its
 * location layer, activate starts a LocationHelper with a RoadmapLocationCallback and, on target
 * SDK 23 or later, requests location permissions. The orientation sensor is registered in onResume
 * and rotates locationMarker when that marker exists. onPause forwards to the MapView and calls
 * deactivate, which stops locating and unregisters the sensor.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.region.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.base.SlidingMenuBuilder;
import com.hjq.permissions.XXPermissions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 显示服务站点及当前位置的地图
 */
@NBSInstrumented
public class ServiceRoadmapActivity extends ZhiyueActivity implements SensorEventListener, AMap.OnMarkerClickListener,
        LocationSource {

    private Sensor compassSensor; // 罗盘传感器
    private SensorManager sensorManager;
    /**
     * Last applied heading in degrees, kept within -180 to 180 by onSensorChanged.
     */
    private float bearing; // 方向角
    private MapView mapView; // 地图控件
    AMap aMap;
    private String lat;
    private String lng;
    String title;
    boolean autoCenter = true;
    /**
     * Time of the last applied heading change; sensor events arriving within sensorIntervalMs (100
     * ms) of it are dropped.
     */
    private long lastTime = 0L;
    private final int sensorIntervalMs = 100;
    AMapLocation lastLocation;

    /**
     * Collects the points for the first camera fit; onCreate adds only the destination.
     */
    LatLngBounds.Builder boundsBuilder;
    private LocationHelper locationHelper;
    Marker locationMarker;

    /**
     * Coordinates travel as strings and are parsed later by addDestinationMarker, so callers pass
     * decimal degrees such as "30.5" and "114.3".
     */
    public static void openRoadmap(Context context, String lat, String lng, String title) {
        Intent intent = new Intent(context, ServiceRoadmapActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadmap);

        new SlidingMenuBuilder(getActivity()).setMode(0);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        boundsBuilder = new LatLngBounds.Builder();
        mapView = (MapView) findViewById(R.id.map);
        // Forwarded before initMap so the MapView exists, with any saved state, before its map is
        // fetched.
        mapView.onCreate(savedInstanceState);

        // initMap runs before the extras are read and the marker is added, because
        // addDestinationMarker needs aMap.
        initMap();
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        title = getIntent().getStringExtra("title");

        // 添加一个目的地maker到地图中
        if (addDestinationMarker()) {
            try {
                // Padding is 16 pixels; with only the destination included, the bounds shrink to
                // that single point. Any exception is logged and the camera stays where it was.
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 16));
            } catch (Exception e) {
                Logger.e("ServiceRoadmapActivity", "onCreate error ", e);
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    // 添加一个目的地maker到地图中
    private boolean addDestinationMarker() {
        // Returns false for blank or unparseable coordinates, so onCreate skips the camera move
        // and the navigation button gets no listener.
        if (StringUtils.isBlank(lat) || StringUtils.isBlank(lng)) {
            return false;
        }
        if (!StringUtils.isAnyBlank(lat, lng)) {
            double lats = 0;
            double lngs = 0;

            MarkerOptions markerOptions = new MarkerOptions();
            try {
                lats = Double.valueOf(lat);
                lngs = Double.valueOf(lng);
            } catch (Exception e) {
                return false;
            }
            markerOptions.position(new LatLng(lats, lngs));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_ico_blue));
            markerOptions.draggable(false);
            aMap.addMarker(markerOptions);
            // Adds the destination to the bounds used by onCreate; the navigation listener
            // receives the already parsed doubles.
            boundsBuilder.include(markerOptions.getPosition());
            ((TextView) findViewById(R.id.text_map_navigation)).setClickable(true);
            ((TextView) findViewById(R.id.text_map_navigation))
                    .setOnClickListener(new NavigationClickListener(this, lats, lngs));
        }
        return true;
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // The source is set before setMyLocationEnabled(true), so turning the layer on leads the
        // map to call activate on this activity.
        aMap.setLocationSource(this);
        // 设置Ui交互
        UiSettings mapUiSettings = aMap.getUiSettings();
        mapUiSettings.setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);

        aMap.setOnMarkerClickListener(this);

        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_ico));

        aMap.setMyLocationStyle(locationStyle);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        // Throttle: lastTime moves only when a heading is applied, so events keep being dropped
        // until 100 ms after that.
        if (now - lastTime < sensorIntervalMs) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // Heading is the azimuth plus the screen rotation, wrapped into -180 to 180. For
            // example, azimuth 350 in landscape (90) gives 440 and then 80; azimuth 300 held
            // upright gives 300 and then -60.
            float x = event.values[0] + getDisplayRotation(this);
            x %= 360.0F;
            if (x > 180.0F) {
                x -= 360.0F;
            } else if (x < -180.0F) {
                x += 360.0F;
            }
            // Changes under 3 degrees are ignored to avoid redrawing on jitter; lastTime is not
            // updated then, so the next event is checked right away.
            if (Math.abs(bearing - x) < 3.0F) {
                return;
            }
            bearing = x;

            // 更改罗盘跟随方向
            if (locationMarker != null) {
                locationMarker.setRotateAngle(-bearing);
                // invalidate forces a redraw so the new marker rotation shows at once.
                aMap.invalidate();
            }
            lastTime = System.currentTimeMillis();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        Logger.d("ServiceRoadmapActivity",
                "activate onLocationChangedListener : " + (onLocationChangedListener == null ? "isNUll" : "notNull"));
        // deactivate sets the helper to null, so after a pause a new one is created here; the
        // callback is replaced on every call.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getActivity());
        }
        locationHelper.setCallback(new RoadmapLocationCallback(this));
        locationHelper.startLocation();
        // Below target SDK 23 no runtime permission request is made; the camera recentres on
        // locationMarker if it exists, and otherwise nothing moves.
        if (getApplicationInfo().targetSdkVersion < 23) {
            if (locationMarker != null && aMap != null) {
                CameraUpdate cu = CameraUpdateFactory.changeLatLng(locationMarker.getPosition());
                aMap.moveCamera(cu);
            }

            return;
        }
        // Location updates have already started before this request; its result goes to
        // LocationPermissionCallback.
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new LocationPermissionCallback(this));
    }

    @Override
    public void deactivate() {
        // The helper is set to null after stopping, so a second call, from the map or from
        // onPause, does not stop it again.
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper = null;
        }
        unregisterSensor();
    }

    @Override
    protected void onDestroy() {
        // The image is recycled before super.onDestroy; the MapView is destroyed last.
        BitmapRecycler.recycle((ImageView) findViewById(R.id.image_sp));
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        mapView.onResume();
        // The sensor is registered on every resume and unregistered through deactivate in onPause,
        // so compass updates run only while the screen is in front.
        registerSensor();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    public void registerSensor() {
        sensorManager.registerListener(this, compassSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregisterSensor() {
        sensorManager.unregisterListener(this, compassSensor);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks to the map's default handling.
        return false;
    }

    /**
     * Converts the display's rotation constant into degrees to add to the azimuth. ROTATION_270
     * returns -90, the same angle modulo 360, and any other value gives 0.
     */
    public static int getDisplayRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
        }
        return 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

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
