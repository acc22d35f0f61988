/*
 * Pages through one article's images, built from the card atom that LinkParamParser reads from the
 * intent. Each page is a fresh ImageView filled by ImageLoader and removed when the pager drops
 * it. The first page shown is the image whose id matches the imageInfoId extra.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import java.util.List;

/**
 * The images of an article ("atom") one per page, starting at "imageInfoId".
 */
public class ArticleGallaryActivity extends ZhiyueActivity {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        CardMetaAtom atom = LinkParamParser.getCardAtom(getIntent());
        // With no atom or article there is nothing to show, so the activity closes, and the return
        // stops the rest of onInit from running.
        if (atom == null || atom.getArticle() == null) {
            finish();
            return;
        }
        final List<ImageInfo> images = atom.getArticle().getContent().getImageInfos();
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null image list gives zero pages, so instantiateItem never indexes it.
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.getInstance().displayImage(images.get(position).getImageId(), view);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        String imageInfoId = getIntent().getStringExtra("imageInfoId");
        // Picks the first image whose id equals imageInfoId: ids a, b, c with b requested open
        // page 1, and no match leaves page 0. This runs after setAdapter, because ViewPager
        // ignores setCurrentItem without an adapter.
        for (int i = 0; images != null && i < images.size(); i++) {
            if (StringUtils.equals(images.get(i).getImageId(), imageInfoId)) {
                pager.setCurrentItem(i);
                break;
            }
        }
    }
}
