/*
 * Read-only summary of an article: title, id, itemId, summary and a VoSource object; id and itemId
 * are separate fields.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ArticleWithNoteBvo {
	private String title;
	private VoSource source;
	private String id;
	private String itemId;
	private String summary;

	public String getTitle() {
		return title;
	}

	public VoSource getSource() {
		return source;
	}

	public String getId() {
		return id;
	}

	public String getItemId() {
		return itemId;
	}

	public String getSummary() {
		return summary;
	}
}
