/*
 * Holds a user's help count, agreed count, a list of tags, and a tag name and word that are set
 * from outside; it is Serializable.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;
import java.util.List;

public class HelpUser implements Serializable {
    /**
     * A primitive, so it reads 0 when never set.
     */
    private int helpCnt;
    /**
     * May be null; nothing here supplies an empty list.
     */
    private List<HelpUserTag> tags;
    private String tagName;
    private String word;
    private int agreedCnt;

    public int getHelpCnt() {
        return helpCnt;
    }

    public List<HelpUserTag> getTags() {
        return tags;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getAgreedCnt() {
        return agreedCnt;
    }
}
