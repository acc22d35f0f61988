/*
 * Receives the result of a contact search and rebuilds or extends the list in
 * AtUserSearchActivity. It ends any load-more in progress. When response.awm() is true and an
 * AtUserBean arrived, it stores the next cursor and flattens each group's items into
 * activity.users. clearExisting, fixed at construction, decides whether that list is cleared
 * first, and the refresh layout or the empty view is then shown depending on whether users is
 * empty.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.AtUserBean;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.List;

class AtUserSearchResponseCallback extends e {
    final AtUserSearchActivity activity;
    /**
     * True replaces the current users; false appends to them as a further page.
     */
    final boolean clearExisting;

    //---------------------- 搜索联系人回调 -----------------------
    AtUserSearchResponseCallback(AtUserSearchActivity activity, boolean clearExisting) {
        this.activity = activity;
        this.clearExisting = clearExisting;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        // Load-more is ended before the success check, so a failed response still stops the
        // loading indicator.
        if (activity.refreshLayout.isLoadingMore()) {
            activity.refreshLayout.endLoadingMore();
        }
        if (response.awm()) {
            AtUserBean userSearchBean = (AtUserBean) response.getData();
            if (userSearchBean != null) {
                activity.next = userSearchBean.getNext();
                List<NewFriendsMeta> dataBeans = userSearchBean.getData();
                // A page with no groups and clearExisting false leaves the list and both views
                // untouched.
                if (clearExisting || (dataBeans != null && dataBeans.size() > 0)) {
                    // A new search clears the old list even when it returns no groups, so an
                    // empty result shows the empty view.
                    if (clearExisting) {
                        activity.users.clear();
                    }
                    // The null check sits in the loop condition because a clearing search can
                    // arrive with null data and still reach this point.
                    for (int i = 0; dataBeans != null && i < dataBeans.size(); i++) {
                        NewFriendsMeta newFriendsMeta = dataBeans.get(i);
                        if (newFriendsMeta != null) {
                            List<NewFriendsMeta.ItemsBean> items = newFriendsMeta.getItems();
                            if (items != null && items.size() > 0) {
                                for (int j = 0; j < items.size(); j++) {
                                    NewFriendsMeta.ItemsBean itemsBean = items.get(j);
                                    // Each item takes its group's sort key; for example, three
                                    // items in one group all get that group's key.
                                    itemsBean.setSortKey(newFriendsMeta.getSortkey());
                                    activity.users.add(itemsBean);
                                }
                            }
                        }
                    }
                    if (activity.users.size() == 0) {
                        activity.refreshLayout.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activity.refreshLayout.setVisibility(View.VISIBLE);
                        activity.emptyView.setVisibility(View.GONE);
                    }
                    // The adapter is handed activity.users itself after every change, both after
                    // clearing and after appending.
                    activity.adapter.setData(activity.users);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return AtUserBean.class;
    }
}
