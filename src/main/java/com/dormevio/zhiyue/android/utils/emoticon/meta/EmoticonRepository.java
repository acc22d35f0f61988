/*
 * Builds the emoticon list lazily, on the first call, from a range of code points, and hands the
 * same list to every caller.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoticons the input panel offers: the standard face emoji.
 */
public class EmoticonRepository {

    /** Emoji U+1F600 to U+1F64F. */
    static final int FIRST = 0x1F600;
    static final int LAST = 0x1F64F;

    static List<Emoticon> emoticons;

    /**
     * synchronized so two first calls cannot both build the list.
     */
    public static synchronized List<Emoticon> getEmoticons() {
        if (emoticons == null) {
            emoticons = new ArrayList<Emoticon>();
            // The range is inclusive: 0x1F64F - 0x1F600 + 1 = 80 emoticons.
            for (int codePoint = FIRST; codePoint <= LAST; codePoint++) {
                // These code points lie above U+FFFF, so toChars yields a surrogate pair and each
                // code is two chars long.
                emoticons.add(new Emoticon(new String(Character.toChars(codePoint))));
            }
        }
        return emoticons;
    }
}
