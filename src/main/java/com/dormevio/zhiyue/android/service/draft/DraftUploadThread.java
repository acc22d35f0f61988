/*
 * Runs one upload request for the DraftUploadService off the calling thread: it rebuilds the draft
 * from the intent's JSON and class-name extras, hands it to the service, and then stops the
 * service for this start id.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Intent;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;

import java.util.concurrent.RejectedExecutionException;

class DraftUploadThread extends Thread {

    final DraftUploadService service;

    final Intent intent;

    final int startId;

    DraftUploadThread(DraftUploadService service, Intent intent, int startId) {
        this.service = service;
        this.intent = intent;
        this.startId = startId;
    }

    @Override
    public void run() {
        if (intent != null && intent.getExtras() != null) {
            String strDraft = intent.getStringExtra("draft");
            String strDraftClass = intent.getStringExtra("clazz");
            boolean retry = intent.getBooleanExtra("retry", false);

            // Missing extras end the thread early, before stopSelf, so that start id is not
            // stopped here.
            if (strDraft == null) return;
            if (strDraftClass == null) return;

            try {
                Draft draft = (Draft) service.jsonParser.fromJson(strDraft, Class.forName(strDraftClass));
                // Request, class-lookup and rejected-execution errors are swallowed, so execution
                // still reaches stopSelf.
                service.uploadDraft(draft, retry);
            } catch (ApiRequestException e) {
            } catch (ClassNotFoundException e) {
            } catch (RejectedExecutionException e) {
            }
        }

        service.stopSelf(startId);
    }
}
