/*
 * Background save of the company page. When the image grid exists, its pictures are uploaded first
 * and the upload's text replaces the logo; then all edited fields go to the model in one call,
 * whose message becomes the task's result.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Saves the company page: a picked logo is uploaded first and its image id sent as the logo.
 */
class SubmitTask extends AsyncQueryTask<ActionMessage> {
    final CorporateHomeEditActivity activity;

    SubmitTask(CorporateHomeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // The logo defaults to the one the page already had, so without the image grid the old
        // logo is sent again.
        String logo = activity.logo;
        if (activity.imageGridHelper != null) {
            DraftImageUploader uploader = new DraftImageUploader();
            ActionMessage failure = uploader.uploadImagesSemicolonSeparated(activity.zhiyueModel, activity.imageGridHelper.getImageInfos());
            // An upload failure message becomes the task's result and the save is skipped, so the
            // callback shows that message.
            if (failure != null) {
                result.result = failure;
                return;
            }
            // The uploader's imageText, filled by the upload above, is sent as the logo.
            logo = uploader.imageText;
        }
        // All the fields are read from the activity on the worker thread at this moment, not when
        // the task was built.
        result.result = activity.zhiyueModel.saveCorporate(activity.id, activity.shopName, activity.shortName, logo,
                activity.desc, activity.address, activity.lbs, activity.telephone, activity.companyId);
    }
}
