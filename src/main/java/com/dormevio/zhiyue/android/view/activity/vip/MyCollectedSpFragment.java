/*
 * Shows the SpItem entries the user has liked in a pull-to-refresh, load-more list. onViewCreated
 * sets up a FeedInfo describing a liked-list feed, an SpListLoader and an SpListAdapter, then
 * calls refreshData. Loader results come back through callback objects that are given this
 * fragment. updateEmptyView chooses between the empty placeholder, a no-more-data footer and a
 * load-more hook. Rows are removed through onActivityResult using removePosition.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainView;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.SpListLoader;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyCollectedSpFragment extends Fragment {
	LoadMoreListView listView;
	SpListAdapter adapter;
	/**
	 * Starts true, so the first non-empty list gets a load-more hook unless something clears this
	 * flag first.
	 */
	boolean hasMore = true;
	/**
	 * Set in onAttach and used to inflate rows, so rows can only be built while the fragment is
	 * attached.
	 */
	Context context;
	private View emptyView;

	public MyCollectedSpFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
				"com.dormevio.zhiyue.android.view.activity.vip.MyCollectedSpFragment", container);
		View view = inflater.inflate(R.layout.fragment_my_collected_sp, container,
				false);
		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
				"com.dormevio.zhiyue.android.view.activity.vip.MyCollectedSpFragment");
		return view;
	}

	ZhiyueApplication app;
	private SpListLoader spLoader;
	FeedInfo feedParams;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		app = ZhiyueApplication.getInstance();
		spLoader = new SpListLoader(app.getModel());

		feedParams = new FeedInfo();
		feedParams.setTitle(getString(R.string.spcat_liked_title));
		feedParams.setFeedType(MainView.FeedType.MYLIKE_FEED);
		feedParams.setShowType(app.getUnreadCount());
		feedParams.setClipId(null);
		// Uses the enum ordinal, so reordering ClipMeta.SubType changes the value stored here.
		feedParams.setSub(ClipMeta.SubType.SP.ordinal());
		feedParams.setShowHeader(false);
		feedParams.setLikedList(true);
		feedParams.setShowCategory(false);

		listView = (LoadMoreListView) view.findViewById(R.id.lv);
		emptyView = view.findViewById(R.id.nodata);
		bindItemLongClick();
		adapter = new SpListAdapter();
		listView.setAdapter(adapter);
		// Pull-to-refresh is handled by a listener that holds this fragment.
		CollectedSpRefreshListener mOnRefreshListener = new CollectedSpRefreshListener(this);
		listView.setOnRefreshListener(mOnRefreshListener);

		refreshData();
	}

	private void bindItemLongClick() {
		((ListView) listView.getListView())
				.setOnItemLongClickListener(new CollectedSpLongClickListener(this));
	}

	public void refreshData() {
		// Shows the refreshing state before the request so the list reflects the pending load.
		listView.setRefreshing();
		spLoader.refresh(true, new CollectedSpRefreshCallback(this));
	}

	public void loadMore() {
		spLoader.loadMore(new CollectedSpLoadMoreCallback(this));
	}

	/**
	 * Hides the placeholder first, then decides. A null or empty list shows it with setNoData. A
	 * non-empty list shows the no-more-data footer when hasMore is false, or attaches a load-more
	 * listener; for example, 3 items with hasMore false give setNoMoreData.
	 */
	final void updateEmptyView(List<SpItem> list) {
		emptyView.setVisibility(View.GONE);
		if (list != null) {
			if (list.size() == 0) {
				listView.setNoData();
				emptyView.setVisibility(View.VISIBLE);
				return;
			} else {
				if (!hasMore) {
					listView.setNoMoreData();
				} else {
					listView.setMore(new CollectedSpLoadMoreListener(this));
				}
			}
		} else {
			listView.setNoData();
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	class SpListAdapter extends BaseAdapter {

		/**
		 * Starts empty so getCount works before the first setData.
		 */
		private List<SpItem> list = new ArrayList<SpItem>();

		private SpListAdapter() {
		}

		public List<SpItem> getList() {
			return list;
		}

		/**
		 * After removing the row the empty state is re-checked, so removing the only row brings
		 * back the placeholder.
		 */
		public void remove(int position) {
			list.remove(position);
			SpListAdapter.this.notifyDataSetChanged();
			updateEmptyView(list);
		}

		/**
		 * Keeps the passed list itself rather than a copy; unlike remove, it does not call
		 * updateEmptyView.
		 */
		public void setData(List<SpItem> list) {
			this.list = list;
			SpListAdapter.this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are reached through getList, since this method returns null and every id is 0.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SpItem model = list.get(position);

			ItemViewHolder holder = null;
			// Standard row reuse: the first inflation stores the holder in the view's tag, and
			// recycled views take the holder back from it.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.sp_list_item, null);
				holder = new ItemViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}
			holder.bind(model, position);
			return convertView;
		}
	}

	/**
	 * An inner, non-static class, so bind can call the fragment's getString and pass the holder to
	 * listeners.
	 */
	class ItemViewHolder {
		public ItemViewHolder(View view) {
			this.view = view;
			name = (TextView) view.findViewById(R.id.text_name);
			addressText = (TextView) view.findViewById(R.id.text_address);
			imageView = (ImageView) view.findViewById(R.id.ico_image);
			locIcon = (ImageView) view.findViewById(R.id.ico_loc);
			callCountText = (TextView) view
					.findViewById(R.id.text_callcount);
			callButton = view.findViewById(R.id.btn_call);
			moveArea = view.findViewById(R.id.move_area);
		}

		View view;
		TextView name;
		TextView callCountText;
		TextView addressText;
		ImageView imageView;
		ImageView locIcon;
		View callButton;
		View moveArea;

		/**
		 * Every view is set on each call because rows are recycled; each visibility check sets
		 * both states so nothing carries over from the previous item.
		 */
		public void bind(final SpItem model, final int position) {
			name.setText(model.getName());
			if (!StringUtils.isBothNotBlank(model.getLat(), model.getLng())) {
				addressText.setText(model.getAddress());
			} else {
				addressText.setText(model.getAddress());
			}

			if (StringUtils.isNotBlank(model.getTel())) {
				callButton.setVisibility(View.VISIBLE);
				callButton.setClickable(true);
				callButton.setOnClickListener(new SpCallClickListener(this, model));
			} else {
				// INVISIBLE rather than GONE, so the row layout keeps the button's space.
				callButton.setVisibility(View.INVISIBLE);
			}

			// The call count is turned into a string and put into the called_count format, e.g. 7
			// times gives "7".
			callCountText.setText(String.format(
					getString(R.string.called_count), model.getTimes()
							+ ""));
			// Only the image view's visibility is decided here, from whether a non-blank image id
			// exists; no image is loaded in this method.
			if (model.getImage() != null
					&& StringUtils.isNotBlank(model.getImage().getImageId())) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}
			// The location icon depends only on the latitude being non-blank.
			if (StringUtils.isNotBlank(model.getLat())) {
				locIcon.setVisibility(View.VISIBLE);
			} else {
				locIcon.setVisibility(View.GONE);
			}
			// Listeners are created per bind with the current position and item, so recycled rows
			// never keep a stale position.
			moveArea.setOnClickListener(new SpItemClickListener(this, position, model));
			moveArea.setOnLongClickListener(new SpItemLongClickListener(this));
		}

	}

	/**
	 * Row to drop when a result comes back; negative means none, and it is reset to -1 after a
	 * removal so a second result removes nothing.
	 */
	int removePosition;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Compares against 1 directly, not Activity.RESULT_OK (-1), so only an activity that
		// returns code 1 triggers removal.
		if (resultCode == 1 && data != null) {
			boolean liked = data.getBooleanExtra("isLiked", true);
			if (!liked && removePosition >= 0) {
				adapter.remove(removePosition);
				removePosition = -1;
			}
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Saved for row inflation in SpListAdapter.getView.
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(getClass().getName());
		super.onCreate(savedInstanceState);
		NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
		super.onPause();
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
				"com.dormevio.zhiyue.android.view.activity.vip.MyCollectedSpFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
				"com.dormevio.zhiyue.android.view.activity.vip.MyCollectedSpFragment");
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance()
				.fragmentSessionStarted(getClass().getName(),
				"com.dormevio.zhiyue.android.view.activity.vip.MyCollectedSpFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(getClass().getName(),
				"com.dormevio.zhiyue.android.view.activity.vip.MyCollectedSpFragment");
	}

}
