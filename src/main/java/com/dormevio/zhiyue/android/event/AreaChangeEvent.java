/*
 * Event with the chosen area and its index in the area list, both fixed when the event is made.
 */
package com.dormevio.zhiyue.android.event;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

/**
 * Posted when the user picks another area; position is its index in the list.
 */
public class AreaChangeEvent {
    public final int position;
    public final CityMetaBeanDataItem area;

    public AreaChangeEvent(int position, CityMetaBeanDataItem area) {
        this.position = position;
        this.area = area;
    }
}
