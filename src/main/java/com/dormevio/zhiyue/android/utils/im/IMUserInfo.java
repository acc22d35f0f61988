/*
 * An immutable record of a user's id, display name and avatar Uri; only the name has a getter.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

/**
 * How a chat partner is shown: name and avatar.
 */
public class IMUserInfo {

    final String userId;
    final String name;
    final Uri avatar;

    public IMUserInfo(String userId, String name, Uri avatar) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }

    public IMUserInfo(VoUserMe user) {
        // A null avatar string stays null instead of being parsed.
        this(user.getUserId(), user.getName(), user.getAvatar() == null ? null : Uri.parse(user.getAvatar()));
    }

    public String getName() {
        return name;
    }
}
