/*
 * Loads the article of a push and opens it once the main screen has it. A FeedLoader built with
 * the feed's info loads in the background and hands the result to its callback, which opens it.
 * handlePush covers a tab switch made for a push, and loads and opens the article itself. The
 * static started field ties the two: the loader records its push before it runs, and handlePush
 * skips that same push object, so the article is not opened twice.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.activity.article.LinkParamParser;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatController;

/**
 * Opens what the main feed was started for: the article of a tapped article push. The article is
 * loaded and handed to the feed screen, which opens it.
 */
public class FeedLoader extends AsyncTask<Void, Void, CardMetaAtom> {
    final FeedInfo feedInfo;
    final Activity activity;
    final ArticleActivityFrame.AtomCallback atomCallback;
    final MainView mainView;
    final ChatController chatController;

    public FeedLoader(FeedInfo feedInfo, Activity activity, ArticleActivityFrame.AtomCallback atomCallback,
                      MainView mainView, ChatController chatController) {
        this.feedInfo = feedInfo;
        this.activity = activity;
        this.atomCallback = atomCallback;
        this.mainView = mainView;
        this.chatController = chatController;
    }

    /** The push whose article a feed's loader last set out to open; handlePush leaves it to that loader. */
    static PushVO started;

    public void start() {
        // Only an article push, one with a non-zero article id, starts a load; anything else
        // leaves the task unrun. An AsyncTask runs at most once, so start must not be called twice
        // on one loader whose push qualifies.
        if (feedInfo != null && feedInfo.getPushVo() != null && feedInfo.getPushVo().getAid() != 0) {
            // Set before execute, so a handlePush that follows on the same push already sees it.
            started = feedInfo.getPushVo();
            execute();
        }
    }

    @Override
    protected CardMetaAtom doInBackground(Void... params) {
        try {
            return loadAtom(String.valueOf(feedInfo.getPushVo().getAid()));
        } catch (Exception e) {
            // Any failure ends as null, and onPostExecute then opens nothing and shows no message.
            return null;
        }
    }

    @Override
    protected void onPostExecute(CardMetaAtom atom) {
        // No article is opened on top of an activity that is closing.
        if (atom != null && !activity.isFinishing())
            atomCallback.onAtomLoaded(atom);
    }

    static CardMetaAtom loadAtom(String articleId) throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        ZhiyueModel model = app.getModelDelegate();
        VoArticleDetail detail = JsonUtils.fromJson(model.getArticleDetailJSONFromId(articleId, false, 0),
                VoArticleDetail.class);
        // The parsed detail and the display width in pixels go to ArticleBuilder.
        return new CardMetaAtom(articleId, ArticleBuilder.make(detail, null, app.getHtmlParserImpl(),
                app.getResources().getDisplayMetrics().widthPixels), null, 0);
    }

    /**
     * Opens the pushed article of a main screen that switched tabs for a push, unless the feed it
     * switched to opens it already.
     */
    public static void handlePush(final Activity activity, final FeedInfo feedInfo) {
        final PushVO push = feedInfo.getPushVo();
        // The check is by identity, so a different PushVO object with the same article id is not
        // treated as started.
        if (push == null || push.getAid() == 0 || push == started)
            return;
        new AsyncTask<Void, Void, CardMetaAtom>() {
            @Override
            protected CardMetaAtom doInBackground(Void... params) {
                try {
                    return loadAtom(String.valueOf(push.getAid()));
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(CardMetaAtom atom) {
                // Unlike onAtomClick, the flags here are fixed rather than read from the article,
                // the model is null and the action is 0.
                if (atom != null && !activity.isFinishing())
                    LinkParamParser.openArticle(activity, null, atom, true, true, false, true, false,
                            feedInfo.getClipId(), 0);
            }
        }.execute();
    }
}
