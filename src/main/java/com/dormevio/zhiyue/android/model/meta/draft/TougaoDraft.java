/*
 * The main post draft: besides the shared draft fields it holds a title, a target column, a
 * location, a linked item, mentioned users, images, a contact and an attached link. The
 * constructors pass the common fields to Draft and then add the show type and the images; the
 * shorter one passes null as the show type. It overrides imageResult to sum up its images. The
 * title, images, contact and link setters mark the draft as changed, as Draft.setPostText does.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.user.Contact;

import java.util.List;

public class TougaoDraft extends Draft {
    String title;
    /** Page the post was started from; reported after a successful post. */
    String showType;
    String target;
    String issueId;
    String tagInfoId;
    String loc;
    String itemId;
    String atUserIds;
    List<AtUser> atUsers;
    List<ImageDraftImpl> images;
    Contact contact;
    ItemLink itemLink;
    boolean savedDB;
    boolean fromArticleDetailEdit;

    public TougaoDraft() {
    }

    public TougaoDraft(long post_time, String postText, int uploadStat, String clipId, String entry,
            List<ImageDraftImpl> images) {
        this(post_time, postText, uploadStat, clipId, entry, null, images);
    }

    public TougaoDraft(long post_time, String postText, int uploadStat, String clipId, String entry,
            String showType, List<ImageDraftImpl> images) {
        super(post_time, postText, uploadStat, clipId, entry);
        this.showType = showType;
        this.images = images;
    }

    private String url;
    private int urlType;

    public String getShowType() {
        return showType;
    }

    public String getAtUserIds() {
        return atUserIds;
    }

    /**
     * This setter and the ones for target, item id, mentions, location, the saved flag and the
     * detail-edit flag leave the changed flag alone; only title, images, contact and link edits
     * set it.
     */
    public void setAtUserIds(String atUserIds) {
        this.atUserIds = atUserIds;
    }

    public boolean isSavedDB() {
        return savedDB;
    }

    public void setSavedDB(boolean savedDB) {
        this.savedDB = savedDB;
    }

    public String getTarget() {
        return target;
    }

    /** The column the draft editor posts to. */
    public void setTarget(String target) {
        this.target = target;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTagInfoId() {
        return tagInfoId;
    }

    public boolean isFromArticleDetailEdit() {
        return fromArticleDetailEdit;
    }

    public void setFromArticleDetailEdit(boolean fromArticleDetailEdit) {
        this.fromArticleDetailEdit = fromArticleDetailEdit;
    }

    public List<AtUser> getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(List<AtUser> atUsers) {
        this.atUsers = atUsers;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    @Override
    public DraftType type() {
        return DraftType.TOUGAO;
    }

    @Override
    public String name() {
        return "投稿";
    }

    @Override
    public ImageResult imageResult() {
        // A null or empty image list gives null, the same as the base Draft.
        if (images == null || images.isEmpty()) {
            return null;
        }
        ImageDraftImpl first = images.get(0);
        // For three images whose first is a device file at path p, the result holds count 3, image
        // p and local true.
        return new ImageResult(images.size(), first.getPath(), first.isLocal());
    }

    public boolean hasContact() {
        // Any contact object counts, whatever its fields hold.
        return contact != null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        changed = true;
    }

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    /**
     * Keeps the given list itself, so later changes made through that list also show in this
     * draft.
     */
    public void setImages(List<ImageDraftImpl> images) {
        this.images = images;
        changed = true;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
        changed = true;
    }

    public ItemLink getItemLink() {
        return itemLink;
    }

    public void setItemLink(ItemLink itemLink) {
        this.itemLink = itemLink;
        changed = true;
    }
}
