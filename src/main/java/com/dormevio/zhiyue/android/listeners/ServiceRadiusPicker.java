/*
 * Lets the user pick a service radius from a wheel shown in a popup at the bottom of the screen.
 * show builds the popup, wires its buttons, fills the wheel with a fixed list of options and dims
 * the Activity window; PopupDismissListener undoes the dimming. OK reports the option at the
 * wheel's current index to the optional listener and closes the popup, while Cancel only closes
 * it. The option list is rebuilt on each show, so OK reads the same list the wheel displays.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.task.ServiceTaskHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 服务半径选择器，可提供外部监听；选择时通过PopupWindow显示子View
 */
@NBSInstrumented
public class ServiceRadiusPicker implements View.OnClickListener {
    private final ZhiyueApplication app;
    private final ServiceTaskHelper serviceHelper;
    private WheelView wheel;
    private PopupWindow popup;
    private RadiusSelectionListener listener;
    private View root;
    /**
     * Package-private so that PopupDismissListener can reach the window; every use casts it to
     * Activity.
     */
    Context context;
    /**
     * Filled by loadRadiusOptions during show. onClick indexes it by wheel position, so it must be
     * the same list the wheel's adapter holds.
     */
    ArrayList<IdNameMeta> radiusOptions;

    public interface RadiusSelectionListener {
        void onRadiusSelected(IdNameMeta radius); // 提供选择的半径
    }

    public ServiceRadiusPicker(Context context, View root) {
        this.context = context;

        app = (ZhiyueApplication) ((Activity) context).getApplication();
        this.root = root;
        serviceHelper = new ServiceTaskHelper(app);
    }

    public void show() {
        final LayoutInflater inflater = LayoutInflater.from(context);

        // Each call creates a new popup and view tree; the last constructor argument makes the
        // popup focusable.
        View popView = inflater.inflate(R.layout.pop_radius_wheel, null);
        popup = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        initViews(popView);

        popup.setTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((Activity) context).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        // Alpha 0.7 with FLAG_DIM_BEHIND dims the Activity behind the popup, and the dismiss
        // listener sets the alpha back to 1.
        lp.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(lp);

        popup.setOnDismissListener(new PopupDismissListener(this));

        popup.setAnimationStyle(R.style.popupwindow_animation2);
        popup.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initViews(View popView) {
        TextView cancelView = (TextView) popView.findViewById(R.id.btn_cancel);
        TextView okView = (TextView) popView.findViewById(R.id.btn_ok);
        wheel = (WheelView) popView.findViewById(R.id.wheel_radius);

        styleWheel(wheel);

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);

        wheel.setViewAdapter(new RadiusWheelAdapter(context, new ArrayList<IdNameMeta>()));
        loadRadiusOptions();

        wheel.setVisibleItems(5);
    }

    private void styleWheel(WheelView wheelView) {
        wheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        wheelView.setWheelForeground(R.drawable.wheel_val_holo);
        wheelView.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_ok:
                if (listener != null) {
                    // The chosen option is radiusOptions at the wheel's current index. With no
                    // listener set, OK still closes the popup.
                    listener.onRadiusSelected(radiusOptions.get(wheel.getCurrentItem()));
                }
                popup.dismiss();
                break;
            case R.id.btn_cancel:
                popup.dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setListener(RadiusSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Steps by 0.5 below 3, by 1 from 3 to below 5, and by 5 from 5 on, stopping once 20 is
     * reached. This gives 0.5, 1.0, 1.5, 2.0, 2.5, 3.0, 4.0, 5.0, 10.0, 15.0 and 20.0, so the loop
     * breaks after 11 of its 20 passes. A no-limit entry is added last, making 12 options.
     */
    private void loadRadiusOptions() {
        radiusOptions = new ArrayList<>();
        float gradient = 0.0f;
        for (int i = 0; i < 20; i++) {
            if (gradient < 3) {
                gradient += 0.5f;
            } else if (gradient < 5) {
                gradient += 1;
            } else {
                gradient += 5;
            }

            // The id is the float as a string, such as 2.5, and the name adds a space and the
            // kilometre label.
            radiusOptions.add(new IdNameMeta(Float.toString(gradient),
                    Float.toString(gradient) + " " + context.getString(R.string.kilometre)));

            if (gradient >= 20) {
                break;
            }
        }

        radiusOptions.add(new IdNameMeta(Float.toString(ProductMeta.SERVICE_RADIUS_NO_LIMIT), context.getString(R.string.service_no_limit)));

        wheel.setViewAdapter(new RadiusWheelAdapter(context, radiusOptions));
        // Starts at index 12 / 2 = 6, which is the 4.0 option.
        wheel.setCurrentItem(radiusOptions.size() / 2);
    }

    /**
     * Supplies the wheel's text from the option names; the wheel reads item count and text through
     * the overrides below.
     */
    class RadiusWheelAdapter extends AbstractWheelTextAdapter {
        public ArrayList<IdNameMeta> radiusOptions;

        protected RadiusWheelAdapter(Context context, ArrayList<IdNameMeta> radiusOptions) {
            super(context, R.layout.layout_wheel_text, 0);

            this.radiusOptions = radiusOptions;

            setItemTextResource(R.id.tv_wheel_name);
        }

        @Override
        public View getItem(int index, View reusableView, ViewGroup parent) {
            return super.getItem(index, reusableView, parent);
        }

        @Override
        protected CharSequence getItemText(int index) {
            // An out-of-range index or a null entry gives null text instead of throwing.
            CharSequence itemText = null;

            if (radiusOptions != null) {
                if (index >= 0 && index < radiusOptions.size()) {
                    IdNameMeta radiusOption = radiusOptions.get(index);
                    if (radiusOption != null) {
                        itemText = radiusOption.getName();
                    }
                }
            }

            return itemText;
        }

        @Override
        public int getItemsCount() {
            return radiusOptions == null ? 0 : radiusOptions.size();
        }
    }
}
