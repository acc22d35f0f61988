/*
 * Adapter for the thumbnail strip. Frames are appended in arrival order and each row decodes its
 * JPEG on bind.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The thumbnail strip; frames arrive one by one from FrameExtractor.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbHolder> {
    private final Context context;
    private final int itemWidth;
    /**
     * Kept in arrival order, not by FrameMessage.index; skipped indices leave no gap.
     */
    private final List<FrameMessage> frames = new ArrayList<>();

    public ThumbnailAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    /**
     * notifyItemInserted must run on the UI thread, so frames are added from the handler rather
     * than from the extractor thread.
     */
    public void addFrame(FrameMessage frame) {
        frames.add(frame);
        notifyItemInserted(frames.size() - 1);
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The width given by the caller and a 55 dp height, matching the range bar.
        view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, EditUtils.dp2px(context, 55)));
        return new ThumbHolder(view);
    }

    /**
     * The saved file is decoded each time a row is bound; no bitmap is kept, so scrolling back
     * reads the file again.
     */
    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(frames.get(position).path));
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        ThumbHolder(ImageView view) {
            super(view);
        }
    }
}
