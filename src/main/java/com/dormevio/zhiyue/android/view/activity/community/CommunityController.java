/*
 * Reads the model's app share once at construction and keeps the full address of its first image
 * as the logo.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * The app's share information of one app context: its logo is the first image of the app's share.
 */
public class CommunityController {

    public static class AppInfo {
        public String logoUrl;
    }

    /**
     * Created per controller and filled only by the constructor.
     */
    public final AppInfo appInfo = new AppInfo();

    public CommunityController(ZhiyueModel model) {
        SocialShare share = model.getShareApp();
        // With no share, or an empty image list, logoUrl stays null.
        if (share != null && share.getImage() != null && !share.getImage().isEmpty()) {
            appInfo.logoUrl = ApiConfig.getImageUrl(share.getImage().get(0).getImageId());
        }
    }
}
