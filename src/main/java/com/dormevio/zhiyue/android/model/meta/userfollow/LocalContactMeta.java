/*
 * Carries a list of maps, one per contact, that callers fill and read through a plain getter and
 * setter.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.util.List;
import java.util.Map;

/** The phone's contacts (name, phone), sent to find which of them use the app. */
public class LocalContactMeta {
    /**
     * Each map's keys are chosen by the code that fills it; nothing here checks or limits them.
     */
    private List<Map<String, String>> contacts;

    public List<Map<String, String>> getContacts() {
        return contacts;
    }

    /**
     * Stores the given list itself without copying it, so later changes to it show through.
     */
    public void setContacts(List<Map<String, String>> contacts) {
        this.contacts = contacts;
    }
}
