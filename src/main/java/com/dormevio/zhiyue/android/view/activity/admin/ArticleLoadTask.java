/*
 * Background task that loads an article's detail by the activity's articleId, then builds and
 * renders it into TougaoPreviewActivity. doInBackground fetches the JSON through
 * ArticleDetailLoader and parses it, and onPostExecute hands the result to renderArticle.
 * Rendering writes straight into the activity's fields: it sets activity.article, creates the
 * CommentDialog, wires the comment controller and the header more button, and can show a location
 * picker or a share-success dialog. The header listener and the comment dialog both depend on this
 * task having finished.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.ArticleDetailLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageAsyncTask;
import com.dormevio.zhiyue.android.view.task.ArticleStatHelper;
import com.dormevio.zhiyue.android.view.widget.LocationPickerDialog;
import com.dormevio.zhiyue.android.view.widget.ShareSuccessDialog;

import org.apache.http.HttpException;

class ArticleLoadTask extends ImageAsyncTask<Void, Void, VoArticleDetail> {
	ArticleLoadTask(TougaoPreviewActivity activity, boolean showCityDialog) {
		this.activity = activity;
		this.showCityDialog = showCityDialog;
	}

	@Override
	protected VoArticleDetail doInBackground(Void[] params) throws HttpException, ApiRequestException {
		VoArticleDetail result = loadArticleDetail(params);
		return result;
	}

	@Override
	protected void onPostExecute(VoArticleDetail result) {
		renderArticle(result);
	}

	/**
	 * A null return reaches renderArticle, where the catch-all block stops rendering once the null
	 * result is used, no later than result.getItemId().
	 */
	protected VoArticleDetail loadArticleDetail(Void... params) {
		ArticleDetailLoader articleDetailLoader = new ArticleDetailLoader(activity.zhiyueModel);
		String voArticleDetailJson = articleDetailLoader.getArticleDetailJsonById(activity.articleId, false, 0);
		VoArticleDetail detail = null;
		try {
			detail = articleDetailLoader.loadArticleDetail(voArticleDetailJson);
		} catch (ApiRequestException e) {
			// 解析失败时返回 null
		}
		return detail;
	}

	protected void renderArticle(VoArticleDetail result) {
		// Runs the parent's post-execute step before any rendering work.
		super.onPostExecute(result);
		try {
			HtmlParserImpl htmlParserImpl = ZhiyueApplication.getInstance().getHtmlParserImpl();
			// activity.article must be assigned before the calls below, which all read it, and
			// before ShowShareDialogClickListener can fire.
			activity.article = ArticleBuilder.make(result,
					new ArticleAbstractTransform(htmlParserImpl.getSize(), htmlParserImpl), htmlParserImpl,
					ZhiyueApplication.getInstance().getModelDelegate().getMaxArticleImageWidth());

			activity.setArticleIds(activity.article.getId(), result.getItemId());

			activity.refreshAbstract(activity.article);
			activity.showArticleContent(activity.article);
			activity.showArticleInfo(activity.article);

			// 实例评论对话框
			activity.commentDialog = activity.new CommentDialog(activity.author != null ? activity.author.getUserId() : null,
					false, activity.reverseOrder, true, false, activity.article,
					activity.zhiyueModel.getUser());

			// The stat helper is keyed by the newly built article id, so a fresh one is set on
			// each render.
			activity.commentController.setStatHelper(new ArticleStatHelper(
					activity.zhiyueModel, activity.article.getId()));

			activity.commentController.setupUserInfo(true, activity);

			activity.header.findViewById(R.id.header_more).setVisibility(View.VISIBLE);
			// The more button becomes visible only here, after commentDialog exists, because its
			// listener shows that dialog.
			activity.header.findViewById(R.id.header_more).setOnClickListener(new ShowShareDialogClickListener(this));

			// With showCityDialog set, in city mode the location picker appears only when the user
			// is missing or has no big-city area name and no geo area id is stored. Outside city
			// mode the share-success dialog is shown instead, using the activity's exp and score.
			if (showCityDialog) {
				if (ZhiyueApplication.getInstance().getModelDelegate().isCity()) {
					User user = activity.zhiyueModel.getUser();
					if (user == null || StringUtils.isBlank(user.getBigcityAreaName())) {
						if (StringUtils.isBlank(activity.zhiyueModel.getGeoAreaId())) {
							LocationPickerDialog dlg = new LocationPickerDialog();
							dlg.showLocationDialog(activity, activity.article.getItemId()).show();
						}
					}
				} else {
					ShareSuccessDialog.showSuccessDialog(activity, activity.getShareUrl(activity.article),
							4, activity.article.getWeiboShareText(), 1, activity.exp, activity.score);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final TougaoPreviewActivity activity;
	private final boolean showCityDialog;
}
