/*
 * Shows the comments of one article with an input bar for posting. onCreate reads the article id,
 * item id and count from the launch intent, then overrides the count, unsent text and changed flag
 * from saved state when the activity is recreated. It builds a CommentInputController, whose login
 * and attachment request codes are handled in onActivityResult, and a CommentListAdapter whose
 * callbacks hold this activity. finish returns the updated list and count only when commentChanged
 * is set. It then always saves the input text as a draft keyed by user, "article", article id and
 * replyTargetId.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.data.draft.CommentDraftRecord;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.tracking.CameraTracker;
import com.dormevio.zhiyue.android.view.activity.article.CommentFilterController;
import com.dormevio.zhiyue.android.view.activity.article.CommentListAdapter;
import com.dormevio.zhiyue.android.view.activity.article.input.InputPanelHelper;
import com.dormevio.zhiyue.android.view.activity.launcher.CommentLauncher;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

public class CommentActivity extends FrameActivity implements
		EmoticonGridFragment.OnEmoticonSelectedListener, EmotionInputFragment.OnEmoticonBackspaceListener,
		InputPanelHelper.OnHideListener {

	LoadMoreListView commentList;
	CommentListAdapter commentAdapter;
	String articleId;

	private BitmapLoader imageLoader;

	/**
	 * Starts from the launch intent. A saved instance state replaces it, falling back to the
	 * intent value if the key is absent.
	 */
	int commentCount;
	String articleItemId;

	CommentInputController inputController;

	private ZhiyueModel zhiyueModel;

	/**
	 * Gates whether finish sends a result back, and survives recreation through
	 * onSaveInstanceState.
	 */
	boolean commentChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);

		super.initHeader(R.string.title_activity_comment, R.drawable.ico_arrowleft);

		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);

		ZhiyueApplication application = (ZhiyueApplication) getApplication();
		zhiyueModel = application.getModelDelegate();

		imageLoader = application.getBitmapLoader();

		showUserAvatar();

		Intent intent = getIntent();
		articleId = CommentLauncher
				.getArticleId(intent);

		articleItemId = CommentLauncher.getArticleItemId(intent);
		commentCount = CommentLauncher
				.getCommentCount(intent);

		CuttInputView footer = (CuttInputView) findViewById(R.id.footer);
		// Without saved state the input starts empty.
		String commentState = savedInstanceState == null ? ""
				: savedInstanceState.getString("bundle_comment_state");
		if (savedInstanceState != null) {
			commentCount = savedInstanceState.getInt(
					"bundle_comment_count", commentCount);
			commentChanged = savedInstanceState.getBoolean(
					"bundle_comment_changed", false);
		}

		// Login uses request code 2, and request codes 21 and 22 are forwarded back to the
		// controller from onActivityResult.
		inputController = new CommentInputController(getActivity(), footer,
				1, 2,
				new CommentInputCallback(this), true,
				CommentInputController.CommentTarget.create("", articleId, null,
						articleItemId), CommentDraft.COMMENT_TYPE_ARTICLE,
				21, 22);
		inputController.restoreText(commentState);
		inputController
				.setOnPostListener(new CommentPostListener(this));
		inputController.setup();

		commentList = (LoadMoreListView) (LoadMoreListView) findViewById(R.id.comment_list);
		commentList.setOnTouchEventListener(new CommentListTouchListener(this));

		commentAdapter = new CommentListAdapter(
				getActivity(), commentList, null, articleId,
				new CommentListLoadCallback(this),
				new CommentReplyCallback(this),
				new CommentChangeCallback(this), this);

		new CommentFilterController(getActivity(), findViewById(R.id.comment_filter),
				new CommentFilterListener(this));

		inputController.setOnStateListener(new CommentInputStateListener(this));

		CameraTracker.track(this);
	}

	@Override
	public void finish() {
		if (commentChanged) {
			Intent data = new Intent();
			// The comment list goes through ZhiyueBundle. The extra holds whatever put returns
			// rather than the list itself.
			data.putExtra("bundle_comment_list",
					ZhiyueBundle.getInstance().put(
							commentAdapter.getComments()));
			data.putExtra("article_id", this.articleId);
			data.putExtra("bundle_comment_count", commentCount);
			setResult(RESULT_OK, data);
		}
		
		//保存输入框中未发送的评论
		String text = ((TextView) findViewById(R.id.text)).getText().toString().trim();
		inputController.setReplyTargetId(replyTargetId);
		inputController.setUserId(zhiyueModel.getUserId());
		inputController.saveDraft(new CommentDraftRecord(zhiyueModel.getUserId(), "article", articleId,replyTargetId, text, "" + System.currentTimeMillis()));
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Releases the list's bitmaps before the activity is torn down.
		BitmapRecycler.recycle(commentList);

		super.onDestroy();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		//状态恢复，则保存该状态
		String text = ((TextView) findViewById(R.id.text)).getText().toString().trim();
		inputController.setReplyTargetId(replyTargetId);
		inputController.setUserId(zhiyueModel.getUserId());
		inputController.saveDraft(new CommentDraftRecord(zhiyueModel.getUserId(), "article", articleId,replyTargetId, text, "" + System.currentTimeMillis()));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Resumes image loading that onPause suspended.
		imageLoader.setPauseWork(false);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Image work stops and the cache is flushed while the screen is in the background, and the
		// adapter releases its resources.
		imageLoader.setPauseWork(true);
		imageLoader.flushCache();

		commentAdapter.recycle();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2:
			// A result of 1 from the login request marks the user logged in and re-saves the draft
			// under the new user id.
			if (resultCode == 1) {
				inputController.setLoggedIn(true);
				inputController.setUserId(zhiyueModel.getUserId());
				inputController.saveDraft(inputController.getDraft());
			}
			break;
		case 21:
		case 22:
			inputController.onActivityResult(
					requestCode, resultCode, data);
			break;
		default:
			break;
		}
	}

	private void showUserAvatar() {
		User user = zhiyueModel.getUser();
		if (user != null && user.getAvatar() != null
				&& user.getAvatar().length() > 0) {
			ImageView imageView = new ImageView(this);
			imageLoader.loadImage(
					user.getAvatar(), imageView);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		EditText et_text = (EditText) findViewById(R.id.text);
		// These keys must match the ones onCreate reads back.
		outState.putString("bundle_comment_state", et_text.getText().toString());
		outState.putInt("bundle_comment_count", commentCount);
		outState.putBoolean("bundle_comment_changed", commentChanged);
		
		String text = ((TextView) findViewById(R.id.text)).getText().toString().trim();
		inputController.setReplyTargetId(replyTargetId);
		inputController.setUserId(zhiyueModel.getUserId());
		inputController.saveDraft(new CommentDraftRecord(zhiyueModel.getUserId(), "article", articleId,replyTargetId, text, "" + System.currentTimeMillis()));

		super.onSaveInstanceState(outState);
	}

	public void onClose(View view) {
		finish();
	}

	@Override
	public void onEmoticonSelected(Emoticon emoticon) {
		inputController.insertEmoticon(emoticon);
	}

	@Override
	public void onEmoticonBackspaceClicked(View v) {
		inputController.deleteBackward();
	}

	@Override
	public void hideInputPanel() {
		View et_comment = findViewById(R.id.text);
		// Hides the soft keyboard for the text field first, then collapses the input panel.
		IntentUtils.hideSoftInput(et_comment, getActivity(), true);

		inputController.hidePanel();
	}

	/**
	 * Reply target stored in every saved draft. "0" is the default, and nothing shown here changes
	 * it.
	 */
	String replyTargetId = "0";
}
