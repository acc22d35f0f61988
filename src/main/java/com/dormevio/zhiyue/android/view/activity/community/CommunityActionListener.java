/*
 * Holds the content of one share as plain fields. The constructors chain from fewest to most
 * arguments and fill what a shorter form lacks with null; setters add the optional image address,
 * area, entry and result type afterwards. Static helpers turn image ids, or an existing list, into
 * the ImageInfo list a share carries.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What a share sends: title, text, link, images and where it came from. An article share also
 * carries the article's id and item id; imageIndex is the image shown first.
 */
public class CommunityActionListener {
    final String title;
    final String id;
    final String itemId;
    final String text;
    final int imageIndex;
    final String url;
    final List<ImageInfo> images;
    final String source;
    /**
     * Set only through the full constructor; the shorter ones leave it null.
     */
    String clipId;
    String areaId;
    String imageUrl;
    String entry;
    String resultType;

    public CommunityActionListener(String title, String text, int imageIndex, String url, List<ImageInfo> images,
            String source) {
        // Without an id the share is a plain one: id, clip, item and area all stay null.
        this(title, null, text, imageIndex, url, images, source);
    }

    public CommunityActionListener(String title, String id, String text, int imageIndex, String url,
            List<ImageInfo> images, String source) {
        // Clip id, item id and area id are passed as null.
        this(null, title, id, null, text, imageIndex, url, images, null, source);
    }

    public CommunityActionListener(String clipId, String title, String id, String itemId, String text, int imageIndex,
            String url, List<ImageInfo> images, String areaId, String source) {
        this.clipId = clipId;
        this.title = title;
        this.id = id;
        this.itemId = itemId;
        this.text = text;
        this.imageIndex = imageIndex;
        this.url = url;
        // The list is stored as given, not copied, so later changes to it show in the share.
        this.images = images;
        this.areaId = areaId;
        this.source = source;
    }

    /** The images as a list of their own; never null. */
    public static List<ImageInfo> toImageList(List<ImageInfo> images) {
        // Copies the list so the caller's list and the result can change independently; null gives
        // an empty list.
        return images == null ? new ArrayList<ImageInfo>() : new ArrayList<ImageInfo>(images);
    }

    /** A list of the one image id (or address). */
    public static List<ImageInfo> toImageList(String imageId) {
        // A null id still yields a one-element list whose image has a null id.
        List<String> ids = new ArrayList<String>();
        ids.add(imageId);
        return buildImages(ids);
    }

    /** Images of the given ids (or addresses). */
    public static List<ImageInfo> buildImages(List<String> imageIds) {
        List<ImageInfo> images = new ArrayList<ImageInfo>();
        // imageIds must not be null. An empty list gives an empty result, and each id becomes one
        // ImageInfo in the same order.
        for (String imageId : imageIds) {
            ImageInfo image = new ImageInfo();
            image.setImageId(imageId);
            images.add(image);
        }
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }
}
