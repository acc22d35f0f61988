/*
 * Full-screen image viewer that pages through the images passed in the launching Intent, with
 * save, share, a fit-mode toggle and a button to view the original. The image list is padded with
 * an empty item at each end, so ViewPager positions 1 to size-2 hold real images and
 * `currentIndex` is always one of those positions. Buttons, the page listener, state restore and
 * the adapter's `finishUpdate` all move the pager through `updateIndex`, which keeps the counter
 * and arrow icons in step. Pages are bound through the adapter; each page's views are kept in two
 * maps keyed by position so that `loadImage` and `updateOriginalButton` can reach them later.
 * Whether an image is already cached is checked against Glide's disk LRU cache, using the same
 * signature string that `preloadImage` loads with.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.CacheKeyDigester;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.SignatureCacheKey;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.share.PickerItem;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.utils.tracking.CameraTracker;
import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher;
import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher.ImageItem;
import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher.ImageItemType;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;
import com.dormevio.zhiyue.android.view.task.ArticleParams.NoticeEvent;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.dormevio.zhiyue.android.view.widget.progress.ProgressHelper;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Deprecation warnings are suppressed for calls such as `setOnPageChangeListener` and
 * `Display.getWidth/getHeight` used below.
 */
@SuppressWarnings("deprecation")
@NBSInstrumented
public class ImgViewerActivity extends FrameActivity {

    private static final String TAG = ImgViewerActivity.class.getName();
    private DisplayMetrics displayMetrics;

    private View headerView;
    private View footerView;
    private ViewPager pager;

    TextView viewOriginalText;

    /**
     * Holds the Intent images plus one empty sentinel item at each end, so its size is the image
     * count + 2.
     */
    List<ImageItem> imageUrls;
    /**
     * Current pager position. Real images run from 1 to `imageUrls.size() - 2`, so it also serves
     * as the 1-based number shown in the counter.
     */
    int currentIndex;
    private ImagePagerAdapter adapter;

    private TextView currentNumText;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private ImageButton modeButton;

    private Animation fadeOutAnimation;

    private int orientation;

    private boolean shareEnabled;

    private String articleId;

    private String title;

    private String shareText;

    /**
     * Only swaps header and footer controls (see `setFitMode`). The shown code never reads it when
     * scaling an image.
     */
    private boolean fitMode = false;

    private boolean visibleFlag = true;

    private final int delayMillis = 2500;

    /**
     * When non-null, it is run once each time the user settles on a real page different from the
     * last tracked one.
     */
    private NoticeEvent clickTracker;

    /**
     * Both maps are keyed by pager position. `bindItem` fills them and `destroyItem` clears them,
     * so they only hold pages that are currently instantiated.
     */
    private HashMap<Integer, SubsamplingScaleImageView> imageViews = new HashMap<>();
    private HashMap<Integer, ImageView> gifViews = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.img_viewer);
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false);
        immersionBar.init();
        // `init` may call `finish()` and return early when there are no images to show.
        init();
        // A restored index overrides the start index that `init` set. The adapter's `finishUpdate`
        // then moves the pager to it, because `currentIndex` no longer matches
        // `lastFinishedIndex`.
        if (savedInstanceState != null) {
            updateIndex(savedInstanceState.getInt(BUNDLE_PAGER_INDEX));
        }

        CameraTracker.track(this);
    }

    private void init() {
        Intent intent = getIntent();
        int startIndex = ImageGalleryLauncher.getStartIndex(intent);
        articleId = ImageGalleryLauncher.getArticleId(intent);
        title = ImageGalleryLauncher.getTitle(intent);
        shareText = ImageGalleryLauncher.getShareText(intent);
        shareEnabled = ImageGalleryLauncher.isShareEnabled(intent);
        clickTracker = ImageGalleryLauncher.getNoticeEvent(intent);
        List<ImageItem> images = ImageGalleryLauncher.getImages(intent);

        if (images != null) {
            // Padding example: with 3 images the list holds 5 entries, positions 0 and 4 are
            // sentinels, and the images sit at 1 to 3.
            imageUrls = new ArrayList<ImageItem>(images.size() + 2);
            imageUrls.add(new ImageItem(null, null));
            imageUrls.addAll(images);
            imageUrls.add(new ImageItem(null, null));
        }

        // A size of 2 or less means only the two sentinels, or a null image list, so there is
        // nothing to show.
        if (imageUrls == null || imageUrls.size() <= 2) {
            Logger.d(TAG, "imageUrls.empty()");
            finish();
            return;
        }

        findViewById(R.id.btn_footer_3).setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
        // Converts the launcher's 0-based index to a pager position. For example, a start index of
        // 0 becomes position 1, the first real image.
        startIndex++;
        viewOriginalText = (TextView) findViewById(R.id.tv_iv_kb);
        headerView = findViewById(R.id.header);
        footerView = findViewById(R.id.footer);
        pager = (ViewPager) findViewById(R.id.pager_body);
        prevButton = (ImageButton) findViewById(R.id.btn_footer_1);
        nextButton = (ImageButton) findViewById(R.id.btn_footer_2);
        modeButton = (ImageButton) findViewById(R.id.btn_header_right_0);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        orientation = getResources().getConfiguration().orientation;
        ((TextView) findViewById(R.id.num_total)).setText("" + (imageUrls.size() - 2));
        currentNumText = (TextView) findViewById(R.id.num_current);

        // This runs before the adapter is attached. `lastFinishedIndex` starts at 0, so the first
        // `finishUpdate` moves the pager to this position.
        updateIndex(startIndex);

        displayMetrics = ((ZhiyueApplication) getApplication()).getDisplayMetrics();

        adapter = new ImagePagerAdapter(imageUrls, getLayoutInflater());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new PageChangeListener());

        viewOriginalText.setOnClickListener(new ViewOriginalClickListener(this));
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every exit, and a fade transition replaces the default one.
        setResult(RESULT_OK);
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Public click handlers that take a View. Each one only delegates to a single action.
     */
    public void btnActionFooter0(View view) {
        saveImage();
    }

    public void btnActionFooter1(View view) {
        prevPage();
    }

    public void btnActionFooter2(View view) {
        nextPage();
    }

    public void btnActionFooter3(View view) {
        share();
    }

    public void btnActionHeaderRight0(View view) {
        toggleFitMode();
    }

    private void toggleFitMode() {
        if (fitMode)
            setFitMode(0);
        else
            setFitMode(1);
    }

    /**
     * Mode 0 leaves fit mode and mode 1 enters it. Each branch is guarded, so repeating a mode
     * does nothing and any other value is ignored.
     */
    private void setFitMode(int mode) {

        switch (mode) {
            case 0:
                if (fitMode) {
                    fitMode = false;
                    modeButton.setImageResource(R.drawable.imgviewer_mode_full);

                    prevButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    findViewById(R.id.text_mode).setVisibility(View.INVISIBLE);
                }
                break;

            case 1:
                if (!fitMode) {
                    fitMode = true;
                    modeButton.setImageResource(R.drawable.imgviewer_mode_fit);

                    prevButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    findViewById(R.id.text_mode).setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }

    }

    private void share() {

        if (!shareEnabled)
            return;

        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        // `currentIndex - 1` turns the pager position back into an index in the launcher's list;
        // pager position 2 becomes image index 1. Only URL-type items go into the image list.
        CommunityActionListener content = new CommunityActionListener("", title, articleId, "", shareText, currentIndex - 1,
                imageUrls.get(currentIndex).img, CommunityActionListener.buildImages(collectUrls()), null,
                app.getRootConfig().getShareSource());
        content.setImageUrl(imageUrls.get(currentIndex).img);

        List<PickerItem> allShareChannels = new ShareChannelProvider(getActivity()).getChannels();
        CuttDialogs.showItemPickerAlt(app, getActivity(), getLayoutInflater(), allShareChannels, content, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (!shareEnabled)
            return;

        // Only request codes 1 to 3 are handled. These are the same three codes passed on to
        // `ShareDispatcher.handleResult` below.
        if (requestCode < 1 || requestCode > 3)
            return;

        // Rebuilt with an empty title and no current image URL, since only the share result is
        // being handled here.
        CommunityActionListener content = new CommunityActionListener("", "", articleId, "", shareText, currentIndex - 1, null,
                CommunityActionListener.buildImages(collectUrls()), null,
                ((ZhiyueApplication) getApplication()).getRootConfig().getShareSource());
        ShareDispatcher.handleResult(requestCode, resultCode, data, getActivity(), content, 1, 2, 3);

    }

    private List<String> collectUrls() {
        List<String> urls = new ArrayList<String>(imageUrls.size());
        // Keeps only items whose type is URL, in list order.
        for (ImageItem url : imageUrls)
            if (url.type == ImageItemType.URL) {
                urls.add(url.img);
            }
        return urls;
    }

    private void saveImage() {
        ZhiyueApplication app = (ZhiyueApplication) getApplication();

        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            // The saved file is named after the current time in milliseconds, so each save gets a
            // new name.
            String imgName = System.currentTimeMillis() + "";
            // Saves from the item's local path, not its URL.
            app.getCurrentApp().getImageSaver().save(this, imageUrls.get(currentIndex).path,
                    imgName);
        } else {
            showMessage("没检查到存储卡");
        }
    }

    private void prevPage() {
        // Position 1 is the first real image. Stepping back from it calls `onEdgeReached`, which
        // has an empty body.
        if (currentIndex == 1) {
            onEdgeReached();
        } else {
            // The index is updated before the pager moves, so `onPageSelected` receives the same
            // position and leaves the state unchanged.
            updateIndex(currentIndex - 1);
            pager.setCurrentItem(currentIndex, true);
        }
    }

    private void nextPage() {
        // `size() - 2` is the last real image; for a 5-entry list that is position 3.
        if (currentIndex == imageUrls.size() - 2) {
            onEdgeReached();
        } else {
            updateIndex(currentIndex + 1);
            pager.setCurrentItem(currentIndex, true);
        }
    }

    private void updateIndex(int index) {
        currentIndex = index;
        currentNumText.setText(currentIndex + "");
        // Icons are only swapped at an edge or one step from it. For a 5-entry list, index 1
        // activates the previous icon, index 2 restores it, index 3 activates the next icon, and
        // index 2 restores that one. With a single image (3 entries), index 1 activates both.
        if (currentIndex == 1)
            prevButton.setImageResource(R.drawable.imgviewer_previous_active);
        else if (currentIndex == 2)

            prevButton.setImageResource(R.drawable.ico_imgviewer_previous);

        if (currentIndex == imageUrls.size() - 2)

            nextButton.setImageResource(R.drawable.imgviewer_next_active);
        else if (currentIndex == imageUrls.size() - 3)

            nextButton.setImageResource(R.drawable.ico_imgviewer_next);
    }

    public void loadImage(int position, ImageItem item) {

        SubsamplingScaleImageView img = imageViews.get(position);
        ImageView imageView = gifViews.get(position);

        // Returns silently unless `bindItem` has registered both views for this position. Pages
        // already removed by `destroyItem` are skipped this way.
        if (img == null || imageView == null)
            return;

        String path = item.path;
        if (TextUtils.isEmpty(path))
            return;

        // Matching files are played by Glide in the plain ImageView. All other files go to the
        // subsampling view, and the unused view is hidden.
        if (isGif(new File(path))) {
            imageView.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(ImgViewerActivity.this).load(item.path).asGif()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(imageView);
        } else {

            imageView.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            // True when Glide's disk cache already holds an entry for the item's URL. This decides
            // below whether the image is shown from a scaled bitmap or from the file.
            boolean alreadyDownload = hasCachedFile(item.img);
            // The whole file is decoded even in the cached branch, where the bitmap is only used
            // for its dimensions before being recycled.
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);

            if (bitmap != null) {
                WindowManager wm = getWindowManager();
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();

                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                if (bitmapWidth == 0 || bitmapHeight == 0)
                    return;

                Bitmap scaledBitmap = null;
                if (!alreadyDownload) {
                    // Uncached images are shrunk to 80%, rounding up. For example, 1001x500
                    // becomes 801x400, and the scale math below uses these reduced sizes.
                    bitmapWidth = (int) Math.ceil(bitmapWidth * 0.8f);
                    bitmapHeight = (int) Math.ceil(bitmapHeight * 0.8f);
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, false);
                } else {
                    bitmap.recycle();
                }

                // Scale factors that make the image exactly fill the screen width and height
                // respectively.
                float fitWidth = width * 1.0f / bitmapWidth;
                float fitHeight = height * 1.0f / bitmapHeight;
                float minScaleSize;
                float dis = 2.0f;
                float maxScaleSize = 1.0f;
                // minScaleSize becomes the zoom limit, maxScaleSize the initial scale
                if (fitWidth >= fitHeight) {
                    // Worked example: a 1080x1920 screen and a 1080x3840 image give fitWidth 1.0
                    // and fitHeight 0.5. The image at scale 0.5 is 540 wide, which is at most 720
                    // (2/3 of 1080). So the initial scale and the zoom limit both become 1.0,
                    // filling the width.
                    minScaleSize = fitWidth;
                    maxScaleSize = fitHeight;
                    if (bitmapWidth * maxScaleSize <= width * (2.0 / 3)) {
                        maxScaleSize = minScaleSize;
                    } else {
                        // When the fitted image already covers more than 2/3 of that dimension,
                        // the zoom limit is raised by 2.0 above the larger fit factor.
                        minScaleSize = minScaleSize + dis;
                    }
                } else {
                    // Example: a 1080x1920 screen and a 540x480 image give fitWidth 2.0 and
                    // fitHeight 4.0. The initial scale is 2.0 and the zoom limit is 4.0, and 480 x
                    // 2 = 960 is at most 1280, so no extra zoom is added.
                    minScaleSize = fitHeight;
                    maxScaleSize = fitWidth;
                    if (!(bitmapHeight * maxScaleSize <= height * (2.0 / 3))) {
                        minScaleSize = minScaleSize + dis;
                    }
                }

                img.setMaxScale(minScaleSize);

                if (!alreadyDownload) {
                    // ImageViewState takes the scale, the center point and the orientation. The
                    // view opens at the fitted scale with center (0,0) and orientation 0.
                    img.setImage(ImageSource.bitmap(scaledBitmap),
                            new ImageViewState(maxScaleSize, new PointF(0, 0), 0));
                } else {
                    img.setImage(ImageSource.uri(path),
                            new ImageViewState(maxScaleSize, new PointF(0, 0), 0));
                }
            }
        }
    }

    public void updateOriginalButton(int position, ImageItem item) {
        // Only the page at `currentIndex` updates the shared "view original" label.
        if (currentIndex == position) {
            // update kb button
            if (TextUtils.isEmpty(item.path)) {
                viewOriginalText.setVisibility(View.GONE);
            } else {
                File file = new File(item.path);
                if (file != null && file.exists()) {
                    // The label shows the local file size, formatted by `formatSize`.
                    viewOriginalText.setText("查看原图(" + formatSize(file.length()) + ")");
                }
                // The label is hidden once Glide's disk cache holds the original for this URL.
                if (hasCachedFile(item.img)) {
                    viewOriginalText.setVisibility(View.GONE);
                } else {
                    viewOriginalText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void gotoImgOnClick(View v) {
        finish();
    }

    private void onEdgeReached() {
    }

    private static final String BUNDLE_PAGER_INDEX = "bundle_pager_index";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(BUNDLE_PAGER_INDEX, currentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger.d(TAG, "onConfigurationChanged");
        orientation = newConfig.orientation;
        // Because `getItemPosition` returns POSITION_NONE, this rebuilds every instantiated page,
        // so images are scaled again for the new screen size.
        pager.getAdapter().notifyDataSetChanged();
    }

    class ImagePagerAdapter extends PagerAdapter {

        final List<ImageItem> list;
        final LayoutInflater inflater;
        final ImgViewerActivity activity = ImgViewerActivity.this;
        /**
         * Starts at 0, which is never a real position, so the first `finishUpdate` always moves
         * the pager to `currentIndex`.
         */
        int lastFinishedIndex = 0;

        public ImagePagerAdapter(List<ImageItem> list, LayoutInflater inflater) {
            this.list = list;
            this.inflater = inflater;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View v = null;
            if (position < list.size()) {
                // Sentinel positions get the edge layout and are not bound. Only inner pages are
                // bound, added to the container and tagged with their position as a string.
                if (position == 0 || position == list.size() - 1) {
                    v = inflater.inflate(R.layout.img_viewer_edge, null);
                } else {
                    v = inflater.inflate(R.layout.img_viewer_item, null);
                    bindItem(v, position);
                    view.addView(v, 0);
                    v.setTag("" + position);
                }
            }
            return v;
        }

        private void bindItem(View view, int position) {
            SubsamplingScaleImageView img = (SubsamplingScaleImageView) view.findViewById(R.id.img);
            ImageView gifImg = (ImageView) view.findViewById(R.id.gif_img);
            ImageItem item = list.get(position);
            // Click listeners are attached to both the subsampling view and the GIF view, since
            // either one may be the visible view.
            img.setOnClickListener(new ImgSubsamplingClickListener(this, img));
            gifImg.setOnClickListener(new ImgImageClickListener(this, gifImg));
            // Views are registered before loading, because `loadImage` and `updateOriginalButton`
            // look them up in these maps.
            imageViews.put(position, img);
            gifViews.put(position, gifImg);

            // With a local path the image is shown at once. Otherwise an ImageFileLoadTask is
            // started for this item and position.
            if (!TextUtils.isEmpty(item.path)) {
                loadImage(position, item);
                updateOriginalButton(position, item);
            } else {
                new ImageFileLoadTask(this, item, position).execute();
            }
        }

        /**
         * 调用此函数完成本次UI的修改
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            // Moves the pager to `currentIndex` once per change of index. This keeps the pager in
            // step with indexes set outside paging, such as the start index or a restored index;
            // errors are logged and not rethrown.
            if (lastFinishedIndex != currentIndex) {
                try {
                    pager.setCurrentItem(currentIndex);
                    lastFinishedIndex = currentIndex;
                } catch (Exception e) {
                    Logger.e("image_view", "page err", e);
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object arg2) {
            // Removing the views makes a later `loadImage` or `updateOriginalButton` call for this
            // position a no-op.
            imageViews.remove(position);
            gifViews.remove(position);
            view.removeView((View) arg2);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object arg1) {
            return view == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * 实现OnPageChangeListener接口
     * 
     */
    @NBSInstrumented
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // Landing on a sentinel snaps back to the nearest real page. In a 5-entry list,
            // position 0 goes to 1 and position 4 goes to 3.
            if (position == 0) {
                // reset position to 1
                updateIndex(position + 1);
                pager.setCurrentItem(currentIndex, true);
                onEdgeReached();
            } else if (position == imageUrls.size() - 1) {
                // reset position to size() - 2
                updateIndex(position - 1);
                pager.setCurrentItem(currentIndex, true);
                onEdgeReached();
            } else {
                updateIndex(position);

                // `lastTrackedIndex` starts at -1, so the first real page is tracked. It only
                // advances when a tracker exists.
                if (position != lastTrackedIndex) {

                    if (clickTracker != null) {
                        lastTrackedIndex = position;
                        StatisticalUtil.runListTask(clickTracker);
                    }

                }
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }

    }

    private int lastTrackedIndex = -1;

    public String formatSize(long size) {
        // Uses integer division by 1000. For example, 1,536,000 bytes shows as "1536k", and any
        // size under 1000 bytes shows as "0k".
        return size / 1000 + "k";
    }

    public boolean hasCachedFile(String url) {
        File file = getCachedFile(url);
        // False when no cache entry exists or `getCachedFile` failed and returned null.
        if (file != null && file.exists()) {
            return true;
        }
        return false;
    }

    public void preloadImage(String url) {
        // A progress listener keyed by the URL is registered before the Glide load. The load uses
        // the same signature string that `getCachedFile` uses to build its cache key.
        ProgressHelper.addListener(url, new ImgViewerProgressListener(this));

        com.bumptech.glide.Glide.with(this)
                .load(url)
                .signature(new com.bumptech.glide.signature.StringSignature("ImgViewerActivity"))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .into(new ImgViewerImageTarget(this));
    }

    public File getCachedFile(String imageUrl) {

        // The key combines the URL with the fixed signature, then is digested into the name of the
        // cache entry.
        SignatureCacheKey signatureKey = new SignatureCacheKey(imageUrl,
                new com.bumptech.glide.signature.StringSignature("ImgViewerActivity"));

        String safeId = new CacheKeyDigester().getSafeKey(signatureKey);
        try {
            // Opens the directory with app version 1, one value per entry and a 250 MiB limit
            // (262,144,000 bytes). The cache is closed in `finally` on every path; a miss or an
            // IOException returns null.
            com.bumptech.glide.disklrucache.DiskLruCache diskLruCache = com.bumptech.glide.disklrucache.DiskLruCache.open(
                    new File(getCacheDir(), "image_manager_disk_cache"),
                    1, 1, 1024 * 1024 * 250);
            try {
                com.bumptech.glide.disklrucache.DiskLruCache.Value value = diskLruCache.get(safeId);
                if (value != null) {
                    return value.getFile(0);
                }
            } finally {
                diskLruCache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the first four bytes and the last byte of the file and compares them with fixed
     * values. Missing or unreadable files yield false, and an empty file reads -1, which matches
     * nothing.
     */
    private boolean isGif(File file) {
        boolean isGif = false;
        try {
            FileInputStream fis = new FileInputStream(file);
            int[] p = new int[5];
            p[0] = fis.read();
            p[1] = fis.read();
            p[2] = fis.read();
            p[3] = fis.read();
            // Skips to the last byte using the number of bytes still available after the first
            // four reads.
            fis.skip(fis.available() - 1);
            p[4] = fis.read();
            fis.close();
            if (p[0] == 71 && p[1] == 73 && p[2] == 70 && p[3] == 56 && p[4] == 59) {
                isGif = true;
            }
            return isGif;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGif;
    }

}
