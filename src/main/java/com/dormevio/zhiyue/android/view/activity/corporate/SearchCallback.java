/*
 * Listener for the company name search request. It stores the returned companies on the name
 * picker activity and hands them to its adapter.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.RequestInterface;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchCompany;

import java.util.List;

/**
 * The companies found fill the list.
 */
class SearchCallback implements RequestInterface.RequestListener<List<VoSearchCompany>> {
    final CorporateNameSelectActivity activity;

    SearchCallback(CorporateNameSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExecuteSuccess(List<VoSearchCompany> result) {
        // The list is kept on the activity as well as in the adapter, so both hold the same
        // results.
        activity.list = result;
        activity.companyAdapter.setList(result);
    }

    /**
     * A failed search changes nothing, so the previous results stay shown.
     */
    @Override
    public void onExecuteFail(Exception error) {
    }
}
