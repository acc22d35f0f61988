/*
 * Receives Baidu push callbacks and routes bind results and pass-through messages either to
 * deferred queues or straight to the application's push dispatcher. While the application's
 * resetCounter is below 1, onBind and onMessage wrap their arguments in PushMessage and append
 * them to per-receiver CopyOnWriteArrayLists, registering one InitTaskQueue task per list the
 * first time; the task is given this receiver. Once the counter reaches 1, bind results build a
 * client id that is committed through BaiduCommitTokenTask and saved with its commit time, and
 * non-blank messages are dispatched as BaiduPayloadSource. onUnbind clears the saved id on
 * success; the tag and notification callbacks do nothing.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMessageBroadcastReceiver extends PushMessageReceiver {

	/**
	 * Bind results received before initialization, created lazily and only appended to here;
	 * CopyOnWriteArrayList lets a reader iterate a snapshot while callbacks keep appending.
	 */
	CopyOnWriteArrayList<PushMessage> bindList;
	InitTaskQueue.InitTask bindAppInitImp;
	CopyOnWriteArrayList<PushMessage> messList;
	InitTaskQueue.InitTask messAppInitImp;

	/**
	 * Holds one deferred callback: the six-argument constructor fills the bind fields and the
	 * three-argument one fills the message fields, leaving the fields of the other kind null or 0.
	 */
	class PushMessage {
		int errorCode;
		String appid;
		String userId;
		String channelId;
		String requestId;
		Context context;
		String message;
		String customContent;

		public PushMessage(String message, String customContent, Context context) {
			this.message = message;
			this.customContent = customContent;
			this.context = context;
		}

		public PushMessage(int errorCode, String appid, String userId,
				String channelId, String requestId, Context context) {
			this.requestId = requestId;
			this.channelId = channelId;
			this.userId = userId;
			this.appid = appid;
			this.errorCode = errorCode;
			this.context = context;
		}

		public Context getContext() {
			return context;
		}

		public int getErrorCode() {
			return errorCode;
		}

		public String getAppid() {
			return appid;
		}

		public String getUserId() {
			return userId;
		}

		public String getChannelId() {
			return channelId;
		}

		public String getRequestId() {
			return requestId;
		}

		public String getMessage() {
			return message;
		}

		public String getCustomContent() {
			return customContent;
		}

	}

	MessageNotifyService getTaskQueue(Context context) {
		return ((ZhiyueApplication) context.getApplicationContext())
				.getPushDispatcher();
	}

	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		Logger.d("xxx", "errorCode = " + errorCode);
		// A non-zero errorCode means the bind failed, and then nothing is cached, committed or
		// saved.
		if (errorCode == 0) {
			Logger.d("xxx",
					"ZhiyueApplication.getApplication().atomicCount.get()="
							+ ZhiyueApplication.getInstance().resetCounter
									.get());
			if (ZhiyueApplication.getInstance().resetCounter.get() < 1) {
				// 应用尚未初始化完成，先缓存绑定结果，交给初始化任务队列稍后处理
				Logger.d("BaiduZhiyuePushReceiver", "baidu onBind < 1 ");
				if (bindList == null) {
					bindList = new CopyOnWriteArrayList<PushMessage>();
				}
				// The null check keeps the task registered once per receiver instance even when
				// several binds arrive before initialization.
				if (bindAppInitImp == null) {
					bindAppInitImp = new BaiduBindTask(this);
					InitTaskQueue.getInstance().addTask(bindAppInitImp);
				}
				bindList.add(new PushMessage(errorCode, appid, userId,
						channelId, requestId, context));
			} else {
				ZhiyueApplication application = (ZhiyueApplication) context
						.getApplicationContext();
				long now = Calendar.getInstance().getTimeInMillis();
				// The id joins channel and user; for example, channelId "c1" and userId "u9" give
				// "c1@**@u9", and that same string is both committed and saved.
				String cid = channelId + "@**@" + userId;
				Logger.d("xxx", "cid = " + cid);
				if (cid != null) {
					Logger.d("BaiduZhiyuePushReceiver", "c" + cid + "a");
				}
				// The id and the current time are saved locally right after the commit task is
				// started.
				commitClientId(application.getModelDelegate(), cid);

				application.getUserSettings().saveBaiduClientId(cid);
				application.getUserSettings().setBaiduCommitTime(now);
			}
		}
	}

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
	}

	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		if (ZhiyueApplication.getInstance().resetCounter.get() < 1) {
			// 应用尚未初始化完成，先缓存消息，交给初始化任务队列稍后处理
			Logger.d("BaiduZhiyuePushReceiver", "baidu onMessage < 1 ");
			if (messList == null)
				messList = new CopyOnWriteArrayList<PushMessage>();
			if (messAppInitImp == null) {
				messAppInitImp = new BaiduMessageTask(this);
				InitTaskQueue.getInstance().addTask(messAppInitImp);
			}
			// Blank messages are cached here too; the isNotBlank filter applies only on the ready
			// path below.
			messList.add(new PushMessage(message, customContentString, context));
		} else {
			if (StringUtils.isNotBlank(message)) {
				Logger.i("BaiduZhiyuePushReceiver", "onMessage:" + message);
				getTaskQueue(context).dispatchPush(
						new BaiduPayloadSource(this, message));
			}
		}
	}

	@Override
	public void onNotificationArrived(Context context, String title, String description,
			String customContentString) {
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description,
			String customContentString) {
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		// Only a successful unbind clears the stored Baidu id, by saving null.
		if (errorCode == 0) {
			// 解绑定成功
			((ZhiyueApplication) context.getApplicationContext()).getSettings()
					.saveBaiduClientId(null);
		}
	}

	private void commitClientId(final ZhiyueModel model, final String clientId) {
		new BaiduCommitTokenTask(this, model, clientId)
				.execute(new Void[0]);
	}

}
