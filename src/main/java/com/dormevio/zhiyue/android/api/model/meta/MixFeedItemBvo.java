/*
 * Models one entry of a mixed feed whose string type decides which of its many optional payload
 * fields matter. typeSwitch reads that type, plus feedAbtest for articles, and calls exactly one
 * method of an ITypeSwitchHandle with the fields that kind needs, falling back to
 * invalidTypeHandle. A static table maps each type string to a dense int from 1 to 23, read
 * through toInt, typeSize and headerTypeInt, while isTypeValid keeps its own separate yes/no list.
 * The LinkInfo methods answer from link first and fall back to article or subject only when link
 * is null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.video.VideoListItem;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixFeedItemBvo implements LinkHandler.LinkInfo, Serializable {

	/**
	 * Callback set for typeSwitch, with one method per feed kind; most receive only the payload
	 * fields of that kind, mutualAnswer, areaNews and ttAd receive the whole item, and
	 * newFeedSubject takes no arguments.
	 */
	public interface ITypeSwitchHandle {

		void articleHandle(VoArticleDetail article, ClipMeta clipMeta, FeedInfoBvo feedInfo);

		void subjectHandle(TopicListBean subject, FeedInfoBvo feed);

		void subjectArticleHandle(TopicListBean subject, FeedInfoBvo feed);

		void adHandle(FeedAdMeta ad, FeedInfoBvo feed);

		void headlineHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feed);

		void anyHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feed);

		void multiUserHandle(MultiUserBvo multi, FeedInfoBvo feed);

		void multiSubjectHandle(MultiSubjectBvo multi, FeedInfoBvo feed);

		void multiArticleHandle(MultiArticleBvo multi, FeedInfoBvo feed);

		void multiPostsHandle();

		void commentHandle(CommentBvo bvo, RefArticle refArticle,
				ClipInfo clip, FeedInfoBvo feed);

		void agreeHandle(Agree agree, ClipInfo clip, RefArticle refArticle,
				FeedInfoBvo feed);

		void agreeCommentHandle(MixFeedItemBvo.Agree agree, ClipInfo clip,
								CommentBvo commentBvo, RefArticle refArticle, FeedInfoBvo feed);

		void userDynamic(UserDynamic userDynamicBvo);

		void tabloid(TabloidFeedBvo tabloidBvo);

        void newFeedSubject();

		void littleVideo(List<MixFeedItemBvo> videoFeedItemBvos);

		/**
		 * Called by typeSwitch for any type string no branch matches, including the header,
		 * multiLabel, multiQuestion and articleNType values.
		 */
		void invalidTypeHandle();

        void mutualAnswer(MixFeedItemBvo mixFeedItemBvo);

		void areaNews(MixFeedItemBvo mixFeedItemBvo);

		/**
		 * Chosen over articleHandle by typeSwitch when feedAbtest is 1; both receive the same
		 * three arguments.
		 */
		void articleNewHandle(VoArticleDetail article, ClipMeta clipMeta, FeedInfoBvo feedInfo);

		void ttAd(MixFeedItemBvo mixFeedItemBvo);
	}

	/**
	 * The article an item points back to; typeSwitch passes it to the comment, agree and
	 * agreeComment handlers together with clip and feedInfo.
	 */
	public static class RefArticle implements Serializable {
		private int action;
		private String id;
		private String imageId;
		private String itemId;
		private String title;
		private boolean deleted;
		private List<VideoBvo> videos;

		public int getAction() {
			return action;
		}

		public void setAction(int action) {
			this.action = action;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getImageId() {
			return imageId;
		}

		public void setImageId(String imageId) {
			this.imageId = imageId;
		}

		public String getItemId() {
			return itemId;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public boolean isDeleted() {
			return deleted;
		}

		public void setDeleted(boolean deleted) {
			this.deleted = deleted;
		}

		public List<VideoBvo> getVideos() {
			return videos;
		}

		public void setVideos(List<VideoBvo> videos) {
			this.videos = videos;
		}
	}

	/**
	 * The like payload that typeSwitch hands to agreeHandle and agreeCommentHandle.
	 */
	public static class Agree implements Serializable {
		private String appId;
		private String articleId;
		private String categoryId;
		private long createTime;
		private int entityType;
		private int likeType;
		private String refId;
		private String userId;

		public String getAppId() {
			return appId;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public String getArticleId() {
			return articleId;
		}

		public void setArticleId(String articleId) {
			this.articleId = articleId;
		}

		public String getCategoryId() {
			return categoryId;
		}

		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public int getEntityType() {
			return entityType;
		}

		public void setEntityType(int entityType) {
			this.entityType = entityType;
		}

		public int getLikeType() {
			return likeType;
		}

		public void setLikeType(int likeType) {
			this.likeType = likeType;
		}

		public String getRefId() {
			return refId;
		}

		public void setRefId(String refId) {
			this.refId = refId;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}
	}

	/**
	 * With SOURCE retention and no members, Type is not kept at runtime and checks nothing; it
	 * only marks parameters and fields meant to hold one of the type strings below.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {

	}

	/**
	 * Has an int in the table (1) and is what headerTypeInt looks up, but typeSwitch has no branch
	 * for it and isTypeValid returns false for it.
	 */
	public static final String MIX_FEED_HEADER = "null_header";
	// 文章
	public static final String MIX_FEED_ITEM_TYPE_ARTICLE = "article";
	// 评论
	public static final String MIX_FEED_ITEM_TYPE_COMMENT = "comment";
	// 赞
	public static final String MIX_FEED_ITEM_TYPE_AGREE = "agree";
	// 赞评论
	public static final String MIX_FEED_ITEM_TYPE_AGREE_COMMENT = "agreeComment";
	// 话题
	public static final String MIX_FEED_ITEM_TYPE_SUBJECT = "subject";
	// 新标签话题
	public static final String MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT = "newFeedSubject";
	// 话题文章
	public static final String MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE = "subjectArticle";
	// 广告
	public static final String MIX_FEED_ITEM_TYPE_AD = "ad";
	// 头条
	public static final String MIX_FEED_ITEM_TYPE_HEADLINE = "headline";
	// 任意类型
	public static final String MIX_FEED_ITEM_TYPE_ANY = "any";
	// 多用户
	public static final String MIX_FEED_ITEM_TYPE_MULTI_USER = "multiUser";
	// 多文章
	public static final String MIX_FEED_ITEM_TYPE_MULTI_ARTICLE = "multiArticle";
	// 多话题
	public static final String MIX_FEED_ITEM_TYPE_MULTI_SUBJECT = "multiSubject";
	// 用户动态
	public static final String MIX_FEED_ITEM_TYPE_USER_DYNAMIC = "userDynamic";
	// 多帖子
	public static final String MIX_FEED_ITEM_TYPE_MULTI_MUTUAL_LABEL = "multiLabel";
	// 多求助
	public static final String MIX_FEED_ITEM_TYPE_MULTI_MUTUAL_QUESTION = "multiQuestion";
	// 求助求职
	public static final String MIX_FEED_ITEM_TYPE_MUTUAL_ANSER = "helpItem";
	// 快报
	public static final String MIX_FEED_ITEM_TYPE_TABLOID = "tabloid";
	/**
	 * toInt substitutes this for "article" when the caller passes newsItemViewNewsType 1, giving
	 * 21 instead of 2; typeSwitch sends an item actually typed this way to invalidTypeHandle.
	 */
	public static final String MIX_FEED_ITEM_TYPE_ARTICLE_NEW_TYPE = "articleNType";
	//首页头条逻辑
	public static final String MIX_FEED_ITEM_TYPE_AREA_NEWS_TYPE = "areaNews";
	//头条广告
	public static final String MIX_FEED_ITEM_TYPE_TOUTIAO_AD = "toutiaoAd";
	// 小视频
	public static final String MIX_FEED_ITEM_TYPE_LITTLE_VIDEO = "littleVideo";
	public String entry;// 推荐位来源
	public String entryId;// 推荐位ID
	public String subEntry;// 子推荐位
	public String commentEntry;// 评论推荐位
	//详情页分享的推荐位
	public String shareEntry;
	public VideoListItem vli;//视频相关数据
	public boolean isFromDing;
	public boolean isFromProfile;

	/**
	 * Each key gets a distinct int from 1 to 23 with no gaps, so the entry count equals the
	 * largest value; the numbers follow the put order below, not the order of the constants above
	 * (newFeedSubject gets 16).
	 */
	private static HashMap<String, Integer> mapTypeToInt = new HashMap<>();
	static {
		mapTypeToInt.put(MIX_FEED_HEADER, 1);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_ARTICLE, 2);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_COMMENT, 3);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_AGREE, 4);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_AGREE_COMMENT, 5);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_SUBJECT, 6);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE, 7);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_AD, 8);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_HEADLINE, 9);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_ANY, 10);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_MULTI_USER, 11);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_MULTI_ARTICLE, 12);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_MULTI_SUBJECT, 13);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_USER_DYNAMIC, 14);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_TABLOID, 15);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT, 16);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_LITTLE_VIDEO, 17);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_MULTI_MUTUAL_LABEL, 18);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_MULTI_MUTUAL_QUESTION, 19);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_MUTUAL_ANSER, 20);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_ARTICLE_NEW_TYPE, 21);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_AREA_NEWS_TYPE, 22);
		mapTypeToInt.put(MIX_FEED_ITEM_TYPE_TOUTIAO_AD, 23);
	}

	/**
	 * Counts the table's keys, 23 as filled in the static block.
	 */
	public static final int typeSize() {
		return mapTypeToInt.size();
	}

	/**
	 * Returns 1; the lookup cannot miss because the static block always puts MIX_FEED_HEADER.
	 */
	public static final int headerTypeInt() {
		return mapTypeToInt.get(MIX_FEED_HEADER);
	}

	/**
	 * Reads no instance state and applies one substitution before the lookup: toInt("article", 1)
	 * is 21, while toInt("article", 0) is 2. Other types are looked up unchanged, and a null or
	 * unlisted string makes get return null, so unboxing to int throws NullPointerException.
	 */
	public final int toInt(@Type String type,int newsItemViewNewsType) {
		if (newsItemViewNewsType==1&&MIX_FEED_ITEM_TYPE_ARTICLE.equals(type)){
           type=MIX_FEED_ITEM_TYPE_ARTICLE_NEW_TYPE;
		}
		return mapTypeToInt.get(type);
	}

	/**
	 * The dispatch key read by isType, typeSwitch, isTypeValid and getLinkType.
	 */
	@Type
	String type;

	@Override
	public String getLinkType() {
		return link != null ? link.getLinkType() : StringUtils.equals(type,
				MIX_FEED_ITEM_TYPE_ARTICLE) ? "article" : null;
	}

	@Override
	public String getLinkId() {
		return link != null ? link.getLinkId() : article != null ? article
				.getId() : subject != null ? subject.getSubjectId() : null;
	}

	@Override
	public String getClipId() {
		return subject != null ? subject.getClipId() : null;
	}

	/**
	 * Returns false whatever the item holds.
	 */
	public boolean needLoginIn() {
		return false;
	}

	@Override
	public Map<String, String> getLinkData() {
		return link != null ? link.getLinkData() : null;
	}

	boolean showComment;

	FeedInfoBvo feedInfo;
	ClipMeta clipMeta;
	ClipInfo clip;
	FeedAdMeta ad;
	LinkBvo link;
	ShowBvo show;
	MixFeedDynamicBvo dynamic;
	List<VoArticleDetail> articles;
	public List<MixFeedItemBvo> videoFeedItemBvo;
	Agree agree;
	VoArticleDetail article;
	TopicListBean subject;
	CommentBvo comment;
	MultiUserBvo multiUser;
	MultiArticleBvo multiArticle;
	MultiSubjectBvo multiSubject;
	UserDynamic userDynamicBvo;
	RefArticle refArticle;
	RedPacketData userRedPacket;
	int postion;
	AreaDesc areaDesc;
	/**
	 * Both constructors leave this as "other" until setFrom changes it.
	 */
	String from = "other";
	TabloidFeedBvo tabloidBvo;
	int rewarded;
	/**
	 * Only the value 1 changes typeSwitch, routing article items to articleNewHandle; any other
	 * value, including the default 0, keeps articleHandle.
	 */
	private int feedAbtest;
	KeyTypeObj areaNews;
	JobBvo job;
	ResumeBvo resume;
	public int position;
	private TTFeedAd ttFeedAd;



	public MixFeedItemBvo() {

	}

	/**
	 * Fills only type, article and link; the other payload fields stay null and feedAbtest stays
	 * 0, so typeSwitch on an "article" item built here calls articleHandle with null clipMeta and
	 * feedInfo.
	 */
	public MixFeedItemBvo(String type, VoArticleDetail article, LinkBvo link) {
		this.type = type;
		this.article = article;
		this.link = link;
	}

	public boolean isType(@Type final String type) {
		return StringUtils.equals(this.type, type);
	}

	/**
	 * Tests the type against each constant in turn; because the strings are distinct, at most one
	 * branch matches and exactly one handler method runs per call, with invalidTypeHandle taking
	 * every type not listed.
	 */
	public void typeSwitch(ITypeSwitchHandle handle) {

		if (isType(MIX_FEED_ITEM_TYPE_ARTICLE)) {
			if (feedAbtest == 1){
				handle.articleNewHandle(article, clipMeta, feedInfo);
			}else{
				handle.articleHandle(article, clipMeta, feedInfo);
			}

		}else if(isType(MIX_FEED_ITEM_TYPE_COMMENT)){
			handle.commentHandle(comment, refArticle, clip, feedInfo);
		} else if (isType(MIX_FEED_ITEM_TYPE_AGREE)) {
			handle.agreeHandle(agree, clip, refArticle, feedInfo);
		} else if (isType(MIX_FEED_ITEM_TYPE_AGREE_COMMENT)) {
			handle.agreeCommentHandle(agree, clip, comment, refArticle, feedInfo);
		} else if (isType(MIX_FEED_ITEM_TYPE_SUBJECT)) {
			handle.subjectHandle(subject, feedInfo);
		} else if (isType(MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE)) {
			handle.subjectArticleHandle(subject, feedInfo);
		} else if (isType(MIX_FEED_ITEM_TYPE_AD)) {
			handle.adHandle(ad, feedInfo);
		} else if (isType(MIX_FEED_ITEM_TYPE_HEADLINE)) {
			handle.headlineHandle(show, link, feedInfo);
		} else if (isType((MIX_FEED_ITEM_TYPE_ANY))) {
			handle.anyHandle(show, link, feedInfo);
		} else if (isType(MIX_FEED_ITEM_TYPE_MULTI_USER)) {
			handle.multiUserHandle(multiUser, feedInfo);
		} else if (isType(MIX_FEED_ITEM_TYPE_MULTI_ARTICLE)) {
			handle.multiArticleHandle(multiArticle, feedInfo);
		} else if (isType(MIX_FEED_ITEM_TYPE_MULTI_SUBJECT)) {
			handle.multiSubjectHandle(multiSubject, feedInfo);
		} else if (isType(MIX_FEED_ITEM_TYPE_USER_DYNAMIC)) {
			handle.userDynamic(userDynamicBvo);
		} else if (isType(MIX_FEED_ITEM_TYPE_TABLOID)) {
			handle.tabloid(tabloidBvo);
		} else if (isType(MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT)){
			handle.newFeedSubject();
		} else if (isType(MIX_FEED_ITEM_TYPE_LITTLE_VIDEO)) {
			// Passes the nested list of child items rather than this item.
			handle.littleVideo(videoFeedItemBvo);
		} else if (isType(MIX_FEED_ITEM_TYPE_MUTUAL_ANSER)){
            // These three kinds receive the whole item, so the handler can read any of its fields,
            // such as job, resume, areaNews or ttFeedAd.
            handle.mutualAnswer(this);
        }else if (isType(MIX_FEED_ITEM_TYPE_AREA_NEWS_TYPE)){
            handle.areaNews(this);
        }  else if (isType(MIX_FEED_ITEM_TYPE_TOUTIAO_AD)){
			handle.ttAd(this);
		} else {
			handle.invalidTypeHandle();
		}
	}

	public AreaDesc getAreaDesc() {
		return areaDesc;
	}

	public void setAreaDesc(AreaDesc areaDesc) {
		this.areaDesc = areaDesc;
	}

	public TabloidFeedBvo getTabloidBvo() {
		return tabloidBvo;
	}

	public void setTabloidBvo(TabloidFeedBvo tabloidBvo) {
		this.tabloidBvo = tabloidBvo;
	}

	public String getType() {
		return type;
	}

	public void setType(@Type String type) {
		this.type = type;
	}

	public int getRewarded() {
		return rewarded;
	}

	public void setRewarded(int rewarded) {
		this.rewarded = rewarded;
	}

	public VoArticleDetail getArticle() {
		return article;
	}

	public void setArticle(VoArticleDetail article) {
		this.article = article;
	}

	public MultiUserBvo getMultiUser() {
		return multiUser;
	}

	public void setMultiUser(MultiUserBvo multiUser) {
		this.multiUser = multiUser;
	}

	public MultiArticleBvo getMultiArticle() {
		return multiArticle;
	}

	public void setMultiArticle(MultiArticleBvo multiArticle) {
		this.multiArticle = multiArticle;
	}

	public MultiSubjectBvo getMultiSubject() {
		return multiSubject;
	}

	public void setMultiSubject(MultiSubjectBvo multiSubject) {
		this.multiSubject = multiSubject;
	}

	public CommentBvo getComment() {
		return comment;
	}

	public void setComment(CommentBvo comment) {
		this.comment = comment;
	}

	public FeedAdMeta getAd() {
		return ad;
	}

	public void setAd(FeedAdMeta ad) {
		this.ad = ad;
	}

	public RefArticle getRefArticle() {
		return refArticle;
	}

	public void setRefArticle(RefArticle refArticle) {
		this.refArticle = refArticle;
	}

	public ClipInfo getClip() {
		return clip;
	}

	public void setClip(ClipInfo clip) {
		this.clip = clip;
	}

	public TopicListBean getSubject() {
		return subject;
	}

	public void setSubject(TopicListBean subject) {
		this.subject = subject;
	}

	public Agree getAgree() {
		return agree;
	}

	public void setAgree(Agree agree) {
		this.agree = agree;
	}

	public boolean isTypeValid() {
		// A switch on a String calls hashCode, so a null type throws NullPointerException here. It
		// accepts 18 types and returns false for header, multiLabel, multiQuestion, articleNType
		// and areaNews, each of which has an int in the table.
		switch (type) {
			case MIX_FEED_ITEM_TYPE_ARTICLE:
			case MIX_FEED_ITEM_TYPE_COMMENT:
			case MIX_FEED_ITEM_TYPE_AGREE:
			case MIX_FEED_ITEM_TYPE_AGREE_COMMENT:
			case MIX_FEED_ITEM_TYPE_SUBJECT:
			case MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE:
			case MIX_FEED_ITEM_TYPE_AD:
			case MIX_FEED_ITEM_TYPE_HEADLINE:
			case MIX_FEED_ITEM_TYPE_ANY:
			case MIX_FEED_ITEM_TYPE_MULTI_USER:
			case MIX_FEED_ITEM_TYPE_MULTI_ARTICLE:
			case MIX_FEED_ITEM_TYPE_MULTI_SUBJECT:
			case MIX_FEED_ITEM_TYPE_USER_DYNAMIC:
			case MIX_FEED_ITEM_TYPE_TABLOID:
			case MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT:
            case MIX_FEED_ITEM_TYPE_LITTLE_VIDEO:
			case MIX_FEED_ITEM_TYPE_TOUTIAO_AD:
			case MIX_FEED_ITEM_TYPE_MUTUAL_ANSER:return true;
			default:
				return false;
		}
	}

	public ShowBvo getShow() {
		return show;
	}

	public void setShow(ShowBvo show) {
		this.show = show;
	}

	public LinkBvo getLink() {
		return link;
	}

	public void setLink(LinkBvo link) {
		this.link = link;
	}

	public UserDynamic getUserDynamicBvo() {
		return userDynamicBvo;
	}

	public void setUserDynamicBvo(UserDynamic userDynamicBvo) {
		this.userDynamicBvo = userDynamicBvo;
	}

	public FeedInfoBvo getFeedInfo() {
		return feedInfo;
	}

	public void setFeedInfo(FeedInfoBvo feedInfo) {
		this.feedInfo = feedInfo;
	}

	public ClipMeta getClipMeta() {
		return clipMeta;
	}

	public void setClipMeta(ClipMeta clipMeta) {
		this.clipMeta = clipMeta;
	}

	public int getPostion() {
		return postion;
	}

	public void setPostion(int postion) {
		this.postion = postion;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public boolean isShowComment() {
		return showComment;
	}

	public void setShowComment(boolean showComment) {
		this.showComment = showComment;
	}

	public MixFeedDynamicBvo getDynamic() {
		return dynamic;
	}

	public void setDynamic(MixFeedDynamicBvo dynamic) {
		this.dynamic = dynamic;
	}

	public RedPacketData getUserRedPacket() {
		return userRedPacket;
	}

	public void setUserRedPacket(RedPacketData userRedPacket) {
		this.userRedPacket = userRedPacket;
	}

	public List<MixFeedItemBvo> getVideoFeedItemBvo() {
		return videoFeedItemBvo;
	}

	public void setVideoFeedItemBvo(List<MixFeedItemBvo> videoFeedItemBvo) {
		this.videoFeedItemBvo = videoFeedItemBvo;
	}

	public List<VoArticleDetail> getArticles() {
		return articles;
	}

	public void setArticles(List<VoArticleDetail> articles) {
		this.articles = articles;
	}

	/**
	 * 新闻列表ab测试
	 */
	public int getFeedAbtest() {
		return feedAbtest;
	}

	public void setFeedAbtest(int feedAbtest) {
		this.feedAbtest = feedAbtest;
	}

	public KeyTypeObj getAreaNews() {
		return areaNews;
	}

	public void setAreaNews(KeyTypeObj areaNews) {
		this.areaNews = areaNews;
	}

	public TTFeedAd getTtFeedAd() {
		return ttFeedAd;
	}

	public void setTtFeedAd(TTFeedAd ttFeedAd) {
		this.ttFeedAd = ttFeedAd;
	}

	public boolean showFeedKeyWord;

	public boolean needShowReadGray;

	public JobBvo getJob() {
		return job;
	}

	public ResumeBvo getResume() {
		return resume;
	}

}
