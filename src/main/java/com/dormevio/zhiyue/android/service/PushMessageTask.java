/*
 * Handles one incoming push on the service's executor: it reads the raw text from the PushSource,
 * drops recent duplicates, parses the text into a PushVO and passes it to
 * MessageNotifyService.routeByType when it belongs to this app. Every rejection except an empty
 * message, a duplicate or a skipped type 1 or 12 is reported through ArticleLinkHandler, and any
 * exception, whether from parsing or from routing, is reported as FAIL_PARSE_MESSAGE.
 */
package com.dormevio.zhiyue.android.service;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;

class PushMessageTask implements Runnable {

    final MessageNotifyService service;
    final MessageNotifyService.PushSource source;
    final boolean systemPush;

    PushMessageTask(MessageNotifyService service, MessageNotifyService.PushSource source, boolean systemPush) {
        this.service = service;
        this.source = source;
        this.systemPush = systemPush;
    }

    @Override
    public void run() {
        String message = source.prepare();
        // An empty or null message, as from EmptyPushSource, ends the task with no report.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Logger.d("Receive Push", "Push SDK:" + source.pushType() + " " + message);
        Logger.i("MessageNotifyServiceImpl", message);
        PushVO pushVO;
        try {
            {
                boolean isFromRongyun = source.isFromRongyun();
                if (StringUtils.isNotBlank(message)) {

                    // System and isFromRongyun pushes skip deduplication; the others are keyed by
                    // the decimal hash code of the raw text, and text that PushDeduplicator still
                    // remembers is dropped silently.
                    if (!systemPush && !isFromRongyun) {
                        if (PushDeduplicator.isRecentlyHandled("" + message.hashCode())) {
                            Logger.d("Duplicate Push", "Push SDK:" + source.pushType() + " " + message);
                            return;
                        } else {
                            Logger.d(
                                    "PushLog",
                                    " Application Name:" + service.application.getApplicationInfo().processName
                                            + " MessageHashCode:" + message.hashCode() + " Message:" + message);
                        }
                    }

                    // 唯一标志
                    final int messageCount = service.messageCounter.getAndIncrement();

                    // The counter was taken before parsing, so a message that fails to parse still
                    // uses up an id.
                    pushVO = JsonUtils.fromJson(message, PushVO.class);
                    if (pushVO != null) {
                        // These flags are read later: isSystemPush and isFromRongyun by
                        // showNotificationFull, and pushType by the push statistics.
                        pushVO.setFromRongyun(isFromRongyun);
                        pushVO.setSystemPush(systemPush);
                        pushVO.setPushType(source.pushType());
                        Logger.i("MessageNotifyServiceImpl", "message is changed PushVO");
                        int ct = MessageTypeResolver.resolve(pushVO.getType());
                        pushPolicy:
                        {
                            // Type 16 is never routed: it is reported as IGNORED_WRONG_TYPE and
                            // the labelled block is left.
                            if (ct == 16) {
                                new ArticleLinkHandler(service.application).report(pushVO.getCt() + "_unknown", message,
                                        ArticleLinkHandler.Status.IGNORED_WRONG_TYPE);
                                break pushPolicy;
                            }

                            String appId = "" + pushVO.getPid();
                            AppService appService = service.application.getServiceManager();
                            // Only pushes whose pid matches this app are handled; the others are
                            // reported as IGNORED_FOR_APPID.
                            if (service.application.isAppIdMatch(appId)) {
                                Logger.i("MessageNotifyServiceImpl", "incharge" + appId);
                                // Types 12 and 1 are routed only for isFromRongyun messages; from
                                // any other source they are dropped without a report.
                                if (isFromRongyun || (ct != 12 && ct != 1)) {

                                    service.routeByType(service.application.getCurrentApp().getContext(), ct, message, pushVO,
                                            appService, messageCount);

                                    // Only non-system pushes are counted in the push statistics,
                                    // after routing returns.
                                    if (!systemPush) {
                                        StatisticalUtil.statPushArticle("" + pushVO.getType(), "1", "" + pushVO.getAid(),
                                                pushVO.getPushType());
                                    }
                                }
                            } else {
                                Logger.i("MessageNotifyServiceImpl", "not incharge" + appId);
                                new ArticleLinkHandler(service.application).report(pushVO.getCt() + "_unknown", message,
                                        ArticleLinkHandler.Status.IGNORED_FOR_APPID);
                            }
                        }
                    } else {
                        new ArticleLinkHandler(service.application).report("unknown", message,
                                ArticleLinkHandler.Status.FAIL_PARSE_MESSAGE);
                    }
                } else {
                    // Reached for text that passed the empty check above but fails isNotBlank.
                    new ArticleLinkHandler(service.application).report("unknown", message,
                            ArticleLinkHandler.Status.IGNORED_FOR_MESSAGE_NULL);
                }
            }

        } catch (Exception e) {
            // Catches exceptions from parsing and routing alike, so a failure inside a handler is
            // also reported as a parse failure.
            new ArticleLinkHandler(service.application).report("unknown", message,
                    ArticleLinkHandler.Status.FAIL_PARSE_MESSAGE);
            e.printStackTrace();
        }
    }
}
