/*
 * Share button handler for the grade dialog. It closes the dialog and builds a
 * CommunityActionListener from the grade share metadata's title, text, URL and optional image. It
 * then shows the full item picker with the share channels available to the dialog's activity and
 * passes that listener to the picker. Everything runs inside the tracing engine's enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.PickerItem;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
    final GradeDialog dialog;
    final UserGradeShareMeta shareMeta;

    ShareClickListener(GradeDialog dialog, UserGradeShareMeta shareMeta) {
        this.dialog = dialog;
        this.shareMeta = shareMeta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The dialog is dismissed before any share data is built, so it is already closed even if
        // a later step throws.
        this.dialog.dismiss();
        String title = this.shareMeta.getTitle();
        String text = this.shareMeta.getText();
        // The image list stays null when the image string is blank, and the share then carries no
        // images.
        List imgs = null;
        if (StringUtils.isNotBlank(this.shareMeta.getImage())) {
            imgs = CommunityActionListener.toImageList(this.shareMeta.getImage());
        }
        ZhiyueApplication application = (ZhiyueApplication) ((ZhiyueApplication) this.dialog.activity.getApplication());
        // The 0 and the root config's share source are the same for every share. The URL is taken
        // directly from the metadata.
        CommunityActionListener share = new CommunityActionListener(title, text, 0, this.shareMeta.getUrl(), imgs, application.getRootConfig().getShareSource());
        // The channel list is built anew for the dialog's activity on each click.
        List<PickerItem> pickerItems = new ShareChannelProvider(this.dialog.activity).getChannels();
        // Apart from the application, the activity, its inflater, the channels and the share
        // listener, every argument here is fixed for all shares.
        CuttDialogs.showItemPickerFull((ZhiyueApplication) ((ZhiyueApplication) this.dialog.activity.getApplication()), this.dialog.activity, this.dialog.activity.getLayoutInflater(), pickerItems, share, 0, null, null, 1, false, "", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
