/*
 * Item binder whose bindItem body is empty, so it leaves every row view as it was created. It only
 * keeps a reference to its fragment.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.commen.GenericListController;

class NeibourEventListener implements GenericListController.ItemBinder {
    final FragmentNeibour neibour;

    NeibourEventListener(FragmentNeibour neibour) {
        this.neibour = neibour;
    }

    @Override
    public void bindItem(View view, Object item, GenericListController.ItemPosition itemPosition) {

    }
}
