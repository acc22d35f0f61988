/*
 * Image pager listener that opens a full-screen image gallery when a page is selected, after
 * logging a statistics action on the shared statistics object. Only selection does anything;
 * scroll and finish events are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher;
import com.dormevio.zhiyue.android.view.widget.ImagePager;

import java.util.List;

/**
 * A page change listener that launches an image gallery activity.
 */
class ImagePagerListener implements ImagePager.PageListener {

    ImagePagerListener(ProductDetailPresenter owner, List images) {
        this.owner = owner;
        this.images = images;
    }

    @Override
    public void onPageSelected(int pos) {
        ZhiyueApplication.getInstance().getDataStatistic().actionId = "16";
        StatisticalUtil.statGoods("1",ZhiyueApplication.getInstance().getDataStatistic().serialNum,
                ZhiyueApplication.getInstance().getDataStatistic().entranceId,
                ZhiyueApplication.getInstance().getDataStatistic().goodId,
                ZhiyueApplication.getInstance().getDataStatistic().actionId);
        // The gallery opens at the selected position pos within the same images list and receives
        // the screen width in pixels from the draft store's display metrics. getApplication must
        // return a ZhiyueApplication, or the cast throws.
        ImageGalleryLauncher.launch(owner.activity, images,
                pos, null, null, null, false, ((ZhiyueApplication) owner.activity.getApplication())
                        .getDraftStore().getDisplayMetrics().widthPixels);
    }

    @Override
    public void onPageScrolled(int from, int to) {}

    @Override
    public void onPageFinished() {}

    final ProductDetailPresenter owner;
    final List images;
}
