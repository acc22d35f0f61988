/*
 * Holds only the callback type that reports a price together with whether free was chosen.
 */
package com.dormevio.zhiyue.android.view.widget;

/**
 * Asks for a price or for "free".
 */
public interface PriceOrFreeDialog {

    interface FreeChangeListener {
        void onPriceOrFreeChanged(double price, boolean free);
    }
}
