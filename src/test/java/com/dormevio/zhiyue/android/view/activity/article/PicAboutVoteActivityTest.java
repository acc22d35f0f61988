/*
 * Starts PicAboutVoteActivity with only the imgSource extra set to a file name, no backend and no
 * sign-in, and checks that its img_vote SubsamplingScaleImageView reports an image after setup.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dormevio.zhiyue.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The full-size picture of a vote, named by the "imgSource" extra.
 */
@RunWith(RobolectricTestRunner.class)
public class PicAboutVoteActivityTest {

    @Test
    public void votePictureIsShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicAboutVoteActivity.class).putExtra("imgSource", "vote.png");
        PicAboutVoteActivity vote = Robolectric.buildActivity(PicAboutVoteActivity.class, intent).setup().get();
        assertTrue(((SubsamplingScaleImageView) vote.findViewById(R.id.img_vote)).hasImage());
    }
}
