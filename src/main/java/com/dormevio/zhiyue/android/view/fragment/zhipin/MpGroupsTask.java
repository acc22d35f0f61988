/*
 * Background query that pairs the gathered chat partner ids with the fragment's filterTagKey and
 * filterTagValue; MpGroupsCallback applies the answer.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Asks which of these chat partners (ids joined by ",") are zhipin contacts matching the
 * fragment's job and status filters.
 */
class MpGroupsTask extends AsyncQueryTask<List<String>> {
    final ZhipinMessageFragment fragment;
    final String userIds;

    MpGroupsTask(ZhipinMessageFragment fragment, String userIds) {
        this.fragment = fragment;
        this.userIds = userIds;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // The filters are read when the query runs, not when the task is built, so a change made
        // in between is included.
        result.result = fragment.zhiyueModel.getZhipinMpGroups(userIds, fragment.filterTagKey, fragment.filterTagValue);
    }
}
