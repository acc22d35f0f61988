/*
 * Plain serializable holder for a vote post: issuer id, title, issuer content and name, filled in
 * through the constructor or the setters. The issuer id is stored as a long, but the constructor
 * and setIssuerId both take an int, so values set through them stay within int range.
 */
package com.dormevio.zhiyue.android.api.model.meta.vote;

import java.io.Serializable;

public class PostVoteBean implements Serializable{
    long issuerId;
    String title;
    String issuerContent;
    String name;
    public PostVoteBean(int issuerId,String title,String issuerContent,String name){
        this.issuerId=issuerId;
        this.issuerContent=issuerContent;
        this.title=title;
        this.name=name;
    }

    public long getIssuerId() {
        return issuerId;
    }

    public void setIssuerId(int issuerId) {
        this.issuerId = issuerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIssuerContent() {
        return issuerContent;
    }

    public void setIssuerContent(String issuerContent) {
        this.issuerContent = issuerContent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
