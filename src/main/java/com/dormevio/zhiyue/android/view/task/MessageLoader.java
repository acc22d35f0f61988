/*
 * Holds the cursor of the next message page and the last started AsyncTask. load starts from
 * cursor "0" with the caller's policy, and loadMore continues from the stored cursor, always
 * remote only. Each start replaces task, and onPostExecute moves the cursor only while the
 * finishing task is still the current one, so an older load cannot move it. getStatus and
 * cancelLoad act on the latest task only.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.message.Message;

import java.util.List;

/**
 * Pages through the user's messages of one type; one load runs at a time.
 */
public class MessageLoader {

    /** One page of messages; next is the cursor of the following page, "-1" after the last. */
    public static class Page {
        List<Message> items;
        String next;

        public List<Message> getItems() {
            return items;
        }

        public void setItems(List<Message> items) {
            this.items = items;
        }

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }
    }

    public static class LoadResult {
        /**
         * e is set when loadMessages threw; otherwise page holds what it returned.
         */
        public Exception e;
        public Page page;
    }

    public interface LoadCallback {
        void onBeginLoad();

        void onLoadFinished(LoadPolicy policy, LoadResult result);
    }

    final ZhiyueModel zhiyueModel;
    /**
     * The latest started task; older tasks keep running but no longer update next.
     */
    AsyncTask<Void, Void, LoadResult> task;
    /**
     * "0" asks for the first page; after each current load it holds the page's next cursor.
     */
    String next = "0";

    public MessageLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public AsyncTask.Status getStatus() {
        // Before any load has started, the loader reports FINISHED so callers treat it as idle.
        return task == null ? AsyncTask.Status.FINISHED : task.getStatus();
    }

    public void cancelLoad(boolean interrupt) {
        if (task != null) {
            // Only the latest task is cancelled; a cancelled AsyncTask skips onPostExecute, so
            // next stays as it was and onLoadFinished is not called.
            task.cancel(interrupt);
        }
    }

    /** Loads the first page. */
    public void load(String userId, LoadPolicy policy, String type, LoadCallback callback) {
        start(userId, policy, type, "0", callback);
    }

    /** Loads the page after the last one loaded. */
    public void loadMore(String userId, String type, LoadCallback callback) {
        // The stored cursor is read at call time, and the load always uses REMOTE_ONLY.
        start(userId, LoadPolicy.REMOTE_ONLY, type, next, callback);
    }

    void start(final String userId, final LoadPolicy policy, final String type, final String cursor,
               final LoadCallback callback) {
        task = new AsyncTask<Void, Void, LoadResult>() {
            @Override
            protected void onPreExecute() {
                callback.onBeginLoad();
            }

            @Override
            protected LoadResult doInBackground(Void... params) {
                LoadResult result = new LoadResult();
                try {
                    result.page = zhiyueModel.getMessageManagers().loadMessages(userId, type, cursor, policy);
                } catch (Exception e) {
                    result.e = e;
                }
                return result;
            }

            @Override
            protected void onPostExecute(LoadResult result) {
                // Example: load A starts, then load B replaces task; when A finishes, task is not
                // A, so next is left for B to set, though A's callback still runs.
                if (task == this && result.page != null) {
                    next = result.page.getNext();
                }
                // The callback runs for older tasks too, so callers receive every finished result.
                callback.onLoadFinished(policy, result);
            }
        };
        task.execute();
    }
}
