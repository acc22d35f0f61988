/*
 * Receives Huawei HMS push callbacks and bridges them to the Rong push stack and to the
 * application's own token store. onPushMsg decodes the UTF-8 payload with PushUtils and
 * rebroadcasts it inside the package as a Rong MESSAGE_ARRIVED intent. onToken caches the token in
 * the RongPushAppConfig preferences and passes it to Rong's PushService. It then commits the token
 * to the server through the model delegate and saves it with its commit time. A blank token, a
 * failed commit or a non-zero result code sends message 1 to the static fallbackHandler.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.DebugLog;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.huawei.hms.support.api.push.PushReceiver;

import io.rong.push.PushService;
import io.rong.push.common.RLog;
import io.rong.push.core.PushUtils;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import org.json.JSONException;

public class HuaWeiPushBroadcastReceiver extends PushReceiver {

    /**
     * Created when the class is loaded; the no-argument Handler constructor binds it to that
     * thread's Looper, and toInitOtherPush is its only sender.
     */
    private static FallbackHandler fallbackHandler = new FallbackHandler();

	/**
	 * 透传消息回调接口<br>
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            透传消息
	 * @param bundle
	 *            扩展参数，透传消息的属性
	 * @return 是否处理成功
	 */
	@Override
	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		Log.v("HWPushBroadcastReceiver", "onPushMsg");
		RLog.d("HMSReceiver", "onPushMsg");
		String content;
		try {
			content = new String(msg, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			content = "";
		}
		RLog.d("HMSReceiver", "onPushMsg.message content:" + content);
		Log.v("HWPushBroadcastReceiver", "onPushMsg&&&&&&"+content);
		Bundle decode = null;
		try {
			// A payload that is not valid JSON ends the call before any broadcast is sent.
			decode = PushUtils.decode(content);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		Intent intent = new Intent("io.rong.push.intent.MESSAGE_ARRIVED");
		// setPackage limits delivery to receivers inside this application.
		intent.setPackage(context.getPackageName());
		intent.putExtras(decode);
		context.sendBroadcast(intent);
		// false is returned on both the success path and the parse-failure path.
		return false;
	}


	/**
	 * 接收事件回调接口<br>
     */
	@Override
	public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
		super.onEvent(context, event, extras);
		Log.v("HWPushBroadcastReceiver", "onEvent");
	}

	/**
	 * 系统返回的 Token<br>
	 * 
	 * @param token
	 *            系统返回设备 token
	 */
	public void onToken(Context context, String token) {
		super.onToken(context, token);
	}


	/**
	 * 设备连接服务器状态回调接口<br>
	 */
	@Override
	public void onPushState(Context context, boolean pushState) {
		super.onPushState(context, pushState);
		RLog.d("HMSReceiver", "onPushState, pushState = " + pushState);
	}

	@Override
	public void onToken(Context context, String token, Bundle extras) {
		 Log.v("HWPushBroadcastReceiver", "onToken");
		DebugLog.print("TOKEN is " + token);
		RLog.d("HMSReceiver", "get token successful, token = " + token);
		// Mode 0 is MODE_PRIVATE.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"RongPushAppConfig", 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// When the cached push type is already HW, only a changed token is rewritten; any other
		// type, including an empty one, switches the cache to HW with this token.
		if (sharedPreferences.getString("pushType", "").equals("HW")) {
			if (!sharedPreferences.getString("token", "").equals(token)) {
				editor.putString("token", token);
			}
		} else {
			RLog.d("HMSReceiver", "write to cache.");
			editor.putString("pushType", "HW");
			editor.putString("token", token);
		}
		editor.apply();

		RLog.e("HMSReceiver", "send to pushService.");
		try {
			Intent intent = new Intent(context,
					PushService.class);
			intent.setAction("io.rong.push.intent.action.REGISTRATION_INFO");
			// regInfo joins type and token; for example, token "abc" becomes "HW|abc".
			intent.putExtra("regInfo", "HW|" + token);
			context.startService(intent);
		} catch (Exception e) {
			// Clearing both keys on failure makes the next onToken take the else branch and
			// rewrite both type and token.
			editor.putString("pushType", "");
			editor.putString("token", "");
			editor.apply();
			RLog.e("HMSReceiver",
					"SecurityException. Failed to send token to PushService.");
		}
        // The preference cache and PushService are updated even for a blank token; only the server
        // commit depends on this check.
        if (StringUtils.isNotBlank(token)) {
            Logger.d("HWPushBroadcastReceiver", "获取token成功,token="+token);
            ZhiyueApplication application = (ZhiyueApplication) context.getApplicationContext();
            long now = Calendar.getInstance().getTimeInMillis(); // 当前时间
            if (StringUtils.isNotBlank(token)) {
                Logger.d("HWPushBroadcastReceiver", token);
            }
            commitHuaweiToken(token);
            application.getUserSettings().saveHuaweiToken(token);
            application.getUserSettings().setHuaweiCommitTime(now);

        } else {
            toInitOtherPush();
        }
		
	}
	
	private void commitHuaweiToken(final String token) {
		try {
			Logger.d("HWPushBroadcastReceiver", "is do commit huawei token");
			// The committed flag is cleared before the upload is attempted.
			ZhiyueApplication.getInstance().setClientIdCommitted(false);
			// The call waits for the returned ActionMessage; the type argument "3" is passed as it
			// stands, and code 0 is taken as success.
			ActionMessage actionMessage = ZhiyueApplication.getInstance().getModelDelegate().commitToken(token,"3");
			if(null!=actionMessage){
				// A non-zero code, a null result and an exception all end in the fallback message.
				if (actionMessage.getCode() != 0) {
					toInitOtherPush();
				} else {
                    Logger.d("HWPushBroadcastReceiver", "is complete commit huawei token");
				}
				DebugLog.print("TOKEN upload code is " + actionMessage.getCode());
			}else{
				DebugLog.print("TOKEN upload message is null");
				
				toInitOtherPush();
			}
		} catch (Exception e) {
			e.printStackTrace();
			
			toInitOtherPush();
		}
	}
	
	private void toInitOtherPush(){
		fallbackHandler.sendEmptyMessage(1);
	}
	
	public static class FallbackHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg) {

		}
	}

}
