/*
 * Shows a list of the phone's images, and also its videos when the crop flag is set, all read from
 * MediaStore. The user ticks entries and "done" returns them. The results are stored as
 * ImageDraftImpl objects in ZhiyueBundle, and the extra carries the key returned by put. Images
 * are queried before videos, and imageCount marks where videos begin, which is how each picked
 * path is typed.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own album: the phone's pictures, and with "crop" (a picker that trims videos) its
 * videos too, of which the user ticks up to "max"; "done" hands them back to the caller (extra
 * "image", the ZhiyueBundle key of the ImageDraftImpl list, a video as a picked VIDEO draft).
 */
public class AlbumActivity extends ZhiyueActivity {

    public static void start(Activity activity, int max, List<ImageDraftImpl> chosen, boolean crop, int requestCode) {
        // Passes zero for both grid values.
        startWithGrid(activity, max, 0, 0, chosen, crop, requestCode);
    }

    /** gridSize and typeToPeek come from the caller's grid; crop also offers the videos. */
    public static void startWithGrid(Activity activity, int max, int gridSize, int typeToPeek,
                                     List<ImageDraftImpl> chosen, boolean crop, int requestCode) {
        // Only max and crop are put on the intent.
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("max", max);
        intent.putExtra("crop", crop);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing, zero or negative max becomes 1, so at least one item can always be returned.
        final int max = Math.max(1, getIntent().getIntExtra("max", 1));
        final List<String> paths = new ArrayList<String>();
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/%", paths);
        // Taken before videos are appended. With 3 images and 2 videos, indices 0 to 2 are images
        // and 3 to 4 are videos.
        final int imageCount = paths.size();
        if (getIntent().getBooleanExtra("crop", false))
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/%", paths);
        final ListView list = new ListView(this);
        // With max 1 the list allows a single choice; otherwise it allows many, but the count is
        // capped only when "done" is pressed.
        list.setChoiceMode(max > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ImageDraftImpl> picked = new ArrayList<ImageDraftImpl>();
                // Checked rows are taken in list order until max is reached. With max 2 and rows
                // 1, 3 and 4 checked, rows 1 and 3 are returned and row 4 is dropped.
                for (int i = 0; i < paths.size() && picked.size() < max; i++)
                    if (list.isItemChecked(i) && i < imageCount)
                        picked.add(new ImageDraftImpl(paths.get(i), 0, true, 0, 0));
                    else if (list.isItemChecked(i))
                        picked.add(new ImageDraftImpl(paths.get(i), 0, 0, 0, paths.get(i), 0L, 0L,
                                ImageDraftImpl.TYPE.VIDEO, true, ImageDraftImpl.VIDEO_TYPE.PEEK));
                // An empty selection still returns RESULT_OK, with an empty list.
                setResult(RESULT_OK, new Intent().putExtra("image", ZhiyueBundle.getInstance().put(picked)));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        // A zero height with weight 1 lets the list fill the space left below the button.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** Adds the file paths of the media at uri whose type matches mimeType, newest first. */
    private void query(Uri uri, String mimeType, List<String> paths) {
        // The LIKE pattern matches every subtype, such as image/jpeg or video/mp4. Only the
        // file-path column is read, newest additions first.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                MediaStore.MediaColumns.MIME_TYPE + " LIKE ?", new String[]{mimeType},
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // A null cursor adds nothing. The cursor is closed after reading.
        if (cursor != null) {
            while (cursor.moveToNext())
                paths.add(cursor.getString(0));
            cursor.close();
        }
    }
}
