/*
 * Holds only the callback that receives the opened controller's delegate and the id it was opened
 * with.
 */
package com.dormevio.zhiyue.android.view.controller;

/**
 * Opening of a controller through ZhiyueApplication.openController.
 */
public class ControllerLauncher {

    public interface ControllerCallback {
        /** @param controllerId "-1" when the caller gave none */
        void onOpen(ControllerDelegate delegate, String controllerId);
    }
}
