/*
 * Shows one image in a zoomable, subsampling image view, taking the image's path from the
 * "imgSource" string extra of the launching intent.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dormevio.zhiyue.android.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class PicAboutVoteActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_about_vote);
        SubsamplingScaleImageView scaleImageView = (SubsamplingScaleImageView) findViewById(R.id.img_vote);
        String imgSource = getIntent().getStringExtra("imgSource");
        // ImageSource.asset reads from the app's assets folder, so the extra must be a path
        // relative to assets, not a file path or URL.
        scaleImageView.setImage(ImageSource.asset(imgSource));
    }
}
