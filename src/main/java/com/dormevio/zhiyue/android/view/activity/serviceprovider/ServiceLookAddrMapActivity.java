/*
 * Shows one fixed location on an AMap 2D map: the lat, lng and title intent extras become a single
 * non-draggable marker, and the camera centres on it at zoom 16 with a 30-degree tilt. onCreate
 * inflates the layout, forwards creation to the MapView, configures the map with the my-location
 * layer and its button turned off, then places the marker. The other lifecycle methods forward
 * their events to the MapView and report them to the networkbench instrumentation. Map clicks
 * reach onMapClick, which does nothing with them.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 查看服务站点地址地图
 */
@NBSInstrumented
public class ServiceLookAddrMapActivity extends ZhiyueActivity implements AMap.OnMapClickListener {

    /**
     * Hosts the map; it needs the activity's create, resume, pause, save and destroy events, which
     * the overrides below forward to it.
     */
    private MapView mapView;
    private AMap aMap;
    private View markerView;
    /**
     * Descriptor built from the marker layout inflated in initView.
     */
    BitmapDescriptor markerIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so it spans the base class's setup;
        // activityCreateEndIns closes it once layout and map setup are done.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_service_look_addr_map);
        initView(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.mv_laspam_map);

        markerView = getLayoutInflater().inflate(R.layout.layout_service_addr_map_marker, null);
        markerIcon = BitmapDescriptorFactory.fromView(markerView);

        // Forwarded before initMap so the MapView is created with any saved state before its map
        // is fetched and configured.
        mapView.onCreate(savedInstanceState);
        initMap();
        setMarker(getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng"),
                getIntent().getStringExtra("title"));

    }

    private void initMap() {
        // The map is fetched only once; later calls reuse the same AMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        UiSettings mapUiSettings = aMap.getUiSettings();
        mapUiSettings.setMyLocationButtonEnabled(false);
        // Both the location layer and its button stay off because this screen shows only the given
        // address, not the user's position.
        aMap.setMyLocationEnabled(false);
        aMap.setOnMapClickListener(this);
    }

    private void setMarker(String lats, String lngs, String title) {
        Logger.i("ServiceLookAddrMapActivity", "  setMarker  lats:" + lats + "    lngs:" + lngs + "    title:" + title);
        // Missing or blank coordinates leave the map without a marker, at its default camera.
        if (StringUtils.isAnyBlank(lats, lngs)) {
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions();
        double lat;
        double lng;
        // A non-numeric extra such as "abc" makes Double.valueOf throw; the exception is swallowed
        // and, as with blank input, no marker is placed and the camera is not moved.
        try {
            lat = Double.valueOf(lats);
            lng = Double.valueOf(lngs);
        } catch (Exception e) {
            return;
        }
        LatLng serviceLatLng = new LatLng(lat, lng);
        markerOptions.position(serviceLatLng);
        markerOptions.title(title);
        markerOptions.snippet("");
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_ico_blue));
        markerOptions.draggable(false);
        aMap.addMarker(markerOptions);

        // Zoom 16 is street level, the 30-degree tilt gives a slight perspective, and bearing 0
        // keeps north up; moveCamera jumps there without animating.
        float zoom = 16;
        float tilt = 30;
        float bearing = 0;
        CameraUpdate cameraUpdate =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(serviceLatLng, zoom, tilt, bearing));
        aMap.moveCamera(cameraUpdate);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        mapView.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the same bundle that onCreate later hands back
        // to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMapClick(LatLng latLng) {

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
