/*
 * Finishes a nav switch started by ClipItemClickListener. It moves the active state from the
 * controller's current item to the tapped one, swaps the selected look between the old and new
 * holder views, and hides the soft keyboard. Only then does it make the tapped item current.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

class SwitchDoneCallback implements ClipNavController.SwitchDoneListener{
    final ClipItemClickListener outer;

    SwitchDoneCallback(ClipItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSwitchComplete() {
        // This is checked only when assertions are enabled; currentView is wrapped in a ClipHolder
        // below.
        assert outer.holder.controller.currentView != null;

        // Must run before currentItem is replaced on the last line, since it reads the old item's
        // type.
        outer.holder.controller.deactivateItem(outer.holder.controller.currentItem.type);

        outer.holder.controller.activateItem(outer.item.type);

        // swap old & new item
        outer.holder.controller.holderState.unselect(outer.holder.controller.new ClipHolder(outer.holder.controller.currentView));
        outer.holder.controller.inputMethodManager.hideSoftInputFromWindow(outer.holder.view.getWindowToken(),
                0);

        outer.holder.controller.holderState.select(outer.holder.controller.new ClipHolder(outer.holder.view));

        outer.holder.controller.currentItem = outer.item;
    }

}
