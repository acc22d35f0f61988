/*
 * Wraps three calls on the model's PortalRegionListManager in one-shot AsyncTasks, creating a new
 * one for each call. load and selectRegion turn any exception into a null region. loadRegions
 * keeps the exception and reports it through PortalRegionsCallback, which also hears onBegin
 * before the request starts. Every listener and callback runs on the main thread and is called
 * without a null check, so each must be non-null.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.PortalRegionListManager;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

/**
 * Region (portal) requests of region apps: the current app's region, the region list and the
 * choice of a region. All run in the background through PortalRegionListManager.
 */
public class AppTypeLoadTask {

    public interface AppTypeListener {
        void onLoaded(PortalRegion region);
    }

    public interface PortalRegionsCallback {
        void onBegin();

        void onResult(Exception e, PortalRegions portalRegions, int requestId, boolean hasMore);
    }

    public interface RegionSelectListener {
        void onRegionSelected(PortalRegion region);
    }

    final ZhiyueModel zhiyueModel;
    final ZhiyueApplication app;

    public AppTypeLoadTask(ZhiyueModel zhiyueModel, ZhiyueApplication app) {
        this.zhiyueModel = zhiyueModel;
        this.app = app;
    }

    /**
     * Looked up on every call rather than stored, so each task uses whatever manager the model
     * holds at that moment.
     */
    PortalRegionListManager manager() {
        return zhiyueModel.getPortalRegionListManager();
    }

    /** Loads the region the current app belongs to; the listener gets null on failure. */
    public void load(final AppTypeListener listener) {
        new AsyncTask<Void, Void, PortalRegion>() {
            @Override
            protected PortalRegion doInBackground(Void... params) {
                try {
                    // The app id is read from the application inside the background thread, not
                    // captured when load was called.
                    return manager().getRegion(app.getAppId());
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PortalRegion region) {
                listener.onLoaded(region);
            }
        }.execute();
    }

    /**
     * Loads the regions near location (blank for all); refresh skips the local copy. hasMore is
     * false once the list's next cursor is "-1".
     */
    public void loadRegions(final String appId, final String location, final PortalRegionsCallback callback,
                            final boolean refresh) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected void onPreExecute() {
                // Runs on the main thread before the background work starts, so the caller can
                // react before the request goes out.
                callback.onBegin();
            }

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return manager().loadRegions(appId, location, refresh);
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Exception) {
                    // On failure requestId is 0 and hasMore is false, so a caller that pages on
                    // hasMore stops.
                    callback.onResult((Exception) result, null, 0, false);
                } else {
                    PortalRegions regions = (PortalRegions) result;
                    // A null list gives false, and otherwise any next cursor other than "-1"
                    // counts as more, null included. Example: next "20" gives true, while next
                    // "-1" gives false.
                    boolean hasMore = regions != null && !"-1".equals(regions.getNext());
                    // requestId is always 0 here; this class keeps no request ids.
                    callback.onResult(null, regions, 0, hasMore);
                }
            }
        }.execute();
    }

    /** Makes regionId the user's region; the listener gets the region, or null on failure. */
    public void selectRegion(final String regionId, final RegionSelectListener listener) {
        new AsyncTask<Void, Void, PortalRegion>() {
            @Override
            protected PortalRegion doInBackground(Void... params) {
                try {
                    // Any exception becomes null, so the listener cannot tell a failure apart from
                    // a null region returned by the manager.
                    return manager().selectRegion(regionId);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PortalRegion region) {
                listener.onRegionSelected(region);
            }
        }.execute();
    }
}
