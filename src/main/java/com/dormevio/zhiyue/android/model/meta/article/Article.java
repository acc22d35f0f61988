/*
 * An article's data: identity, content, author, stats, sharing texts, media, attached users and a
 * set of int flags, on top of whatever ArticleMeta adds. It has no logic; every getter returns its
 * field as stored, without copying lists or maps. Many fields have a getter but no setter, so code
 * outside this class can only read them, and they keep their defaults unless something fills them
 * without a setter. CardMetaBuilder builds articles in two ways. From feed items it sets only the
 * id, item id, title, clip id and, when asked, the summary. From a clip's page it lets
 * ArticleBuilder fill them and then supplies a missing clip id.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;

import java.util.List;
import java.util.Map;

public class Article extends ArticleMeta {
    /**
     * id and itemId are separate values; CardMetaBuilder keys each card atom by itemId.
     */
    private String id;
    private String itemId;
    private ArticleContent content;
    private List<AgreeUser> agreeUsers;
    private ArticleStat stat;
    /**
     * shareInfo and socialShare are separate fields of the same type, and only socialShare has a
     * setter.
     */
    private SocialShare shareInfo;
    private int status;
    private String title;
    private UserStat userStat;
    private String comment;
    private String shareUrl;
    private String shareText;
    private String weiboShareText;
    /**
     * From feed items this is always the caller's clip id; from a page it is set only when
     * ArticleBuilder left it null.
     */
    private String clipId;
    /**
     * These int flags only hold what was set on them; the meaning of their values is not decided
     * here.
     */
    private int isAdvert;
    private UserInfo creator;
    private boolean clientContribItem;
    private List<ArticleComment> cmts;
    private SubjectArticleInfo subjectInfo;
    private String fixImage;
    private FixLink fixLink;
    /**
     * editTime and articleTime are ints while startTime, endTime and updateTime are longs; their
     * units are set by whoever fills them.
     */
    private int editTime;
    private String address;
    private ItemLink itemLink;
    private int articleTime;
    private List<MixFeedItemBvo> newRecommends;
    private SocialShare socialShare;
    private int cat;
    private boolean agreed;
    private int canEdit;
    private String contentText;
    private List<AtUser> atUsers;
    private List<String> imageIds;
    private List<VideoBvo> videos;
    private boolean dingClipMember;
    private String dingClip;
    private boolean contentEmpty;
    private int pin;
    private String imageId;
    private String prefix;
    private String desc;
    private long startTime;
    private long endTime;
    private int subscribed;
    private int endSeconds;
    private int hasRedPacket;
    /**
     * Null for articles built from feed items without needSummary.
     */
    private String summary;
    private int read;
    private int like;
    private int commented;
    private int shareExtScore;
    private String shareExtScoreText;
    private String areaName;
    private long updateTime;
    private String url;
    private int share;
    /**
     * Maps a string key to a user; it is null unless filled, since no setter exists.
     */
    private Map<String, User> users;
    /**
     * likeAble, action, href and cmtAble are read-only from outside and default to 0.
     */
    private int likeAble;
    private int action;
    private int href;
    private int cmtAble;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public ArticleContent getContent() {
        return content;
    }

    public void setContent(ArticleContent content) {
        this.content = content;
    }

    /**
     * The list itself is returned, so changes made through it change this article.
     */
    public List<AgreeUser> getAgreeUsers() {
        return agreeUsers;
    }

    public ArticleStat getStat() {
        return stat;
    }

    public void setStat(ArticleStat stat) {
        this.stat = stat;
    }

    public SocialShare getShareInfo() {
        return shareInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserStat getUserStat() {
        return userStat;
    }

    public void setUserStat(UserStat userStat) {
        this.userStat = userStat;
    }

    public String getComment() {
        return comment;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getWeiboShareText() {
        return weiboShareText;
    }

    public void setWeiboShareText(String weiboShareText) {
        this.weiboShareText = weiboShareText;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public int getIsAdvert() {
        return isAdvert;
    }

    public UserInfo getCreator() {
        return creator;
    }

    public void setCreator(UserInfo creator) {
        this.creator = creator;
    }

    public boolean isClientContribItem() {
        return clientContribItem;
    }

    public List<ArticleComment> getCmts() {
        return cmts;
    }

    public SubjectArticleInfo getSubjectInfo() {
        return subjectInfo;
    }

    public void setSubjectInfo(SubjectArticleInfo subjectInfo) {
        this.subjectInfo = subjectInfo;
    }

    public String getFixImage() {
        return fixImage;
    }

    public FixLink getFixLink() {
        return fixLink;
    }

    public int getEditTime() {
        return editTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ItemLink getItemLink() {
        return itemLink;
    }

    public void setItemLink(ItemLink itemLink) {
        this.itemLink = itemLink;
    }

    public int getArticleTime() {
        return articleTime;
    }

    public List<MixFeedItemBvo> getNewRecommends() {
        return newRecommends;
    }

    public SocialShare getSocialShare() {
        return socialShare;
    }

    public void setSocialShare(SocialShare socialShare) {
        this.socialShare = socialShare;
    }

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public int getCanEdit() {
        return canEdit;
    }

    public String getContentText() {
        return contentText;
    }

    /**
     * Read-only from outside; null unless filled, since no setter exists.
     */
    public List<AtUser> getAtUsers() {
        return atUsers;
    }

    /**
     * The setter keeps the list passed in, so the caller and this article share it.
     */
    public List<String> getImageIds() {
        return imageIds;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public List<VideoBvo> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoBvo> videos) {
        this.videos = videos;
    }

    public boolean isDingClipMember() {
        return dingClipMember;
    }

    public String getDingClip() {
        return dingClip;
    }

    public void setDingClip(String dingClip) {
        this.dingClip = dingClip;
    }

    public boolean isContentEmpty() {
        return contentEmpty;
    }

    public int getPin() {
        return pin;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getDesc() {
        return desc;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public int getEndSeconds() {
        return endSeconds;
    }

    public int getHasRedPacket() {
        return hasRedPacket;
    }

    /**
     * Set only by setSummary; CardMetaBuilder calls it only when needSummary is set.
     */
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getRead() {
        return read;
    }

    public int getLike() {
        return like;
    }

    public int getCommented() {
        return commented;
    }

    public int getShareExtScore() {
        return shareExtScore;
    }

    public String getShareExtScoreText() {
        return shareExtScoreText;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public int getShare() {
        return share;
    }

    /**
     * Returns the map itself, so callers edit this article's map directly.
     */
    public Map<String, User> getUsers() {
        return users;
    }

    public int getLikeAble() {
        return likeAble;
    }

    public int getAction() {
        return action;
    }

    public int getHref() {
        return href;
    }

    public int getCmtAble() {
        return cmtAble;
    }
}
