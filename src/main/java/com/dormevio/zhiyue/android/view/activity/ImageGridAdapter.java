/*
 * Shows the post's images in a GridView through an inner BaseAdapter, with one fixed-size cell per
 * image plus an add cell while fewer than maxCount are held. Tapping an image removes it; tapping
 * the add cell opens the camera-or-album dialog with the room left. Picks come back through
 * onActivityResult, wrapped in the optional loading view. refresh redraws the cells, toggles the
 * empty-grid hint and tells the change listener. The same class serves video clips when built with
 * TYPE.VIDEO.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The post's images in a grid of width x height cells, with an add cell while there is room; the
 * add cell opens the camera-or-album choice, a tap on an image removes it.
 */
public class ImageGridAdapter extends ImageAdapter {

    /** Told whenever the images changed. */
    public interface ImageGridListener {
        void onImagesChanged();
    }

    /** Shows the "add images" hint while the grid is empty. */
    public interface NoticeVisibilityListener {
        void showNoticeImage();

        void hideNoticeImage();
    }

    final GridView grid;
    final int width;
    final int height;
    final ImageDraftImpl.TYPE type;
    final CellAdapter cells = new CellAdapter();
    LoadingHelper.LoadingVisibilityCallback loadingListener;
    ImageGridListener imageGridListener;
    NoticeVisibilityListener noticeVisibilityListener;

    public ImageGridAdapter(Activity activity, GridView grid, int maxCount, int width, int height, boolean isTougao,
                            int cameraRequestCode, int albumRequestCode) {
        // Without a type the grid holds images (TYPE.IMAGE).
        this(activity, grid, maxCount, width, height, isTougao, cameraRequestCode, albumRequestCode,
                ImageDraftImpl.TYPE.IMAGE);
    }

    public ImageGridAdapter(Activity activity, GridView grid, int maxCount, int width, int height, boolean isTougao,
                            int cameraRequestCode, int albumRequestCode, ImageDraftImpl.TYPE type) {
        super(activity, maxCount, cameraRequestCode, albumRequestCode);
        this.grid = grid;
        this.width = width;
        this.height = height;
        this.type = type;
        // A video clip records (and trims album videos) instead of taking photos.
        picker.cropMode = type == ImageDraftImpl.TYPE.VIDEO;
        // Set after the fields that the cells read.
        grid.setAdapter(cells);
    }

    public void setLoadingListener(LoadingHelper.LoadingVisibilityCallback loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setNoticeVisibilityListener(NoticeVisibilityListener noticeVisibilityListener) {
        this.noticeVisibilityListener = noticeVisibilityListener;
    }

    public void setImageGridListener(ImageGridListener imageGridListener) {
        this.imageGridListener = imageGridListener;
    }

    /** Images already on the server, by id or url. */
    public void setList(List<String> imageIds) {
        // Each id or url becomes an ImageDraftImpl built with false, and a null list empties the
        // grid. Only the list changes; refresh shows it.
        List<ImageDraftImpl> infos = new ArrayList<ImageDraftImpl>();
        if (imageIds != null)
            for (String id : imageIds)
                infos.add(new ImageDraftImpl(id, false));
        setImageInfos(infos);
    }

    public void openImagePicker() {
        // Set before the dialog opens; ImageAdapter.onActivityResult clears it when the pick
        // returns. The limit passed on is the room left: maxCount 9 with 3 held gives 6.
        pending = true;
        // A video clip picks through the app's own album, which offers videos.
        new ImageSourceDialog(activity, picker).showPicker(picker.cropMode, maxCount - images.size(), images);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The loading view covers the handling in super, which turns the result into images and
        // adds them.
        if (loadingListener != null)
            loadingListener.showLoading();
        super.onActivityResult(requestCode, resultCode, data);
        if (loadingListener != null)
            loadingListener.hideLoading();
    }

    @Override
    public void refresh() {
        // Makes the grid re-read getCount and getView from the current list.
        cells.notifyDataSetChanged();
        if (noticeVisibilityListener != null) {
            // The hint shows exactly while no image is held, when the add cell is the only cell.
            if (images.isEmpty())
                noticeVisibilityListener.showNoticeImage();
            else
                noticeVisibilityListener.hideNoticeImage();
        }
        if (imageGridListener != null)
            imageGridListener.onImagesChanged();
    }

    /**
     * Reads the outer list and maxCount directly, so each change to images needs a refresh to keep
     * the grid in step.
     */
    class CellAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The last cell is the add cell while there is room: maxCount 9 with 4 images gives 5
            // cells, and 9 images give 9 cells with no add cell.
            return images.size() < maxCount ? images.size() + 1 : images.size();
        }

        @Override
        public Object getItem(int position) {
            return position < images.size() ? images.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is built and sized width x height on every call.
            ImageView cell = new ImageView(activity);
            cell.setLayoutParams(new AbsListView.LayoutParams(width, height));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (position < images.size()) {
                ImageDraftImpl image = images.get(position);
                String path = image.isLocal() ? "file://" + image.getPath() : ApiConfig.getImageUrl(image.getPath());
                ZhiyueApplication.getInstance().getBitmapLoader().loadImage(path, cell);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is fixed when the cell is built; removeAt checks the range and
                        // refreshes, which rebuilds the cells with new positions.
                        removeAt(position);
                    }
                });
            } else {
                cell.setImageResource(R.drawable.ic_launcher);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add cell exists only while images.size() < maxCount, so the room
                        // passed on is at least 1 while the grid is current.
                        openImagePicker();
                    }
                });
            }
            return cell;
        }
    }
}
