/*
 * Acts as a pass-through screen. start packs the topic, clip and source into Intent extras, and
 * onInit reads back only the title, source and clip id. It then builds a new TougaoDraft stamped
 * with the current time, hands it to TougaoLauncher and finishes.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;

/**
 * Posting into a topic: opens the post editor for the clip with the topic title ("#title#")
 * already typed, then closes itself.
 */
public class SubjectPostActivity extends ZhiyueActivity {

    /**
     * Opens without a chosen topic: editable, no image requirement, no tag, not from a topic, and
     * an empty pageSource.
     */
    public static void start(Activity activity, String clipId, String source, int requestCode) {
        start(activity, null, null, clipId, true, requestCode, false, null, false, source, "");
    }

    /**
     * subjectTitle and subjectId are null when no topic is chosen yet; mustHaveImage, tagId,
     * fromTopic and pageSource are passed on as extras.
     */
    public static void start(Activity activity, String subjectTitle, String subjectId, String clipId, boolean editable,
                             int requestCode, boolean mustHaveImage, String tagId, boolean fromTopic, String source, String pageSource) {
        Intent intent = new Intent(activity, SubjectPostActivity.class);
        intent.putExtra("subjectTitle", subjectTitle);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("clipId", clipId);
        intent.putExtra("editable", editable);
        intent.putExtra("mustHaveImage", mustHaveImage);
        intent.putExtra("tagId", tagId);
        intent.putExtra("fromTopic", fromTopic);
        intent.putExtra("source", source);
        intent.putExtra("pageSource", pageSource);
        // Started for result, so the caller's onActivityResult receives requestCode once this
        // activity finishes.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String title = intent.getStringExtra("subjectTitle");
        String source = intent.getStringExtra("source");
        try {
            // A missing title becomes an empty string and a missing source a fixed default, so the
            // draft never gets null for either.
            TougaoLauncher.launch(this, new TougaoDraft(System.currentTimeMillis(), title == null ? "" : title, 0, "",
                    source == null ? "20000" : source, null), intent.getStringExtra("clipId"), "");
        } catch (Exception e) {
            // A launch failure is only printed; finish below still runs and the screen closes.
            e.printStackTrace();
        }
        finish();
    }
}
