/*
 * Query callback for loading a product's share info. The loading dialog is shown when the query
 * begins and dismissed first when it ends, whatever the outcome. On success, the title,
 * description, url and image of the returned ShareInfoMeta feed a CommunityActionListener, which
 * becomes the action of the full-screen channel picker.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

/**
 * Share data of a product arrived: closes the loading dialog and shows the share channels.
 */
class ShareCallback implements AsyncQueryTask.AsyncQueryCallback {

    final OrderProductDetailInfoActivity activity;
    final Dialog loadingDialog;

    ShareCallback(OrderProductDetailInfoActivity activity, Dialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onBegin() {
        loadingDialog.show();
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        // Dismissed before the result checks so that a failed query never leaves the dialog on
        // screen.
        loadingDialog.dismiss();
        ShareInfoMeta info = (ShareInfoMeta) result;
        // An exception or a null result shows the generic failure toast and opens no picker.
        if (exception != null || info == null) {
            activity.showShortToastRes(R.string.action_fail);
            return;
        }
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        CommunityActionListener share = new CommunityActionListener(info.getTitle(), info.getDesc(), 0, info.getUrl(),
                CommunityActionListener.toImageList(info.getImage()), app.getRootConfig().getShareSource());
        CuttDialogs.showItemPickerFull(app, activity.getActivity(), activity.getLayoutInflater(),
                new ShareChannelProvider(activity.getActivity()).getChannels(), share, 0, null, null, 1, false, "", "");
    }
}
