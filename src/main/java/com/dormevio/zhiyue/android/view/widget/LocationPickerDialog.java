/*
 * Builds and shows a full-screen dialog listing first-level areas to pick from. showLocationDialog
 * wires a RecyclerView to CityListAdapter and hands a CityItemClickListener to the adapter. It
 * lets a touch on the root view close the dialog, and starts an area request whose
 * AreaResponseCallback fills the adapter later. The chosen id goes to the AreaSelectListener in
 * callback. The click listener reads callback only at tap time, so setCallback may run before or
 * after the dialog is shown.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

/**
 * 用途：选择乡镇的dialog
 */

public class LocationPickerDialog {

    /**
     * Null until setCallback runs; while it is null, CityItemClickListener closes the dialog
     * without reporting.
     */
    AreaSelectListener callback;

    /**
     * context must be an Activity, because it is cast to one to read the display size. The
     * returned dialog is already showing, and its list stays empty until the response arrives.
     */
    public Dialog showLocationDialog(final Context context, final String keyword) {

        Dialog dialog = new Dialog(context, R.style.normal_dialog);
        // -1 for both sides is MATCH_PARENT.
        dialog.getWindow().setLayout(-1, -1);
        View view = View.inflate(context, R.layout.dialog_select_location, null);
        RecyclerView rv_dsl = (RecyclerView) view.findViewById(R.id.rv_dsl);
        rv_dsl.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        final CityListAdapter adapter = new CityListAdapter(rv_dsl, R.layout.item_city_post_attention);
        adapter.a(new CityItemClickListener(this, adapter, dialog, keyword));
        rv_dsl.setAdapter(adapter);
        view.setOnTouchListener(new DialogTouchDismissListener(this, dialog));

        // 获取首级地区信息
        ZhiyueApplication.getInstance().getModelDelegate().getFirstLevelArea(context, new AreaResponseCallback(this, adapter));
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Giving the container a minimum size equal to the display makes it fill the screen even
        // while the list is still empty.
        view.findViewById(R.id.ll_dm_container).setMinimumHeight(display.getHeight());
        view.findViewById(R.id.ll_dm_container).setMinimumWidth(display.getWidth());

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        return dialog;
    }

    public void setCallback(AreaSelectListener callback) {
        this.callback = callback;
    }

    public interface AreaSelectListener {
        void onAreaSelected(String areaId);
    }

    /**
     * Row adapter over CityMetaBeanDataItem; each row is inflated from the layout id passed to the
     * constructor.
     */
    static class CityListAdapter extends cn.bingoogolapple.a.a.m<CityMetaBeanDataItem> {

        public CityListAdapter(RecyclerView recyclerView, int itemLayoutId) {
            super(recyclerView, itemLayoutId);
        }

        @Override
        protected cn.bingoogolapple.a.a.n e(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected void a(cn.bingoogolapple.a.a.p helper, int itemViewType, CityMetaBeanDataItem dataItem) {
            if (dataItem == null) {
                return;
            }
            ImageLoader.getInstance().displayImage(dataItem.getImage(), helper.ck(R.id.iv_itpa_portrait));
            helper.cl(R.id.tv_itpa_title).setText(dataItem.getName());
            helper.cl(R.id.tv_itpa_dynamic).setText(String.valueOf(dataItem.getItemCnt()) + "条动态");
            helper.cl(R.id.tv_itpa_join).setText(String.valueOf(dataItem.getUserCnt()) + "人参与");
        }
    }
}
