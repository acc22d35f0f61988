/*
 * Strips article HTML to plain text, and also stores the size that abstracts are cut to.
 */
package com.dormevio.zhiyue.android.model.transform;

/**
 * Turns article HTML into plain text; size is the width (in characters) abstracts are cut to.
 */
public class HtmlParserImpl {
    final int size;

    public HtmlParserImpl(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /**
     * The text of the HTML: tags dropped, entities for spaces and brackets decoded, blanks folded.
     */
    public String toText(String html) {
        // Null HTML gives an empty string, so callers never get null back.
        if (html == null) {
            return "";
        }
        // Tags become spaces before entities are decoded, so an escaped &lt;b&gt; stays as text
        // "<b>". &amp; is decoded last, so "&amp;lt;" ends as "&lt;", not "<". Example:
        // "<p>a&nbsp;b</p>" gives "a b".
        return html.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&").replaceAll("\\s+", " ").trim();
    }
}
