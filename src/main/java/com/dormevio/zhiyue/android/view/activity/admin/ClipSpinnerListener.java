/*
 * Keeps the tag selector in step with the clip spinner on TougaoActivity. Picking a clip with a
 * non-blank id enables the tag selector and reloads tags for that clip, and a blank id disables
 * and clears it. onClipChanged runs after either case. With nothing selected, the tag selector and
 * both description texts are cleared and the tag info layout is hidden.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipSpinnerListener implements Spinner.OnItemSelectedListener {

    ClipSpinnerListener(TougaoActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
        // Selections made while the spinner is not clickable are ignored, onClipChanged included;
        // the exit trace is called here too, so every enter has its exit.
        if (!spinner.isClickable()) {
            NBSEventTraceEngine.onItemSelectedExit();
            return;
        }

        if (StringUtils.isNotBlank(activity.clipSelector.getClipId())) {
            activity.tagSelector.setClickable(true);
            activity.tagSelector.loadTags(activity.clipSelector.getClipId(), true,
                    activity.clipSelector.isNoneAll2());
            // The saved tag is restored only when the selected clip equals selectedClipId; with
            // another clip no tag is selected here.
            if (StringUtils.equals(activity.clipSelector.getClipId(),
                    activity.selectedClipId)) {
                activity.tagSelector.selectById(activity.selectedTagId);
            }
        } else {
            activity.tagSelector.setClickable(false);
            activity.tagSelector.clear();
        }
        // This runs after the tag selector is updated, so onClipChanged sees the new tag state.
        activity.onClipChanged();
        NBSEventTraceEngine.onItemSelectedExit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        activity.tagSelector.setClickable(false);
        activity.tagSelector.clear();
        activity.clipDescText.setText("");
        activity.tagDescText.setText("");
        activity.findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
    }

    final TougaoActivity activity;
    final Spinner spinner;
}
