/*
 * Holds only PageListener, the callbacks through which a pager of images reports the selected
 * page, scrolling from one page to another and its finish.
 */
package com.dormevio.zhiyue.android.view.widget;

/**
 * Pager of images; PageListener follows its pages.
 */
public interface ImagePager {

    interface PageListener {
        void onPageSelected(int position);

        void onPageScrolled(int from, int to);

        void onPageFinished();
    }
}
