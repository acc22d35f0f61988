/*
 * BaseAdapter for a grid of article image thumbnails, driven entirely by a GalleryAdapterConfig.
 * For each cell, getView reuses or creates an ImageView and sizes it square to a third of the
 * parent's width. It then hands the view to the config's GalleryImageLoader and wires a click that
 * reports the cell's ImageInfo to the config's listener.
 */
package com.dormevio.zhiyue.android.view.activity.article.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

/**
 * Square thumbnails of an article's images for a grid; a tap reports the image.
 */
public class GalleryAdapter extends BaseAdapter {

    /**
     * Bundle of collaborators that the adapter keeps by reference and reads on every call, so
     * later changes to its fields affect the next getView or click.
     */
    public static class GalleryAdapterConfig {
        /** The application's image fetcher; thumbnails go through imageLoader instead. */
        public Object imageFetcher;
        public LayoutInflater inflater;
        public List<ImageInfo> imageInfos;
        public OnImageClickListener onImageClickListener;
        public GalleryImageLoader imageLoader;
    }

    public interface OnImageClickListener {
        void onImageClick(ImageInfo imageInfo);
    }

    private final GalleryAdapterConfig config;

    public GalleryAdapter(GalleryAdapterConfig config) {
        this.config = config;
    }

    @Override
    public int getCount() {
        // A null image list counts as an empty grid.
        return config.imageInfos == null ? 0 : config.imageInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Requires imageInfos to be non-null, since getCount reports positions only when it is.
        return config.imageInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        // Before the parent is laid out its width is 0, so the cell falls back to WRAP_CONTENT; a
        // 900 px wide grid gives 300 px squares.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : AbsListView.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final ImageInfo info = config.imageInfos.get(position);
        config.imageLoader.load(info, view);
        // A new listener is set on every bind, so a recycled view reports the image of its current
        // position, not the one it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set or replaced in the config
                // after the views exist.
                if (config.onImageClickListener != null) {
                    config.onImageClickListener.onImageClick(info);
                }
            }
        });
        return view;
    }
}
