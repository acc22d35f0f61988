/*
 * Reloads the user with the given policy and flags on a background thread, then reads the vendors
 * the model holds. The listener gets them on the main thread. LoginCallback is a separate
 * contract, declared here for screens that must log in before they use pendingData.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;

/**
 * Reloads the user and hands on the accounts (vendors) bound to them.
 */
public class VendorLoadTask extends AsyncTask<Void, Void, Vendors> {

    public interface VendorLoadListener {
        void onVendorLoaded(Vendors vendors);
    }

    /** For screens that need a login before they can go on with pendingData. */
    public interface LoginCallback {
        /**
         * pendingData is whatever the screen must resume with once the login flow starts or is
         * required.
         */
        void onStartLogin(Object pendingData);

        void onNeedLogin(Object pendingData);
    }

    final ZhiyueModel zhiyueModel;
    final LoadPolicy policy;
    final boolean isShowItems;
    final boolean isAllClips;
    VendorLoadListener listener;

    public VendorLoadTask(ZhiyueModel zhiyueModel, LoadPolicy policy, boolean isShowItems, boolean isAllClips) {
        this.zhiyueModel = zhiyueModel;
        this.policy = policy;
        this.isShowItems = isShowItems;
        this.isAllClips = isAllClips;
    }

    public VendorLoadTask setListener(VendorLoadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected Vendors doInBackground(Void... params) {
        try {
            // The returned user is ignored. The reload only refreshes the model, and the vendors
            // are read from the model afterwards.
            zhiyueModel.queryUser(policy, isShowItems, isAllClips);
        } catch (Exception e) {
            // A failed reload skips the vendor read entirely and yields null.
            return null;
        }
        return zhiyueModel.getVendors();
    }

    @Override
    protected void onPostExecute(Vendors vendors) {
        // Null vendors, from failure or from the model, never reach the listener.
        if (listener != null && vendors != null) {
            listener.onVendorLoaded(vendors);
        }
    }
}
