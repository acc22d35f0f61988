/*
 * Base class with five empty callbacks, one per filter tab; each takes that tab's selection, and
 * switch5 takes a whole FilterState.
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import com.dormevio.zhiyue.android.view.activity.region.FilterState;

/**
 * Does nothing on each filter tab switch; listeners override the tabs they care about.
 */
public class ITABImp {
    public void switch1(String id, String name) {
    }

    public void switch2(String cellid, String name) {
    }

    public void switch3(String areaId, String areaName) {
    }

    public void switch4(int selectedPosition, String name) {
    }

    public void switch5(FilterState state) {
    }
}
