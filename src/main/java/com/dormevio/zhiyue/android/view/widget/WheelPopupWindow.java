/*
 * Bottom popup with a cyclic five-row wheel for choosing one IdNameMeta, plus cancel and OK
 * buttons. The constructor builds the view with an empty adapter. showAtLocation2 loads the list,
 * dims the host activity and shows the popup, and WindowAlphaResetListener restores the activity's
 * alpha on dismiss. OK reports the wheel's current item to the OnWheelSelectListener, if one is
 * set, and then dismisses; cancel only dismisses.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 轮盘弹出窗口
 */
@NBSInstrumented
public class WheelPopupWindow extends PopupWindow implements View.OnClickListener {

    private WheelView wheelView;

    /**
     * Package-visible so WindowAlphaResetListener can reach the host window.
     */
    Activity activity;

    /**
     * The list last passed to showAtLocation2; OK indexes it with the wheel position, so it must
     * be the same list the adapter shows.
     */
    private List<IdNameMeta> items;
    private OnWheelSelectListener listener;

    public void setOnWheelSelectListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    public interface OnWheelSelectListener {
        void onItemSelected(IdNameMeta item);
    }


    public WheelPopupWindow(Activity ctx) {
        this.activity = ctx;
        LayoutInflater inflater = ctx.getLayoutInflater();
        View view = inflater.inflate(R.layout.pop_radius_wheel, null);
        initViews(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable, fully transparent here, works with setOutsideTouchable so that a
        // touch outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.popupwindow_animation2);
    }


    private void initViews(View v) {
        TextView cancel = (TextView) v.findViewById(R.id.btn_cancel);
        TextView ok = (TextView) v.findViewById(R.id.btn_ok);
        wheelView = (WheelView) v.findViewById(R.id.wheel_radius);
        styleWheel(wheelView);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        // Starts with an empty list so the wheel has a valid adapter before showAtLocation2
        // supplies data.
        wheelView.setViewAdapter(new WheelTextAdapter(activity, new ArrayList<IdNameMeta>()));
        wheelView.setVisibleItems(5);
        wheelView.setCyclic(true);
    }


    private void styleWheel(WheelView wv) {
        wv.setWheelBackground(R.drawable.wheel_bg_holo);
        wv.setWheelForeground(R.drawable.wheel_val_holo);
        wv.setShadowColor(0xffffffff, 0x88ffffff, 0x00ffffff);
    }


    /**
     * Does nothing while the popup is already showing, so an open wheel keeps its list. Selection
     * starts three items from the end, for example at index 7 of 10.
     */
    public void showAtLocation2(View parent, ArrayList<IdNameMeta> l) {
        if (!isShowing()) {
            items = l;
            wheelView.setViewAdapter(new WheelTextAdapter(activity, l));
            wheelView.setCurrentItem(l.size() - 3);

            // Dims the activity to 70% opacity; the dismiss listener set below restores full
            // opacity.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.7f;
            activity.getWindow().setAttributes(lp);

            setOnDismissListener(new WindowAlphaResetListener(this));
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // The wheel position is range-checked against items before it is reported; the
                // popup closes whether or not a listener was told.
                if (listener != null && wheelView.getCurrentItem() >= 0 && wheelView.getCurrentItem() < items.size()) {
                    listener.onItemSelected(items.get(wheelView.getCurrentItem()));
                }
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Shows each item's name in the tv_wheel_name view of layout_wheel_text.
     */
    class WheelTextAdapter extends AbstractWheelTextAdapter {

        public ArrayList<IdNameMeta> items;

        protected WheelTextAdapter(Context context, ArrayList<IdNameMeta> items) {
            super(context, R.layout.layout_wheel_text, NO_RESOURCE);
            this.items = items;
            setItemTextResource(R.id.tv_wheel_name);//设置文本显示控件id
        }

        @Override
        public View getItem(final int index, View view, ViewGroup parent) {
            return super.getItem(index, view, parent);
        }

        @Override
        protected CharSequence getItemText(int i) {
            // An out-of-range index or a null entry gives null text instead of throwing.
            if (items == null || i < 0 || i >= items.size())
                return null;

            IdNameMeta meta = items.get(i);
            return meta != null ? meta.getName() : null;
        }

        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.size();
        }
    }
}
