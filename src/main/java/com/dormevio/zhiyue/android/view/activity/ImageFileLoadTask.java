/*
 * Downloads one gallery image's full file through Glide in the background. On the main thread it
 * then stores the local path on the item and asks the viewer activity to redraw that page and its
 * original-image button.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.utils.bitmap.ImageAsyncTask;

import java.io.File;

import org.apache.http.HttpException;

class ImageFileLoadTask extends ImageAsyncTask<String, Void, File> {

	final ImgViewerActivity.ImagePagerAdapter parentAdapter;
	final ImageGalleryLauncher.ImageItem item;
	final int position;

	ImageFileLoadTask(ImgViewerActivity.ImagePagerAdapter parentAdapter,
			ImageGalleryLauncher.ImageItem item, int position) {
		this.parentAdapter = parentAdapter;
		this.item = item;
		this.position = position;
	}

	@Override
	protected File doInBackground(String... params) throws HttpException, ApiRequestException {
		return loadFile(params);
	}

	@Override
	protected void onPostExecute(File result) {
		onFileLoaded(result);
	}

	protected File loadFile(final String... params) {
		File file = null;
		// When the activity is gone or finishing, no download is made and null comes back.
		if (parentAdapter.activity != null
				&& !parentAdapter.activity.isFinishing()) {
			try {
				// Both sizes set to Integer.MIN_VALUE ask Glide for the original size, and get()
				// blocks this worker thread until the download ends; any exception leaves file
				// null.
				file = (File) com.bumptech.glide.Glide.with(parentAdapter.activity)
						.load(item.img).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
			} catch (Exception e) {
			}
		}
		return file;
	}

	protected void onFileLoaded(final File result) {
		super.onPostExecute(result);
		// A null result, from a skipped or failed download, changes nothing.
		if (!parentAdapter.activity.isFinishing() && null != result) {
			item.path = result.getAbsolutePath();
			parentAdapter.activity.loadImage(position, item);
			parentAdapter.activity.updateOriginalButton(position, item);
		}
	}
}
