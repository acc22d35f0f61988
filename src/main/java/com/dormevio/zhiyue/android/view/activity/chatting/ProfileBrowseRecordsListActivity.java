/*
 * Builds a title above a load-more list, then fetches viewers page by page through the model
 * delegate and appends each page to one list that the adapter draws. The next field links the
 * calls: each successful load stores the server's cursor, and the list's end callback calls load
 * again with it until the cursor runs out. Rows reuse the discovery item layout through
 * UserItemViewHolder.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who viewed the signed-in user's profile, a page at a time from the server's cursor.
 */
public class ProfileBrowseRecordsListActivity extends FrameActivity {

    /**
     * Number of viewers asked for per request.
     */
    static final int PAGE_SIZE = 20;

    /**
     * Grows across pages and is never cleared here, so a later page adds rows below the earlier
     * ones.
     */
    final List<UserFollowMeta> viewers = new ArrayList<UserFollowMeta>();
    LoadMoreListView listView;
    final ViewerAdapter adapter = new ViewerAdapter();
    /** Cursor of the next page; null for the first. */
    String next;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ProfileBrowseRecordsListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.nav_browse_records);
        body.addView(title);
        listView = new LoadMoreListView(this);
        listView.setAdapter(adapter);
        body.addView(listView);
        setContentView(body);
        // The first load runs with next still null, so it fetches the first page.
        load();
    }

    /** Loads the page at the cursor and adds its viewers; the end of the list asks for the next. */
    void load() {
        // Puts the list in its loading state before the request starts; every outcome in handle
        // replaces that state.
        listView.setLoadingData();
        new AsyncQueryTask<WhoViewMeMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Reads next when the query runs, so the cursor stored by the last page is the one
                // sent.
                result.result = ((ZhiyueApplication) getApplication()).getModelDelegate()
                        .getWhoViewMeList(next, PAGE_SIZE);
            }
        }.setCallback(new AsyncQueryTask.AsyncQueryCallback<WhoViewMeMeta>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, WhoViewMeMeta page, int count) {
                // On failure the list stops offering more and the error is toasted; viewers and
                // next stay as they were.
                if (e != null) {
                    listView.setNoMoreData();
                    ToastUtils.showError(ProfileBrowseRecordsListActivity.this, e);
                    return;
                }
                // A missing page or item list adds nothing, but the adapter is still refreshed.
                if (page != null && page.getItems() != null) {
                    viewers.addAll(page.getItems());
                }
                adapter.notifyDataSetChanged();
                // A null page clears the cursor, which the check below treats as the end.
                next = page == null ? null : page.getNext();
                // A blank cursor or "-1" ends paging. For example, next "abc" installs a listener
                // that loads the page at "abc", while "-1" marks the list as complete.
                if (StringUtils.isBlank(next) || "-1".equals(next)) {
                    listView.setNoMoreData();
                } else {
                    // The listener calls load with the cursor just stored and returns true to take
                    // the request.
                    listView.setMore(new LoadMoreListView.OnLoadMoreListener() {
                        @Override
                        public boolean onLoadMoreRequested() {
                            load();
                            return true;
                        }
                    });
                }
            }
        }).execute();
    }

    /** A viewer's row: avatar, name and area, as the follow lists show users. */
    class ViewerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return viewers.size();
        }

        @Override
        public Object getItem(int position) {
            return viewers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound; a row is inflated from discovery_item only when none is
            // passed in.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.discovery_item, parent, false);
            // A new holder looks up the row's views on every bind and fills them from the viewer
            // at this position.
            new UserItemViewHolder(view) {
                @Override
                protected void setData(Object item) {
                    UserFollowMeta viewer = (UserFollowMeta) item;
                    nameText.setText(viewer.getName());
                    areaText.setText(viewer.getAddr());
                    // Viewer rows have no title or content, so those views are hidden.
                    titleText.setVisibility(View.GONE);
                    contentText.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(viewer.getAvatar(), avatarImage,
                            ImageLoader.getAvatarOptions());
                }
            }.setData(viewers.get(position));
            return view;
        }
    }
}
