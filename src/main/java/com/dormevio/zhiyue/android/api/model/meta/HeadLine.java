/*
 * Mutable headline entry holding an item id, an image id, a title, an ImageInfo and a
 * CardMetaAtom. imageId, title and atom each have a getter and a setter, while itemId and
 * imageInfo are assigned through setters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

public class HeadLine {
	private String itemId;
	private String imageId;
	private String title;
	private ImageInfo imageInfo;
	private CardMetaAtom atom;

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImageInfo(ImageInfo imageInfo) {
		this.imageInfo = imageInfo;
	}

	public CardMetaAtom getAtom() {
		return atom;
	}

	public void setAtom(CardMetaAtom atom) {
		this.atom = atom;
	}
}
