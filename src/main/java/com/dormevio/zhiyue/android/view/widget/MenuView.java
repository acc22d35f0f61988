/*
 * Builds a vertical side menu in code: a user row, a list filled from whatever adapter the caller
 * passes, then a settings button and a new-post button at the bottom. After construction the
 * caller wires each part through the setters, and each setter only hands its argument to the one
 * view it names. The new-post button starts hidden and can appear only through setPublishVisible,
 * and then only if the constructor was given showPostNew as true.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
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
    /**
     * Kept from the constructor because setPublishVisible checks it on every call; the button
     * itself is built either way.
     */
    final boolean showPostNew;
    /**
     * The row last marked by setSelectedMenu; null until the first call.
     */
    MenuItemView selectedMenu;

    public MenuView(Activity activity, boolean showSearch, boolean showSetting, boolean showPostNew) {
        super(activity);
        this.showPostNew = showPostNew;
        setOrientation(VERTICAL);
        // The user row: a touch-sized row with the avatar and the name, or the sign-in word.
        int dp = Math.round(activity.getResources().getDisplayMetrics().density);
        userRow = new LinearLayout(activity);
        userRow.setGravity(Gravity.CENTER_VERTICAL);
        // dp is the density rounded to a whole number, so on a 2.625 density screen this minimum
        // is 56 × 3 = 168 px rather than 147.
        userRow.setMinimumHeight(56 * dp);
        userRow.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
        avatarView = new ImageView(activity);
        nameView = new TextView(activity);
        // The row starts with the sign-in word and keeps it until setUserInfo gets a user with a
        // name.
        nameView.setText(R.string.btn_login);
        nameView.setPadding(8 * dp, 0, 0, 0);
        userRow.addView(avatarView, new LayoutParams(40 * dp, 40 * dp));
        userRow.addView(nameView);
        addView(userRow);
        menuList = new ListView(activity);
        // Zero height with weight 1 gives the list all the height that the user row and the two
        // buttons leave, which keeps the buttons at the bottom.
        addView(menuList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        settingsButton = new Button(activity);
        settingsButton.setText(R.string.menu_settings);
        // Fixed at construction; no setter changes the settings button's visibility later.
        settingsButton.setVisibility(showSetting ? VISIBLE : GONE);
        addView(settingsButton);
        newPostButton = new Button(activity);
        newPostButton.setText(R.string.menu_new_post);
        // Starts gone whatever showPostNew is; only setPublishVisible can show it.
        newPostButton.setVisibility(GONE);
        addView(newPostButton);
    }

    public void setMainMenuAdapter(ListAdapter adapter) {
        menuList.setAdapter(adapter);
    }

    /** Shows the user's avatar and name; the sign-in word for a menu without a named user yet. */
    public void setUserInfo(User user) {
        // A null user only resets the name; the avatar view keeps whatever image it had.
        if (user == null) {
            nameView.setText(R.string.btn_login);
            return;
        }
        // An empty or null name shows the sign-in word, yet the avatar is still loaded for that
        // user.
        nameView.setText(TextUtils.isEmpty(user.getName()) ? getContext().getString(R.string.btn_login) : user.getName());
        ImageLoader.getInstance().displayImage(user.getAvatar(), avatarView);
    }

    public void setUserItemClickListener(View.OnClickListener listener) {
        // The listener goes on the whole row, so a touch on the avatar or on the name both reach
        // it.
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
        newPostButton.setVisibility(showPostNew && visible ? VISIBLE : GONE);
    }

    /** Marks the row of the open column, unmarking the one marked before. */
    public void setSelectedMenu(MenuItemView menu) {
        // On the first call nothing is marked yet, so nothing is unmarked.
        if (selectedMenu != null) {
            selectedMenu.setSelected(false);
        }
        selectedMenu = menu;
        // menu is dereferenced here after selectedMenu already points at it, so a null argument
        // throws with the old row already unmarked.
        menu.setSelected(true);
    }
}
