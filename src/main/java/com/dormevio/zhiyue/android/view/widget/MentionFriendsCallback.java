/*
 * Network callback given to searchAtUsers by MentionPopup.show: it asks for the reply to be parsed
 * as an AtUserBean and passes that bean's list of groups to the popup's setFriends.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.model.meta.userfollow.AtUserBean;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;

/**
 * Fills the mention picker with the first page of users that may be mentioned.
 */
class MentionFriendsCallback extends e {
    final MentionPopup popup;

    MentionFriendsCallback(MentionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        // Only when response.awm() is true is the data used; otherwise, or when the bean or its
        // list is null, the picker keeps showing the rows it had.
        if (response.awm()) {
            AtUserBean bean = (AtUserBean) response.getData();
            if (bean != null && bean.getData() != null) {
                popup.setFriends(bean.getData());
            }
        }
    }

    @Override
    public Class parserResultBean() {
        // The class the reply is parsed into, which makes the cast to AtUserBean in onResponse
        // hold.
        return AtUserBean.class;
    }
}
