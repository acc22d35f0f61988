/*
 * Sets a FragmentPagerAdapter on the panel's emoticon pager, with one EmoticonGridFragment per
 * page, each built from the page size and its page index.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonRepository;

/**
 * Fills the panel's pager with pages of emoticons, PAGE_SIZE per page.
 */
public class EmotionPagerManager {

    static final int PAGE_SIZE = 21;

    public EmotionPagerManager(Activity activity, FragmentManager fragmentManager, View panel) {
        // The emoticon count is read once here, so the page count does not follow later changes to
        // the list.
        final int count = EmoticonRepository.getEmoticons().size();
        ViewPager pager = (ViewPager) panel.findViewById(R.id.emoticon_pager);
        pager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only for pages it has not yet added to the
                // fragment manager.
                return EmoticonGridFragment.newInstance(PAGE_SIZE, position);
            }

            @Override
            public int getCount() {
                // Ceiling division: 80 emoticons give (80 + 20) / 21 = 4 pages, the last holding
                // 17, and zero emoticons give zero pages.
                return (count + PAGE_SIZE - 1) / PAGE_SIZE;
            }
        });
    }
}
