// Stand-in for the vivo push SDK's action listener (com.vivo.push.IPushActionListener).
package com.vivo.push;

public interface IPushActionListener {
    /** state 0: the action succeeded. */
    void onStateChanged(int state);
}
