/*
 * Lays out the menu in code from top to bottom: a tappable user row, a list that fills the
 * remaining height, then the settings and new-post buttons. The host supplies the list adapter and
 * the click listeners through setters. It calls setUserInfo, setPublishVisible and setSelectedMenu
 * as its state changes, and selectedMenu holds the one row kept marked.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.validate.ImageLoader;

/**
 * The side menu: the user's row, the list of columns, and the settings and new-post buttons.
 * showSearch is taken as the callers pass it; the menu has no search row.
 */
public class MenuView extends LinearLayout {

    final LinearLayout userRow;
    final ImageView avatarView;
    final TextView nameView;
    final ListView menuList;
    final Button settingsButton;
    final Button newPostButton;
    final boolean showPostNew;
    /**
     * The row last marked; setSelectedMenu unmarks it before marking the next, so at most one row
     * is marked through that method.
     */
    MenuItemView selectedMenu;

    public MenuView(Activity activity, boolean showSearch, boolean showSetting, boolean showPostNew) {
        super(activity);
        this.showPostNew = showPostNew;
        setOrientation(VERTICAL);
        userRow = new LinearLayout(activity);
        avatarView = new ImageView(activity);
        nameView = new TextView(activity);
        userRow.addView(avatarView);
        userRow.addView(nameView);
        addView(userRow);
        menuList = new ListView(activity);
        // Height 0 with weight 1 makes the list take whatever height the user row and the buttons
        // leave.
        addView(menuList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        settingsButton = new Button(activity);
        settingsButton.setText(R.string.menu_settings);
        // showSetting is applied once here, and no later method changes it.
        settingsButton.setVisibility(showSetting ? VISIBLE : GONE);
        addView(settingsButton);
        newPostButton = new Button(activity);
        newPostButton.setText(R.string.menu_new_post);
        // Hidden at first even when showPostNew is true; only setPublishVisible can show it.
        newPostButton.setVisibility(GONE);
        addView(newPostButton);
    }

    public void setMainMenuAdapter(ListAdapter adapter) {
        menuList.setAdapter(adapter);
    }

    /** Shows the user's avatar and name; nothing for a menu without a user yet. */
    public void setUserInfo(User user) {
        if (user == null) {
            // A null user leaves the previous name and avatar in place.
            return;
        }
        nameView.setText(user.getName());
        ImageLoader.getInstance().displayImage(user.getAvatar(), avatarView);
    }

    public void setUserItemClickListener(View.OnClickListener listener) {
        userRow.setOnClickListener(listener);
    }

    public void setSettingsClickListener(View.OnClickListener listener) {
        settingsButton.setOnClickListener(listener);
    }

    public void setNewPostClickListener(View.OnClickListener listener) {
        newPostButton.setOnClickListener(listener);
    }

    /** The new-post button shows only where the menu was built with it and the user may post. */
    public void setPublishVisible(boolean visible) {
        // Both flags must be true: for example, a menu built with showPostNew false keeps the
        // button hidden even for a user who may post.
        newPostButton.setVisibility(showPostNew && visible ? VISIBLE : GONE);
    }

    /** Marks the row of the open column, unmarking the one marked before. */
    public void setSelectedMenu(MenuItemView menu) {
        // Null on the first call, when no row has been marked yet.
        if (selectedMenu != null) {
            selectedMenu.setSelected(false);
        }
        selectedMenu = menu;
        // menu must be non-null. For an ACTION-style row, its own setSelected keeps it unmarked
        // even though it is stored here.
        menu.setSelected(true);
    }
}
