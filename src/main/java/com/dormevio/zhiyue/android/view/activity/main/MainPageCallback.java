/*
 * Passes each bound feed page on to the screen controller, which rebuilds its menu.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;

/**
 * A page of the user-centre feed is bound: the screen's menu is rebuilt for it.
 */
public class MainPageCallback {
    final MainActivityController controller;

    MainPageCallback(MainActivityController controller) {
        this.controller = controller;
    }

    public void onPageLoaded(CardLink cardLink) {
        // The card link is not read, so every bound page causes one full menu rebuild.
        controller.reloadMenu();
    }
}
