/*
 * Emoticon text field that keeps a list of mentioned users next to its text. The constructor
 * registers a MentionTextWatcher directly with super, while the overridden addTextChangedListener
 * only stores the page's watcher, one at a time. setText and addMention clear allowMentionTrigger
 * before writing text themselves and post a MentionCaretEndRunnable afterwards.
 * onMentionTextChanging takes the start, count and after of a coming change and drops the users
 * whose "@name" it cuts, and getAtUserIds joins the remaining ids.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

import java.util.ArrayList;
import java.util.List;

/**
 * Text field in which typing '@' picks a friend to mention. The mentions stay in the text as
 * "@name " and are kept in mentionList until their text is deleted.
 */
public class MentionEditText extends EmoticonTextEdit {

    /** Replaces the built-in friend picker when '@' is typed. */
    public interface MentionInputListener {
        void onMentionTyped();
    }

    TextWatcher textWatcher;
    /**
     * Kept in the order the mentions were added; duplicates are allowed, so a user mentioned twice
     * is listed twice.
     */
    List<AtUser> mentionList = new ArrayList<AtUser>();
    boolean allowMentionTrigger = true;
    MentionInputListener mentionInputListener;

    public MentionEditText(Context context) {
        this(context, null);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly because the override below only stores the watcher.
        super.addTextChangedListener(new MentionTextWatcher(this));
    }

    /** The page's watcher; it is called from the mention watcher. */
    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Replaces rather than adds: a second call drops the first watcher, and super never gets
        // it.
        textWatcher = watcher;
    }

    public void setText(String text, List<AtUser> atUsers) {
        allowMentionTrigger = false;
        // A copy is kept, so later changes to the caller's list do not reach the field; null gives
        // an empty list.
        mentionList = atUsers == null ? new ArrayList<AtUser>() : new ArrayList<AtUser>(atUsers);
        setText(text);
        // The caret move is posted, so it runs after the text change has been handled.
        post(new MentionCaretEndRunnable(this));
    }

    /** Adds a mention at the caret; afterAt means the '@' is already typed there. */
    public void addMention(String userId, String name, boolean afterAt) {
        AtUser user = new AtUser();
        user.setUserId(userId);
        user.setName(name);
        mentionList.add(user);
        allowMentionTrigger = false;
        // getSelectionStart is -1 when there is no selection; it is raised to 0, so the text then
        // goes at the start.
        int caret = Math.max(getSelectionStart(), 0);
        // afterAt leaves out the '@' already typed: name "Ann" inserts "@Ann " or "Ann ", and the
        // trailing space ends the mention.
        getText().insert(caret, (afterAt ? "" : "@") + name + " ");
        post(new MentionCaretEndRunnable(this));
    }

    /** Drops the mentions whose "@name" loses characters in the coming change. */
    final void onMentionTextChanging(int start, int count, int after) {
        // A pure insertion (count 0) removes nothing, and with no mentions there is nothing to
        // check.
        if (count == 0 || mentionList.isEmpty()) {
            return;
        }
        String text = getText().toString();
        List<AtUser> kept = new ArrayList<AtUser>();
        for (AtUser user : mentionList) {
            // Only the first "@name" in the text is looked at for each user.
            int at = text.indexOf("@" + user.getName());
            int end = at + user.getName().length() + 1;
            // The mention spans [at, end): in "hi @Ann x", at is 3 and end is 7, so deleting 1
            // char at start 5 overlaps it and drops Ann, while deleting at start 8 keeps her. A
            // name no longer found (at -1) is kept.
            if (at < 0 || end <= start || at >= start + count) {
                kept.add(user);
            }
        }
        // A new list replaces the old one, so a list returned earlier by getMentionUsers stays as
        // it was.
        mentionList = kept;
    }

    public List<AtUser> getMentionUsers() {
        // The live list, not a copy, so a caller's changes affect the mentions.
        return mentionList;
    }

    /** The mentioned user ids, comma separated. */
    public String getAtUserIds() {
        List<String> ids = new ArrayList<String>();
        for (AtUser user : mentionList) {
            ids.add(user.getUserId());
        }
        // Ids in list order joined by commas, for example "12,34".
        return TextUtils.join(",", ids);
    }
}
