/*
 * After a successful user load, rebinds the menu's user info only if the model now holds a user; a
 * null user leaves the earlier binding in place.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.view.task.UserLoadTask;

class UserLoadCallback implements UserLoadTask.Callback {
    final MainMenuController controller;

    UserLoadCallback(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void success() {
        if (controller.zhiyueModel.getUser() != null)
            controller.bindUserInfo();
    }
}
