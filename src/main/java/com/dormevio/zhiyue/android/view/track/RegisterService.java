/*
 * Sends registration verification requests through the model in one-off background
 * AsyncQueryTasks, with the model's answer as the callback's result.
 */
package com.dormevio.zhiyue.android.view.track;

import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Registration requests; the callback gets the server's VoSendSmsResult.
 */
public class RegisterService {

    final ZhiyueModel zhiyueModel;

    public RegisterService(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Asks the server to send phone a verification code of the given register type; authKey
     * proves the request, voiceCodeFlag "1" asks for a voice call instead of a text.
     */
    public void sendVerifyCode(final int registerType, final String phone, final String authKey,
                               final String voiceCodeFlag, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<VoSendSmsResult>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // All four values are passed through in the same order and unchecked. Any
                // validation, such as of the phone number, happens in the model or on the server.
                result.result = zhiyueModel.memberSendSms(registerType, phone, authKey, voiceCodeFlag);
            }
        }.setCallback(callback).execute();
    }
}
