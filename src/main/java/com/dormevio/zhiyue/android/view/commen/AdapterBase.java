/*
 * Base ItemBinder that chains bindItem to the position-aware bindView and then to the plain
 * bindView. A subclass overrides the level it needs, and all three do nothing unless overridden.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

/**
 * Row binder of a GenericListController: a subclass fills the row in whichever of bindItem or
 * the bindView forms it needs.
 */
public class AdapterBase<T> implements GenericListController.ItemBinder<T> {

    @Override
    public void bindItem(View view, T item, GenericListController.ItemPosition position) {
        // Overriding bindItem without calling super skips both bindView forms.
        bindView(view, item, position);
    }

    public void bindView(View view, T item, GenericListController.ItemPosition position) {
        bindView(view, item);
    }

    public void bindView(View view, T item) {
    }
}
