/*
 * Describes one media attachment of a draft: a path with a local flag, an optional video file, the
 * pixel size and rotation, and whether it is an image or a video. The constructors chain from the
 * two-argument one, and each adds fields. Any field a constructor does not take keeps its default:
 * type IMAGE, zero size and rotation, a null video path and a null video type.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

/**
 * An image or video picked for a post: a local path or a server image id.
 */
public class ImageDraftImpl implements Serializable {
    public enum TYPE {
        IMAGE, VIDEO
    }

    /** How the video was obtained: picked from the gallery or recorded. */
    public enum VIDEO_TYPE {
        PEEK, TAKE
    }

    /**
     * Stays IMAGE unless the full video constructor or setType changes it, so the three-argument
     * constructor with a video path still gives an IMAGE.
     */
    private TYPE type = TYPE.IMAGE;

    private boolean local;
    private String videoPath;
    private String path;
    private int width;
    private int height;
    private int rotate;
    /**
     * Set only by the full video constructor; null for every other attachment.
     */
    private VIDEO_TYPE videoType;

    public ImageDraftImpl() {
    }

    public ImageDraftImpl(String path, boolean local) {
        this.path = path;
        this.local = local;
    }

    public ImageDraftImpl(String path, boolean local, String videoPath) {
        this(path, local);
        this.videoPath = videoPath;
    }

    public ImageDraftImpl(String path, int rotate, boolean local, int width, int height) {
        this(path, local);
        this.rotate = rotate;
        this.width = width;
        this.height = height;
    }

    /** A video: its cover path, size and file; the two lengths are not kept. */
    public ImageDraftImpl(String path, int rotate, int width, int height, String videoPath, long duration,
                          long size, TYPE type, boolean local, VIDEO_TYPE videoType) {
        // Reuses the size constructor, then sets the video path, type and video type that it
        // leaves at their defaults.
        this(path, rotate, local, width, height);
        this.videoPath = videoPath;
        this.type = type;
        this.videoType = videoType;
    }

    public boolean isLocal() {
        return local;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public VIDEO_TYPE getVideoType() {
        return videoType;
    }

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }
}
