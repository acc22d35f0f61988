/*
 * Builds its view in code, a vertical layout with a price label and a progress bar that starts
 * hidden, and then fills the label from the fragment's draft. The draft starts as a fresh
 * SecondHandTougaoDraft. refresh reads only the draft and is not bound to it, so any code that
 * changes the draft must call refresh again before the label shows the change. refresh also needs
 * the label, so it can only run after onCreateView has built the views.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.ChoiceLocationView;

/**
 * The price and place part of a goods post, for the post screen that holds it.
 */
public class SecondHandSaleTougaoFragment extends Fragment {
    Activity activity;
    /**
     * Starts empty, so until something replaces or fills it, the first refresh shows whatever a
     * new draft reports.
     */
    SecondHandTougaoDraft secondHandDraft = new SecondHandTougaoDraft();
    LocationHelper locationHelper;
    ChoiceLocationView locationView;
    TextView priceText;
    View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view is built with the host activity as its context, so this only works while the
        // fragment is attached.
        activity = getActivity();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        priceText = new TextView(activity);
        progressView = new ProgressBar(activity);
        // Added to the layout but hidden, so it takes no space until some loading step makes it
        // visible.
        progressView.setVisibility(View.GONE);
        layout.addView(priceText);
        layout.addView(progressView);
        // Runs only after priceText exists; calling refresh before onCreateView would reach a null
        // label.
        refresh();
        return layout;
    }

    /** Shows the draft's price: free, a price, or negotiable. */
    final void refresh() {
        // Free is checked first, so a free draft with a sale price of "30" still shows the free
        // text. A draft that is not free, has price "30" and a unit string appended would show
        // "30" plus the unit. A null or blank price falls through to negotiable.
        if (secondHandDraft.isFree()) {
            priceText.setText(R.string.free);
        } else if (StringUtils.isNotBlank(secondHandDraft.getSalePrice())) {
            priceText.setText(secondHandDraft.getSalePrice() + getString(R.string.pay_account_unit));
        } else {
            priceText.setText(R.string.negotiable);
        }
    }
}
