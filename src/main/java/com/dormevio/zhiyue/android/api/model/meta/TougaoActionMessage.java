/*
 * Extends ActionMessage with a public Data field carrying article ids and a Reward.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.Reward;

public class TougaoActionMessage extends ActionMessage {
	public Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		/**
		 * itemId is public and read directly, while articleId and reward are private and go
		 * through getters.
		 */
		public String itemId;
		private String articleId;
		private Reward reward;

		public String getArticleId() {
			return articleId;
		}

		public Reward getReward() {
			return reward;
		}
	}
}
