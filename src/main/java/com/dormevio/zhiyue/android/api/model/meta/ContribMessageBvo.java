/*
 * Wraps a nested Post with creator and createrName strings.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ContribMessageBvo {
	private Post post;

	public Post getPost() {
		return post;
	}

	public static class Post {
		private String creator;
		/**
		 * Set through setCreaterName; creator is read through getCreator.
		 */
		private String createrName;

		public String getCreator() {
			return creator;
		}

		public void setCreaterName(String createrName) {
			this.createrName = createrName;
		}
	}
}
