/*
 * Response callback for a request whose data is a VoActionResult. When response.awm() is true and
 * the result code is "0", it sets the current user's warm flag to "1" and writes tagName and word
 * onto the user's HelpUser, creating one if it is missing. Afterwards the response always goes on
 * to callbackOk if that is set.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class ZhiyueModel$9 extends e<VoActionResult> {
    final ZhiyueModel this$0;
    final String tagName;
    final String word;
    final e callbackOk;

    ZhiyueModel$9(final ZhiyueModel this$0, final String s, final String s2, final e e) {
        super();
        this.this$0 = this$0;
        this.tagName = s;
        this.word = s2;
        this.callbackOk = e;
    }

    @Override
    public void onResponse(final a_2 response) throws IOException {
        if (response.awm()) {
            final VoActionResult voActionResult = (VoActionResult) response.getData();
            // Only a non-null result whose code equals the string "0" changes the user. A failure
            // or missing data skips straight to forwarding.
            if (voActionResult != null && StringUtils.equals(voActionResult.getCode(), "0")) {
                final User user = this.this$0.getUser();
                if (user != null) {
                    user.setIsWarmUser("1");
                    if (user.getHelpUser() == null) {
                        user.setHelpUser(new HelpUser());
                    }
                    if (user.getHelpUser() != null) {
                        user.getHelpUser().setTagName(this.tagName);
                        user.getHelpUser().setWord(this.word);
                    }
                }
            }
        }
        // Forwarding after the update means callbackOk observes the user already modified. A null
        // callbackOk simply ends the handling.
        if (this.callbackOk != null) {
            this.callbackOk.onResponse(response);
        }
    }

    /**
     * Declares VoActionResult as the result class, which is consistent with the cast in
     * onResponse.
     */
    @Override
    public Class<VoActionResult> parserResultBean() {
        return VoActionResult.class;
    }
}
