/*
 * Holds extra data for an article: an enroll URL, the creator's contact details, a rewarded value
 * and the categories it belongs to. All of them are read through getters only.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

import java.io.Serializable;
import java.util.List;

public class ArticleMeta implements Serializable {
    private String enrollUrl;
    private ArticleCreatorInfo contact;
    private int rewarded;
    private List<CategoryItemBean> categorys;

    public String getEnrollUrl() {
        return enrollUrl;
    }

    public ArticleCreatorInfo getContact() {
        return contact;
    }

    public int getRewarded() {
        return rewarded;
    }

    public List<CategoryItemBean> getCategorys() {
        return categorys;
    }
}
