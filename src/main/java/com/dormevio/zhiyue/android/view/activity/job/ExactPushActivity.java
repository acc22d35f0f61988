/*
 * Lets the user choose job categories for one item and send them together with a preference
 * choice. start passes the item id as the "itemId" extra. onInit reads that id, wires the
 * horizontal category list to the ExactPushFragment declared in the layout, and then asks the
 * model for recommended categories; RecommendCategoryCallback puts the result into
 * categoryAdapter. Tapping OK goes through SubmitClickListener, which calls submit only when the
 * adapter holds at least one category. SubmitResultCallback then makes the button clickable again
 * and closes the screen on code 0.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.view.HomeActivityHolder;
import com.dormevio.zhiyue.android.view.adapter.CategoryAdapter;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.fragment.ExactPushFragment;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * 精选职位推荐
 */

public class ExactPushActivity extends ZhiyueSlideActivity {

    private String itemId;
    private ZhiyueModel zhiyueModel;
    private RecyclerView recyclerView;
    private RadioButton hunterRadio;
    private RadioButton interviewerRadio;
    /**
     * Package-visible so SubmitResultCallback can make it clickable again once the request
     * returns.
     */
    TextView okButton;
    /**
     * Package-visible so RecommendCategoryCallback can fill it and SubmitClickListener can check
     * that it is not empty.
     */
    CategoryAdapter categoryAdapter;

    public static void start(Activity activity, String itemId) {
        Intent intent = new Intent(activity, ExactPushActivity.class);
        intent.putExtra("itemId", itemId);
        activity.startActivity(intent);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_exact_push);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);
        itemId = getIntent().getStringExtra("itemId");
        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
        ExactPushFragment fragment = (ExactPushFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_exact_push);
        hunterRadio = (RadioButton) findViewById(R.id.rb_aep_hunter);
        okButton = (TextView) findViewById(R.id.btn_ok);
        interviewerRadio = (RadioButton) findViewById(R.id.rb_aep_interviewer);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        categoryAdapter = new CategoryAdapter(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(categoryAdapter);
        // Points the fragment at the same list, and the adapter at the fragment's callback, so
        // both work on one set of category items.
        fragment.setRecyclerView(recyclerView);
        categoryAdapter.setCallback(fragment.getCallback());
        okButton.setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
        // Runs last because its callback writes into categoryAdapter, which has to exist by then.
        loadRecommendCategory();
    }

    public void loadRecommendCategory() {
        zhiyueModel.recommendCategory(this, itemId, new RecommendCategoryCallback(this));
    }

    public void submit() {
        // Builds a comma list with a trailing comma and skips null entries: ids 3 and 7 give
        // "3,7,", and a null or empty list gives "".
        String categoryIds = "";

        List<CategoryItemBean> list = categoryAdapter.getData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CategoryItemBean bean = list.get(i);
                if (bean == null) {
                    continue;
                }
                categoryIds += bean.getCategoryId() + ",";
            }
        }

        // Any state other than the hunter button being checked sends "2", including the case where
        // neither button is checked.
        String preference = "1";
        if (hunterRadio.isChecked()) {
            preference = "1";
        } else {
            preference = "2";
        }

        // Stays unclickable until SubmitResultCallback.onResponse runs, so a second tap cannot
        // send the request twice.
        okButton.setClickable(false);
        zhiyueModel.jobItemCategory(this, itemId, categoryIds, preference, new SubmitResultCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the activity recorded as current when this screen resumes is a TougaoPreviewActivity,
        // that activity is closed.
        Activity activity = HomeActivityHolder.getInstance().getCurrentActivity();
        if (activity != null && activity instanceof TougaoPreviewActivity) {
            activity.finish();
        }
    }

    @Override
    public void initStatusBar() {
        // On devices without dark-font support, the immersionBar field is not assigned here.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            this.immersionBar = ImmersionBar.with(this);
            this.immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(512).init();
        }
    }
}
