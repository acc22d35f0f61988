package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Completes an agree toggle started from the VideoDetailView's agree layout. handleLikeResult
 * applies the server answer: code 0 flips the view's agreed flag, copies the agree count into its
 * stat and swaps the icon. Any other code, or a failed request, re-enables the layout and shows a
 * toast.
 */
class ViewAgreeCallback implements AsyncQueryTask.AsyncQueryCallback {
	final ViewAgreeClickListener parent;
	final Article article;
	/**
	 * Agreed state read before the tap; the success path stores its negation.
	 */
	final boolean agreed;

	ViewAgreeCallback(ViewAgreeClickListener parent, Article article, boolean agreed) {
		this.parent = parent;
		this.article = article;
		this.agreed = agreed;
	}

	@Override
	public void handle(Exception e, Object o, int i) {
		// The raw callback type hands over Object, so this cast relies on the paired ViewAgreeTask
		// producing a LikeResult.
		handleLikeResult(e, (LikeResult) o, i);
	}

	@Override
	public void onBegin() {
		// Stays unclickable until the request finishes, whatever its result.
		parent.view.agreeLayout.setClickable(false);
	}

	public void handleLikeResult(Exception e, LikeResult result, int i) {
		if (e == null && result != null) {
			switch (result.getCode()) {
				case 0:
					parent.view.agreeLayout.setClickable(true);
					// The count is read from the Article sent with the request, not from
					// articleBvo, and overwrites the stat on display.
					int agrees = this.article.getStat().getAgrees();
					ArticleStatBvo stat = this.parent.view.articleBvo.getStat();
					stat.setAgrees(agrees);
					parent.view.articleBvo.setAgreed(!agreed);
					parent.view.articleBvo.setStat(stat);
					parent.view.agreeNumView.setText(String.valueOf(stat.getAgrees()));

					// Example: agreed was false, so articleBvo now says agreed and the pressed
					// icon shows; a prior true gives the white icon.
					if (!agreed) {
						parent.view.agreeIcon.setImageResource(R.drawable.icon_zan_press);
					} else {
						parent.view.agreeIcon.setImageResource(R.drawable.icon_zan_white);
					}
					break;
				default:
					parent.view.agreeLayout.setClickable(true);
					ToastUtils.show(parent.view.getContext(), result.getMessage());
					break;
			}
		} else {
			parent.view.agreeLayout.setClickable(true);
			ToastUtils.show(parent.view.getContext(), "获取数据失败");
		}
	}
}
