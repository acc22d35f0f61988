/*
 * Keeps pending shares keyed by a transaction string until WeChat answers, then routes the answer
 * to one registered callback. A share is registered with add, may get its raw code stored with
 * setShareResult, and is finally removed and reported by notifyResult. All map access holds the
 * manager's lock, but the callback itself runs outside it.
 */
package com.dormevio.zhiyue.android.utils.share;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The shares waiting for WeChat's answer, by transaction; the answer goes to the screen's
 * callback.
 */
public class ShareSNSManager {

    public interface ShareActionCallback {
        void onShared(ShareInfo info);

        void onFailed(ShareInfo info);

        void onCanceled(ShareInfo info);
    }

    /** WeChat's result codes for success and a cancel by the user. */
    static final int OK = 0;
    static final int USER_CANCEL = -2;

    /**
     * Maps each transaction to its share; a second add with the same transaction replaces the
     * first.
     */
    final Map<String, ShareInfo> shares = new HashMap<String, ShareInfo>();
    ShareActionCallback callback;

    public void setShareCallback(ShareActionCallback callback) {
        this.callback = callback;
    }

    public synchronized void add(String transaction, ShareInfo info) {
        shares.put(transaction, info);
    }

    public synchronized boolean containsShare(String transaction) {
        return shares.containsKey(transaction);
    }

    public synchronized void setShareResult(String transaction, int code) {
        ShareInfo info = shares.get(transaction);
        // An unknown or already reported transaction is ignored.
        if (info != null) {
            info.resultCode = String.valueOf(code);
        }
    }

    /** Tells the callback how the share ended and forgets it. */
    public void notifyResult(String transaction, int code) {
        // The share is removed under the lock, so a repeated answer for the same transaction finds
        // nothing and reports nothing; the callback then runs without the lock held.
        ShareInfo info;
        synchronized (this) {
            info = shares.remove(transaction);
        }
        // With no callback set the share is still removed, so its result is dropped.
        if (info == null || callback == null) {
            return;
        }
        if (code == OK) {
            callback.onShared(info);
        } else if (code == USER_CANCEL) {
            callback.onCanceled(info);
        } else {
            // Any other code, e.g. -1, counts as a failure.
            callback.onFailed(info);
        }
    }

    /** Forgets the shares of an article. */
    public synchronized void clear(String articleId) {
        // Removing through the iterator avoids a ConcurrentModificationException; a null articleId
        // removes nothing.
        for (Iterator<ShareInfo> it = shares.values().iterator(); it.hasNext(); ) {
            ShareInfo info = it.next();
            if (articleId != null && articleId.equals(info.articleId)) {
                it.remove();
            }
        }
    }
}
