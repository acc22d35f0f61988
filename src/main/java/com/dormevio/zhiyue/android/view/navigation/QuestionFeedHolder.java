/*
 * Caches the views of a question feed row, each found by id in the constructor. These are a topic
 * title and, for each of three question slots, a name, a description, a click-action text and a
 * round avatar.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class QuestionFeedHolder extends GenericListController.ViewHolder {
    private View view;
    private TextView tvTitle;
    private TextView questionName1;
    private TextView questionName2;
    private TextView questionName3;
    private TextView tvDesc1;
    private TextView tvDesc2;
    private TextView questionDesc3;
    private TextView questionClick1;
    private TextView questionClick2;
    private TextView questionClick3;
    private RoundImageView avatar1;
    private RoundImageView avatar2;
    private RoundImageView avatar3;

    /**
     * The view must be inflated from a layout carrying the topic-title id and all twelve
     * question-slot ids; any id absent from it leaves the matching field null.
     */
    public QuestionFeedHolder(View view) {
        this.view = view;
        // This title id is the same one LabelFeedHolder looks up, so both row layouts expose the
        // topic title under one id.
        tvTitle = (TextView) view.findViewById(R.id.tv_imml_base_topic);

        questionName1 = (TextView) view.findViewById(R.id.tv_immq_question_name_1);
        questionName2 = (TextView) view.findViewById(R.id.tv_immq_question_name_2);
        questionName3 = (TextView) view.findViewById(R.id.tv_immq_question_name_3);

        tvDesc1 = (TextView) view.findViewById(R.id.tv_immq_question_desc_1);
        tvDesc2 = (TextView) view.findViewById(R.id.tv_immq_question_desc_2);
        questionDesc3 = (TextView) view.findViewById(R.id.tv_immq_question_desc_3);

        questionClick1 = (TextView) view.findViewById(R.id.tv_immq_question_click_1);
        questionClick2 = (TextView) view.findViewById(R.id.tv_immq_question_click_2);
        questionClick3 = (TextView) view.findViewById(R.id.tv_immq_question_click_3);

        avatar1 = (RoundImageView) view.findViewById(R.id.riv_immq_1);
        avatar2 = (RoundImageView) view.findViewById(R.id.riv_immq_2);
        avatar3 = (RoundImageView) view.findViewById(R.id.riv_immq_3);
    }
}
