/*
 * Handles the reply to a like request sent by LikeClickListener. It re-enables the clicked button
 * and parses the text from response.awn() as JSON. When code is "0" and data is non-empty, it
 * opens a private chat with an empty name and data as the user id.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class PrivateChatLikeCallback extends e<JSONObject> {

	final LikeClickListener parent;
	final View view;

	PrivateChatLikeCallback(LikeClickListener parent, View v) {
		this.parent = parent;
		this.view = v;
	}

	@Override
	public void onResponse(a_2 response) throws IOException {
		super.onResponse(response);
		view.setClickable(true);
		String result = response.awn();
		// Malformed JSON is only logged; the button has already been re-enabled by then, so the
		// user can retry.
		try {
			JSONObject resultString = NBSJSONObjectInstrumentation.init(result);
			String args = resultString.optString("data");
			if (!TextUtils.isEmpty(args)) {
				if ("0".equals(resultString.optString("code")))
					ChattingLauncher.startPrivateChatting(parent.parent.activity, "", args);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
