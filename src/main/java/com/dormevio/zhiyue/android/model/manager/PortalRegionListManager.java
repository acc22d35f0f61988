/*
 * Thin wrapper over the API's region calls that chooses the load policy for each one. The first
 * page comes from the kept copy unless refresh is set, and later pages come from the server
 * starting at the previous page's cursor. Search and lookup go straight to the API. Only
 * selectRegion touches shared state, writing the chosen region into the current user held by the
 * user manager.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * The portal's region list for the current user.
 */
public class PortalRegionListManager {
    final UserManager userManager;
    final UserRequestHelper api;

    public PortalRegionListManager(UserManager userManager, UserRequestHelper api) {
        this.userManager = userManager;
        this.api = api;
    }

    /** The region the app belongs to. */
    public PortalRegion getRegion(String appId) throws HttpException, ApiRequestException {
        // Passes no load policy.
        return api.getPortalRegion(appId);
    }

    /** The first page of regions near location; the kept copy unless refresh. */
    public PortalRegions loadRegions(String appId, String location, boolean refresh) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException {
        // A null cursor asks for the first page; refresh only switches LOCAL_FIRST to REMOTE.
        return api.getPortalRegions(refresh ? LoadPolicy.REMOTE : LoadPolicy.LOCAL_FIRST, appId, location, null);
    }

    /** The page after loaded; the caller merges it. */
    public PortalRegions loadMoreRegions(String appId, String location, PortalRegions loaded) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException {
        // loaded must not be null, because its next cursor picks the page; REMOTE_ONLY always goes
        // to the server.
        return api.getPortalRegions(LoadPolicy.REMOTE_ONLY, appId, location, loaded.getNext());
    }

    public PortalRegions searchRegions(String appId, String keyword) throws HttpException, ApiRequestException {
        // Passes no load policy; the keyword goes to the API as given.
        return api.searchRegions(appId, keyword);
    }

    /** Makes regionId the user's region and returns it. */
    public PortalRegion selectRegion(String regionId) throws HttpException, ApiRequestException {
        PortalRegion region = api.selectRegion(regionId);
        // With no signed-in user, or a null answer, the region is still returned but nothing is
        // stored on a user.
        if (region != null && userManager.getUser() != null) {
            userManager.getUser().setRegion(region);
        }
        return region;
    }
}
