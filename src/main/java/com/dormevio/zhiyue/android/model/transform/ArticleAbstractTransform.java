/*
 * Makes an article's list abstract by turning its HTML into text with HtmlParserImpl and keeping
 * at most size characters.
 */
package com.dormevio.zhiyue.android.model.transform;

/**
 * Makes the short abstract shown for an article in lists: its text cut to size characters.
 */
public class ArticleAbstractTransform {
    final int size;
    final HtmlParserImpl htmlParser;

    public ArticleAbstractTransform(int size, HtmlParserImpl htmlParser) {
        this.size = size;
        this.htmlParser = htmlParser;
    }

    public String transform(String html) {
        String text = htmlParser.toText(html);
        // Counts UTF-16 chars: with size 5, "Hello world" becomes "Hello" and "Hi" stays "Hi". A
        // negative size makes substring throw.
        return text.length() <= size ? text : text.substring(0, size);
    }
}
