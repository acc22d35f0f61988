/*
 * An abstract items callback whose subclasses supply only onChange; the new-category callback is
 * fixed to do nothing.
 */
package com.dormevio.zhiyue.android.model.manager;

/**
 * Told when the like status of one item changes, so a cache of statuses can drop it.
 */
public abstract class ChangeStatusListener implements SpItemsManager.ItemsCallback {

    public abstract void onChange(String itemId);

    /**
     * A freshly loaded category changes no single item's status.
     */
    @Override
    public void onGetNew(String catId, boolean readFromNetwork) {
    }
}
