/*
 * Groups the community tab's arguments with the controller that lists its contributions. The
 * controller reads the arguments in initialize and builds a string adapter that mirrors the items
 * list row for row. It loads through ContribManagers on an AsyncTask. onPostExecute rebuilds both
 * lists from the manager's whole contribution list, then either stops paging or registers the
 * controller as the load-more listener.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.CommunityQuery;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.constant.ContribConstants.ContribType;
import com.dormevio.zhiyue.android.model.manager.ContribManagers;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.view.activity.base.BaseController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The community (discussion) tab of the main screen.
 */
public class CommunityActivity {

    /** What the community tab shows: its title, its parts, whose posts and whether new ones wait. */
    public static class CommunityArgs {
        public final String title;
        public final boolean showHeader;
        public final boolean showPost;
        public final boolean showBack;
        public final String userId;
        public final CommunityQuery.Range range;
        public final boolean hasNew;

        public CommunityArgs(String title, boolean showHeader, boolean showPost, boolean showBack, String userId,
                             CommunityQuery.Range range, boolean hasNew) {
            this.title = title;
            this.showHeader = showHeader;
            this.showPost = showPost;
            this.showBack = showBack;
            this.userId = userId;
            this.range = range;
            this.hasNew = hasNew;
        }
    }

    /**
     * The discussion's contributions (everybody's), a page at a time: each row shows who wrote it
     * and what; a tap opens it as an article, the list's end loads the next page.
     */
    public static class CommunityListController extends BaseController implements LoadMoreListView.OnLoadMoreListener {
        final LoadMoreListView listView;
        /**
         * Kept in step with the adapter's strings, so a click position maps to its ContribItem.
         */
        final List<ContribItem> items = new ArrayList<>();
        ArrayAdapter<String> adapter;
        /**
         * Whose contributions are queried, taken from the arguments.
         */
        String userId;

        public CommunityListController(Activity activity, LoadMoreListView listView) {
            super(activity, listView);
            this.listView = listView;
        }

        @Override
        public boolean initialize(Bundle savedInstanceState, Object args) {
            // args must be a CommunityArgs; any other type fails the cast.
            CommunityArgs communityArgs = (CommunityArgs) args;
            userId = communityArgs.userId;
            ListView list = listView.getListView();
            if (communityArgs.showHeader) {
                TextView title = new TextView(activity);
                title.setText(communityArgs.title);
                // The header is not selectable, so it takes no clicks, but it still shifts list
                // positions.
                list.addHeaderView(title, null, false);
            }
            adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions count header views. With the title header shown, position 1 is
                    // item 0, and the bounds check drops clicks outside the items.
                    int index = position - ((ListView) parent).getHeaderViewsCount();
                    if (index >= 0 && index < items.size()) {
                        new ArticleLinkOpener(activity).openArticle(items.get(index).getId());
                    }
                }
            });
            // The first page loads as soon as the controller is set up.
            load(false);
            return true;
        }

        @Override
        public boolean onLoadMoreRequested() {
            // Always takes the request; returning true tells the list a load started.
            load(true);
            return true;
        }

        /** Loads the first page, or the next one (more). */
        void load(final boolean more) {
            new AsyncTask<Void, Void, ContribList>() {
                Exception error;

                @Override
                protected ContribList doInBackground(Void... params) {
                    ContribManagers managers = ZhiyueApplication.getInstance().getModelDelegate().getContribManagers();
                    try {
                        if (more) {
                            // A more-query advances the manager's stored list. The result read
                            // back is the whole list so far, not just the new page.
                            managers.queryMoreContribList(userId, ContribType.ALL, null, null);
                            return managers.getContribList(ContribType.ALL);
                        }
                        return managers.queryNewContribList(userId, LoadPolicy.REMOTE_FIRST, ContribType.ALL, null, null);
                    } catch (Exception e) {
                        // The exception is kept for onPostExecute, which runs on the main thread
                        // and can show it.
                        error = e;
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(ContribList list) {
                    // A null list means failure or no result: the list shows no data, and a
                    // message appears only if an exception was caught.
                    if (list == null) {
                        listView.setNoData();
                        if (error != null) {
                            showMessage(error.getMessage());
                        }
                        return;
                    }
                    // Both lists are rebuilt from scratch because the manager's list already holds
                    // every page loaded so far; appending would duplicate rows.
                    items.clear();
                    adapter.clear();
                    for (int i = 0; i < list.size(); i++) {
                        ContribItem item = list.get(i);
                        items.add(item);
                        // Each row is the author name and text joined by a colon, as in "name:
                        // text".
                        adapter.add(item.getUserName() + ": " + item.getText());
                    }
                    // A null or "-1" cursor ends paging; any other keeps this controller as the
                    // load-more listener.
                    if (list.getNext() == null || "-1".equals(list.getNext())) {
                        listView.setNoMoreData();
                    } else {
                        listView.setMore(CommunityListController.this);
                    }
                }
            }.execute();
        }
    }
}
