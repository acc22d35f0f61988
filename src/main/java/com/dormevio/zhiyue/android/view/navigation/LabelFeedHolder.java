/*
 * Keeps references to the views of a label feed row: a topic title plus three title/content text
 * pairs. Each is found once by id in the constructor, so later binding need not search the row
 * again.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

public class LabelFeedHolder extends GenericListController.ViewHolder {
    private TextView tvTitle;
    private TextView labelTitle1;
    private TextView labelTitle2;
    private TextView labelTitle3;
    private TextView tvDesc1;
    private TextView tvDesc2;
    private TextView labelDesc3;
    private View view;

    /**
     * Each lookup returns null if its id is absent from the given layout, so the view passed in
     * must be inflated from a layout carrying all seven ids.
     */
    public LabelFeedHolder(View view) {
        this.view = view;
        tvTitle = (TextView) view.findViewById(R.id.tv_imml_base_topic);

        labelTitle1 = (TextView) view.findViewById(R.id.tv_imml_label_title_1);
        labelTitle2 = (TextView) view.findViewById(R.id.tv_imml_label_title_2);
        labelTitle3 = (TextView) view.findViewById(R.id.tv_imml_label_title_3);


        tvDesc1 = (TextView) view.findViewById(R.id.tv_imml_label_content_1);
        tvDesc2 = (TextView) view.findViewById(R.id.tv_imml_label_content_2);
        labelDesc3 = (TextView) view.findViewById(R.id.tv_imml_label_content_3);
    }
}
