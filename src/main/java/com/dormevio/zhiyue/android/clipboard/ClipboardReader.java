/*
 * Reads the newest copied text from the system clipboard, which it fetches once when constructed;
 * every call to getText looks at the clip that is current at that moment.
 */
package com.dormevio.zhiyue.android.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the text the user last copied.
 */
public class ClipboardReader {

    final ClipboardManager clipboard;

    public ClipboardReader(Context context) {
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The copied text, or null when the clipboard holds no text. */
    public String getText() {
        ClipData clip = clipboard.getPrimaryClip();
        // Only item 0 is read, so text held only in later items of the clip gives null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
