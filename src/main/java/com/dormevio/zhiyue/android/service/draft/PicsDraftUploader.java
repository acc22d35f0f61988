/*
 * Posts a picture draft through DraftPostTask, with a PicsPostCallback doing the network post and
 * handling the result. The constructor reads the picture list, post text, location and target from
 * the launching Intent. The callback reads these fields later, so postStr from the Intent, not the
 * draft's own text, becomes the body of a new post.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.view.task.DraftPostTask;

import java.util.ArrayList;

public class PicsDraftUploader extends BaseDraftUploader {
    ArrayList<CharSequence> pics;
    String postStr;
    String address;
    String lbs;
    int locationType;
    String targetId;
    /**
     * Initialized after the superclass constructor has set zhiyueApplication; the callback saves
     * the last picture id here.
     */
    final AppSettings userSettings = zhiyueApplication.getSettings();

    public PicsDraftUploader(Context context, Intent intent) {
        super(context);
        if (intent != null) {
            pics = (ArrayList<CharSequence>) intent
                    .getSerializableExtra("pics");
            postStr = intent.getStringExtra("postStr");
            address = intent.getStringExtra("address");
            lbs = intent.getStringExtra("lbs");
            // A missing extra yields -1.
            locationType = intent.getIntExtra("locationType", -1);
            targetId = intent.getStringExtra("targetId");
        }
    }

    @Override
    public void upload2(TougaoDraft tDraft, boolean isUpImage, String strImageId, String imageText) {
        new DraftPostTask(zhiyueModel, tDraft, context,
                zhiyueApplication.getDraftService(), (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE), false,
                false, true, zhiyueApplication.getDraftStore(), new PicsPostCallback(this, tDraft, isUpImage, strImageId,
                imageText)).execute();
    }
}
