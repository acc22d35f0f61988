/*
 * Reacts to navigation selections and close requests from the ClipNavController. A selection
 * stores the switch callback on the activity. An anonymous user who picks item id "1013" is then
 * sent to login for result; otherwise the nav is switched and the callback fires at once. After a
 * switch to an item of type 2, a profile guide dialog may be shown once, and every selection made
 * while the user is non-null logs an ArticleParams FIX_NAV event.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.action.ActionSource;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.task.ArticleParams;

class ClipSelectListener implements ClipNavController.ClipSelectHandler {
    final FixNavActivity activity;
    final ZhiyueApplication application;

    ClipSelectListener(FixNavActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onClipSelected(int clipType, ClipNavController.ClipItem item, ClipMeta clip,
            ClipNavController.SwitchDoneListener callback) {
        // The callback is stored on the activity even when login is started instead of a switch,
        // so it remains there after this method returns; it may be null.
        activity.switchDoneListener = callback;
        User user = application.getModelDelegate().getUser();
        // With no user nothing happens at all: no switch, no callback and no statistics event.
        if (user != null) {
            if (clip != null && StringUtils.equals(clip.getItemId(), "1013") && application.getModelDelegate().getUser().isAnonymous()) {
                VipLoginActivity.startForResult(activity.getActivity(), FixNavActivity.REQUEST_LOGIN,
                        ActionSource.ActionType.ME, "0");
            } else {
                // switchNav runs before onSwitchComplete, so the callback's highlight swap happens
                // only after switchNav returns.
                activity.switchNav(clipType, item, clip);
                if (activity.switchDoneListener != null) {
                    activity.switchDoneListener.onSwitchComplete();
                }
                // guideChecked limits this check to once per activity instance, and only an item
                // of type 2 triggers it.
                if (!activity.guideChecked && 2 == item.getType() && !application.getModelDelegate().getUser().isAnonymous()) { // 游客模式不弹出完善提醒框
                    AppSettings appSettings = application.getSettings();
                    if (application.getModelDelegate() != null && user != null) {
                        activity.guideChecked = true;
                        String birth = user.getBirth();
                        String avactor = user.getAvatar();
                        PortalRegion region = user.getRegion();
                        // The profile counts as incomplete when the region is missing or has an
                        // empty id, when birth or avatar is empty, or when the avatar ends with
                        // ".png"; for example, a user with a region and a birth date but avatar
                        // "a.png" still qualifies.
                        if ((region == null || (region != null && TextUtils.isEmpty(region.getId()))
                                || TextUtils.isEmpty(birth) || TextUtils.isEmpty(avactor)
                                || (!TextUtils.isEmpty(avactor) && avactor.endsWith(".png")))) {
                            // The "guide_switch" setting, keyed by user id, lets the dialog appear
                            // at most once per user, and the null check on guideDialog stops a
                            // second dialog in the same activity.
                            if (appSettings != null && !appSettings.getBoolean(user.getId(),
                                    "guide_switch", false) && activity.guideDialog == null) {
                                activity.guideDialog = new GuideDialog();
                                if (!activity.isFinishing()) {
                                    activity.guideDialog.show(activity.getSupportFragmentManager()
                                            , "guide");
                                }
                                // The flag is stored even when the activity is finishing and the
                                // dialog was not shown, so that user is not offered it again.
                                appSettings.putBoolean(user.getId(),
                                        "guide_switch", true);
                            }
                        }
                    }
                }
            }
            // The event is logged for both branches above, including the login branch, and clip
            // may be null here.
            ArticleParams event = ArticleParams.forClip(ArticleParams.EventType.FIX_NAV, clip);
            StatisticalUtil.runDetailTask(event);
        }

    }

    @Override
    public void onClose() {
        // ClipItemClickListener calls this when the current item is tapped again; it only
        // delegates to refreshNav.
        activity.refreshNav();
    }

}
