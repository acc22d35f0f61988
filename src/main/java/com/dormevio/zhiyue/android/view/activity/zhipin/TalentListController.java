/*
 * Supplies the employers' two fixed tabs; each tab's sort equals its index, so the selected tab
 * alone picks recommended ("0") or newest ("1") talents.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment;

import java.util.ArrayList;

/**
 * Employers' header: recommended and newest talents.
 */
public class TalentListController extends JobResumeController {

    public TalentListController(Activity activity, String clipId, ZhipinJobResumeFragment fragment) {
        super(activity, clipId, fragment);
    }

    @Override
    void buildTags(ArrayList<HorizontalScrollNormalListTagView.HorizontalTagItem> tags) {
        // Index and sort are kept equal here; a new tab needs the next index and its own sort.
        tags.add(new HorizontalScrollNormalListTagView.HorizontalTagItem(0, "推荐", "0"));
        tags.add(new HorizontalScrollNormalListTagView.HorizontalTagItem(1, "最新", "1"));
    }
}
