/*
 * Receives Getui SDK callbacks in an intent service, deferring transmitted messages until the
 * application is initialized and committing each client id it is given. While resetCounter is
 * below 1, onReceiveMessageData stores the context and message in pendingMessages and registers a
 * single GetuiReceiveTask with InitTaskQueue. Afterwards it hands the message to the application's
 * push dispatcher as a GetuiPayloadSource. onReceiveClientId commits the id through
 * GetuiCommitTokenTask and records it with the current time; the pid, online-state and command
 * callbacks only log.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.AppFlags;
import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 继承 GTIntentService 接收来自个推的消息
 */
public class GetuiPushMessageService extends GTIntentService {

	/**
	 * Messages received before initialization, created on first need; a copy-on-write list lets
	 * the init task iterate a snapshot while new messages are appended.
	 */
	CopyOnWriteArrayList<PendingMessage> pendingMessages;

	class PendingMessage {
		Context context;
		GTTransmitMessage transmitMessage;

		public PendingMessage(Context context, GTTransmitMessage transmitMessage) {
			this.context = context;
			this.transmitMessage = transmitMessage;
		}

		public Context getContext() {
			return context;
		}

		public GTTransmitMessage getTransmitMessage() {
			return transmitMessage;
		}

	}

	InitTaskQueue.InitTask initListener;

	public void onReceiveServicePid(Context context, int pid) {
		Logger.d("GetuiPushMessageService", "onReceiveServicePid -> " + pid);
	}

	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		if (ZhiyueApplication.getInstance().resetCounter.get() < 1) {
			// 应用尚未初始化完成，先缓存消息，交给初始化任务队列稍后处理
			Logger.d("GetuiPushMessageService",
					"GetuiPushMessageService onReceiveMessageData < 1 ");
			if (pendingMessages == null) {
				pendingMessages = new CopyOnWriteArrayList<PendingMessage>();
			}
			// Registered once per service instance; later early messages only join the list.
			if (initListener == null) {
				initListener = new GetuiReceiveTask(this);
				InitTaskQueue.getInstance().addTask(initListener);
			}
			pendingMessages.add(new PendingMessage(context, msg));
		} else {
			String packageName = context.getPackageName();
			ZhiyueApplication application = ZhiyueApplication.getInstance();
			// In release builds a null message is reported as NULL_BUNDLE under "unknown" and
			// dropped; in DEBUG builds it is still dispatched.
			if (!AppFlags.DEBUG && msg == null) {
				new ArticleLinkHandler(application).report("unknown", "",
						ArticleLinkHandler.Status.NULL_BUNDLE);
				return;
			}
			Logger.d("GetuiPushMessageService", "packageName = " + packageName);
			getTaskQueue(context).dispatchPush(
					new GetuiPayloadSource(this, msg, context));
		}

	}

	public void onReceiveClientId(Context context, String clientId) {
		Logger.d("GetuiPushMessageService", "onReceiveClientId -> " + "clientid = " + clientId);
		ZhiyueApplication application = ZhiyueApplication.getInstance();
		if (clientId != null) {
			Logger.d("GetuiPushMessageService", "c" + clientId + "a");
		}
		 long now = Calendar.getInstance().getTimeInMillis(); // 当前时间
		 // Unlike the 10002 branch of MessageBroadcastReceiver, there is no six-hour check here:
		 // every callback commits and saves the id, even a null one.
		 commitClientId(application.getModel(), clientId);
		 application.getUserSettings().saveClientId(clientId);
		 application.getUserSettings().setClientCommitTime(now);

	}

	public void onReceiveOnlineState(Context context, boolean online) {
		Logger.d("GetuiPushMessageService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
	}

	public void onReceiveCommandResult(Context context, GTCmdMessage msg) {
		Logger.d("GetuiPushMessageService","onReceiveCommandResult -> " + msg);
	}

	private void commitClientId(final ZhiyueModel model, final String clientId) {
		new GetuiCommitTokenTask(this, model, clientId)
				.execute(new Void[0]);
	}

	MessageNotifyService getTaskQueue(Context context) {
		return ((ZhiyueApplication) context.getApplicationContext())
				.getPushDispatcher();
	}

}
