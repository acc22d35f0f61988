/*
 * Background query for every zhipin contact id, with no job or status filter, unlike MpGroupsTask;
 * MpListCallback installs the result.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Loads the ids of all the user's zhipin contacts.
 */
class MpListTask extends AsyncQueryTask<List<String>> {
    final ZhipinMessageFragment fragment;

    MpListTask(ZhipinMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = fragment.zhiyueModel.getZhipinMpList();
    }
}
