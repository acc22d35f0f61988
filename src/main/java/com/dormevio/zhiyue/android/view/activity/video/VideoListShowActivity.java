/*
 * Shows a vertically paged list of videos opened from a card atom in the launching Intent. onInit
 * reads the card atom, copies its entry strings, and takes the feed item, the item's loader and
 * the loader's items. It then inflates the layout, binds the comment footer for the starting item,
 * and gives the items to a VideoListAdapter scrolled to the item's position. playingIndex names
 * the page whose player is paused or resumed on lifecycle changes and on VideoStatusEvent posts
 * from EventBus. Sharing builds a CommunityActionListener from the current ArticleBvo and shows a
 * channel picker, and request codes 1–3 and 9 come back through onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerCustom;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.event.FollowChangedEvent;
import com.dormevio.zhiyue.android.event.PlayRefreshEvent;
import com.dormevio.zhiyue.android.event.VideoStatusEvent;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.share.PickerItem;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.gyf.barlibrary.ImmersionBar;

import de.greenrobot.event.EventBus;

import java.util.List;

import static com.dormevio.zhiyue.android.utils.StringUtils.isBlank;

public class VideoListShowActivity extends VideoCommentActivity {
    private RecyclerView recyclerView;
    LinearLayout footerView;
    RelativeLayout commentEntryView;
    LinearLayout commentListView;
    private ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;
    private ViewPagerLayoutManager layoutManager;
    KeyboardHeightWatcher commentPanel;
    KeyboardHeightWatcher.KeyboardHeightListener commentPanelListener;
    ShareSNSManager shareSNSManager;
    VideoActionCallbackRegistry.VideoActionCallback shareAction;
    VideoPopupView popupView;

    private MixFeedItemBvo mixFeedItem;
    MixFeedLoader feedLoader;
    List<MixFeedItemBvo> feedItems;

    String shareEntry;
    String shareLabel;
    CharSequence shareHint;
    private String commentEntry;
    private String entry;
    private String subEntry;

    private TopicListBean subject;
    ArticleBvo articleBvo;
    String areaId;
    private UserInfo user;
    private CardMetaAtom cardAtom;
    private String entryId;
    private LayoutInflater inflater;
    private ShareChannelProvider shareChannelProvider;

    private ArticleContentTransform articleTransform;
    VideoListAdapter adapter;
    /**
     * -1 marks that no page index has been stored yet and is not a valid adapter position;
     * setVideoPlaying and getCurrentVideoView look up their view by whatever index is held here.
     */
    int playingIndex = -1;
    /**
     * Starting index taken from the feed item in parseIntent; onInit scrolls to it after the
     * adapter has its data.
     */
    int position;
    /**
     * Set to true by requestMoreData just before a load is started.
     */
    boolean isRequesting = false;

    /**
     * Builds an Intent that carries the atom id as a long under the "atom" extra.
     */
    public static Intent createIntent(Context context, long atomId) {
        Intent intent = new Intent(context, VideoListShowActivity.class);
        intent.putExtra("atom", atomId);
        return intent;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        // When no card atom can be parsed, the activity shows a message and finishes without
        // registering with EventBus or building any views.
        cardAtom = com.dormevio.zhiyue.android.view.activity.article.LinkParamParser.getCardAtom(getIntent());
        if (cardAtom == null) {
            showMessage("文章数据不完整");
            finish();
        } else {
            // Pairs with the unregister call in onDestroy; onEventMainThread receives the posted
            // events.
            EventBus.getDefault().register(this);

            //得到ZhiyueApplication
            zhiyueApplication = ZhiyueApplication.getInstance();
            // The model, share manager and content transform are kept for buildShareContent and
            // handleShareResult.
            zhiyueModel = zhiyueApplication.getModelDelegate();
            shareSNSManager = zhiyueModel.getShareSNSManager();
            articleTransform = zhiyueApplication.getContentTransform();

            // Kept for the share picker dialog in showShareDialog.
            inflater = getLayoutInflater();
            //解析Intent
            parseIntent();
            //初始化布局
            setContentView(R.layout.activity_video_list_show);
            // initView must run before setData, setupRecyclerView and initListener, because they
            // use footerView, recyclerView and the two comment views it looks up.
            initView();
            setData(mixFeedItem);

            //初始化recyclerView
            setupRecyclerView();

            initListener();

            // The data is set before the scroll so the target position exists; for example,
            // position 3 opens on the fourth item of feedItems.
            adapter.setData(feedItems);
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * The null check creates the keyboard watcher only once, so repeated calls don't stack
     * watchers; onDestroy removes it and clears the field.
     */
    private void initListener() {

        //键盘高度监听
        if (commentPanel == null) {
            commentPanel = new KeyboardHeightWatcher(this);
            commentPanelListener = new PopupKeyboardListener(this);

            commentPanel.setKeyboardListener(commentPanelListener);
        }

        //评论框点击
        commentEntryView.setOnClickListener(new CloseCommentListener(this));

        //评论列表 - 点击
        commentListView.setOnClickListener(new ClosePopupListener(this));
    }

    private void setupRecyclerView() {
        // Vertical paging, with one video per page; the page-selected listener reacts when the
        // user settles on a new page.
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        layoutManager.setOnPageSelectedListener(new VideoPageSelectedListener(this));

        adapter = new VideoListAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Gives the adapter the action callbacks that its item views call back into this activity
        // through.
        adapter.setVideoAct(new VideoActionCallbackRegistryImpl(this));
    }

    /**
     * Stores the item, then walks item → subject → ArticleBvo and returns at the first null. User
     * and areaId then keep any earlier values, and the comment footer is rebuilt only when an
     * ArticleBvo is present.
     */
    final void setData(MixFeedItemBvo item) {
        this.mixFeedItem = item;

        if (mixFeedItem == null)
            return;

        //文章
        subject = mixFeedItem.getSubject();
        if (subject == null) {
            return;
        }
        articleBvo = subject.getArticleBvo();
        if (articleBvo == null) {
            return;
        }

        //用户
        user = articleBvo.getCreator();

        //地区id
        AreaDesc areaDesc = mixFeedItem.getAreaDesc();
        // areaId is only overwritten when the item has an area description.
        if (areaDesc != null) {
            areaId = areaDesc.getAreaId();
        }

        //初始化评论框
        setupCommentFooter();
    }

    /* 更多视频加载 */
    final void requestMoreData() {
        // Flags that a load is in flight before handing the loader a callback bound to this
        // activity.
        isRequesting = true;
        feedLoader.load(new FeedLoadCallback(this));
    }

    /**
     * Copies the entry strings from the link parameters and turns missing ones into empty strings.
     * It then finishes the activity if the feed item, its loader, or a non-empty item list is
     * missing.
     */
    private void parseIntent() {
        if (cardAtom.linkParam != null) {
            shareEntry = cardAtom.linkParam.shareEntry;
            commentEntry = cardAtom.linkParam.commentEntry;
            entry = cardAtom.linkParam.entry;
            subEntry = cardAtom.linkParam.subEntry;
            entryId = cardAtom.linkParam.entryId;
        }

        // Normalising to "" gives setEntry and bindCommentFooter a non-null string even when no
        // link parameter supplied one.
        if (TextUtils.isEmpty(shareEntry)) {
            shareEntry = "";
        }

        if (TextUtils.isEmpty(commentEntry)) {
            commentEntry = "";
        }

        mixFeedItem = cardAtom.getMixFeedItemBvo();
        if (mixFeedItem == null) {
            finish();
            return;
        }

        // The loader carried by the feed item supplies both the initial list and later pages
        // through requestMoreData.
        feedLoader = mixFeedItem.vli;
        if (feedLoader == null) {
            finish();
            return;
        }

        position = mixFeedItem.position;

        feedItems = feedLoader.getItems();
        if (feedItems == null || feedItems.size() == 0) {
            finish();
            return;
        }

    }

    private void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false);
        // Keeps the keyboard hidden at start and resizes the layout when it opens, so the comment
        // footer stays above the keyboard.
        immersionBar.keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        immersionBar.init();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        footerView = (LinearLayout) findViewById(R.id.footer_view);
        commentEntryView = (RelativeLayout) findViewById(R.id.avd_rl_comment);
        commentListView = (LinearLayout) findViewById(R.id.ll_comment_list);
    }

    /**
     * Builds an Article holding only the id and item id copied from the ArticleBvo, which is what
     * bindCommentFooter is given here.
     */
    private void setupCommentFooter() {
        Article article;
        article = new Article();
        article.setId(articleBvo.getId());
        article.setItemId(articleBvo.getItemId());
        bindCommentFooter(footerView, mixFeedItem, article, commentEntry, new CommentResultHandler(this));
    }

    /* 分享 */
    final void showShareDialog() {
        // With no article bound, no dialog is shown. Otherwise the share content is built, the
        // channel provider is created once and reused, and the Weibo text is the social share's
        // Weibo description when a social share exists, or else the article's Weibo share text.
        if (articleBvo == null)
            return;
        CommunityActionListener shareContent = buildShareContent();
        // Item picker
        if (shareChannelProvider == null) {
            shareChannelProvider = new ShareChannelProvider(getActivity());
        }
        List<PickerItem> channels = shareChannelProvider.getChannels();
        CuttDialogs.showItemPickerFullWithHint(
                zhiyueApplication,
                getActivity(),
                inflater,
                channels,
                shareContent,
                0,
                new ShareResultCallback(this),
                null,
                1,
                !TextUtils.isEmpty(shareHint),
                shareHint,
                shareLabel,
                articleBvo.getSocialShare() != null ? articleBvo.getSocialShare().getWeiboDesc() : articleBvo.getWeiboShareText());
    }

    /**
     * Index of the image used for the share image; it returns 0, so buildShareContent and
     * handleShareResult take the first image.
     */
    protected int getImageIndex() {
        return 0;
    }

    private CommunityActionListener buildShareContent() {
        List<ImageInfo> images;
        CommunityActionListener channelShare;
        // A social share block takes priority and supplies the title, description, URL and images.
        if (articleBvo != null && articleBvo.getSocialShare() != null) {
            images = CommunityActionListener.toImageList(articleBvo
                    .getSocialShare().getImage());
            channelShare = new CommunityActionListener(
                    "",
                    articleBvo.getSocialShare().getTitle(),
                    articleBvo.getId(),
                    articleBvo.getItemId(),
                    articleBvo.getSocialShare().getDesc(),
                    getImageIndex(), articleBvo
                    .getSocialShare().getUrl(), images, null,
                    zhiyueApplication.getRootConfig().getShareSource());
        } else {
            // Without a social share, the content falls back to the article's own title, share
            // text, URL and images.
            images = articleBvo.getImages();
            String shareTitle = articleBvo.getTitle();
            // For cat 11 the app name is always appended; for example, title "Sunset" with app
            // name "X" becomes "Sunset——X". For other cats only a blank title is replaced, and a
            // non-blank one stays unchanged. A blank title becomes the creator's name, or the
            // admin wording when there is no creator, followed by "的动态——" and the app name.
            if (articleBvo.getCat() == 11) {
                if (isBlank(shareTitle)) {
                    if (articleBvo.getCreator() != null) {
                        shareTitle = articleBvo.getCreator().getName() + "的动态——"
                                + zhiyueApplication.getAppName();
                    } else {
                        shareTitle = "管理员的动态——" + zhiyueApplication.getAppName();
                    }
                } else {
                    shareTitle = shareTitle + "——" + zhiyueApplication.getAppName();
                }
            } else {
                if (isBlank(shareTitle)) {
                    if (articleBvo.getCreator() != null) {
                        shareTitle = articleBvo.getCreator().getName() + "的动态——"
                                + zhiyueApplication.getAppName();
                    } else {
                        shareTitle = "管理员的动态——" + zhiyueApplication.getAppName();
                    }
                }
            }
            channelShare = new CommunityActionListener(
                    "",
                    shareTitle,
                    articleBvo.getId(),
                    articleBvo.getItemId(),
                    articleBvo.getShareText(),
                    getImageIndex(),
                    articleBvo.getCuttURL(),
                    images,
                    null,
                    zhiyueApplication.getRootConfig().getShareSource());
        }

        // The emptiness check guards images.get(0) against an empty or null list.
        if (images != null && !images.isEmpty()) {
            ImageInfo imageInfo = images.get(getImageIndex());
            channelShare.setImageUrl(articleTransform.getImageUrl(imageInfo.getImageId(), imageInfo));
        }
        // The callback is set on the shared manager each time content is built, so it points at
        // this activity.
        shareSNSManager.setShareCallback(new ShareSNSCallback(this));

        // The area id is attached only when the model reports city mode and the item has an area
        // description.
        if (mixFeedItem != null && zhiyueModel.isCity()) {
            AreaDesc areaDesc = mixFeedItem.getAreaDesc();
            if (areaDesc != null) {
                channelShare.setAreaId(areaDesc.getAreaId());
            }
        }

        if (channelShare != null) {
            channelShare.setEntry(shareEntry);
        }

        return channelShare;
    }

    /**
     * Does nothing until shareAction has been assigned.
     */
    public void shareArticle() {
        if (shareAction != null) {
            shareAction.share();
        }
    }

    /**
     * Rebuilds the share content from the article's own fields, not from the social share, and
     * passes it to ShareDispatcher together with request codes 1, 2 and 3.
     */
    protected void handleShareResult(int requestCode, int resultCode,
                                     Intent data) {
        List<ImageInfo> images = articleBvo.getImages();
        CommunityActionListener shareContent = new CommunityActionListener(
                "",
                articleBvo.getTitle(),
                articleBvo.getId(),
                articleBvo.getItemId(),
                articleBvo.getShareText(),
                getImageIndex(), articleBvo.getCuttURL(),
                images,
                null,
                zhiyueApplication.getRootConfig().getShareSource());
        if (images != null && !images.isEmpty()) {
            ImageInfo imageInfo = images.get(getImageIndex());
            shareContent.setImageUrl(articleTransform.getImageUrl(imageInfo.getImageId(), imageInfo));
        }
        ShareDispatcher.handleResult(requestCode, resultCode, data,
                getActivity(), shareContent, 1, 2, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1–3 are share results. For code 9 with RESULT_OK, the local share count is raised
        // by one (for example 5 becomes 6) and the share flow is opened again.
        switch (requestCode) {
            case 1:
            case 2:
            case 3: {
                handleShareResult(requestCode, resultCode, data);
            }
            break;
            case 9: {
                if (resultCode == Activity.RESULT_OK) {
                    if (articleBvo != null && articleBvo.getStat() != null) {
                        articleBvo.getStat().setShares(articleBvo.getStat().getShares() + 1);

                        shareArticle();
                    }
                }
            }
            break;
        }
    }

    /**
     * 接收播放刷新、关注变化和播放状态事件
     */
    public void onEventMainThread(Object event) {
        if (event != null) {
            if (event instanceof PlayRefreshEvent) {
                VideoDetailView playView = getCurrentVideoView();
                if (playView != null) {
                    playView.updateFollowVisibility();
                }
            } else if (event instanceof FollowChangedEvent) { //收到关注通知
                int isFollow = ((FollowChangedEvent) event).getFollow();

                //设置UI的变化
                VideoDetailView playView = getCurrentVideoView();
                if (playView != null) {
                    playView.setFollow(isFollow);
                }
            } else if (event instanceof VideoStatusEvent) {
                VideoStatusEvent statusEvent = (VideoStatusEvent) event;
                // A status of 0 pauses the current video, and any other value resumes it.
                if (statusEvent.status == 0) {
                    setVideoPlaying(false);
                } else {
                    setVideoPlaying(true);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the video on the current page when the activity returns to the foreground.
        setVideoPlaying(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video on the current page when the activity leaves the foreground.
        setVideoPlaying(false);
    }

    /**
     * The same play() call is used for both directions, and the start button's visibility decides
     * whether to make it. It is called to resume only when the button shows, and to pause only
     * when the button is hidden, so nothing is called when the player is already in the wanted
     * state. Missing page views or a non-JZ view make the method return quietly.
     */
    public void setVideoPlaying(boolean isPlay) {
        View view = layoutManager.findViewByPosition(playingIndex);
        if (view == null)
            return;

        View videoView = view.findViewById(R.id.videoView);
        if (videoView == null || !(videoView instanceof JZVideoPlayerCustom))
            return;

        if (isPlay) { //resume play
            if (((JZVideoPlayerCustom) videoView).startButton.getVisibility() == View.VISIBLE) {
                ((JZVideoPlayerCustom) videoView).play();
            }
        } else {
            if (((JZVideoPlayerCustom) videoView).startButton.getVisibility() != View.VISIBLE) {
                ((JZVideoPlayerCustom) videoView).play();
            }
        }
    }

    /**
     * Returns null when the current page has no view or its player view is not a VideoDetailView;
     * both event handlers null-check the result.
     */
    public VideoDetailView getCurrentVideoView() {
        VideoDetailView videoDetailView = null;

        View view = layoutManager.findViewByPosition(playingIndex);
        if (view != null) {
            View itemVideoPlayer = view.findViewById(R.id.item_video_player);
            if (itemVideoPlayer != null && (itemVideoPlayer instanceof VideoDetailView)) {
                videoDetailView = (VideoDetailView) itemVideoPlayer;
            }
        }

        return videoDetailView;
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no event reaches views that are being torn down. It then releases
        // every JZ player and removes the keyboard watcher before calling super.
        EventBus.getDefault().unregister(this);
        //释放videoplayer的资源
        JZVideoPlayer.releaseAllVideos();
        if (commentPanel != null) {
            commentPanel.remove();
            commentPanel = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // JZVideoPlayer.backPress returns true when the player consumed the press itself, as when
        // leaving fullscreen, and only otherwise does the activity handle back.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open comment entry and hides the keyboard, then closes a showing
        // popup. Returning true in either case stops the key from reaching onBackPressed, and the
        // default handling runs only when neither is open.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (commentEntryView != null && commentEntryView.getVisibility() == View.VISIBLE) {
                    commentEntryView.setVisibility(View.GONE);
                    hideSoftInput();
                    return true;
                } else if (popupView != null && popupView.isPopupShowing()) {
                    popupView.hide();
                    return true;
                }

                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
