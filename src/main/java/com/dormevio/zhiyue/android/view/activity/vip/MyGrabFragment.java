/*
 * Shows the current user's paged list of grab posts: the ones they posted when type is "0", and
 * the ones they grabbed for any other value. onCreate reads type from the arguments and takes the
 * model from the application. onCreateView finds the list and the hidden empty layout, then
 * initList builds a GrabListHelper over the list and asks it for a first-page refresh. loadData
 * sends type and the paging flags to GrabApi, and a GrabLoadCallback that holds this fragment
 * receives the result. A successful return from request 1 or 2 refreshes the list, while
 * showShareDialog and openResult act on a single Article.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.utils.share.PickerItem;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.dormevio.zhiyue.android.view.activity.grab.GrabResultActivity;
import com.dormevio.zhiyue.android.view.api.GrabApi;
import com.dormevio.zhiyue.android.view.commen.CommonAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

/**
 * 我的抢楼
 */
@NBSInstrumented
public class MyGrabFragment extends Fragment {
	/**
	 * Set in onAttach by casting the context, so a host that is not a FragmentActivity fails there
	 * with a ClassCastException.
	 */
	FragmentActivity mActivity;
	ZhiyueModel zhiyueModel;
	private ZhiyueApplication zhiyueApplication;
	/**
	 * Only the value "0" selects the posted variant in setEmpty, and every other value, including
	 * null, selects the grabbed variant.
	 */
	String type;// "0"为我发的，其余为我的抢楼

	boolean isFirstLoad = true;

	private LoadMoreListView listView;
	FeedAdapterBase mHelper;
	ViewGroup mEmptyLayout;
	private ViewGroup mButtonLayout;
	private TextView mEmptyText;
	private TextView mEmptyBtn;

	/**
	 * Stores type under the key "type", the same key onCreate reads back, so the value comes back
	 * when the framework recreates the fragment.
	 */
	public static MyGrabFragment newInstance(String type){
		MyGrabFragment fragment = new MyGrabFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(getClass().getName());
		super.onCreate(savedInstanceState);
		// Arguments are null if the fragment was built with new instead of newInstance, and type
		// then stays null.
		if(getArguments()!=null){
			type = getArguments().getString("type");
		}
		zhiyueApplication = ZhiyueApplication.getInstance();
		zhiyueModel = zhiyueApplication.getModel();
		NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity = (FragmentActivity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MyGrabFragment", container);
		// Passes false because the fragment framework adds the returned view to the container
		// itself.
		View v = inflater.inflate(R.layout.fragment_my_grab, container, false);

		listView = (LoadMoreListView) v.findViewById(R.id.grab_list);
		mEmptyLayout = (ViewGroup) v.findViewById(R.id.lay_grab_empty);
		// initEmptyViews must run after mEmptyLayout is found, or its findViewById calls hit null.
		// initList comes last so the helper gets the list view found above.
		initEmptyViews();
		initList();
		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MyGrabFragment");
		return v;
	}
	
	private void initEmptyViews() {
		mButtonLayout = (ViewGroup) mEmptyLayout.findViewById(R.id.lay_btn);
		mEmptyText = (TextView) mEmptyLayout.findViewById(R.id.text_grab_empty);
		mEmptyBtn = (TextView) mEmptyLayout.findViewById(R.id.btn_grab_empty_create);
		// The empty layout starts hidden, and setEmpty changes only its texts, its button listener
		// and the button row, not this visibility.
		mEmptyLayout.setVisibility(View.GONE);
	}

	final void setEmpty() {
		// The button row is hidden in both branches, so the branches differ only in the texts and
		// in the click handler on mEmptyBtn.
		mButtonLayout.setVisibility(View.GONE);
		if(StringUtils.equals("0", type)){//我发的
			mEmptyText.setText("努力烧砖中,等着盖楼");
			mEmptyBtn.setText("建楼发红包");
			mEmptyBtn.setOnClickListener(new CreateRedPacketClick(this));
		}else{//我的抢楼
			mEmptyText.setText("砖已烧好,快去抢楼!");
			mEmptyBtn.setText("盖楼抢红包");
			mEmptyBtn.setOnClickListener(new GrabClick(this));
		}
	}

	private void initList() {
		// The helper is built for each new view, so it always wraps the current list view.
		{
			// Arguments in order: this fragment, the activity, the row layout, the list view,
			// null, a per-item callback and an item click callback, each callback holding this
			// fragment.
			mHelper = new GrabListHelper(this, getActivity(), R.layout.mygrab_list_item, listView, null, new GrabItemCallback(this), new GrabItemClickCallback(this));
			// Auto-load is off, so the first page comes only from the explicit refresh(true)
			// below.
			mHelper.setAutoLoad(false);
		}
		mHelper.refresh(true);
	}

	final void loadData(boolean loadMore, boolean refresh){
		// A new GrabApi is created for each call, and loadMore and refresh are passed through
		// unchanged together with type.
		new GrabApi(zhiyueModel).loadGrabs(type, loadMore, refresh, new GrabLoadCallback(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 1 and 2 share one branch and any other code is ignored. Only RESULT_OK
		// reloads the list from its first page, so a cancelled screen leaves the list as it was.
		switch (requestCode) {
		case 1:
		case 2:
			if(resultCode==Activity.RESULT_OK){
				mHelper.refresh(true);
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MyGrabFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MyGrabFragment");
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
		super.onPause();
	}

	protected void showShareDialog(Article article) {

		// Content is read before the share-info check, so the article must have non-null content
		// even when no dialog will be shown.
		final List<ImageInfo> imageInfos = article.getContent().getImageInfos();

		// Without share info the method returns without showing anything.
		if (article.getShareInfo() != null) {
			final CommunityActionListener shareInfo = new CommunityActionListener("",
					article.getShareInfo().getTitle(), article.getId(), article.getItemId(), article
					.getShareInfo().getDesc(), 0, article
					.getShareInfo().getUrl(), imageInfos, null, zhiyueApplication.getRootConfig().getShareSource());
			// Only the first image is used, turned into a URL through the content transform. With
			// a null or empty image list no image URL is set.
			if (imageInfos != null && !imageInfos.isEmpty()) {
				ImageInfo imageInfo = imageInfos.get(0);
				String imageUrl = zhiyueApplication.getContentTransform().getImageUrl(imageInfo.getImageId(),
						imageInfo);
				shareInfo.setImageUrl(imageUrl);
			}
			List<PickerItem> shareTypes = new ShareChannelProvider(getActivity()).getChannels();
			CuttDialogs.showItemPickerAlt(zhiyueApplication, getActivity(), getActivity()
					.getLayoutInflater(), shareTypes, shareInfo, 3);
		}
	}

	final void openResult(Article article) {
		// Passes the article's item id, id and status to the result screen.
		GrabResultActivity.start(getActivity(), article.getItemId(), article.getId(), article.getStatus());
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),  "com.dormevio.zhiyue.android.view.activity.vip.MyGrabFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MyGrabFragment");
	}

	/**
	 * Holds the views of one list row together with the Article that the row was filled from.
	 */
	class GrabViewHolder extends CommonAdapter.ItemHolder {
		ViewGroup itemLayout;
		ImageView avatarImage;
		TextView descText;
		TextView statusText;
		Button actionButton ;
		Button grabButton;
		ImageView coverImage;
		TextView titleText;
		TextView timeText;
		TextView countText;
		TextView priceText;
		Article article;
	}
}
