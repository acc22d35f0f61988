/*
 * Caches one AbstractClipItemManager per clip id in access order and drops the least recently used
 * one once there are more than cacheSize. get only looks up a manager, while grab creates and
 * stores one when none is cached. Both remove overloads drop the clip's manager whatever their
 * other arguments are. All methods are synchronized, because an access-ordered map changes its
 * order even on a lookup.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the item managers of the most recently used clips (at most cacheSize), one per clip: the
 * first value they are asked for with is the clip id; the others (tag, timestamp, user, app id,
 * filters, in the order each caller gives them) name no other manager.
 */
public class ClipItemManagers {
    final ArticleManager articleManager;
    final UserManager userManager;
    final AppCountsManager appCountsManager;
    final AppClipManager appClipManager;
    final CardMetaBuilder cardMetaBuilder;
    final UserRequestHelper api;
    final Map<String, AbstractClipItemManager> managers;

    public ClipItemManagers(final int cacheSize, ArticleManager articleManager, UserManager userManager,
            AppCountsManager appCountsManager, AppClipManager appClipManager,
            CardMetaBuilder cardMetaBuilder, UserRequestHelper api) {
        this.articleManager = articleManager;
        this.userManager = userManager;
        this.appCountsManager = appCountsManager;
        this.appClipManager = appClipManager;
        this.cardMetaBuilder = cardMetaBuilder;
        this.api = api;
        // The true third argument orders entries by access, and removeEldestEntry runs after each
        // put. With cacheSize 2: grab A, grab B, get A, grab C drops B, because A was used more
        // recently.
        this.managers = new LinkedHashMap<String, AbstractClipItemManager>(cacheSize, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, AbstractClipItemManager> eldest) {
                return size() > cacheSize;
            }
        };
    }

    /**
     * The cached manager, or null.
     */
    public synchronized ClipItemManagerHandle get(String clipId, String a, String b, String c) {
        // Even this plain lookup makes the clip the most recently used, so it is evicted later.
        return managers.get(clipId);
    }

    /**
     * The cached manager, created when missing.
     */
    public synchronized AbstractClipItemManager grab(String clipId, String a, String b, String c) {
        AbstractClipItemManager manager = managers.get(clipId);
        if (manager == null) {
            // A new manager is built from the clip id, the card builder and the API alone.
            manager = new AbstractClipItemManager(clipId, cardMetaBuilder, api);
            managers.put(clipId, manager);
        }
        return manager;
    }

    public synchronized void remove(String clipId, String a, String b, String c) {
        managers.remove(clipId);
    }

    /**
     * Drops the clip's manager.
     */
    public synchronized void remove(String clipId, boolean frisbeeSourceOnly, boolean forceClearTimestamp) {
        managers.remove(clipId);
    }
}
