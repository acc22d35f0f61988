/*
 * Plain holder with public fields and no behavior; any field left unset stays false, 0 or null.
 */
package com.dormevio.zhiyue.android.model.manager;

/**
 * What an in-app popup notice shows and where it leads: the text, the article and floor it opens,
 * and where the notice came from.
 */
public class PopMeta {
    public boolean isFromRongyun;
    public int noticeType;
    public String content;
    public String articleId;
    public String tiid;
    public String floor;
}
