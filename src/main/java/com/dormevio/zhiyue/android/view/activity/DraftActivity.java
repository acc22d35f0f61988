/*
 * Shows the user's saved drafts in a list, reloaded from the draft service on a background task. A
 * reload runs on every resume and whenever a "post.intent.action.UiUpdateService" broadcast
 * arrives. DraftAdapter binds each draft's clip tag, title or post text, upload state, first image
 * with count, time and, for audio comments, an inline player. A prebuilt action sheet offers
 * reedit, retry and delete through DraftOperation handlers, and results from launched screens
 * reach those handlers by request code. The header button clears every draft after confirmation,
 * and the draft notification is cancelled whenever the list ends up empty.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageResult;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.utils.callback.DataCallback;
import com.dormevio.zhiyue.android.view.commen.AudioCommentView;
import com.dormevio.zhiyue.android.view.action.in.DraftOperation;
import com.dormevio.zhiyue.android.view.action.in.DraftOperation;
import com.dormevio.zhiyue.android.view.controller.PageNavigator;
import com.dormevio.zhiyue.android.view.widget.ActionSheet;
import com.dormevio.zhiyue.android.view.widget.RewardToast;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class DraftActivity extends FrameActivity {

	/**
	 * Formats draft timestamps as month-day plus 24-hour time with seconds; it is used only inside
	 * getView, on the UI thread.
	 */
	private static final DateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm:ss");

	PostUpdateEventReceiver postUpdateReceiver;

	/**
	 * Index into drafts of the draft the menu acts on. onActivityResult reads drafts.get(offset),
	 * so it must hold a valid index once a result comes back; the starting -1 is not one.
	 */
	int offset = -1;
	/**
	 * Replaced by each load's result, which is the same list object the new adapter wraps.
	 */
	List<Draft> drafts = new ArrayList<Draft>();
	ZhiyueApplication zhiyueApplication;
	ZhiyueModel zhiyueModel;
	private DraftManager draftService;

	ImageLoader imageLoader;
	/**
	 * Collects the audio players loaded for rows so onPause can release them all with one recycle
	 * call.
	 */
	private DataCallback mediaRecycler = new DataCallback();

	Dialog actionDialog;

	ListView draftList;
	LayoutInflater inflater;
	DraftAdapter draftAdapter;

	/**
	 * Wraps the list it is given without copying, so clearing that list and notifying is enough to
	 * empty the screen.
	 */
	class DraftAdapter extends BaseAdapter {

		private List<Draft> list;

		private class DraftViewHolder {
			TextView clipView;
			TextView titleView;
			TextView timeView;
			AudioCommentView audioView;
			ImageView imageView;
			TextView imageCountView;
			View imageFrame;
			TextView uploadStatusView;
			View voiceField;

			public DraftViewHolder(View view) {
				clipView = (TextView) view.findViewById(R.id.draft_item_clip);
				titleView = (TextView) view.findViewById(R.id.draft_item_title);
				timeView = (TextView) view.findViewById(R.id.draft_item_time);

				imageView = (ImageView) view.findViewById(R.id.draft_item_image);
				imageCountView = (TextView) view
						.findViewById(R.id.draft_item_image_count);
				imageFrame = view.findViewById(R.id.draft_item_image_frame);
				uploadStatusView = (TextView) view
						.findViewById(R.id.upload_status_text);
				voiceField = view.findViewById(R.id.voice_field);
				audioView = new AudioCommentView(view);
			}

			public TextView getClipView() {
				return clipView;
			}

			public TextView getTitleView() {
				return titleView;
			}

			public TextView getTimeView() {
				return timeView;
			}

			public AudioCommentView getAudioView() {
				return audioView;
			}

			public ImageView getImageView() {
				return imageView;
			}

			public TextView getImageCountView() {
				return imageCountView;
			}

			private View getImageFrame() {
				return imageFrame;
			}

			private TextView getUploadStatusView() {
				return uploadStatusView;
			}
		}

		public DraftAdapter(List<Draft> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Draft draft = this.list.get(position);

			View itemView = convertView;
			DraftViewHolder holder;
			// Rows are recycled: a view and holder are created only when none is offered,
			// otherwise the holder in the tag is reused. Every field must therefore be set on each
			// bind.
			if (itemView == null) {
				itemView = inflater.inflate(R.layout.draft_item, null);
				holder = new DraftViewHolder(itemView);
				itemView.setTag(holder);
			} else {
				holder = (DraftViewHolder) itemView.getTag();
			}
			holder.getClipView().setText(draft.clipTagName());
			// Submission drafts show their own title; all other drafts fall back to their post
			// text.
			if (draft instanceof TougaoDraft) {
				holder.getTitleView().setText(((TougaoDraft) draft).getTitle());
			} else {
				holder.getTitleView().setText(draft.viewPostText());
			}
			// Upload state 3 shows "失败" (failed); every other state shows "新草稿" (new draft).
			holder.getUploadStatusView().setText(
					draft.getUploadStat() == 3 ? "失败" : "新草稿");

			ImageResult imgResult = draft.imageResult();
			// The image frame appears only when there is at least one image, and a count of 3
			// reads "3图". Local images use the overload with two extra null arguments. A blank
			// image path leaves the thumbnail as it was while the count is still set.
			if (imgResult != null && imgResult.getCount() > 0) {
				holder.getImageFrame().setVisibility(View.VISIBLE);

				if (StringUtils.isNotBlank(imgResult.getImage())) {
					if (imgResult.isLocal()) {
						imageLoader.displayImage(holder.getImageView(), imgResult.getImage(), 120, 120,
								null, null);
					} else {
						imageLoader.displayImage(holder.getImageView(), imgResult.getImage(), 120,
								120);
					}
				}
				holder.getImageCountView().setText(imgResult.getCount() + "图");
			} else {
				holder.getImageFrame().setVisibility(View.GONE);
			}

			// post_time is taken as epoch milliseconds for the Date.
			holder.getTimeView().setText(dateFormat.format(new Date(
					draft.getPost_time())));
			// Audio comment drafts swap the title for the voice field and load their recording.
			// Other drafts restore title visibility and hide the voice field, which recycled rows
			// need.
			if (draft instanceof AudioCommentDraft) {
				AudioCommentDraft audioCommentDraft = (AudioCommentDraft) draft;
				holder.getTitleView().setVisibility(View.GONE);
				playAudioDraft(holder.getAudioView(), audioCommentDraft);
				holder.voiceField.setVisibility(View.VISIBLE);
			} else {
				holder.getTitleView().setVisibility(View.VISIBLE);
				holder.voiceField.setVisibility(View.GONE);
			}
			// A new listener is attached on every bind, so a recycled row always carries its
			// current position.
			itemView.setOnClickListener(new DraftItemClickListener(this,
					position));
			return itemView;
		}
	}

	private void playAudioDraft(AudioCommentView audioView,
			AudioCommentDraft audioCommentDraft) {

		// Duration is parsed from a string and divided by 10 with integer division, so "357"
		// becomes 35. A non-numeric value throws NumberFormatException.
		audioView.setDuration(Long.parseLong(audioCommentDraft.getDuration()) / 10);
		audioView.setPostText(audioCommentDraft.getPostText());
		String audioPath = audioCommentDraft.getAudioFile();
		// Loading through mediaRecycler registers the player so that onPause releases it.
		audioView.getAudioPlayer().load(this, mediaRecycler, audioPath, null, true);
	}

	private NotificationManager notificationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.draft);
		// The action sheet is built once here and reused for every draft, with items in the order
		// reedit, retry, delete.
		showDraftMenu();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		inflater = getLayoutInflater();
		zhiyueApplication = (ZhiyueApplication) getApplication();

		imageLoader = ImageLoader.getInstance();
		zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();

		draftService = zhiyueApplication.getDraftService();

		draftList = (ListView) findViewById(R.id.list);
		super.initHeader(true);

		postUpdateReceiver = new PostUpdateEventReceiver();

		// Listens for the UI-update action at priority 1000. The receiver stays registered until
		// onDestroy, so refreshes also run while the activity is in the background.
		IntentFilter postUpdateFilter = new IntentFilter();
		postUpdateFilter
				.addAction("post.intent.action.UiUpdateService");
		postUpdateFilter.setPriority(1000);
		registerReceiver(postUpdateReceiver, postUpdateFilter);

		// The four draft handlers are created last, once views and services are set, and each one
		// receives this activity.
		reeditAction = new ReeditHandler(this);
		sendAction = new DraftSendHandler(this);
		deleteAction = new DraftDeleteHandler(this);
		retryAction = new RetryHandler(this);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void onRefresh() {
		new LoadDraftsTask().execute();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(postUpdateReceiver);
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();

		// Drafts are reloaded on every resume, including the first, so returning from another
		// screen always shows current data.
		onRefresh();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onPause() {
		// Audio players are released before the activity pauses, so playback does not outlive the
		// visible screen.
		mediaRecycler.recycle();
		super.onPause();
	}

	public class PostUpdateEventReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"post.intent.action.UiUpdateService")) {
				onRefresh();
			}
		}
	}

	private class LoadDraftsTask extends AsyncTask<Void, Void, List<Draft>> {

		@Override
		protected List<Draft> doInBackground(Void... params) {
			// Fetches all drafts off the UI thread; onPostExecute then applies them on the UI
			// thread.
			return draftService.getAllDrafts();
		}

		@Override
		protected void onPostExecute(List<Draft> result) {
			super.onPostExecute(result);
			// drafts takes the result even when it is null. The adapter is replaced only for a
			// non-null list, and cancelEmptyNotification treats null like empty.
			drafts = result;
			if (result != null) {
				draftAdapter = new DraftAdapter(result);
				draftList.setAdapter(draftAdapter);
			}
			cancelEmptyNotification();
		}
	}

	public void btnActionHeaderRight0(View v) {
		RewardToast.showConfirm(getActivity(), getLayoutInflater(),
				getString(R.string.btn_clr_draft), "",
				getString(R.string.btn_ok), new ClearAllConfirm(this));
	}

	final void clearAllDrafts() {
		new ClearDraftsTask().execute();
	}

	private class ClearDraftsTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			// Storage is overwritten with an empty list off the UI thread; the task always reports
			// true.
			draftService.replaceDrafts(new ArrayList<Draft>());
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// drafts gets a new empty list while the adapter's own list is cleared in place and
			// redrawn, so both end up empty.
			drafts = new ArrayList<Draft>();
			if (draftAdapter != null) {
				draftAdapter.list.clear();
				draftAdapter.notifyDataSetChanged();
			}
			cancelEmptyNotification();
			// After clearing, the navigator is given the pending-upload count for the draft
			// target.
			PageNavigator.update(DraftActivity.this,
					draftService.getPendingUploadCount(), PageNavigator.NavigationTarget.draft);
		}
	}

	private void cancelEmptyNotification() {
		// Cancels the notification with tag "10001" and id 10001, and only when no drafts remain.
		if (drafts == null || drafts.isEmpty()) {
			notificationManager.cancel("10001", 10001);
		}
	}


	DraftOperation reeditAction;

	DraftOperation retryAction;

	DraftOperation sendAction;

	DraftOperation deleteAction;

	private void showDraftMenu() {
		CharSequence[] items = new CharSequence[] {
				getString(R.string.btn_reedit), getString(R.string.btn_retry),
				getString(R.string.btn_delete) };
		actionDialog = ActionSheet.create(getActivity(), getLayoutInflater(),
				getString(R.string.btn_draft_next), items,
				new DraftMenuListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 triggers an action: request code 1 re-runs reedit and 2 re-runs retry
		// on the selected draft. For example, request 2 with result 1 retries drafts.get(offset).
		if (resultCode == 1) {
			if (requestCode == 1) {
				reeditAction.handle(drafts.get(offset));
			} else if (requestCode == 2) {
				retryAction.handle(drafts.get(offset));
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
