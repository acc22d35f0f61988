/*
 * Builds a scrolling vertical list in onInit and asks the model delegate for experts starting from
 * 0, COUNT at a time. The anonymous callback adds one row per returned VoUserMe and shows a
 * message on failure. It also names VoUserMe and List as the shapes the response is parsed into.
 * Each row has a 96-pixel avatar, loaded only when a URL is present, beside up to three text lines
 * that are hidden when blank.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.List;

/**
 * Expert (talent) page: the app's experts as the server lists them, each with its avatar, name,
 * skill and how many members endorse it.
 */
public class ExpertActivity extends FrameActivity {
    /**
     * Page size, kept as text for the request.
     */
    static final String COUNT = "20";

    LinearLayout list;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ExpertActivity.class));
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setTitle("达人");
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        ZhiyueApplication.getInstance().getModelDelegate().experts(this, 0, COUNT,
                new com.okhttplib.a.e<List<VoUserMe>>() {
                    @Override
                    public void onSuccess(List<VoUserMe> experts) {
                        // Rows are appended to list in the order the server returns them.
                        for (VoUserMe expert : experts) {
                            addRow(expert);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {
                        showMessage("加载失败");
                    }

                    // Together with parserResultListOrMap, this declares the result as a List of
                    // VoUserMe.
                    @Override
                    public Class parserResultBean() {
                        return VoUserMe.class;
                    }

                    @Override
                    public Class parserResultListOrMap() {
                        return List.class;
                    }
                });
    }

    void addRow(VoUserMe expert) {
        LinearLayout row = new LinearLayout(this);
        row.setPadding(24, 16, 24, 16);
        ImageView avatar = new ImageView(this);
        // With a blank URL the ImageView stays empty but still takes its 96x96 slot, so the texts
        // stay aligned across rows.
        if (StringUtils.isNotBlank(expert.getAvatar())) {
            ImageLoader.getInstance().displayImage(expert.getAvatar(), avatar, ImageLoader.getAvatarOptions());
        }
        row.addView(avatar, new LinearLayout.LayoutParams(96, 96));
        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(24, 0, 0, 0);
        addText(texts, expert.getName());
        addText(texts, expert.getSkillDesc());
        // The endorsement line is added only when expert data exists. For example, a like count of
        // 12 reads "12圈友表示认可".
        if (expert.getExpert() != null) {
            addText(texts, expert.getExpert().getLikeCount() + "圈友表示认可");
        }
        row.addView(texts);
        list.addView(row);
    }

    void addText(LinearLayout parent, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        // A blank text still adds a view, but as GONE, so it takes no space.
        view.setVisibility(StringUtils.isNotBlank(text) ? View.VISIBLE : View.GONE);
        parent.addView(view);
    }
}
