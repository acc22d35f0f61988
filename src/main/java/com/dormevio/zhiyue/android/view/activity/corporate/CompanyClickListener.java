/*
 * Copies the tapped company's name into the search box, then runs the same confirm step as the
 * confirm button.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoSearchCompany;

/**
 * A found company is taken as the name and returned.
 */
class CompanyClickListener implements View.OnClickListener {
    final CorporateNameSelectActivity.CompanyAdapter adapter;
    final VoSearchCompany company;

    CompanyClickListener(CorporateNameSelectActivity.CompanyAdapter adapter, VoSearchCompany company) {
        this.adapter = adapter;
        this.company = company;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's context must be the CorporateNameSelectActivity itself; any other
        // context fails the cast.
        CorporateNameSelectActivity activity = (CorporateNameSelectActivity) v.getContext();
        activity.searchEditText.setText(company.getName());
        activity.confirmSelection();
    }
}
