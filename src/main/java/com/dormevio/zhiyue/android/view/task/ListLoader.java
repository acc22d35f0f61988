/*
 * Announces the load on the main thread, then picks one ClipManager call by Mode on the background
 * thread and reports the CardLink with its atom count. Failures are caught in the background and
 * kept in error, then delivered alongside a null CardLink. A cancelled load goes to onCancelled
 * instead of onLoadResult. As with any AsyncTask, each instance can be executed only once.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.ClipManager;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;

/**
 * Loads one page of a column's feed through the model's clip manager: the first page (from the
 * server, or local data first) or the next page.
 */
public class ListLoader extends AsyncTask<Void, Void, CardLink> {

    /**
     * From this class, onLoadResult's query is always null, and newArticleCount is the CardLink's
     * atom count, or 0 when nothing loaded.
     */
    public interface ListLoadCallback {
        void onLoadStart(ListLoadStartEvent event);

        void onLoadResult(CardLink cardLink, int newArticleCount, ApiConstants.ItemsQuery query, Exception e);

        void onCancelled();
    }

    /** Sent when a load begins. */
    public static class ListLoadStartEvent {
        /**
         * True only for MORE loads, which fetch a following page rather than the first.
         */
        public final boolean more;

        ListLoadStartEvent(boolean more) {
            this.more = more;
        }
    }

    /**
     * MORE uses getMore and REMOTE uses getNewRemote; LOCAL_FIRST, and any other mode, falls to
     * getNew.
     */
    public enum Mode {
        LOCAL_FIRST, REMOTE, MORE
    }

    /**
     * Page size passed to every ClipManager call.
     */
    static final int PAGE_SIZE = 20;

    final ZhiyueModel model;
    final String clipId;
    final Mode mode;
    final ListLoadCallback callback;
    /**
     * Set in doInBackground and read in onPostExecute; AsyncTask makes fields written in the
     * background visible on the main thread afterwards.
     */
    Exception error;

    public ListLoader(ZhiyueModel model, String clipId, Mode mode, ListLoadCallback callback) {
        this.model = model;
        this.clipId = clipId;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onLoadStart(new ListLoadStartEvent(mode == Mode.MORE));
    }

    @Override
    protected CardLink doInBackground(Void... params) {
        ClipManager clips = model.getClipManager();
        String appId = ZhiyueApplication.getInstance().getAppId();
        String userId = model.getUserId();
        try {
            switch (mode) {
                case MORE:
                    // getMore takes the page size before clipId, unlike the other two calls.
                    return clips.getMore(userId, PAGE_SIZE, null, clipId, appId, null);
                case REMOTE:
                    return clips.getNewRemote(userId, clipId, PAGE_SIZE, null, null, appId, null);
                default:
                    return clips.getNew(userId, clipId, PAGE_SIZE, null, null, appId, null);
            }
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(CardLink cardLink) {
        // A null cardLink (failure) gives a count of 0, and error holds the cause.
        callback.onLoadResult(cardLink, cardLink == null ? 0 : cardLink.atomSize(), null, error);
    }

    @Override
    protected void onCancelled(CardLink cardLink) {
        callback.onCancelled();
    }
}
