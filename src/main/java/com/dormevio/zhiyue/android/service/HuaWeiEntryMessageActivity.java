/*
 * Invisible entry activity opened from a push notification; it does its work in onCreate and
 * finishes itself on every path. When the intent data is a "rong" URI whose isFromPush query value
 * is "true", it reads the "options" extra, unwraps the quoted JSON and builds a PushVO. It
 * serializes that PushVO and dispatches it with type "rongcloud2". Any other intent has its
 * "payload" extra dispatched with type "huawei". Both routes go through sendToNotifyService into
 * the application's shared push dispatcher, and the tracing instrumentation calls bracket each
 * lifecycle callback.
 */
package com.dormevio.zhiyue.android.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DebugLog;
import com.dormevio.zhiyue.android.utils.json.*;
import com.dormevio.zhiyue.android.utils.NumberParser;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.rong.push.RongPushClient;

import org.json.JSONObject;

@NBSInstrumented
public class HuaWeiEntryMessageActivity extends Activity {

    /**
     * Every exit calls NBSAppInstrumentation.activityCreateEndIns exactly once: the two early
     * returns call it themselves, and the fall-through paths reach the final call at the end of
     * the method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the traced span covers the whole creation.
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Logger.d("HuaWeiEntryMessageActivity", "onCreate");
                // An exception anywhere in the push branch before its return lands in the catch
                // below, and control then falls through to the payload route. For example, a
                // missing "options" extra makes replace run on null.
                try {
                    // 处理融云推送消息
                    if (intent.getData() != null && intent.getData().getScheme() != null
                            && intent.getData().getScheme().equals("rong")
                            && intent.getData().getQueryParameter("isFromPush") != null) {
                        Logger.d("HuaWeiEntryMessageActivity", "onCreate  is rong yun");

                        // 判断是否是融云推送内容
                        if (intent.getData().getQueryParameter("isFromPush").equals("true")) {

                            // getIntent() returns the same intent held in intent, so this reads
                            // the "options" extra of the launching notification.
                            String pushData = getIntent().getStringExtra("options");
                            Logger.d("HuaWeiEntryMessageActivity", "options : " + pushData);
                            // Unwraps objects that were sent as quoted strings. For example,
                            // {"rc":"{\"id\":\"5\"}"} becomes {"rc":{\"id\":\"5\"}} after the
                            // first two replaces and {"rc":{"id":"5"}} after the third.
                            String options = pushData.replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\"");
                            Logger.d("HuaWeiEntryMessageActivity", "options replace : " + options);
                            try {
                                // If the parsed options have no "rc" object, nothing is
                                // dispatched, but the activity still finishes below.
                                JSONObject optJsonObject = NBSJSONObjectInstrumentation.init(options);
                                if(optJsonObject.has("rc")){
                                    JSONObject rcObject = optJsonObject.getJSONObject("rc");
                                    Logger.d("HuaWeiEntryMessageActivity", "rc:" + rcObject);
                                    rcObject.getString("tId");
                                    // getString throws JSONException when a key is absent. That
                                    // skips the dispatch and is caught by the JSON handler below.
                                    String targetId = rcObject.getString("targetId");
                                    String pushId = rcObject.getString("id");
                                    // The notification event is recorded only when the id is
                                    // non-empty, and it is recorded before the message is
                                    // dispatched.
                                    if (!TextUtils.isEmpty(pushId)) {
                                        RongPushClient.recordNotificationEvent(pushId);
                                        Logger.d("HuaWeiEntryMessageActivity", "pushId:" + pushId);
                                    }
                                    if(rcObject.has("ext")){
                                        if(rcObject.getJSONObject("ext")!=null){
                                            JSONObject extObejct = rcObject.getJSONObject("ext");
                                            Logger.d("HuaWeiEntryMessageActivity", "ext:" + extObejct);
                                        }
                                    }
                                    ZhiyueApplication myApp = ZhiyueApplication.getInstance();
                                    // pid is the numeric app id; an id such as "12a" is not
                                    // digits-only and gives 0.
                                    int pid =
                                            TextUtils.isDigitsOnly(myApp.getAppId()) ? NumberParser.parseInt(myApp
                                                    .getAppId()) : 0;
                                    long qmid = NumberParser.parseLong("1005");
                                    String pushData0 = "";
                                    // Without an "appData" key the message stays the empty string
                                    // set above.
                                    if(optJsonObject.has("appData")){
                                        Logger.d("HuaWeiEntryMessageActivity", "pushData:" + optJsonObject.getString("appData"));
                                        pushData0 = optJsonObject.getString("appData");
                                    }

                                    // aid is fixed at 0 and type at 1, targetId goes into taskid,
                                    // and ct is the current epoch milliseconds written as a
                                    // decimal string.
                                    PushVO pushVO = new PushVO();
                                    pushVO.setPid(pid);
                                    pushVO.setAid(0L);
                                    pushVO.setQmid(qmid);
                                    pushVO.setMsg(pushData0);
                                    pushVO.setType(1);
                                    pushVO.setTaskid(targetId);
                                    pushVO.setArticleContent("");
                                    pushVO.setCt(System.currentTimeMillis() + "");

                                    // The JSON text of this PushVO, not the raw options, is what
                                    // the notify task receives.
                                    String rongPushMsgStr = JsonSerializer.toJson(pushVO);

                                    Logger.d("HuaWeiEntryMessageActivity", "rongPushMsgStr : " + rongPushMsgStr);

                                    // The true flag marks this as the pushed-message route for
                                    // NotifyTask, unlike the "huawei" route below, which passes
                                    // false.
                                    sendToNotifyService(rongPushMsgStr, "rongcloud2", true);
                                }
                            }catch(Exception e){
                                Logger.e("HuaWeiEntryMessageActivity", "onCreate JSON error ", e);
                            }
                            // The activity finishes after this branch whether or not parsing
                            // succeeded. The return keeps the payload route below from also
                            // running.
                            finish();
                            // Called here because the return skips the end-of-method call.
                            NBSAppInstrumentation.activityCreateEndIns();
                            return;
                        }
                    }
                } catch (Exception e) {
                    Logger.e("HuaWeiEntryMessageActivity", "onCreate  error ", e);
                }
                // Reached when the data is not a "rong" push URI, when isFromPush is anything but
                // "true", or after the push branch threw.
                Logger.d("HuaWeiEntryMessageActivity", "onCreate  is self");

                String payload = getIntent().getStringExtra("payload");

                Logger.d("HuaWeiEntryMessageActivity", "onCreate  is self  content : " + payload);

                DebugLog.print("1 、HuaWeiEntryMessageActivity " + payload);

                // A null or blank payload dispatches nothing, but the activity still finishes.
                if (StringUtils.isNotBlank(payload)) {
                    sendToNotifyService(payload, "huawei", false);
                }

                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            // A null intent has nothing to handle, so the activity just closes.
            finish();
        } catch (Throwable e) {
            Logger.e("HuaWeiEntryMessageActivity", "onCreate  error ", e);
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Wraps the content, its source type and the route flag in a NotifyTask bound to this
     * activity. It then hands the task to the application's push dispatcher through
     * dispatchPushFromSource.
     */
    private void sendToNotifyService(String content, String type, boolean isRongPush) {
        Logger.d("HuaWeiEntryMessageActivity", "toNotifyService  content:" + content);
        getTaskExecutor().dispatchPushFromSource(new NotifyTask(HuaWeiEntryMessageActivity.this, content, type, isRongPush), true);
    }

    /**
     * Resolved on each call from the application singleton, so the dispatcher is shared with other
     * push entry points such as the notification-click receiver.
     */
    MessageNotifyService getTaskExecutor() {
        return ZhiyueApplication.getInstance().getPushDispatcher();
    }

    /**
     * This and the lifecycle overrides below only wrap the super call with tracing begin and end
     * hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
