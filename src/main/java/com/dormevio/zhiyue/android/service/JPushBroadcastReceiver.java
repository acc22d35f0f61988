/*
 * Handles JPush broadcasts for registration and custom messages, deferring both until the
 * application is initialized. onReceive pulls the registration id or the message text from the
 * extras and passes non-blank values to handleToken or handleMessage. While resetCounter is below
 * 1, each value is appended to its own copy-on-write list and one init task per list is queued.
 * Afterwards, messages go to the push dispatcher as JPushPayloadSource and tokens are committed by
 * JPushCommitTokenTask.
 */
package com.dormevio.zhiyue.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class JPushBroadcastReceiver extends BroadcastReceiver {

	CopyOnWriteArrayList<String> messList;
	CopyOnWriteArrayList<String> pendingTokens;
	InitTaskQueue.InitTask messAppInitImp;
	InitTaskQueue.InitTask tokenInitListener;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Actions other than registration and message-received fall through and are ignored.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			Logger.d("JPushBroadcastReceiver", "JPush用户注册成功");
			Bundle bundle = intent.getExtras();

			// Defaults to empty, so a registration broadcast without extras is logged but never
			// handled.
			String regId = "";
			if (bundle != null) {
				regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			}
			if (StringUtils.isNotBlank(regId))
				handleToken(regId);
			Logger.d("JPushBroadcastReceiver", "token:" + regId);
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Logger.d("JPushBroadcastReceiver", "接受到推送下来的自定义消息");
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String message = bundle.getString("cn.jpush.android.MESSAGE");
				if (StringUtils.isNotBlank(message)) {
					Logger.d("JPushBroadcastReceiver", "message:" + message);
					handleMessage(message);
				}
			}
		} 
	}

	final void handleMessage(String message) {
		if (ZhiyueApplication.getInstance().resetCounter.get() < 1) {
			// 应用尚未初始化完成，先缓存消息，交给初始化任务队列稍后处理
			Logger.d("JPushBroadcastReceiver", "JPush onMessage < 1 ");
			if (messList == null)
				messList = new CopyOnWriteArrayList<String>();
			// The task is queued only on the first early message for this receiver instance; later
			// ones only append.
			if (messAppInitImp == null) {
				messAppInitImp = new JPushMessageTask(this);
				InitTaskQueue.getInstance().addTask(messAppInitImp);
			}
			messList.add(message);
		} else {
			if (StringUtils.isNotBlank(message)) {
				Logger.i("JPushBroadcastReceiver", "onMessage:" + message);
				getTaskQueue().dispatchPush(new JPushPayloadSource(this, message));
			}
		}

	}

	MessageNotifyService getTaskQueue() {
		// Uses the application singleton rather than a passed context, unlike the other receivers'
		// getTaskQueue.
		return ZhiyueApplication.getInstance().getPushDispatcher();
	}

	final void handleToken(String token) {
		if (ZhiyueApplication.getInstance().resetCounter.get() < 1) {
			Logger.d("JPushBroadcastReceiver", "JPush onToken < 1 ");
			if (pendingTokens == null) {
				pendingTokens = new CopyOnWriteArrayList<String>();
			}
			// Tokens get their own list and task, separate from messages, so the two kinds never
			// share a list or task.
			if (tokenInitListener == null) {
				tokenInitListener = new JPushTokenTask(this);
				InitTaskQueue.getInstance().addTask(tokenInitListener);
			}
			pendingTokens.add(token);
		} else {
			if (StringUtils.isNotBlank(token)) {
				Logger.i("JPushBroadcastReceiver", "onToken:" + token);
				commitToken(token);
			}
		}
	}

	private void commitToken(String token) {
		new JPushCommitTokenTask(this, token).execute(new Void[0]);
	}

}
