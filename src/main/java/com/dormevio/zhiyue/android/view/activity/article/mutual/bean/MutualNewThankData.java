/*
 * Wraps a list of MutualNewThankItem entries, exposed through one getter.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import java.util.List;

public class MutualNewThankData {
    private List<MutualNewThankItem> items;

    public List<MutualNewThankItem> getItems() {
        return items;
    }
}
