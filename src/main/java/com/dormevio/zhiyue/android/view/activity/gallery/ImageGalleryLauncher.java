/*
 * Builds the intent for ImgViewerActivity and reads its extras back. Every launch overload ends in
 * the eight-argument launch. That method passes each image string through ApiConfig.getImageUrl at
 * the given width and wraps the result in an ImageItem with no local path. It then puts that list
 * into the intent along with the start index, article id, title, share text and share flag. The
 * static getters read the same key constants, so renaming a key here changes both the writing side
 * and the reading side together.
 */
package com.dormevio.zhiyue.android.view.activity.gallery;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.ImgViewerActivity;
import com.dormevio.zhiyue.android.view.task.ArticleParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opens the image viewer on a list of images and reads back the extras it was opened with.
 * Images may be given as addresses or as server image ids, which are turned into addresses
 * width pixels wide.
 */
public class ImageGalleryLauncher {
    /**
     * These extra keys are shared by the launch methods and the getters below.
     */
    static final String IMAGES = "images";
    static final String START_INDEX = "startIndex";
    static final String ARTICLE_ID = "articleId";
    static final String TITLE = "title";
    static final String SHARE_TEXT = "shareText";
    static final String SHARE_ENABLED = "shareEnabled";
    static final String NOTICE_EVENT = "noticeEvent";

    public enum ImageItemType {
        URL, FILE
    }

    /** One image of the viewer: its address, and its local file once downloaded. */
    public static class ImageItem implements Serializable {
        public final String img;
        /**
         * This field is not final: every launch here leaves path null, and it can be filled in
         * later.
         */
        public String path;
        public final ImageItemType type;

        public ImageItem(String img, String path) {
            this.img = img;
            this.path = path;
            // A non-null img makes this a URL item, and a null img marks it FILE, where only path
            // can locate the image.
            this.type = img != null ? ImageItemType.URL : ImageItemType.FILE;
        }
    }

    public static void launch(Activity activity, List images, int index, int width) {
        // Passes a null article id, title and share text, turns sharing off, and lets the caller
        // choose the width.
        launch(activity, images, index, null, null, null, false, width);
    }

    public static void launch(Activity activity, String imageUrl, String articleId, String title, String shareText,
            boolean share) {
        // Opens a single image at index 0.
        launch(activity, Collections.singletonList(imageUrl), 0, articleId, title, shareText, share);
    }

    public static void launch(Activity activity, Article article, int index, boolean share) {
        List<String> ids = new ArrayList<String>();
        // Collects image ids in the article's order, so index counts positions among this
        // article's images.
        for (ImageInfo info : article.getContent().getImageInfos()) {
            ids.add(info.getImageId());
        }
        launch(activity, ids, index, article.getId(), article.getTitle(), article.getShareText(), share);
    }

    public static void launch(Activity activity, List images, int index, String articleId, String title,
            String shareText, boolean share) {
        // The width defaults to the screen width in pixels; for example, a 1080-pixel-wide screen
        // asks for 1080-wide images.
        launch(activity, images, index, articleId, title, shareText, share,
                activity.getResources().getDisplayMetrics().widthPixels);
    }

    public static void launch(Activity activity, List images, int index, String articleId, String title,
            String shareText, boolean share, int width) {
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        for (Object image : images) {
            // Each element is cast to String, so a non-String element throws ClassCastException;
            // the last argument to getImageUrl is passed as 0.
            items.add(new ImageItem(ApiConfig.getImageUrl((String) image, width, 0), null));
        }
        Intent intent = new Intent(activity, ImgViewerActivity.class);
        // ArrayList is Serializable, so the items travel as a serializable extra and getImages
        // reads them back with getSerializableExtra.
        intent.putExtra(IMAGES, items);
        intent.putExtra(START_INDEX, index);
        intent.putExtra(ARTICLE_ID, articleId);
        intent.putExtra(TITLE, title);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_ENABLED, share);
        activity.startActivity(intent);
    }

    public static List<ImageItem> getImages(Intent intent) {
        // This is an unchecked cast, and it returns null when the extra is absent.
        return (List<ImageItem>) intent.getSerializableExtra(IMAGES);
    }

    public static int getStartIndex(Intent intent) {
        // Returns 0 when no start index was put in.
        return intent.getIntExtra(START_INDEX, 0);
    }

    public static String getArticleId(Intent intent) {
        return intent.getStringExtra(ARTICLE_ID);
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra(TITLE);
    }

    public static String getShareText(Intent intent) {
        return intent.getStringExtra(SHARE_TEXT);
    }

    public static boolean isShareEnabled(Intent intent) {
        // Sharing stays off unless the flag was set to true.
        return intent.getBooleanExtra(SHARE_ENABLED, false);
    }

    /** The list click to report when the first image is shown; no launcher sets one. */
    public static ArticleParams.NoticeEvent getNoticeEvent(Intent intent) {
        return (ArticleParams.NoticeEvent) intent.getSerializableExtra(NOTICE_EVENT);
    }
}
