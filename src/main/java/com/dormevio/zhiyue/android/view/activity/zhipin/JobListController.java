/*
 * Builds the job seekers' tab list: a fixed recommended tab, then one tab per resume category,
 * with each category's id used as that tab's sort.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment;

import java.util.ArrayList;

/**
 * Job seekers' header: a "recommended" tab, then one tab per category of the user's resume (from the
 * home data the page keeps on ZhipinHomeController).
 */
public class JobListController extends JobResumeController {

    public JobListController(Activity activity, String clipId, ZhipinJobResumeFragment fragment) {
        super(activity, clipId, fragment);
    }

    @Override
    void buildTags(ArrayList<HorizontalScrollNormalListTagView.HorizontalTagItem> tags) {
        tags.add(new HorizontalScrollNormalListTagView.HorizontalTagItem(0, "推荐", "0"));
        // The activity must be a ZhipinMainActivity or this cast throws; a missing home object,
        // resume or category list leaves only the recommended tab.
        HomeBvo homeBvo = ((ZhipinMainActivity) activity).getMainPresenter().getHomeBvo();
        if (homeBvo != null && homeBvo.getResume() != null && homeBvo.getResume().getCategories() != null) {
            for (CategorieBvo category : homeBvo.getResume().getCategories()) {
                // tags.size() before the add is the new tab's index, so categories take 1, 2, ...
                // after the recommended tab at 0; a category with id 12 gets sort "12".
                tags.add(new HorizontalScrollNormalListTagView.HorizontalTagItem(tags.size(), category.getName(),
                        String.valueOf(category.getCategoryId())));
            }
        }
    }
}
