/*
 * Opens a clip chosen from the collection grid. Clips whose template CardLink.getType maps to 9
 * open as a clip feed through NavigationContext, but anonymous users are sent to the VIP login
 * screen with the clip id instead. Every other clip goes to FixNavActivity.openClip.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.action.ActionSource;
import com.dormevio.zhiyue.android.view.activity.main.MainView.FeedType;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.navigation.context.NavigationContext;

import java.util.Map;
import java.util.TreeMap;

class ClipOpenListener implements ClipNavController.ClipOpenHandler {
    final FixNavActivity activity;
    final ZhiyueApplication application;

    ClipOpenListener(FixNavActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onClipOpen(ClipMeta clip) {
        if (CardLink.getType(clip.getTemplate(), application.getUnreadCount()) == 9) {
            if (application.getModelDelegate().getUser().isAnonymous()) { // 如果是游客模式的
                VipLoginActivity.start(activity.getActivity(),
                        ActionSource.ActionType.POST, clip.getId());
            } else {
                Map<String, String> extra = clip.getParams();
                // The params are copied into a new TreeMap so that adding the "+" entry leaves the
                // clip's own map untouched; the TreeMap also keeps the keys sorted.
                Map<String, String> switchExtra = new TreeMap<String, String>();
                switchExtra.putAll(extra);
                switchExtra.put("+", "1");
                NavigationContext navigationContext = new NavigationContext(
                        activity.getActivity());
                // The type is recomputed with the same arguments as the check above; the boolean
                // after isLbs is true only when getColumnType returns 11.
                navigationContext.openClipFeed(
                        CardLink.getType(clip.getTemplate(), application.getUnreadCount()),
                        clip.getName(),
                        FeedType.CLIP_FEED, clip.getId(), clip.getFirstTag(),
                        clip.getSort(), clip.getSub(), clip.isLbs(),
                        clip.getColumnType() == 11, true, clip.getTags(), false,
                        switchExtra);
            }
        } else {
            activity.openClip(clip.getId());
        }
    }

}
