/*
 * Does two jobs for the region choice: finding the user's position and loading region pages.
 * prepare() creates a LocationHelper once, with this object as its callback, and starts it; the
 * location outcome is passed on to the LoadListener. loadRegions and loadMoreRegions each run a
 * RegionsTask, which calls the PortalRegionListManager on a background thread and reports to the
 * PortalRegionsCallback on the main thread. Whether a previously loaded page is given decides
 * between a first page and a following one.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.content.Context;
import android.os.AsyncTask;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.PortalRegionListManager;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

/**
 * Finds where the user is, for the region choice, and loads the regions near a location page by
 * page.
 */
public class RegionLoader implements LocationHelper.LocationCallback {

    /** Locating started, gave a position or failed. */
    public interface LoadListener {
        void onLoadStarted();

        void onLocationReceived(AMapLocation location);

        void onLoadFailed();
    }

    /** A page of regions (null with the exception on failure); isRefresh tells a first page. */
    public interface PortalRegionsCallback {
        void onBegin();

        void onRegionsLoaded(Exception e, PortalRegions portalRegions, int position, boolean isRefresh);
    }

    final Context context;
    private LocationHelper locationHelper;
    private LoadListener listener;

    public RegionLoader(Context context) {
        this.context = context;
    }

    /** Starts locating; the listener set afterwards gets the outcome. */
    public void prepare() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(context);
            locationHelper.setCallback(this);
        }
        locationHelper.startLocation();
    }

    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
        // onLoadStarted fires right here on every call, so the listener cannot be null.
        listener.onLoadStarted();
    }

    @Override
    public void onLocationReceived(AMapLocation location) {
        // Locating stops on the first position, so one position is passed on per prepare.
        locationHelper.stopLocation();
        if (listener != null) {
            listener.onLocationReceived(location);
        }
    }

    @Override
    public void onLocationFailed() {
        // A failure does not stop the helper, and with no listener set the outcome is dropped.
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    /** Stops locating and drops the listener. */
    public void destory() {
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        // Once the listener is cleared, any later location outcome is silently ignored.
        listener = null;
    }

    /** The first page of regions near location (blank for all); refresh skips the local copy. */
    public void loadRegions(String appId, String location, PortalRegionsCallback callback, boolean refresh) {
        new RegionsTask(appId, location, null, callback, refresh).execute();
    }

    /** The page after the one loaded last. */
    public void loadMoreRegions(String appId, String location, PortalRegions loaded, PortalRegionsCallback callback) {
        // A non-null loaded page selects the next-page call in the task, and refresh is always
        // false for it.
        new RegionsTask(appId, location, loaded, callback, false).execute();
    }

    /**
     * The result type is Object, so either the PortalRegions or the caught Exception can cross
     * from the background thread to onPostExecute.
     */
    static class RegionsTask extends AsyncTask<Void, Void, Object> {
        final String appId;
        final String location;
        final PortalRegions loaded;
        final PortalRegionsCallback callback;
        final boolean refresh;

        RegionsTask(String appId, String location, PortalRegions loaded, PortalRegionsCallback callback, boolean refresh) {
            this.appId = appId;
            this.location = location;
            this.loaded = loaded;
            this.callback = callback;
            this.refresh = refresh;
        }

        @Override
        protected void onPreExecute() {
            // onBegin runs on the main thread before the background work starts.
            callback.onBegin();
        }

        @Override
        protected Object doInBackground(Void... params) {
            PortalRegionListManager manager = ZhiyueApplication.getInstance().getModel().getPortalRegionListManager();
            try {
                // Any exception from the manager is returned instead of thrown, so the callback
                // always runs.
                return loaded == null ? manager.loadRegions(appId, location, refresh)
                        : manager.loadMoreRegions(appId, location, loaded);
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof Exception) {
                // position is always 0. isRefresh is true exactly when no loaded page was given,
                // so loadRegions with refresh false still reports isRefresh true.
                callback.onRegionsLoaded((Exception) result, null, 0, loaded == null);
            } else {
                callback.onRegionsLoaded(null, (PortalRegions) result, 0, loaded == null);
            }
        }
    }
}
