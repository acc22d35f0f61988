/*
 * Keeps the current user's list of article ids in memory as a field that starts out null. The list
 * is filled by loadMyArticleReverse, or created empty on the first setArticleReverse.
 * saveMyArticleReverse writes it back for the user, and clear forgets it so the next load reads
 * the stored list again. Every method is synchronized on the manager.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The articles whose comments the user reads newest first. The list is kept in memory and saved
 * per user with saveMyArticleReverse.
 */
public class MyArticleReverseManager {
    final UserManager userManager;
    final UserRequestHelper api;
    public List<String> myArticleReverse;

    public MyArticleReverseManager(UserManager userManager, UserRequestHelper api) {
        this.userManager = userManager;
        this.api = api;
    }

    /**
     * Reads the saved list of the current user.
     */
    public synchronized List<String> loadMyArticleReverse() {
        // The user id is read at load time, so a load after a change of user reads that user's
        // list.
        myArticleReverse = api.loadArticleReverse(userManager.getUserId());
        if (myArticleReverse == null) {
            // A user with nothing stored gets an empty list, so callers never receive null from
            // here.
            myArticleReverse = new ArrayList<String>();
        }
        return myArticleReverse;
    }

    public synchronized void setArticleReverse(String articleId) {
        if (myArticleReverse == null) {
            myArticleReverse = new ArrayList<String>();
        }
        // Adding an id that is already listed changes nothing, so each id appears at most once.
        if (!myArticleReverse.contains(articleId)) {
            myArticleReverse.add(articleId);
        }
    }

    public synchronized void resetArticleReverse(String articleId) {
        if (myArticleReverse != null) {
            // Removes the id if present; before any load or add there is nothing to remove.
            myArticleReverse.remove(articleId);
        }
    }

    public synchronized void saveMyArticleReverse() throws IOException {
        // Nothing is saved when the list was never loaded, added to, or has been cleared.
        if (myArticleReverse != null) {
            api.saveArticleReverse(userManager.getUserId(), myArticleReverse);
        }
    }

    public synchronized void clear() {
        // Dropping the list means a save before the next load or add writes nothing.
        myArticleReverse = null;
    }
}
