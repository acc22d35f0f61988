package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the item managers of the most recently used clips (at most cacheSize), keyed by the four
 * values they are asked for with.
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
        this.managers = new LinkedHashMap<String, AbstractClipItemManager>(cacheSize, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, AbstractClipItemManager> eldest) {
                return size() > cacheSize;
            }
        };
    }

    private static String key(String clipId, String a, String b, String c) {
        return clipId + "|" + a + "|" + b + "|" + c;
    }

    /**
     * The cached manager, or null.
     */
    public synchronized ClipItemManagerHandle get(String clipId, String a, String b, String c) {
        return managers.get(key(clipId, a, b, c));
    }

    /**
     * The cached manager, created when missing.
     */
    public synchronized AbstractClipItemManager grab(String clipId, String a, String b, String c) {
        String key = key(clipId, a, b, c);
        AbstractClipItemManager manager = managers.get(key);
        if (manager == null) {
            manager = new AbstractClipItemManager(clipId, cardMetaBuilder, api);
            managers.put(key, manager);
        }
        return manager;
    }

    public synchronized void remove(String clipId, String a, String b, String c) {
        managers.remove(key(clipId, a, b, c));
    }

    /**
     * Drops every manager of the clip.
     */
    public synchronized void remove(String clipId, boolean frisbeeSourceOnly, boolean forceClearTimestamp) {
        Iterator<String> keys = managers.keySet().iterator();
        while (keys.hasNext()) {
            if (keys.next().startsWith(clipId + "|")) {
                keys.remove();
            }
        }
    }
}
