/*
 * onInit builds the header, then the list with its adapter, and then asks the model for the
 * first-level areas, passing CityLoadCallback. c receives an item view and its position, marks the
 * view selected, posts an AreaChangeEvent with that position and the adapter's item there, and
 * then closes the screen. The area chosen travels only through EventBus, not through an activity
 * result.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.event.AreaChangeEvent;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.view.adapter.CityAdapter;
import com.gyf.barlibrary.ImmersionBar;

import de.greenrobot.event.EventBus;

/**
 * Lists first-level areas. Tapping one posts an AreaChangeEvent and closes the screen.
 */
public class SquareLocationSelectActivity extends ZhiyueSlideActivity implements cn.bingoogolapple.a.a.k {


    private BGARefreshLayout refreshLayout;
    RecyclerView cityList;

    CityAdapter cityAdapter;

    int postion;





    /**
     * The position is sent as the POSTION extra; initData reads it back as -1 when it is absent.
     */
    public static void start(Activity activity, int positon) {
        Intent intent = new Intent(activity, SquareLocationSelectActivity.class);
        intent.putExtra("POSTION", positon);
        activity.startActivity(intent);

    }


    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_square_select_main);
        initHeader();
        initViews();
        initData();

    }

    private void initData() {
        postion = getIntent().getIntExtra("POSTION", -1);
        ZhiyueApplication.getInstance().getModelDelegate().getFirstLevelArea(this, new CityLoadCallback(this));
    }

    private void initViews() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_assm);
        // Pull-down refresh is switched off, and rows are stacked vertically without reversal.
        refreshLayout.setPullDownRefreshEnable(false);
        cityList = (RecyclerView) findViewById(R.id.rv_assm);
        cityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each row is inflated from textview_city, and the adapter is built against cityList.
        cityAdapter = new CityAdapter(cityList, R.layout.textview_city);
        cityAdapter.a(this);
    }

    private void initHeader() {
        View left = findViewById(R.id.iv_amw_back);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(new ParentActivityFinish(this));
        ((TextView) findViewById(R.id.tv_amw_title)).setText("选择所在区域");
        findViewById(R.id.tv_hnw_title_right).setVisibility(View.GONE);

    }


    /**
     * The adapter's item at position is cast to CityMetaBeanDataItem, so the adapter must hold
     * that type. The event is posted before the screen closes, and finish is reached through super
     * directly.
     */
    @Override
    public void c(ViewGroup parent, View itemView, int position) {
        itemView.setSelected(true);

        EventBus.getDefault().post(new AreaChangeEvent(position, (CityMetaBeanDataItem) cityAdapter.getItem(position)));
        super.finish();
    }

    /**
     * Only where dark-font status bars are supported: white bar, dark icons, and fitsSystemWindows
     * so content is laid out below the status bar.
     */
    @Override
    public void initStatusBar(){
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            immersionBar = ImmersionBar.with(this);
            immersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(0)
                    .init();
        }
    }
}
