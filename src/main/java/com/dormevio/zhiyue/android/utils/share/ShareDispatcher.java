/*
 * Binds channel items to a list or grid and turns a pick into a share. WeChat and Moments go
 * through the WeChat SDK as a webpage message. The rest go through an ACTION_SEND chooser, aimed
 * at QQ's package when that target is picked and QQ resolves. After a share is handed off, report
 * sends the target to the server and passes the answer to itemCallback. handleResult does the same
 * for channels picked on another screen.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.task.UserRefresher;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * Shares one piece of content (title, text, link) to the channel the user picks: WeChat through
 * its SDK, QQ and others through the system share sheet. Each share is reported to the server.
 */
public class ShareDispatcher {

    /** Gets the server's answer to the share report. */
    public interface PickerItemCallback {
        void onShareResult(ActionMessage message);
    }

    /** Told once the user has picked a channel, so the picker can close. */
    public interface ShareCompleteCallback {
        void onComplete();
    }

    /** Options of a share picker. */
    public static class PickerConfig {
    }

    /**
     * Package the QQ share intent is aimed at, and only when it resolves.
     */
    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    final Context context;
    final ZhiyueApplication app;
    final CommunityActionListener content;
    final PickerItemCallback itemCallback;
    /**
     * Placed between the text and the link in shared text; the feedId constructor puts the feed id
     * here.
     */
    final String extra;

    public ShareDispatcher(Context context, ZhiyueApplication app, CommunityActionListener content, int shareType,
                           PickerItemCallback itemCallback, PickerConfig config, int shareSource, String extra) {
        this.context = context;
        this.app = app;
        this.content = content;
        this.itemCallback = itemCallback;
        this.extra = extra;
    }

    public ShareDispatcher(Context context, ZhiyueApplication app, CommunityActionListener content, int shareType,
                           PickerItemCallback itemCallback, int feedId) {
        // The feed id becomes the extra text, so it appears in the text of system-sheet shares.
        this(context, app, content, shareType, itemCallback, null, 0, String.valueOf(feedId));
    }

    public void bindShareItems(GridView grid, List<PickerItem> items, ShareCompleteCallback complete) {
        bind(grid, items, complete);
    }

    public void bindShareItems(ListView list, List<PickerItem> items, ShareCompleteCallback complete) {
        bind(list, items, complete);
    }

    void bind(AdapterView<ListAdapter> view, final List<PickerItem> items,
              final ShareCompleteCallback complete) {
        // The same items list backs the adapter and the click lookup, so row n always shares the
        // channel drawn at row n.
        view.setAdapter(new ArrayAdapter<PickerItem>(context, android.R.layout.simple_list_item_1, items));
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                share(items.get(position).target);
                // complete is told after share returns, even when a WeChat share was refused and
                // only a toast was shown.
                if (complete != null) {
                    complete.onComplete();
                }
            }
        });
    }

    public void shareToQQ() {
        share(PickerItem.QQ);
    }

    /**
     * timeline picks Moments; otherwise the share goes to a chat with a friend.
     */
    public void shareToWX(boolean timeline) {
        share(timeline ? PickerItem.MOMENTS : PickerItem.WECHAT);
    }

    void share(String target) {
        // Both WeChat targets take one path, and only the scene differs.
        if (PickerItem.WECHAT.equals(target) || PickerItem.MOMENTS.equals(target)) {
            // WeChat refuses the request when it is not installed: nothing was shared
            if (!shareToWeChat(PickerItem.MOMENTS.equals(target))) {
                ToastUtils.show(context, "分享失败");
                return;
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, shareText());
            if (PickerItem.QQ.equals(target)) {
                intent.setPackage(QQ_PACKAGE);
            }
            // When QQ is not installed nothing resolves, so the package is cleared and the chooser
            // offers every app that takes plain text.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent.setPackage(null);
            }
            // Needed because context may not be an Activity, and starting an activity from a
            // non-Activity context without a new task fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, content.getTitle()));
        }
        // Reached for every target except a refused WeChat request, so only shares that were
        // handed off are reported.
        report(target);
    }

    boolean shareToWeChat(boolean timeline) {
        // Created per share with the app's WeChat app id; true asks the SDK to check WeChat's
        // signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, app.getWxAppId(), true);
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(content.getUrl()));
        message.title = content.getTitle();
        message.description = content.getText();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds keeps two shares' transactions apart unless they fall
        // in the same millisecond.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // sendReq returns false when WeChat cannot take the request; then nothing is recorded, and
        // share shows a failure toast.
        if (!api.sendReq(req)) {
            return false;
        }
        // Only requests WeChat accepted get an entry, keyed by their transaction, holding the
        // content id, target and text.
        app.getModelDelegate().getShareSNSManager().add(req.transaction,
                new ShareInfo(content.getId(), timeline ? PickerItem.MOMENTS : PickerItem.WECHAT, content.getText()));
        return true;
    }

    String shareText() {
        // Joins text, extra and url with single spaces and skips null or empty parts: text "Hi", a
        // null extra and url "u" give "Hi u".
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{content.getText(), extra, content.getUrl()}) {
            if (part != null && part.length() > 0) {
                text.append(text.length() > 0 ? " " : "").append(part);
            }
        }
        return text.toString();
    }

    void report(String target) {
        new UserRefresher(app.getModelDelegate()).reportShare(content.getId(), "", target, content.getText(), null,
                1, null, new AsyncQueryTask.AsyncQueryCallback<ActionMessage>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, ActionMessage result, int count) {
                        // Only the result is passed on. On the handleResult path itemCallback is
                        // null, so those results go nowhere.
                        if (itemCallback != null) {
                            itemCallback.onShareResult(result);
                        }
                    }
                });
    }

    /**
     * Finishes a share whose channel came back from a picker screen: request wechatCode,
     * momentsCode or qqCode with RESULT_OK shares content there.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data, Activity activity,
                                    CommunityActionListener content, int wechatCode, int momentsCode, int qqCode) {
        // A cancelled picker, or any other result that is not OK, shares nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A one-off dispatcher with no callback, config or extra, so the shared text is only the
        // text and the link.
        ShareDispatcher dispatcher = new ShareDispatcher(activity, (ZhiyueApplication) activity.getApplication(),
                content, 0, null, null, 0, null);
        // Codes are tested in this order, so if two are equal the earlier channel wins; a request
        // code that matches none does nothing.
        if (requestCode == wechatCode) {
            dispatcher.shareToWX(false);
        } else if (requestCode == momentsCode) {
            dispatcher.shareToWX(true);
        } else if (requestCode == qqCode) {
            dispatcher.shareToQQ();
        }
    }
}
