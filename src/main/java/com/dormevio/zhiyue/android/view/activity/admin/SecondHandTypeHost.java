/*
 * A full-width popup holding two equal lists side by side, each driven by its own
 * SortListController that reports taps back here. show asks for the top sorts, which
 * SortListCallback puts into the left adapter, and drops the popup under the anchor. A left tap
 * queries that sort's sub-sorts into the right adapter. A right tap hands the left list's current
 * selection and the tapped sub-sort to the listener, then closes the popup. Every close, whether
 * from an outside touch or after a choice, reaches ArrowResetDismissListener.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

/**
 * Type picker of a second-hand post: sorts left, the sub-sorts of the tapped one right; a sub-sort
 * tap reports both and closes the picker.
 */
class SecondHandTypeHost extends PopupWindow implements SortListController.SortClickListener {

    interface TypeSelectorListener {
        void onTypeSelected(IdNameMeta topNameMeta, IdNameMeta subNameMeta);
    }

    final SecondHandSaleTougaoActivity activity;
    final TypeSelectorListener listener;
    private final SortListController sortList;
    private final SortListController subList;

    SecondHandTypeHost(SecondHandSaleTougaoActivity activity, TypeSelectorListener listener) {
        // The popup spans the full width, and its height follows the lists.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.listener = listener;
        LinearLayout layout = new LinearLayout(activity);
        ListView left = new ListView(activity);
        ListView right = new ListView(activity);
        // A width of 0 with weight 1 on both lists splits the row in half.
        layout.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        setContentView(layout);
        // An outside touch closes the popup, and being focusable lets it take key input while
        // shown.
        setOutsideTouchable(true);
        setFocusable(true);
        sortList = new SortListController(activity, left, this);
        subList = new SortListController(activity, right, this);
        setOnDismissListener(new ArrowResetDismissListener(activity));
    }

    void show(View anchor) {
        // The top sorts are fetched again on every show. The callback also gets an IdNameMeta with
        // an empty id, which it is handed together with the left adapter.
        new SortListQuery(this).setCallback(new SortListCallback(this, sortList.adapter, new IdNameMeta("", "全部"))).execute();
        showAsDropDown(anchor);
    }

    @Override
    public void onSortClicked(SortListController list, IdNameMeta meta) {
        // Reference comparison tells which of the two controllers sent the tap.
        if (list == sortList) {
            // Each left tap starts a new query, passing the tapped sort so its callback can fill
            // the right list.
            new SubSortListQuery(this, meta).setCallback(new SortListCallback(this, subList.adapter, meta)).execute();
        } else {
            // The right list is filled only after a left tap, and that tap sets sortList.selected
            // before this runs, so the top sort reported here is the one last tapped on the left.
            listener.onTypeSelected(sortList.selected, meta);
            dismiss();
        }
    }
}
