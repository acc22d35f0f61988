/*
 * Removes Toutiao ad entries that have no loaded feed ad from card lists, either from a single
 * list or from the list of every node in a card link.
 */
package com.dormevio.zhiyue.android.ad;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;

import java.util.Iterator;
import java.util.List;

/**
 * Feed ad slots: a Toutiao ad item shows only with an ad the SDK loaded for it; empty slots are
 * taken out of the feed before it is shown.
 */
public class AdHelper {

    public static void processAds(List<CardMetaAtom> entries) {
        if (entries == null)
            return;
        // An iterator is used so entries can be removed during the walk; for example, [article,
        // empty ad, article] becomes [article, article].
        for (Iterator<CardMetaAtom> it = entries.iterator(); it.hasNext(); ) {
            if (isEmptyAd(it.next()))
                it.remove();
        }
    }

    public static void attachAds(CardLink link) {
        // Walks the linked nodes from the first one until getNext returns null.
        for (LinkNode node = link.first(); node != null; node = node.getNext())
            processAds(node.getData().getAtoms());
    }

    private static boolean isEmptyAd(CardMetaAtom atom) {
        MixFeedItemBvo item = atom == null ? null : atom.getMixFeedItemBvo();
        // Null atoms and atoms without a feed item are kept; only Toutiao-type items that lack a
        // TT feed ad are removed.
        return item != null && item.isType(MixFeedItemBvo.MIX_FEED_ITEM_TYPE_TOUTIAO_AD) && item.getTtFeedAd() == null;
    }
}
