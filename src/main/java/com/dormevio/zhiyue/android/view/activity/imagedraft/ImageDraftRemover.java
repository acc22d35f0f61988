/*
 * Removes one image from a post draft and from the adapter that shows it, matching by file path.
 * onClick walks the draft's image list with an iterator and removes the first entry whose path
 * equals the target's. It then removes the same position from the adapter, so both stay in step.
 */
package com.dormevio.zhiyue.android.view.activity.imagedraft;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.view.activity.ImageAdapter;

import java.util.Iterator;

/**
 * 描述:删除照片
 */
public class ImageDraftRemover {

	private final ImageDraftImpl image;
	private final PostDraft draft;
	private final ImageAdapter imageAdapter;

	public ImageDraftRemover(final ImageDraftImpl image,
			final PostDraft draft, final ImageAdapter imageAdapter) {
		this.image = image;
		this.draft = draft;
		this.imageAdapter = imageAdapter;
	}

	public void onClick() {
		// A null or empty image list does nothing, and so does a list with no matching path.
		if (draft.getImages() != null && draft.getImages().size() != 0) {
			Iterator<ImageDraftImpl> it = draft.getImages().iterator();
			int i = 0;

			while (it.hasNext()) {
				ImageDraftImpl img1 = it.next();
				if (img1.getPath().equals(image.getPath())) {
					it.remove();
					imageAdapter.removeAt(i);
					// Only the first match is removed; later images with the same path stay.
					break;
				}
				// i tracks the position of img1, so the adapter index equals the list index just
				// removed.
				i++;
			}
			return;
		}
	}
}
