/*
 * Starts the camera, the video recorder or an album for a hosting activity, and turns the activity
 * result back into a list of ImageDraftImpl items. Each launch method starts another activity with
 * either the camera or the album request code. The host forwards its results to handleResult,
 * which picks a parser by that code. A system-camera photo is written to the path kept in
 * EXTRA_OUTPUT, which takePhoto sets and parseResult reads later, so both calls must go through
 * the same instance. In crop mode, an album pick of an untrimmed video goes to the video editor
 * instead of being returned.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.qncamera.camera.util.CameraPermissionChecker;
import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.utils.ImageFileUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.tracking.CameraTracker;
import com.dormevio.zhiyue.android.view.activity.sub.img.album.AlbumActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoEditActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoRecordActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImagePicker {
	/**
	 * These codes tell camera results from album results. If the two were equal, handleResult
	 * would treat every result as a camera result, because it checks the camera code first.
	 */
	final int cameraRequestCode;
	final int albumRequestCode;

	private final String mimeType = "image/*";
	/**
	 * This is the file the system camera writes to. It stays empty until takePhoto sets it, and
	 * parseResult falls back to it when the result carries no usable path.
	 */
	private String EXTRA_OUTPUT = "";

	/**
	 * The flag is passed on to AlbumActivity. It also makes parseResult prefer the result's "path"
	 * extra and makes handleResult send untrimmed videos to the editor.
	 */
	public boolean cropMode = false;

	private BuildInfo systemManagers;
	Activity activity;

	public ImagePicker(Activity activity, BuildInfo systemManagers,
			int cameraRequestCode, int albumRequestCode) {
		this.activity = activity;
		this.systemManagers = systemManagers;
		this.cameraRequestCode = cameraRequestCode;
		this.albumRequestCode = albumRequestCode;
	}

	public ImagePicker(Activity activity, BuildInfo systemManagers,
			int cameraRequestCode, int albumRequestCode, boolean isCrop) {
		this.activity = activity;
		this.systemManagers = systemManagers;
		this.cameraRequestCode = cameraRequestCode;
		this.albumRequestCode = albumRequestCode;
		this.cropMode = isCrop;
	}

	protected List<ImageDraftImpl> readAlbumResult(Intent intent) {
		return loadResult(albumRequestCode, intent);
	}

	protected List<ImageDraftImpl> readCameraResult(Intent intent) {
		return loadResult(cameraRequestCode, intent);
	}

	/**
	 * 处理结果
	 */
	public List<ImageDraftImpl> handleResult(int requestCode, int resultCode,
			Intent intent) {
		List<ImageDraftImpl> result = null;
		// A result other than RESULT_OK, or an unknown request code, yields null rather than an
		// empty list.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == cameraRequestCode) {
				result = readCameraResult(intent);
			} else if (requestCode == albumRequestCode) {
				List<ImageDraftImpl> list = readAlbumResult(intent);
				// When the video editor is started with albumRequestCode, the method returns null
				// instead of the picked list.
				if (cropMode && redirectToVideoEdit(intent, list)) {
					result = null;
				} else {
					result = list;
				}
			}
		}
		return result;
	}

	/**
	 * Returns false for a null or empty list, a null first item, a first item of type IMAGE, or
	 * extras with "trimed" set. Otherwise it opens VideoEditActivity on the first item's video
	 * path and returns true. Only the first item is checked. Example: a single VIDEO draft with no
	 * "trimed" extra starts the editor and returns true.
	 */
	public boolean redirectToVideoEdit(Intent intent,
			List<ImageDraftImpl> images) {
		if (null == images || 0 == images.size() || null == images.get(0)
				|| images.get(0).getType() == ImageDraftImpl.TYPE.IMAGE) {
			return false;
		} else {
			if (intent.getExtras().getBoolean("trimed", false)) {
				return false;
			} else {
				VideoEditActivity.start(activity, images.get(0).getVideoPath(),
						albumRequestCode);
				return true;
			}
		}
	}

	protected void openAlbum(int max, int gridSize, int typeToPeek,
			List<ImageDraftImpl> draftList) {
		AlbumActivity.startWithGrid(activity, max, gridSize, typeToPeek, draftList,
				cropMode, albumRequestCode);
	}

	/**
	 * With fake false, the system gallery is asked through ACTION_PICK on external images. With
	 * fake true, the in-app AlbumActivity opens instead. Both report back under albumRequestCode.
	 */
	protected void pickImage(boolean fake, int max,
			List<ImageDraftImpl> draftList) {
		if (!fake) {
			try {
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				CameraTracker.track(activity, "album_open");
				activity.startActivityForResult(intent, albumRequestCode);
			} catch (Exception e) {
				// Only a missing gallery app shows a toast; any other exception is caught without
				// a message.
				if (e instanceof ActivityNotFoundException)
					ToastUtils.show(activity, R.string.wrong_phone_version);
			}
		} else {
			AlbumActivity.start(activity, max, draftList, cropMode, albumRequestCode);
		}
	}

	/**
	 * Each call returns a new UUID name, so repeated captures land in separate files in the image
	 * directory.
	 */
	private String newImagePath() {
		return systemManagers.getImageDir() + File.separator
				+ UUID.randomUUID().toString() + ".jpg";
	}

	/**
	 * The name is fixed, so every recording shares one temp file; recordVideo deletes it before
	 * each start.
	 */
	public String tempVideoPath() {
		return systemManagers.getVideoDir() + File.separator + "cutt.camera.temp.mp4";
	}

	private File tempVideoFile() {
		return new File(tempVideoPath());
	}

	/**
	 * Renames the file into the image directory under a new UUID name. It returns null if the
	 * source is missing or renameTo fails, which can happen across file systems. The caller then
	 * keeps the original path.
	 */
	private String moveToPictures(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}

		String destination = newImagePath();
		File destinationFile = new File(destination);
		if (!file.renameTo(destinationFile)) {
			return null;
		}

		return destination;
	}

	/**
	 * Without camera permission, it shows a dialog whose confirm button opens app settings, and it
	 * returns without launching the camera. Otherwise it picks a new EXTRA_OUTPUT path, leaves an
	 * empty file there and passes that file's URI to the system camera.
	 */
	protected void takePhoto() {
		if (!CameraPermissionChecker.hasCameraPermission()) {
			final LayoutInflater layoutInflater = LayoutInflater
					.from(activity);
			CuttDialogs.showDeleteConfirmDialog(activity, layoutInflater,
					"申请权限", "该功能需要获取相机权限，请在应用权限中开启", "去设置",
					new AppSettingsClickListener(this), new CancelClickListener(this));
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		EXTRA_OUTPUT = newImagePath();
		File file = new File(EXTRA_OUTPUT);
		// Delete then create leaves an empty file at the new path. If create fails, the error is
		// only printed and the camera is still launched.
		file.delete();
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		intent.putExtra("orientation", 0);
		CameraTracker.track(activity, "camera_open");
		try {
			activity.startActivityForResult(intent, cameraRequestCode);
		} catch (Exception e) {
			ToastUtils.show(activity, R.string.alert_camera_take_fail);
		}
	}

	/**
	 * Deletes the shared temp video first so no earlier recording stays at that path. With no
	 * drafts the recorder starts plainly. Otherwise it uses mode 257 when the first draft is an
	 * image and 258 when it is not.
	 */
	protected void recordVideo(List<ImageDraftImpl> draftList) {
		tempVideoFile().delete();
		CameraTracker.track(activity, "camera_open");
		try {
			if (null == draftList || 0 == draftList.size()) {
				VideoRecordActivity.start(activity, cameraRequestCode);
			} else {
				if (draftList.get(0).getType() == ImageDraftImpl.TYPE.IMAGE) {
					VideoRecordActivity.startWithMode(activity, 257, cameraRequestCode);
				} else {
					VideoRecordActivity.startWithMode(activity, 258, cameraRequestCode);
				}
			}
		} catch (Exception e) {
			ToastUtils.show(activity, R.string.alert_camera_take_fail);
		}
	}

	protected List<ImageDraftImpl> loadResult(int requestCode, Intent intent) {
		return parseResult(requestCode, intent);
	}

	/**
	 * Content URIs are queried for their DATA and ORIENTATION columns. File URIs use their path
	 * with orientation 0. A null URI, a blank scheme or any other scheme gives null.
	 */
	private ImageDraftImpl toImageDraft(Uri uri) {

		if (uri == null || StringUtils.isBlank(uri.getScheme()))
			return null;

		ImageDraftImpl draft = null;
		if (uri.getScheme().equals("content")) {
			String[] columes = new String[] { MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.ORIENTATION };
			Cursor cursor = activity.getContentResolver().query(uri, columes,
					null, null, null);
			// A null or empty cursor leaves draft null.
			if (cursor == null || !cursor.moveToFirst()) {
			} else {
				int index_data = cursor.getColumnIndexOrThrow(columes[0]);
				int index_orient = cursor.getColumnIndexOrThrow(columes[1]);

				String path = cursor.getString(index_data);
				if (path == null) {// no path column value, resolve the image from the uri
					try {
						cursor.close();
					} catch (Exception e) {
					}

					// Any exception from resolveImage is swallowed and leaves draft null.
					try {
						ImageFileUtils.ImageLocation location = ImageFileUtils
								.resolveImage(activity, uri);
						if (location != null)
							draft = new ImageDraftImpl(location.getPath(),
									location.getOrientation(), true, 0, 0);

					} catch (Exception e) {
					}
				} else {
					int orientation = cursor.getInt(index_orient);
					draft = new ImageDraftImpl(path, orientation, true, 0, 0);
					try {
						cursor.close();
					} catch (Exception e) {
					}
				}
			}
		} else if (uri.getScheme().equals("file")) {
			String path = uri.getPath();
			draft = new ImageDraftImpl(path, 0, true, 0, 0);
		}

		return draft;
	}

	/**
	 * The returned list is empty, never null, when nothing usable came back. Album results first
	 * take the draft list stored in ZhiyueBundle under the "image" long extra, then fall back to
	 * the data URI, keeping only drafts with a non-blank path. Camera results use the URI path,
	 * moved into the image directory, or else EXTRA_OUTPUT.
	 */
	private List<ImageDraftImpl> parseResult(int requestCode, Intent intent) {
		List<ImageDraftImpl> itemList = new ArrayList<ImageDraftImpl>(0);
		String path = null;
		if (intent != null
				&& (intent.getExtras() != null || intent.getData() != null)) {
			if (requestCode == albumRequestCode) {
				long key = intent.getLongExtra("image", 0);
				List<ImageDraftImpl> list = (List<ImageDraftImpl>) ZhiyueBundle
						.getInstance().peek(key);
				if (list != null) {
					// The items are copied into the new list, so the caller gets its own list
					// rather than the bundle's.
					for (ImageDraftImpl item : list) {
						itemList.add(item);
					}
					return itemList;
				}

				Uri uri = intent.getData();
				if (uri != null) {
					ImageDraftImpl draft = toImageDraft(uri);
					if (draft != null && StringUtils.isNotBlank(draft.getPath())) {
						itemList.add(draft);
					}
					return itemList;
				}
			} else {
				Uri uri = intent.getData();
				if (uri != null) {
					if (requestCode == albumRequestCode) {
						ImageDraftImpl draft = toImageDraft(uri);
						if (draft != null && StringUtils.isNotBlank(draft.getPath())) {
							itemList.add(draft);
						}
						return itemList;
					} else if (requestCode == cameraRequestCode) {
						// The file at the URI path is moved into the image directory under a new
						// name; if the move fails, the original path is kept.
						path = uri.getPath();
						if (path != null) {
							String moved = moveToPictures(path);
							if (moved != null)
								path = moved;
						} else {
							// With no path in the URI, the file takePhoto prepared is used if it
							// exists.
							File file = new File(EXTRA_OUTPUT);
							if(file.exists()){
								path = EXTRA_OUTPUT;
							}
						}
					}
				}
			}

			// In crop mode the "path" extra overrides any path worked out above. Without that
			// extra the path worked out above is kept.
			if (cropMode) {
				String cropPath = intent.getStringExtra("path");
				if (cropPath != null)
					path = cropPath;
			}
		} else if (requestCode == cameraRequestCode) {
			// With no intent, or one with neither extras nor data, a camera result is looked for
			// only at EXTRA_OUTPUT.
			File file = new File(EXTRA_OUTPUT);
			if(file.exists()){
				path = EXTRA_OUTPUT;
			}
		}

		// Only camera results are broadcast to the media scanner, so the new file gets indexed.
		if (requestCode == cameraRequestCode && StringUtils.isNotBlank(path)) {
			Intent broadcastIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
			activity.sendBroadcast(broadcastIntent);
		}

		if (StringUtils.isNotBlank(path)) {

			ImageDraftImpl item = null;
			// Example: "a.mp4" from the camera becomes a VIDEO draft marked TAKE, and from the
			// album it is marked PEEK. Any other extension becomes a photo draft with its EXIF
			// rotation.
			if (path.endsWith(".mp4"))// video
				item = new ImageDraftImpl(path, 0, 0, 0, path, 0L, 0L,
						ImageDraftImpl.TYPE.VIDEO, true,
						requestCode == cameraRequestCode ? ImageDraftImpl.VIDEO_TYPE.TAKE
								: ImageDraftImpl.VIDEO_TYPE.PEEK);
			else
				item = new ImageDraftImpl(path, readExifRotation(path), true, 0, 0);
			itemList.add(item);

		}

		return itemList;
	}

	/**
	 * Maps the EXIF orientation tag to degrees: ROTATE_90, 180 and 270 give 90, 180 and 270. Any
	 * other tag value, a blank path or an unreadable file gives 0. On IOException the path is also
	 * sent to CameraTracker.
	 */
	private int readExifRotation(String path) {
		try {
			if (!StringUtils.isBlank(path)) {
				ExifInterface exif = new ExifInterface(path);
				int orientation = exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				int rotation = 0;
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				}
				return rotation;
			}
		} catch (IOException e) {
			e.printStackTrace();
			// TODO - is there a better way to get rotate from the camera shot?
			CameraTracker.track(activity, "rotate " + path);
		}
		return 0;
	}
}
