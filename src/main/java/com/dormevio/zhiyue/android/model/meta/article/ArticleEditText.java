/*
 * Holds an article as it is being edited: its text, its title, the ids of attached images and a
 * Contact. Each is exposed through a getter, and this class has no setters.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.model.meta.user.Contact;

import java.util.List;

public class ArticleEditText {
    private String text;
    private String title;
    private List<String> imageIds;
    private Contact contact;

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    public Contact getContact() {
        return contact;
    }
}
