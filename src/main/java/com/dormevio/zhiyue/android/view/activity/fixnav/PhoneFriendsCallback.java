/*
 * Response handler for the phone-friends request: it extends com.okhttplib.a.e typed to
 * NewFriendsMeta and names that class as the bean to parse.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

class PhoneFriendsCallback extends com.okhttplib.a.e<NewFriendsMeta> {
    final PhoneContactsCallback parent;

    PhoneFriendsCallback(PhoneContactsCallback parent) {
        this.parent = parent;
    }

    @Override
    public Class<NewFriendsMeta> parserResultBean() {
        return NewFriendsMeta.class;
    }

}
