/*
 * A post draft held as plain public fields; DraftStore writes the whole object as JSON and, on
 * load, replaces status with the value from its own column.
 */
package com.dormevio.zhiyue.android.db.entity;

public class SavedDraft {
    public String title;
    public String content;
    public String imagesJson;
    public String linkUrl;
    public String contactName;
    public String saveType;
    public String contactAddress;
    public String contactTel;
    public int contactFlag;
    public String linkTitle;
    public String linkDesc;
    public String linkImg;
    public int linkType;
    public String clipId;
    public String userId;
    public String timeStamp;
    public String status;
}
