/*
 * Takes a deep link from the LinkedME library and sends the user to the matching screen once the
 * home screen is running. onInit reads the LinkProperties extra and takes serviceKey from its
 * parameter map. When that key is not blank, it posts message 2 one second later, and then
 * finishes right away. LinkHandler polls on message 2, reposting every second until the home
 * activity has started, and then posts message 1 half a second later. Message 1 dispatches on key,
 * using the "id" entry of linkParams. The fields key and linkParams are the state that onInit and
 * the handler share.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.HomeActivityHolder;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.microquation.linkedme.android.util.LinkProperties;

import java.net.URLDecoder;
import java.util.HashMap;

public class LinkedMEMiddleActivity extends ZhiyueActivity {

    /**
     * The parameter map from properties.avU(); the handler reads its "id" entry.
     */
    private HashMap<String, String> linkParams;
    private String key;
    private final static String TAG = LinkedMEMiddleActivity.class.getName();

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        if (getIntent() != null){
            LinkProperties properties = getIntent().getParcelableExtra("lmLinkProperties");
            if (properties != null){
                Logger.i(TAG, "Channel " + properties.getChannel());
                Logger.i(TAG, "control params " + properties.avU());
                Logger.i(TAG, "link(深度链接) " + properties.avW());
                Logger.i(TAG, "是否为新安装 " + properties.avX());

                linkParams = properties.avU();
                if (linkParams != null){
                    key = linkParams.get("serviceKey");

                    if (StringUtils.isNotBlank(key)) {
                        // Only a non-blank key starts the polling; every other case ends with
                        // finish and nothing is scheduled.
                        messageHandler.sendEmptyMessageDelayed(2, 1000L);
                    }
                }
            }


        }

        // Runs at once, even when routing is pending. Queued messages stay on the main looper and
        // still reach the handler after finish.
        finish();
    }

    /**
     * Created as a field initializer, so it is bound to the looper of the thread that constructs
     * the activity.
     */
    private LinkHandler messageHandler = new LinkHandler();
    private class LinkHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // "localeservice" opens the service detail page for the id parameter.
                if (StringUtils.equals(key, "localeservice")) {
                    ServiceDetailInfoActivity.start(LinkedMEMiddleActivity.this,
                            null, linkParams.get("id"));
                    return;
                }else if(StringUtils.equals(key, "profier")){
                    // "profier" opens FixNavActivity through startForNavi.
                    FixNavActivity.startForNavi(LinkedMEMiddleActivity.this, 2);
                    return;
                }else if (StringUtils.equals(key, "ql")){
                    Logger.e(TAG, "linkedme article 1");
                    String articleId = linkParams.get("id");
                    CardMetaAtom.LinkParam linkParam = new CardMetaAtom.LinkParam();
                    linkParam.isLinkMoChuang = true;
                    ArticleLinkOpener opener = new ArticleLinkOpener(LinkedMEMiddleActivity.this, linkParam);
                    opener.openArticle(articleId, false, 1);

                    StatisticalUtil.runDetailTask(ArticleParams.create(ArticleParams.EventType.MLINK, articleId, 1, ArticleParams.EventSource.UNKNOW));
                    return;
                }else if (StringUtils.equals(key, "article")) {
                    Logger.e(TAG, "linkedme article 2");
                    String articleId = linkParams.get("id");
                    CardMetaAtom.LinkParam linkParam = new CardMetaAtom.LinkParam();
                    linkParam.isLinkMoChuang = true;
                    ArticleLinkOpener opener = new ArticleLinkOpener(LinkedMEMiddleActivity.this, linkParam);
                    opener.openArticle(articleId, false, 1);

                    StatisticalUtil.runDetailTask(ArticleParams.create(ArticleParams.EventType.MLINK, articleId, 1, ArticleParams.EventSource.UNKNOW));
                    return;
                }else if (StringUtils.equals(key, "vote")) {
                    String url = linkParams.get("id");

                    if (StringUtils.isNotBlank(url)){
                        // The id parameter holds a URL-encoded address. Here it is decoded with
                        // the platform default charset and opened; a blank id does nothing.
                        String decoderUrl = URLDecoder.decode(url);
                        UrlLauncher.openUrl(LinkedMEMiddleActivity.this, decoderUrl, "");
                    }
                    return;
                }else if (StringUtils.isBlank(key)) {

                    // A blank key starts FixNavActivity only when the home activity is not running
                    // yet. Keys that match no branch do nothing.
                    if (!HomeActivityHolder.getInstance().isActivityStarted()) {
                        Logger.e(TAG, "linkedme default 2");
                        startActivity(new Intent(LinkedMEMiddleActivity.this, FixNavActivity.class));
                    }else{
                        Logger.e(TAG, "linkedme default 1");
                    }

                    return;
                }

            } else if (msg.what == 2) {
                // For example, if the home screen starts 2.5 seconds after the link arrives,
                // message 2 checks at 1 s, 2 s and 3 s, and message 1 then runs at 3.5 s.
                boolean activityStart = HomeActivityHolder.getInstance().isActivityStarted();
                Logger.e(TAG, "empty msg " + activityStart);

                // 首页未启动时继续等待，启动后再处理链接
                if (activityStart) {
                    messageHandler.sendEmptyMessageDelayed(1, 500L);
                } else {
                    messageHandler.sendEmptyMessageDelayed(2, 1000L);
                }
            }

        }
    }
}
