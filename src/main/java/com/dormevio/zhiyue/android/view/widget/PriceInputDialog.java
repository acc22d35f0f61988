/*
 * Holds only the callback type through which an entered price is reported as a double.
 */
package com.dormevio.zhiyue.android.view.widget;

/**
 * Asks for a price.
 */
public interface PriceInputDialog {

    interface PriceChangeListener {
        void onPriceInput(double price);
    }
}
