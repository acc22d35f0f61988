/*
 * Static helpers used on both ends of opening an article screen. openArticle stores the
 * CardMetaAtom in the process-wide ZhiyueBundle and puts only the returned id into the intent,
 * with the flags as plain extras. The opened screen then calls getCardAtom or parse to fetch the
 * atom back by that id, and the isFrom, isTo and getFloor readers for the flags. Each reader falls
 * back to false or null when its extra is absent, so a screen launched without these extras still
 * gets usable defaults.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

/**
 * Reads the launch parameters of an article screen and opens one. The CardMetaAtom travels as a
 * ZhiyueBundle id under "atom"; the flags are plain boolean extras.
 */
public class LinkParamParser {

    public static CardMetaAtom getCardAtom(Intent intent) {
        // -1 stands for "no atom", so only an intent that carries the extra leads to a bundle
        // lookup; otherwise the result is null.
        long id = intent.getLongExtra("atom", -1);
        return id == -1 ? null : (CardMetaAtom) ZhiyueBundle.getInstance().get(id);
    }

    /**
     * The link parameters of the atom in the intent, or null.
     */
    public static CardMetaAtom.LinkParam parse(Intent intent) {
        CardMetaAtom atom = getCardAtom(intent);
        return atom == null ? null : atom.linkParam;
    }

    public static boolean isFromNotification(Intent intent) {
        return intent.getBooleanExtra("fromNotification", false);
    }

    public static boolean isFromOffline(Intent intent) {
        return intent.getBooleanExtra("fromOffline", false);
    }

    public static boolean isFromLink(Intent intent) {
        return intent.getBooleanExtra("fromLink", false);
    }

    public static boolean isFromShare(Intent intent) {
        return intent.getBooleanExtra("fromShare", false);
    }

    public static boolean isToComment(Intent intent) {
        return intent.getBooleanExtra("toComment", false);
    }

    /**
     * The comment floor to jump to, or null.
     */
    public static String getFloor(Intent intent) {
        return intent.getStringExtra("floor");
    }

    /**
     * Opens the article of atom; false when the atom has no article. owner is the caller's user or
     * model and is not needed here.
     */
    public static boolean openArticle(Activity activity, Object owner, CardMetaAtom atom, boolean likeAble, boolean shareAble,
                                      boolean isLink, boolean cmtAble, boolean fromList, String clipId, int source) {
        // The check runs before the bundle put, so an atom without an article is never stored and
        // no screen is started.
        if (atom == null || atom.getArticle() == null) {
            return false;
        }
        Intent intent = new Intent(activity, ArticleForumActivity.class);
        // Stored under the same "atom" key that getCardAtom reads back with getLongExtra.
        intent.putExtra("atom", ZhiyueBundle.getInstance().put(atom));
        intent.putExtra("fromLink", isLink);
        intent.putExtra("likeAble", likeAble);
        intent.putExtra("shareAble", shareAble);
        intent.putExtra("cmtAble", cmtAble);
        intent.putExtra("clipId", clipId);
        intent.putExtra("source", source);
        activity.startActivity(intent);
        return true;
    }
}
