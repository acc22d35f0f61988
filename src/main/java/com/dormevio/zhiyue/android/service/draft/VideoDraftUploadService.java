/*
 * Serializes a draft into an intent and starts the service. On each start it rebuilds the draft
 * and hands it to a DraftUploadDispatcher together with the model, the draft service and the retry
 * flag. The static uploading flag is raised when a start is requested and lowered by stopService
 * or onDestroy.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

/**
 * Uploads one post draft (with its pictures or video) in the background; one upload at a time.
 * The uploader the dispatcher picks stops the service when it is done.
 */
public class VideoDraftUploadService extends Service {
    /**
     * Static and volatile, so any thread can ask whether an upload is under way without touching
     * the service.
     */
    private static volatile boolean uploading;

    public static boolean isUploading() {
        return uploading;
    }

    /**
     * Starts uploading draft; extras carry what the uploaders read ("type", "clipId", ...).
     */
    public static void startUpload(Context context, TougaoDraft draft, Intent extras, boolean retry) {
        Intent intent = new Intent(context, VideoDraftUploadService.class);
        intent.putExtras(extras);
        // These are added after the caller's extras, so an extra named "retry" or "draft" among
        // them is overwritten.
        intent.putExtra("retry", retry);
        try {
            intent.putExtra("draft", JsonSerializer.toJson(draft));
        } catch (Exception e) {
            e.printStackTrace();
            // If the draft cannot be serialized, nothing starts and the uploading flag is left
            // unchanged.
            return;
        }
        uploading = true;
        context.startService(intent);
    }

    public static void stopService(Context context) {
        uploading = false;
        context.stopService(new Intent(context, VideoDraftUploadService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TougaoDraft draft = null;
        try {
            // A null intent or unreadable JSON leaves draft null, and the dispatcher is still
            // started with it.
            draft = intent == null ? null : JsonUtils.fromJson(intent.getStringExtra("draft"), TougaoDraft.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        ZhiyueModel model = app.getModelDelegate();
        new DraftUploadDispatcher(model, draft, this, app.getDraftService(),
                intent != null && intent.getBooleanExtra("retry", false), model.getSystemManagers(), intent)
                .startUpload();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        uploading = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
