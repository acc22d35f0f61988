/*
 * Holds only the listener interface that a user card's panel calls on a user action.
 */
package com.dormevio.zhiyue.android.view.activity.panel;

/**
 * The action panel of a user card.
 */
public class ActionPanel {

    /** Told when the user acts on the card's panel. */
    public interface PanelListener {
        void onPanelAction();
    }
}
