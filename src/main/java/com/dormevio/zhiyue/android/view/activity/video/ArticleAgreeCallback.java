/*
 * Completes an agree toggle started from the activity's agree button. onBegin makes the button
 * unclickable while the request runs, and handleLikeResult applies the server answer. Code 0 flips
 * the activity's agreed flag, copies the agree count into its stat and swaps the icon. Any other
 * code, or a failed request, shows a toast instead.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ArticleAgreeCallback implements AsyncQueryTask.AsyncQueryCallback {
	final ArticleAgreeClickListener parent;
	final Article article;
	/**
	 * Agreed state read before the tap; the success path stores its negation.
	 */
	final boolean agreed;

	ArticleAgreeCallback(ArticleAgreeClickListener parent, Article article, boolean agreed) {
		this.parent = parent;
		this.article = article;
		this.agreed = agreed;
	}

	@Override
	public void handle(Exception e, Object o, int i) {
		// The raw callback type hands over Object, so this cast relies on the paired
		// ArticleAgreeTask producing a LikeResult.
		handleLikeResult(e, (LikeResult) o, i);
	}

	@Override
	public void onBegin() {
		parent.activity.agreeButton.setClickable(false);
	}

	public void handleLikeResult(Exception e, LikeResult result, int i) {
		// Every outcome turns the button back on, so a server error code or a failed request can be
		// retried.
		if (e == null && result != null) {
			switch (result.getCode()) {
				case 0:
					parent.activity.agreeButton.setClickable(true);
					// The count is read from the Article sent with the request, not from
					// articleBvo, and overwrites the stat on display.
					int agrees = this.article.getStat().getAgrees();
					ArticleStatBvo stat = parent.activity.articleBvo.getStat();
					stat.setAgrees(agrees);
					parent.activity.articleBvo.setAgreed(!agreed);
					parent.activity.articleBvo.setStat(stat);
					parent.activity.agreeCountText.setText(String.valueOf(stat.getAgrees()));

					// Example: agreed was false, so articleBvo now says agreed and the pressed
					// icon shows; a prior true gives the white icon.
					if (!agreed) {
						parent.activity.agreeIcon.setImageResource(R.drawable.icon_zan_press);
					} else {
						parent.activity.agreeIcon.setImageResource(R.drawable.icon_zan_white);
					}
					break;
				default:
					parent.activity.agreeButton.setClickable(true);
					ToastUtils.show(parent.activity, result.getMessage());
					break;
			}
		} else {
			parent.activity.agreeButton.setClickable(true);
			ToastUtils.show(parent.activity, "获取数据失败");
		}
	}
}
