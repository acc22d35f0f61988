// Stand-in for weigan LoopView's selection listener (com.weigan.loopview.OnItemSelectedListener).
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
