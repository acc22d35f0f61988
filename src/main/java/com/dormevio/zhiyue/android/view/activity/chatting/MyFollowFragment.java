/*
 * Shows either the users someone follows or that user's followers, picked by the followMe argument
 * ("0" means the follows list). newInstance stores userId and followMe as arguments, and onCreate
 * reads them back along with the application model. onCreateView inflates the list, builds an
 * empty view whose text and icon depend on the mode and on whether userId is the current user,
 * then has initList create a FollowListAdapter. Loading goes through loadFollows, which starts a
 * FollowLoadTask, and FollowViewHolder binds each UserFollowMeta row. onDestroyView drops the
 * adapter so the next view builds a new one.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 关注列表或者粉丝列表 Fragment
 */
@NBSInstrumented
public class MyFollowFragment extends Fragment {

	LoadMoreListView listView;
	FeedAdapterBase listController;
	ZhiyueModel zhiyueModel;
	ZhiyueApplication zhiyueApplication;
	RelativeLayout emptyView;
	private TextView emptyText;

	/**
	 * Built in onCreateView before initList, which may take its header view; refreshed when a
	 * request with code 1 returns.
	 */
	FriendsHelper friendsHelper;

	String followMe;// 0 关注的人, 其他为粉丝
	String userId;
	boolean firstLoad = true;

	/**
	 * 粉丝或关注列表的Fragment
	 * 
	 * @param userId 查询关注列表或粉丝列表的userId
	 * @param followMe 关注列表 followMe = "0" ；其他为粉丝列表
	 */
	public static MyFollowFragment newInstance(String userId, String followMe) {
		MyFollowFragment fragment = new MyFollowFragment();

		// The keys "follow_me" and "userId" must match the ones onCreate reads, or both fields
		// stay null.
		Bundle args = new Bundle();
		args.putString("follow_me", followMe);
		args.putString("userId", userId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(getClass().getName());
		super.onCreate(savedInstanceState);
		// With no arguments, followMe and userId stay null and the fragment takes the follower
		// branch of every followMe check.
		if (getArguments() != null) {
			followMe = getArguments().getString("follow_me");
			userId = getArguments().getString("userId");
		}
		zhiyueApplication = (ZhiyueApplication) getActivity().getApplication();
		zhiyueModel = ((ZhiyueApplication) getActivity().getApplication())
				.getModel();
		NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
				"com.dormevio.zhiyue.android.view.activity.chatting.MyFollowFragment",
				container);
		View view = inflater
				.inflate(R.layout.fragment_my_follow, container, false);
		listView = (LoadMoreListView) view.findViewById(R.id.list);
		initEmptyView();
		// Must be created before initList, because hasNewFriends can make initList ask it for a
		// header view.
		friendsHelper = new FriendsHelper(getActivity());
		initList();
		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
				"com.dormevio.zhiyue.android.view.activity.chatting.MyFollowFragment");
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 refreshes the helper; other codes and all result codes are ignored.
		if (requestCode == 1) {
			friendsHelper.refresh();
		}
	}

	private void initEmptyView() {
		// Inflated without a parent, so the root's layout attributes are not applied until
		// something attaches it.
		emptyView = (RelativeLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.layout_list_empty, null);
		emptyText = (TextView) emptyView
				.findViewById(R.id.tv_fmf_empty);
		// 关注列表 followMe = "0" ；其他为粉丝列表
		if (StringUtils.equals(followMe, "0")) {
			emptyText.setText(R.string.follow_ing_empty);
			Drawable drawable = ZhiyueApplication.getInstance().getResources()
					.getDrawable(R.drawable.iv_service_qr_success);
			emptyText.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
					null, null);
		} else {
			// In follower mode the empty text differs between the current user's own followers and
			// another user's followers.
			if (zhiyueModel.isMe(userId))
				emptyText.setText(R.string.follow_ed_empty);
			else
				emptyText.setText(R.string.follow_ed_empty_ta);

			Drawable drawable = ZhiyueApplication.getInstance().getResources()
					.getDrawable(R.drawable.iv_service_empty_collection);
			emptyText.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
					null, null);
		}
	}

	/**
	 * True only for the follows list of the current user, which is the one case where the friends
	 * header is added to the list.
	 */
	final boolean hasNewFriends(){
		return StringUtils.equals(followMe, "0") && zhiyueModel.isMe(userId);
	}
	
	private void initList() {
		// The adapter is built once per fragment view; later calls reuse it and reload instead of
		// starting a first load.
		if (listController == null) {
			listController = new FollowListAdapter(this, getActivity(),
					R.layout.discovery_item, listView,
					hasNewFriends() ? friendsHelper.getHeaderView() : null, new FollowRefreshCallback(this),
					new FollowLoadMoreCallback(this), true);
			listController.refresh(false);
		} else {
			listController.refresh(true);
		}
	}

	/**
	 * Each call starts a new task; pos is passed on unchanged, and loadMore tells the task whether
	 * this is a further page. FollowLoadCallback handles the result.
	 */
	final void loadFollows(final String pos, boolean globalDialogWhenLoading,
			boolean loadMore) {
		FollowLoadTask task = new FollowLoadTask(this,
				globalDialogWhenLoading, loadMore, pos);
		task.setCallback(new FollowLoadCallback(this));
		task.execute();
	}

	/**
	 * An inner class, so it reads the fragment's zhiyueModel when binding.
	 */
	class FollowViewHolder extends UserItemViewHolder {
		public FollowViewHolder(View view) {
			super(view);
		}

		@Override
		protected void setData(Object o) {
			// A null or non-UserFollowMeta item returns early and leaves the row's views as they
			// were.
			if (o == null || !(o instanceof UserFollowMeta)) {
				return;
			}

			UserFollowMeta userFollowMeta = (UserFollowMeta) o;
			// 显示信息
			nameText.setText(userFollowMeta.getName());
			if (zhiyueModel.isCity()) {
				areaText.setText(userFollowMeta.getBigcityAreaName());
			} else {
				// The two placeholder addresses ("no area selected" and "no community selected")
				// are shown as an empty line rather than as text.
				if ("未选地区".equals(userFollowMeta.getAddr())
						|| "未选小区".equals(userFollowMeta.getAddr())) {
					areaText.setText("");
				} else {
					areaText.setText(userFollowMeta.getAddr());
				}
			}
			// 标题
			if (StringUtils.isNotBlank(userFollowMeta.getTitle())) {
				titleText.setText(userFollowMeta.getTitle());
				titleText.setVisibility(View.VISIBLE);
			} else {
				titleText.setVisibility(View.GONE);
			}
			// 内容
			if (StringUtils.isNotBlank(userFollowMeta.getContent())) {
				contentText.setText(userFollowMeta.getContent());
				contentText.setVisibility(View.VISIBLE);
			} else {
				contentText.setVisibility(View.GONE);
			}
			// A blank avatar URL shows the bundled default avatar instead of starting an image
			// load.
			if (StringUtils.isNotBlank(userFollowMeta.getAvatar())) {
				ImageLoader.getInstance().displayImage(userFollowMeta.getAvatar(), avatarImage,
						ImageLoader.getAvatarOptions());
			} else {
				avatarImage.setImageDrawable(ZhiyueApplication.getInstance()
						.getResources()
						.getDrawable(
								R.drawable.default_avatar_ios7));
			}
			// The click listener is replaced on every bind so it always holds this row's meta.
			rootView.setOnClickListener(new FollowContactClickListener(this,
					userFollowMeta));
		}
	}

	@Override
	public void onDestroyView() {
		// Clearing the adapter makes initList build a new one tied to the new list view when
		// onCreateView runs again.
		listController = null;
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
		super.onPause();
	}
	
	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
				"com.dormevio.zhiyue.android.view.activity.chatting.MyFollowFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
				"com.dormevio.zhiyue.android.view.activity.chatting.MyFollowFragment");
	}
	
	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
				"com.dormevio.zhiyue.android.view.activity.chatting.MyFollowFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(getClass().getName(),
				"com.dormevio.zhiyue.android.view.activity.chatting.MyFollowFragment");
	}
}
