/*
 * Builds the region-choice step of the guide. It reads the last location from the hosting
 * FixNavActivity, stores it in lbs as longitude,latitude, and loads nearby regions into
 * regionAdapter through a RegionListController with RegionLoadCallback. With no location, it shows
 * a loading dialog for two seconds and then a failure layout. A click on that layout calls
 * load(true), which asks a RegionLoader for a fresh location through RegionLocationCallback. Those
 * callbacks update lbs, toggle the progress bar and the failure layout, and call loadRegions
 * again; onDestroy releases the loader.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.region.RegionListAdapter2;
import com.dormevio.zhiyue.android.view.activity.region.RegionListController;
import com.dormevio.zhiyue.android.view.activity.region.RegionLoader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

import java.util.ArrayList;

public class FragmentGuideLocation extends FragmentGuideBase {

	String appId;
	ZhiyueModel zhiyueModel;
	RegionListController regionPresenter;
	RegionListAdapter2 regionAdapter;

	String lbs;
	RegionLoader regionLoader;

	View view;

	@Override
	protected void setupContent(FrameLayout fl, TextView tv) {
		tv.setText("选择您的地区");

		view = View.inflate(getActivity(), R.layout.content_fragment_location, null);
		regionAdapter = new RegionListAdapter2(new ArrayList<>(), getActivity().getLayoutInflater(),
				ZhiyueApplication.getInstance(), getActivity(), null, true);

		LoadMoreListView lv = (LoadMoreListView) view.findViewById(R.id.region_item_list);
		lv.setAdapter(regionAdapter);
		((ListView) lv.getListView()).setVerticalScrollBarEnabled(false);

		ZhiyueApplication app = ZhiyueApplication.getInstance();
		ZhiyueApplication.getInstance().getSettings();
		zhiyueModel = app.getModelDelegate();
		appId = app.getAppId();
		// In mode 3 with a non-default app, regions use the parent app's model when there is one,
		// otherwise the app's own model, and in both cases the default app id.
		if (app.getRootConfig().getMode() == 3 && app.isNonDefaultApp()) {
			AppContext sess = app.getCurrentApp().getParentApp();
			if (sess != null) {
				zhiyueModel = sess.getModel();
			} else {
				zhiyueModel = app.getModelDelegate();
			}
			appId = app.getDefaultAppId();
		}

		// 请求地址信息
		Activity act = getActivity();
		// When the host is not a FixNavActivity, nothing is requested, yet the empty list view is
		// still added below.
		if (null != act && !act.isFinishing() && act instanceof FixNavActivity) {
			FixNavActivity fAct = (FixNavActivity) act;
			AMapLocation loc = fAct.getLocation();
			if (null != loc && StringUtils.isNotBlank(Double.toString(loc.getLatitude()))
					&& StringUtils.isNotBlank(Double.toString(loc.getLongitude()))) {
				// Example: longitude 116.4 and latitude 39.9 give "116.4,39.9".
				lbs = Double.toString(loc.getLongitude()) + "," + Double.toString(loc.getLatitude());
				loadRegions(lbs);

			} else {
				// 定位失败
				if (null == getActivity() || getActivity().isFinishing() || !isAdded())
					return;
				final Dialog dialog = CuttDialogs.createLoadingDialog(getActivity(), getActivity().getLayoutInflater(), R.string.region_failed);
				dialog.show();
				view.postDelayed(new LocationFailedDismissTask(this, dialog), 2000);
			}
		}

		fl.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public String getSelectedRegion() {
		return regionAdapter.getSelectedRegionId();
	}

	public void loadRegions(String lbs) {
		// Each call builds a new controller and replaces regionPresenter. It reads the list view
		// from view, so setupContent must have run first.
		regionPresenter = new RegionListController(zhiyueModel, ZhiyueApplication.getInstance(),
				(LoadMoreListView) view.findViewById(R.id.region_item_list), null, null, appId, lbs,
				new RegionLoadCallback(this));
	}

	final void setLoadingVisibility(int visibility) {
		view.findViewById(R.id.pb_cfl_ing).setVisibility(visibility);
	}

	final void showLocationFailed() {
		view.findViewById(R.id.lay_region_failed).setVisibility(View.VISIBLE);
		view.findViewById(R.id.lay_region_failed).setOnClickListener(new RegionRetryClickListener(this));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(regionLoader != null){
			regionLoader.destory();
		}
	}

	/**
	 * retried is true when the failure layout is clicked: the loader is created once and then
	 * reused, prepared again, and given a new callback bound to a Handler on the calling thread.
	 * With false, regions reload from the stored lbs and the failure layout is hidden.
	 */
	final void load(boolean retried) {
		if (retried) {
			Handler handler = new Handler();
			if(regionLoader == null)
				regionLoader = new RegionLoader(getActivity());
			regionLoader.prepare();
			regionLoader.setLoadListener(new RegionLocationCallback(this, handler));
		} else {
			loadRegions(lbs);
			view.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
		}
	}
}
