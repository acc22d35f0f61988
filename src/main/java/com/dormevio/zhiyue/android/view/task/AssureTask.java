/*
 * Reaches the order product manager through the model's order managers and asks it, in a
 * background AsyncQueryTask, for the items of the given code. The callback, when not null, hears
 * onBegin and then the map or the exception.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.Map;

/**
 * Looks up the guarantee items of a redeem code; the callback gets them as a string map.
 */
public class AssureTask {

    final ZhiyueModel zhiyueModel;

    public AssureTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void load(final String code, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<Map<String, String>>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getOrderManagers().getOrderProductManager().getAssrueItems(code);
            }
        }.setCallback(callback).execute();
    }
}
