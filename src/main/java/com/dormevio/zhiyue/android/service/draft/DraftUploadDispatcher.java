/*
 * Picks the uploader for a draft from the intent's "type" extra. startUpload checks the network
 * first: with no network it sets the draft's reason, shows a toast and stops the upload service.
 * Otherwise "Subject", "SecondHand", "Help" and "Article" each build their own uploader from the
 * context and intent and hand it the draft. A null draft or any other type stops the service
 * instead.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class DraftUploadDispatcher {

    ZhiyueModel zhiyueModel;
    Draft draft;
    Context context;
    DraftManager callback;
    boolean retry;
    private BuildInfo systemManagers;
    private Intent intent;
    private String type;

    public DraftUploadDispatcher(ZhiyueModel zhiyueModel, Draft draft, Context context, DraftManager callback,
            boolean retry, BuildInfo systemManagers, Intent intent) {
        super();
        this.zhiyueModel = zhiyueModel;
        this.draft = draft;
        this.context = context;
        this.callback = callback;
        this.retry = retry;
        this.systemManagers = systemManagers;
        this.intent = intent;
        if (intent != null) {
            // type stays null when the intent is null or has no type extra, and that sends
            // dispatch to the stop branch.
            this.type = intent.getStringExtra("type");
        }
    }

    public void startUpload() {
        if (!systemManagers.isNetworkAvailable()) {
            draft.setReason("无法连接到网络，请检查网络配置");
            ToastUtils.show(context, "无法连接到网络，请检查网络配置");
            VideoDraftUploadService.stopService(context);
            return;
        }
        dispatchByType();
    }

    private void dispatchByType() {
        if (draft == null) {
            VideoDraftUploadService.stopService(context);
        } else if ("Subject".equals(type)) {
            // 提交投稿到相应专题
            PicsDraftUploader imageDraftAction = new PicsDraftUploader(context, intent);
            imageDraftAction.uploadDraft(draft);
        } else if ("SecondHand".equals(type)) {
            SecondHandDraftUploader secondHandDraftAction = new SecondHandDraftUploader(context, intent);
            secondHandDraftAction.uploadDraft(draft);
        } else if ("Help".equals(type)) {
            // 帮忙处理
            ArticleDraftUploader actionImpl = new ArticleDraftUploader(context, intent);
            actionImpl.uploadDraft(draft);
        } else if ("Article".equals(type)) {
            // 文章类型提交
            ArticleDraftAction actionImpl = new ArticleDraftAction(context, intent);
            actionImpl.uploadDraft(draft);
        } else {
            VideoDraftUploadService.stopService(context);
        }
    }

}
