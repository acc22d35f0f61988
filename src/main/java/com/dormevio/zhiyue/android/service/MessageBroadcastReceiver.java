/*
 * Handles app-level push broadcasts whose bundle carries an integer action code, deferring them
 * until the application is initialized. While resetCounter is below 1, the context and intent are
 * kept in pendingBroadcasts and one MessageReceiveTask is queued with InitTaskQueue. Afterwards,
 * action 10001 sends the bundle to the push dispatcher as a MessagePayloadSource. Action 10002
 * commits the carried client id through MessageCommitTokenTask and records it with the commit
 * time, subject to a six-hour limit; other codes are ignored.
 */
package com.dormevio.zhiyue.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.AppFlags;
import com.dormevio.zhiyue.android.utils.InitTaskQueue;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;

import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBroadcastReceiver extends BroadcastReceiver {

	class PendingBroadcast {
		Context context;
		Intent intent;

		public PendingBroadcast(Context context, Intent intent) {
			this.context = context;
			this.intent = intent;
		}

		public Context getContext() {
			return context;
		}

		public Intent getIntent() {
			return intent;
		}
	}

	/**
	 * Broadcasts received before initialization; copy-on-write, so a snapshot can be iterated
	 * while new ones are added.
	 */
	CopyOnWriteArrayList<PendingBroadcast> pendingBroadcasts;

	InitTaskQueue.InitTask initListener;

	MessageNotifyService getTaskQueue(Context context) {
		return ((ZhiyueApplication) context.getApplicationContext()).getPushDispatcher();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ZhiyueApplication.getInstance().resetCounter.get() < 1) {
            Logger.d("MessageBroadcastReceiver", "MessageBroadcastReceiver onReceive < 1 ");
			if (pendingBroadcasts == null) {
				pendingBroadcasts = new CopyOnWriteArrayList<PendingBroadcast>();
			}
			// Queued once per receiver instance; later early broadcasts only append.
			if (initListener == null) {
				initListener = new MessageReceiveTask(this);
				InitTaskQueue.getInstance().addTask(
						initListener);
			}
			pendingBroadcasts.add(new PendingBroadcast(context, intent));
		} else {
            String packageName = context.getPackageName();
            Bundle bundle = intent.getExtras();
            ZhiyueApplication application = (ZhiyueApplication) context
                    .getApplicationContext();
            // In release builds a broadcast without extras is reported as NULL_BUNDLE and not
            // processed further.
            if (!AppFlags.DEBUG && bundle == null) {
                new ArticleLinkHandler(application).report("unknown", "",
                        ArticleLinkHandler.Status.NULL_BUNDLE);

            } else {
                // 个推处理
                Logger.d("MessageBroadcastReceiver",
                        "onReceive() action=" + bundle.getInt("action"));
                Logger.d("MessageBroadcastReceiver", "packageName = " + packageName);
                switch (bundle.getInt("action")) {
                case 10001:
                    getTaskQueue(context).dispatchPush(
                            new MessagePayloadSource(this, bundle, context,
                                    application));
                    break;
                case 10002:
                    String clientid = bundle.getString("clientid");
                    if (clientid != null) {
                        Logger.d("MessageBroadcastReceiver", "c" + clientid + "a");
                    }
                    // A changed id commits at once whatever the time, and a null clientid never
                    // equals the stored id, so it always commits. The same id commits only when
                    // more than 21,600,000 ms have passed: a commit 7 hours ago (25,200,000 ms)
                    // passes, while one 5 hours ago (18,000,000 ms) is skipped.
                    long temp = Calendar.getInstance().getTimeInMillis();
                    long commitTime = application.getUserSettings()
                            .getLastCommitTime();
                    String userClientId = application.getUserSettings().getClientId();
                    // 同一 clientid 在 6 小时内不重复提交
                    if (!application.getUserSettings().getClientId()
                            .equals(clientid)
                            || temp - commitTime > 21600000L) {
                            commitClientId(application.getModel(),
                                clientid);
                        // The saved id and time feed the next comparison, so they are written only
                        // when a commit was started.
                        application.getUserSettings().saveClientId(clientid);
                        application.getUserSettings().setClientCommitTime(temp);
                    }
                        break;
                    default:
                        break;
                    }
            }
		}
	}

	private void commitClientId(final ZhiyueModel model, final String clientId) {
		new MessageCommitTokenTask(this, model, clientId)
				.execute(new Void[0]);
	}

}
