/*
 * An immutable pair carried as Message.obj from the extractor thread to the strip's adapter.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

/**
 * One extracted thumbnail: its place in the strip and the file it was saved to.
 */
public class FrameMessage {
    public final int index;
    public final String path;

    public FrameMessage(int index, String path) {
        this.index = index;
        this.path = path;
    }
}
