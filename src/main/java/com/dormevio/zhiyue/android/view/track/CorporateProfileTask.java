/*
 * Loads one user's company page as a VoCorporate through the model, passing the caller's location
 * string through unchanged.
 */
package com.dormevio.zhiyue.android.view.track;

import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads a user's company page; lbs ("lng,lat", may be blank) lets the server tell the distance.
 */
public class CorporateProfileTask extends AsyncQueryTask<VoCorporate> {

    final ZhiyueModel zhiyueModel;
    final String userId;
    final String lbs;

    public CorporateProfileTask(ZhiyueModel zhiyueModel, String userId, String lbs) {
        this.zhiyueModel = zhiyueModel;
        this.userId = userId;
        this.lbs = lbs;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // userId and lbs are sent exactly as given. No parsing or blank check happens here.
        result.result = zhiyueModel.getCorporate(userId, lbs);
    }
}
