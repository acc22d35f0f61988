/*
 * Builds and fills the header of a user profile screen. The constructor reads the target user id
 * and a few flags from the activity intent, inflates the header layout and finds its views, along
 * with some views that live in the activity's own layout. bindUser pushes a User into those views
 * and from there drives the follow, message, share, popup, ad, help and job bindings. When the
 * profile is blacklisted and is not the viewer's own, bindUser shows a disabled placeholder
 * instead. Header clicks go through onClick. Other clicks go through small listener classes that
 * receive this instance and call back into its package-private fields and methods. loadProfileData
 * starts the asynchronous fetch, whose result goes to LoadCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserAd;
import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.api.model.meta.UserShareMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.event.FollowChangedEvent;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.HelpUserTag;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.NumberParser;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivity;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.task.ProfileLoadTask2;
import com.dormevio.zhiyue.android.view.commen.PairStateCallback;
import com.dormevio.zhiyue.android.view.widget.ActionSheet;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class UserProfileView implements View.OnClickListener {
  /**
   * Header background variants. getIndex picks one by the user id's last digit modulo 4, so all
   * three arrays must keep the same length of four and the same order.
   */
  private static final int[] profileBackgrounds = new int[]{
      R.drawable.bg_profile_back_1,
      R.drawable.bg_profile_back_2,
      R.drawable.bg_profile_back_3,
      R.drawable.bg_profile_back_4
  };

  /**
   * Avatar-area pictures drawn into avatarBgView, indexed in step with profileBackgrounds so each
   * user gets a matching pair.
   */
  private static final int[] profilePersonPictures = new int[]{
      R.drawable.bg_profile_personpicture_1,
      R.drawable.bg_profile_personpicture_2,
      R.drawable.bg_profile_personpicture_3,
      R.drawable.bg_profile_personpicture_4
  };

  /**
   * Used in place of profileBackgrounds when the user has a profile ad, with the same index.
   */
  private static final int[] profileAdImages = new int[]{
      R.drawable.bg_profile_ad_1,
      R.drawable.bg_profile_ad_2,
      R.drawable.bg_profile_ad_3,
      R.drawable.bg_profile_ad_4
  };
  /**
   * Shows the capped agree count from bindUser. Tapping it either sends an agree or opens the list
   * of agreers.
   */
  TextView agreeView;
  /**
   * Recreated on every showUserInfoPopup call. It holds only the most recently shown popup.
   */
  PopupWindow userInfoPopup;
  TextView descView;


  ImageView showDialogButton;
  /**
   * Starts as the name passed in the intent and is replaced by the bound user's name. It is passed
   * on to MasterListActivity.
   */
  String userName;
  boolean isAdmin = false;
  TextView blockButton;
  AppSettings userSettings;

  /**
   * Its text, colour and leading icon are rewritten by bindFollowButton and, for red packets, by
   * bindRedPacketFollow.
   */
  TextView followButtonText;
  FrameLayout followContainer;
  /**
   * Raw agreed count string kept from the last bindUser. It is "0" in the blacklisted branch or
   * when the user has no ext info.
   */
  String contentAgreedCount;
  /**
   * True when the viewer has already agreed with this user. While true, onAgreeClick opens the
   * agree list instead of sending another agree.
   */
  boolean agreed;
  /**
   * Follow state that chooses the follow or unfollow look and listener in bindFollowButton.
   */
  boolean following;
  LinearLayout bottomBar;
  String gender;
  String userPortrait;
  /**
   * Both are set to user.isBlock() in bindUser. blockedFlag chooses the block button label in the
   * popup.
   */
  boolean blocked;
  boolean blockedFlag;
  String itemId;
  private TextView messageView;
  LinearLayout redPacketNoticeLayout;
  /**
   * Red packet list for this user. While null, bindRedPacketFollow asks the model for it instead
   * of styling the button.
   */
  List<RedPacketData> redPackets;
  private ImageButton shareButton;
  TextView nameAndGenderView;
  private TextView mutualView;
  private TextView mutualFindView;
  private View mutualLayout;
  private TextView helpView;
  private ImageView helpIcon;
  private LinearLayout followersLayout;
  private LinearLayout followingLayout;
  TextView followersCountView;
  TextView followingCountView;
  TextView scoreView;
  TextView addrAndDaysView;

  ImageView avatarView;
  private ImageView avatarBgView;
  private View adView;
  private ViewStub adViewStub;
  /**
   * Read from the intent in the constructor and kept for other classes of this package.
   */
  boolean fromSource;

  TextView subjectTagView;
  TextView commentTagView;
  TextView postsTagView;
  private TextView filterView;
  private TextView tagView;

  private ViewStub emptyViewStub;
  private LinearLayout emptyView;
  private boolean hasVipPrivilege;
  private ImageView talentView;
  private TextView userNameView;
  ImageView levelView;
  TextView renkeView;
  private View jobDescLayout;
  private TextView jobCountView;
  private TextView jobDescView;
  private TextView jobNameView;
  /**
   * True when the intent's user id is the signed-in user. It hides follow/message controls and
   * shows edit and add-job entries.
   */
  boolean isMe;
  // Read by ChatClickListener; nothing sets them, so chat opens a private conversation.
  boolean isFromChat;
  /**
   * Read alongside isFromChat by ChatClickListener.
   */
  boolean isGroupChat;
  /**
   * Set by bindJobInfo. editAd checks it to choose between editing the ad and first asking for a
   * skill description.
   */
  private boolean hasExpertSkill;
  /**
   * Set once in the constructor when the app clips include an expert clip. Without it, bindJobInfo
   * hides both job rows.
   */
  private boolean hasExpertClip;
  private VImageView vipBadge;
  private HgImageView hgBadge;
  private View whiteForHg;
  private TextView verifiedText;
  private View addJobLayout;
  LinearLayout userInfoLayout;
  /**
   * Tag strip inside the header, found once in the constructor. It is handed out to the host
   * through getHeaderTagView.
   */
  private final NormalListTagView headerTagView;
  private TextView realHeaderTitle;

  /**
   * Host hook for edit, delete and cancel actions. This class only stores it; the listener classes
   * reach it through getProfileCallback.
   */
  public interface ProfileCallback {
    void onEditAction();

    void onDeleteAction();

    void onCancelAction();
  }

  private ProfileCallback callback;
  Activity activity;
  ZhiyueApplication application;
  ZhiyueModel zhiyueModel;
  User user;
  String userId;
  private View headerView;
  TextView editView;
  PairStateCallback listener;

  /**
   * The activity must already have its content view set. bindViews looks up the message button,
   * share button, title and bottom bar in the activity layout, not in the inflated header.
   */
  public UserProfileView(Activity activity, final PairStateCallback listener, User currUser) {
    this.activity = activity;
    this.application = (ZhiyueApplication) activity.getApplication();
    // Cached once. It reflects the app config at construction time and is not re-read on later
    // binds.
    hasVipPrivilege = ((ZhiyueApplication) activity.getApplication()).getCurrentApp().hasVipPrivilege();
    zhiyueModel = application.getModelDelegate();
    userId = ProfileNavigator.getUserId(activity.getIntent());
    // isMe compares the intent's user id, not the id of the User later passed to bindUser.
    isMe = zhiyueModel.isMe(userId);
    this.user = currUser;
    userSettings = ZhiyueApplication.getInstance().getSettings();
    userName = ProfileNavigator.getUserName(activity.getIntent());
    itemId = ProfileNavigator.getItemId(activity.getIntent());
    fromSource = ProfileNavigator.isFromSource(activity.getIntent());
    // Inflated with a null parent, so the host must add getHeaderView to its list or layout
    // itself.
    headerView = activity.getLayoutInflater().inflate(R.layout.layout_other_profile_headerview, null);
    headerTagView = (NormalListTagView) headerView.findViewById(R.id.loph_nltv);
    this.listener = listener;

    // Must run before anything else touches the view fields. Every bind method dereferences them
    // without null checks.
    bindViews(headerView);

    ClipMetaList clipMetaList = zhiyueModel.getAppClips();
    if (clipMetaList != null && clipMetaList.getExpertClipMeta() != null) {
      hasExpertClip = true;
    }
  }

  @Override
  public void onClick(View v) {
    // Enter and exit calls bracket the whole switch so the trace engine sees every click,
    // including ids with no matching case.
    NBSEventTraceEngine.onClickEventEnter(v, this);
    switch (v.getId()) {
      case R.id.tv_loph_posts_tag:
        OtherProfilePostsActivity.start(activity, userId);
        break;
      case R.id.tv_loph_subject_tag:
        OtherProfileSubjectsActivity.start(activity, userId);
        break;
      case R.id.tv_loph_comment_tag:
        OtherProfileCommentsActivity.start(activity, userId);
        break;
      case R.id.iv_loph_talent:
        MasterListActivity.start(activity, userId, userName, gender, userPortrait);
        break;
      case R.id.ll_loph_followers:
        // Follower and following lists open only on your own profile or for users not blacklisted.
        // The third argument is "1" for followers and "0" for following.
        if (isMe || !user.getCodeBlackList()) {
          ProfileFollowActivity.start(activity, userId, "1");
        }
        break;
      case R.id.ll_loph_following:
        if (isMe || !user.getCodeBlackList()) {
          ProfileFollowActivity.start(activity, userId, "0");
        }
        break;
      case R.id.tv_loph_agree:
        // Anonymous viewers are sent to login with mode 2 instead of agreeing.
        if (!zhiyueModel.isUserAnonymous()) {
          onAgreeClick();
        } else {
          VipLoginActivity.start(activity, 2);
        }

        break;
      case R.id.tv_ou_edit:
        VipInfoActivityV2.start(activity);
        break;
      case R.id.rl_loph_advertisement_add:
        ProfileADEditActivity.start(activity, null, 2);

    }
    NBSEventTraceEngine.onClickEventExit();
  }

  /**
   * Sends an agree only when none was given yet and the profile is someone else's. UserAgreeTask
   * and AgreeCallback both receive this instance. Any other tap opens the list of users who
   * agreed.
   */
  public void onAgreeClick() {
    if (!agreed && !isMe) {
      new UserAgreeTask(this).setCallback(new AgreeCallback(this)).execute();
    } else {
      ProfileUserAgreeActivity.start(activity, userId);

    }
  }

  /**
   * Rebinds only the help, verified and job area, using the signed-in user from the model, not the
   * user shown. It is meant for when the viewer's own data has changed.
   */
  public void reloadUser() {
    User user = ZhiyueApplication.getInstance().getModelDelegate()
        .getUser();
    bindHelpInfo(user);
  }

  public void setProfileCallback(ProfileCallback callback) {
    this.callback = callback;
  }

  public ProfileCallback getProfileCallback() {
    return callback;
  }

  public View getHeaderView() {
    return headerView;
  }

  public NormalListTagView getHeaderTagView() {
    return headerTagView;
  }

  public View getDefaultView() {
    return null;
  }

  public void setDefaultImage(int resId) {
  }

  public void setDefaultText(String defaultText) {
  }

  /**
   * Looks up all header widgets once and attaches this class as click listener to the header tabs
   * and counters. Ids that onClick has no case for are still registered and simply produce no
   * action.
   */
  private void bindViews(View headerView) {
    avatarView = (ImageView) headerView.findViewById(R.id.iv_loph_avatar);
    vipBadge = (VImageView) headerView.findViewById(R.id.iv_loph_vip_v);
    hgBadge = (HgImageView) headerView.findViewById(R.id.iv_loph_hg);
    whiteForHg = headerView.findViewById(R.id.white_for_hg);
    nameAndGenderView = (TextView) headerView.findViewById(R.id.tv_loph_name_and_gender);
    mutualView = (TextView) headerView.findViewById(R.id.tv_loph_mutual);
    helpView = (TextView) headerView.findViewById(R.id.tv_loph_help);
    mutualFindView = (TextView) headerView.findViewById(R.id.tv_loph_mutual_find);
    mutualLayout = headerView.findViewById(R.id.ll_loph_mutual);
    helpIcon = (ImageView) headerView.findViewById(R.id.iv_loph_icon);
    levelView = (ImageView) headerView.findViewById(R.id.iv_loph_level);
    descView = (TextView) headerView.findViewById(R.id.tv_loph_desc);
    addrAndDaysView = (TextView) headerView.findViewById(R.id.tv_loph_addr_and_days);
    followersCountView = (TextView) headerView.findViewById(R.id.tv_loph_followers);
    followersLayout = (LinearLayout) headerView.findViewById(R.id.ll_loph_followers);
    followingCountView = (TextView) headerView.findViewById(R.id.tv_loph_following);
    followingLayout = (LinearLayout) headerView.findViewById(R.id.ll_loph_following);
    scoreView = (TextView) headerView.findViewById(R.id.tv_loph_score);
    postsTagView = (TextView) headerView.findViewById(R.id.tv_loph_posts_tag);
    subjectTagView = (TextView) headerView.findViewById(R.id.tv_loph_subject_tag);
    commentTagView = (TextView) headerView.findViewById(R.id.tv_loph_comment_tag);
    userInfoLayout = (LinearLayout) headerView.findViewById(R.id.ll_loph_userinfo);
    avatarBgView = (ImageView) headerView.findViewById(R.id.iv_loph_avatar_bg);
    filterView = (TextView) headerView.findViewById(R.id.tv_loph_filter);
    tagView = (TextView) headerView.findViewById(R.id.tv_loph_tag);
    emptyViewStub = (ViewStub) headerView.findViewById(R.id.vs_loph_empty);

    agreeView = (TextView) headerView.findViewById(R.id.tv_loph_agree);
    adViewStub = (ViewStub) headerView.findViewById(R.id.viewstub_loph_profile_ad);
    addJobLayout = headerView.findViewById(R.id.rl_loph_add_job);
    jobDescLayout = headerView.findViewById(R.id.rl_loph_job_desc);
    jobCountView = (TextView) headerView.findViewById(R.id.tv_loph_job_count);
    jobDescView = (TextView) headerView.findViewById(R.id.tv_loph_job_desc);
    jobNameView = (TextView) headerView.findViewById(R.id.tv_loph_job_name);
    renkeView = (TextView) headerView.findViewById(R.id.tv_loph_renke);

    redPacketNoticeLayout = (LinearLayout) headerView.findViewById(R.id.layout_notice_follow_red_packet);
    followContainer = (FrameLayout) headerView.findViewById(R.id.fl_ou_follow);
    followButtonText = (TextView) headerView.findViewById(R.id.tv_ou_follow);
    editView = (TextView) headerView.findViewById(R.id.tv_ou_edit);
    // These four views come from the activity layout rather than the header, so they exist only if
    // the activity inflated them.
    messageView = (TextView) activity.findViewById(R.id.tv_ou_message);
    shareButton = (ImageButton) activity.findViewById(R.id.header_share);
    realHeaderTitle = (TextView) activity.findViewById(R.id.tv_real_header_title);
    bottomBar = (LinearLayout) activity.findViewById(R.id.ll_ou_bottom);
    talentView = (ImageView) headerView.findViewById(R.id.iv_loph_talent);
    userNameView = (TextView) headerView.findViewById(R.id.loph_tv_user_name);
    verifiedText = (TextView) headerView.findViewById(R.id.tv_loph_job);

    followingLayout.setOnClickListener(this);
    followersLayout.setOnClickListener(this);
    postsTagView.setOnClickListener(this);
    subjectTagView.setOnClickListener(this);
    commentTagView.setOnClickListener(this);
    filterView.setOnClickListener(this);
    talentView.setOnClickListener(this);
    editView.setOnClickListener(this);
    agreeView.setOnClickListener(this);
  }

  /**
   * The empty view is inflated from its stub on the first VISIBLE request and reused afterwards.
   * Hiding goes through the stub while it is still referenced. After inflation,
   * ViewStub.setVisibility forwards to the inflated view, so GONE still reaches it.
   */
  public void setEmptyVisibility(int visibility) {
    if (visibility == View.VISIBLE) {
      if (emptyViewStub != null && emptyView == null) {
        emptyView = (LinearLayout) emptyViewStub.inflate();
        emptyView.setVisibility(visibility);
      } else if (emptyView != null) {
        emptyView.setVisibility(visibility);
      }
      if (emptyView != null) {
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_le_empty);
        // Sets the empty text each time it is shown, overriding whatever the layout holds.
        tv.setText("这里什么也没有");
      }
    } else {
      if (emptyViewStub != null) {
        emptyViewStub.setVisibility(visibility);
      } else if (emptyView != null) {
        emptyView.setVisibility(visibility);
      }
    }
  }

  /**
   * Chooses and applies a matching background and avatar picture from the last character of the
   * id. For example, an id ending in "7" gives 7 % 4 = 3, the fourth pair. The id must be
   * non-empty, or charAt throws.
   */
  private void setAvatarBackground(String userId) {
    String lastDigital = String.valueOf(userId.charAt(userId.length() - 1));
    int index = NumberParser.parseInt(lastDigital) % 4;

    postBackground(profileBackgrounds[index], index);
    avatarBgView.setImageResource(profilePersonPictures[index]);

  }

  // Picks one of the four background variants from the last digit of the user id.
  private int getIndex(String userId) {
    String lastDigital = String.valueOf(userId.charAt(userId.length() - 1));
    return NumberParser.parseInt(lastDigital) % 4;
  }

  /**
   * Defers the background change by posting to userInfoLayout. It then runs later on the UI
   * thread, after the current layout pass, through ShowBackgroundRunnable.
   */
  private void postBackground(final int resId, final int index) {
    userInfoLayout.post(new ShowBackgroundRunnable(this, resId));
  }

  /**
   * Prefers the user's social share data and falls back to the share-user data. It returns null
   * when the user is null or has neither. Only the first image of the chosen list becomes the
   * share image URL.
   */
  CommunityActionListener buildShareData(User user) {
    CommunityActionListener data = null;
    if (user != null) {
      List<ImageInfo> imageInfoList = null;
      if (user.getSocialShare() != null) {
        String title = user.getSocialShare().getTitle();
        String desc = user.getSocialShare().getDesc();
        String link = user.getSocialShare().getUrl();
        // The social share path takes its image from the share's own image, while the share-user
        // path below uses the avatar.
        imageInfoList = CommunityActionListener.toImageList(user.getSocialShare().getImage());
        data = new CommunityActionListener(title, user.getId(), desc, 0, link, imageInfoList,
                                   application.getRootConfig().getShareSource());
      } else if (user.getShareUser() != null) {
        UserShareMeta userShare = user.getShareUser();
        String title = userShare.getTitle();
        String desc = userShare.getText();
        String link = userShare.getUrl();
        imageInfoList = CommunityActionListener.toImageList(user.getAvatar());
        data = new CommunityActionListener(title, user.getId(), desc, 0, link, imageInfoList,
                                   application.getRootConfig().getShareSource());
      }
      // imageInfoList is non-null only in a branch that also created data, so data is never null
      // here.
      if (imageInfoList != null && !imageInfoList.isEmpty()) {
        ImageInfo imageInfo = imageInfoList.get(0);
        // Resolved through the content transform from the image id, rather than using a raw URL.
        String url = application.getContentTransform().getImageUrl(imageInfo.getImageId(), imageInfo);
        data.setImageUrl(url);
      }
    }
    return data;
  }

  /**
   * Always shows the share button, even on your own profile. The listener keeps the user passed
   * in, so a later bindUser installs a fresh one.
   */
  private void bindShare(final User user) {
    shareButton.setVisibility(View.VISIBLE);
    shareButton.setOnClickListener(new ShareClickListener2(this, user));
  }



  /**
   * Makes the more-options button visible. bindUser hides it again afterwards on your own profile,
   * so that hide must stay after this call.
   */
  final void bindShowDialog() {
    showDialogButton = (ImageView) activity.findViewById(R.id.btn_show_dialog);
    showDialogButton.setVisibility(View.VISIBLE);
    showDialogButton.setOnClickListener(new ShowDialogClickListener(this));
  }

  /**
   * Each call inflates a new popup anchored below v. It is focusable and gets a transparent
   * background so it can close on outside touches. The activity window is dimmed by adding
   * FLAG_DIM_BEHIND and lowering its alpha to 0.7. PopupDismissListener is attached for the moment
   * the popup closes.
   */
  final void showUserInfoPopup(View v) {
    View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_other_userinfo, null);
    userInfoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    bindBlockButton(contentView);

    userInfoPopup.setTouchable(true);
    userInfoPopup.setBackgroundDrawable(new ColorDrawable(0));
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = 0.7f;
    activity.getWindow().setAttributes(lp);
    userInfoPopup.setOnDismissListener(new PopupDismissListener(this));

    userInfoPopup.showAsDropDown(v);
  }

  /**
   * The label reflects blockedFlag from the last bindUser. Tapping it runs BlockClickListener with
   * this instance.
   */
  private void bindBlockButton(View contentView) {
    blockButton = (TextView) contentView.findViewById(R.id.btn_block);
    blockButton.setText(blockedFlag ? "取消黑名单" : "加入黑名单");
    blockButton.setOnClickListener(new BlockClickListener(this));
  }

  /**
   * Styles the follow button from the following field and attaches the matching listener.
   * Following shows the followed look with an unfollow listener. Not following shows the plain
   * follow look and, on others' profiles, may switch to the red packet style. Each call posts a
   * FollowChangedEvent with 1 or 0 so other screens can sync their follow state.
   */
  final void bindFollowButton() {
    if (following) {
      followButtonText.setText(R.string.follow_user);
      followButtonText.setTextColor(activity.getResources().getColor(R.color.iOS7_b__district));
      followContainer.setBackgroundResource(R.drawable.shape_corner_e0);
      followButtonText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_following, 0, 0, 0);
      followButtonText.setCompoundDrawablePadding(DisplayUtils.dp2px(followButtonText.getContext(), 8));
      followContainer.setOnClickListener(new UnfollowClickListener(this));
    } else {
      followButtonText.setText(R.string.follow);
      followButtonText.setTextColor(activity.getResources().getColor(R.color.iOS7_h__district));
      followContainer.setBackgroundResource(R.drawable.shape_corner_h0);
      followButtonText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      followButtonText.setCompoundDrawablePadding(0);
      if (!isMe) {
        // Applied before the follow listener is attached. Any red packet restyling overrides the
        // plain follow look set just above.
        bindRedPacketFollow();
      }
      followContainer.setOnClickListener(new FollowClickListener(this));
    }
    EventBus.getDefault().post(new FollowChangedEvent(userId, following ? 1 : 0));
  }

  /**
   * While redPackets is null it only starts an asynchronous request (type 2, this user id) and
   * leaves the button as is. Once a list is present, each entry with source type 1 applies the red
   * packet style to the follow button and may show the tip. HideTipRunnable hides the tip after
   * 2000 ms.
   */
  private void bindRedPacketFollow() {
    if (redPackets == null) {
      zhiyueModel.isHaveRedPacket(activity, 2, userId,
                                  new RedPacketListCallback(this));
    } else {
      for (RedPacketData data : redPackets) {
        // The loop has no break, so several matching entries repeat the same styling and may each
        // raise the tip counter.
        if (data.getSourceType() == 1) {
          // The red packet tip is shown at most twice per device.
          int count = userSettings.getRedPacketTipCount(ZhiyueApplication.getInstance().getDeviceIdentifier());
          if (count < 2) {
            redPacketNoticeLayout.setVisibility(View.VISIBLE);
            userSettings.setRedPacketTipCount(ZhiyueApplication.getInstance().getDeviceIdentifier(), count + 1);
            redPacketNoticeLayout.postDelayed(new HideTipRunnable(this), 2000);
          }
          followButtonText.setText(activity.getString(R.string.follow_user));
          followButtonText.setTextColor(activity.getResources().getColor(R.color.bg_white));
          followButtonText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_red_packet_in_follow, 0, 0, 0);
          followButtonText.setCompoundDrawablePadding(DisplayUtils.dp2px(followButtonText.getContext(), 8));
          followContainer.setBackgroundResource(R.drawable.shape_corner_k0);
        }
      }
    }
  }

  /**
   * Shown for every bound user. bindUser hides the bottom bar that holds it when the profile is
   * the viewer's own.
   */
  final void bindMessageButton() {
    messageView.setVisibility(View.VISIBLE);
    messageView.setOnClickListener(new ChatClickListener(this));
  }

  /**
   * Shows the full profile when the user is the viewer or is not blacklisted. Otherwise it
   * switches to a placeholder: default avatar, zero counts, hidden actions and disabled tabs. Both
   * branches store the user and reset the agreed, blocked and following fields, so click handlers
   * never see values left over from an earlier user.
   */
  public void bindUser(final User user) {
    this.user = user;
    if ((zhiyueModel.isMe(user.getId()) || !user.getCodeBlackList())) {
      userName = user.getName();
      isAdmin = user.isAdmin();
      gender = user.getGender();
      userPortrait = user.getAvatar();
      String url = user.getAvatar();
      ImageLoader.getInstance().displayImage(url, avatarView, ImageLoader.getAvatarOptions());

      // Gender "1" adds the male icon after the name, "2" the female icon, and any other value
      // clears it.
      if (StringUtils.equals(user.getGender(), "1")) {
        nameAndGenderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_user_info_man, 0);
      } else if (StringUtils.equals(user.getGender(), "2")) {
        nameAndGenderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_user_info_woman, 0);
      } else {
        nameAndGenderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }
      avatarView.setOnClickListener(new AvatarClickListener(this, url));

      if (user.getExtInfo() != null) {
        ImageLoader.getInstance().displayImage(user.getExtInfo().getLevelImg(), levelView, null,
            new ImageWidthListener(this));
      }

      if (StringUtils.isNotBlank(user.getDesc())) {
        descView.setVisibility(View.VISIBLE);
        descView.setText(user.getDesc());
      } else {
        descView.setVisibility(View.GONE);
      }

      // The area name appears only in city mode and only when non-empty. Otherwise the text is
      // cleared.
      if (zhiyueModel.isCity()) {
        String bigCityAreaName = user.getBigcityAreaName();
        if (TextUtils.isEmpty(bigCityAreaName)) {
          addrAndDaysView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
          addrAndDaysView.setText("");
        } else {
          addrAndDaysView.setCompoundDrawablePadding(8);
          addrAndDaysView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
          addrAndDaysView.setText(bigCityAreaName);
        }
      } else {
        addrAndDaysView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        addrAndDaysView.setText("");
      }

      // Missing ext info or a blank count falls back to "0". The counts are shown as given,
      // without capping.
      followersCountView.setText(String.format("%1$s",
          (user.getExtInfo() != null && StringUtils.isNotBlank(user.getExtInfo().getFollowed())) ? user
              .getExtInfo().getFollowed() : "0"));
      followingCountView.setText(String.format("%1$s",
          (user.getExtInfo() != null && StringUtils.isNotBlank(user.getExtInfo().getFollows())) ? user
              .getExtInfo().getFollows() : "0"));
      // Shown as "积分 <n>", with "0" when the user has no score object.
      scoreView.setText(String.format("积分 %1$s",
          (user.getScore() != null) ? user.getScore().getScore() : "0"));
      String postsCount = "0";
      if (user.getExtInfo() != null && StringUtils.isNotBlank(user.getExtInfo().getPosts())) {
        postsCount = user.getExtInfo().getPosts();
      }
      postsTagView.setText(buildCountText(String.format(activity.getString(R.string.other_profile_posts_tag), postsCount),
          postsCount));
      String subjectCount = "0";
      if (user.getExtInfo() != null && StringUtils.isNotBlank(user.getExtInfo().getSubject())) {
        subjectCount = user.getExtInfo().getSubject();
      }
      subjectTagView.setText(
          buildCountText(String.format(activity.getString(R.string.other_profile_subject_tag), subjectCount), subjectCount));
      // The comment tab counts agree plus reply. For example, agree "3" and reply "4" display 7.
      // Each falls back to "0" when ext info is missing.
      int commentCount = NumberParser
          .parseInt(((user.getExtInfo() != null) ? user.getExtInfo().getAgree() : "0"));
      int replyCount = NumberParser.parseInt(((user.getExtInfo() != null) ? user.getExtInfo().getReply() : "0"));
      commentTagView.setText(
          buildCountText(String.format(activity.getString(R.string.other_profile_comment_tag),
              String.valueOf(replyCount + commentCount)), String.valueOf(replyCount + commentCount)));
      contentAgreedCount = ((user.getExtInfo() != null) ? user.getExtInfo().getContentAgreed() : "0");
      int agreedCount = NumberParser.parseInt(contentAgreedCount);
      // capCount shortens large agree counts for display. The raw string stays in
      // contentAgreedCount.
      agreeView.setText(StringUtils.capCount(agreedCount));
      agreed = ((user.getExtInfo() != null) && user.getExtInfo().userAgreed());
      blocked = user.isBlock();
      blockedFlag = blocked;
      following = user.isFollowing();

      // Shown here for every bound user and hidden below when isMe. The hide must come after the
      // bind calls, because bindShowDialog turns its button back on.
      bottomBar.setVisibility(View.VISIBLE);
      followContainer.setVisibility(View.VISIBLE);
      editView.setVisibility(View.GONE);

      bindFollowButton();
      bindMessageButton();
      bindShare(user);
      bindShowDialog();
      // Must run after the avatar area is set up. It also picks the header background, with or
      // without an ad.
      bindUserAd(user);
      bindHelpInfo(user);
      if (isMe) {
        bottomBar.setVisibility(View.GONE);
        followContainer.setVisibility(View.GONE);
        editView.setVisibility(View.VISIBLE);
        showDialogButton.setVisibility(View.GONE);
      }
      vipBadge.setData(user.getvIcon(), user.getvLink());
      hgBadge.setImage(user.getHgIcon());
      whiteForHg.setVisibility(TextUtils.isEmpty(user.getHgIcon()) ? View.GONE : View.VISIBLE);

      // Users with none of the three talent flags lose the talent icon. On your own profile it
      // shows a prompt icon instead, so its click can lead to the master list.
      if (!user.isTalent() && !user.isBooleanBreakNewsTalent() && !user.isBooleanShareTalent()) {
        if (isMe) {
          talentView.setImageResource(R.drawable.profile_talenticon3x);
        } else {
          talentView.setVisibility(View.GONE);
        }
      }
    } else {
      // Placeholder branch for a blacklisted user seen by someone else. The ad and help bindings
      // never run here.
      avatarView.setImageResource(R.drawable.default_avatar_man);
      nameAndGenderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      mutualView.setVisibility(View.GONE);
      levelView.setVisibility(View.GONE);
      descView.setVisibility(View.GONE);
      addrAndDaysView.setVisibility(View.GONE);
      helpView.setVisibility(View.GONE);
      followersCountView.setText("0");
      followingCountView.setText("0");
      scoreView.setText("0");
      postsTagView.setText(
          buildCountText(String.format(activity.getString(R.string.other_profile_posts_tag), "0"), "0"));
      subjectTagView.setText(
          buildCountText(String.format(activity.getString(R.string.other_profile_subject_tag), "0"), "0"));
      commentTagView.setText(
          buildCountText(String.format(activity.getString(R.string.other_profile_comment_tag), String.valueOf(0)),
              String.valueOf(0)));
      contentAgreedCount = "0";
      int agreedCount = NumberParser.parseInt(contentAgreedCount);
      agreeView.setText(StringUtils.capCount(agreedCount));
      agreed = false;
      blocked = false;
      blockedFlag = blocked;
      following = false;

      bottomBar.setVisibility(View.GONE);
      followContainer.setVisibility(View.GONE);
      editView.setVisibility(View.GONE);

      addJobLayout.setVisibility(View.GONE);
      jobDescLayout.setVisibility(View.GONE);
      // May be null here because bindShowDialog, which looks it up, runs only in the full-profile
      // branch.
      if (showDialogButton != null) {
        showDialogButton.setVisibility(View.GONE);
      }
      talentView.setVisibility(View.GONE);
      // Reads the last character of the user's id, so that id must be non-empty.
      setAvatarBackground(user.getId());

      // Disabling the counters and tabs keeps their listeners attached but stops clicks from
      // reaching onClick.
      followingCountView.setEnabled(false);
      followersCountView.setEnabled(false);
      postsTagView.setEnabled(false);
      subjectTagView.setEnabled(false);
      commentTagView.setEnabled(false);
      filterView.setEnabled(false);
      agreeView.setEnabled(false);
      talentView.setEnabled(false);
    }
  }

  final void bindHelpInfo(final User user) {
    HelpUser helpUser = user.getHelpUser();
    bindVerifiedText(user);
    bindJobInfo();
    if (!zhiyueModel.hasHelpClip()) {
      headerView.findViewById(R.id.ll_loph_tag).setVisibility(View.GONE);
      return;
    }

    if (!TextUtils.isEmpty(user.getDesc())) {
      descView.setVisibility(View.VISIBLE);
    }else {
      descView.setVisibility(View.GONE);
    }
    helpView.setVisibility(View.GONE);
    headerView.findViewById(R.id.ll_loph_tag).setVisibility(View.GONE);
    if (TextUtils.equals("1", user.getIsWarmUser())) {
      mutualView.setOnClickListener(new WhatICanDoFirstClickListener(this));
      mutualFindView.setOnClickListener(new WhatICanDoSecondClickListener(this));
      if (helpUser != null) {
        List<HelpUserTag> tags = helpUser.getTags();
        if (tags != null && tags.size() > 0) {
          StringBuffer tagsStr = new StringBuffer();
          // Joins non-blank tag names with single spaces. For example, tags "A" and "B" give "A
          // B". A blank name is skipped, but its neighbour keeps its trailing space.
          for (int i = 0; i < tags.size(); i ++) {
            HelpUserTag tag = tags.get(i);
            if (tag != null && StringUtils.isNotBlank(tag.getName())) {
              if (i != tags.size() - 1) {
                tagsStr.append(tag.getName()).append(" ");
              } else {
                tagsStr.append(tag.getName());
              }
            }
          }
          mutualView.setText(tagsStr.toString());
          helpIcon.setImageResource(R.drawable.home_help_icon3x);
          helpIcon.setVisibility(View.VISIBLE);
          mutualFindView.setVisibility(View.VISIBLE);
          mutualView.setTextColor(activity.getResources().getColor(R.color.iOS7_h0__district));
          mutualLayout.setVisibility(View.VISIBLE);
        } else {
          // With no tags, a user who already has a skill description gets no help row. Without
          // one, they get the grey prompt.
          if (StringUtils.isNotBlank(user.getSkillDesc())) {
            mutualLayout.setVisibility(View.GONE);
          } else {
            mutualFindView.setVisibility(View.GONE);
            mutualView.setText("点亮社区热心人 互帮互助");
            mutualView.setTextColor(activity.getResources().getColor(R.color.iOS7_b));
            helpIcon.setImageResource(R.drawable.home_help_icon3x_gray);
            helpIcon.setVisibility(View.VISIBLE);
            mutualLayout.setVisibility(View.VISIBLE);
          }
        }
      } else {
        if (StringUtils.isNotBlank(user.getSkillDesc())) {
          mutualLayout.setVisibility(View.GONE);
        } else {
          mutualFindView.setVisibility(View.GONE);
          mutualView.setText("点亮社区热心人 互帮互助");
          mutualView.setTextColor(activity.getResources().getColor(R.color.iOS7_b));
          helpIcon.setImageResource(R.drawable.home_help_icon3x_gray);
          helpIcon.setVisibility(View.VISIBLE);
          mutualLayout.setVisibility(View.VISIBLE);
        }
      }
    } else {
      mutualFindView.setVisibility(View.GONE);
      mutualView.setText("点亮社区热心人 互帮互助");
      mutualView.setTextColor(activity.getResources().getColor(R.color.iOS7_b));
      helpIcon.setImageResource(R.drawable.home_help_icon3x_gray);
      helpIcon.setVisibility(View.VISIBLE);
      if (isMe) {
        mutualLayout.setVisibility(View.VISIBLE);
        mutualView.setOnClickListener(new WhatICanDoThirdClickListener(this));
      } else {
        mutualLayout.setVisibility(View.GONE);
      }
    }

  }

  /**
   * Verified content takes priority. Failing that, help stats are shown if there are any, then the
   * description. With none of these the line is hidden. Help and agree counts are capped at 999
   * each, so 1500 helps and 20 agrees read "帮助过999人,得到20赞".
   */
  private void bindVerifiedText(User user) {
    String vContent = user.getvContent();
    verifiedText.setVisibility(View.VISIBLE);
    if (!TextUtils.isEmpty(vContent)) {
      verifiedText.setText("认证身份：" + vContent);
      verifiedText.setTextColor(verifiedText.getResources().getColor(R.color.iOS7_a__district));
    }else if (user.getHelpUser() != null) {
      int helpCount = user.getHelpUser().getHelpCnt();
      int agreeCount = user.getHelpUser().getAgreedCnt();
      if (helpCount == 0 && agreeCount == 0) {
        String desc = user.getDesc();
        if (StringUtils.isNotBlank(desc)) {
          verifiedText.setText(desc);
        } else {
          verifiedText.setVisibility(View.GONE);
        }
      } else {
        helpCount = helpCount > 999 ? 999 : helpCount;
        agreeCount = agreeCount > 999 ? 999 : agreeCount;
        verifiedText.setText("帮助过" + helpCount+ "人,得到" + agreeCount + "赞");
      }
    } else {
      verifiedText.setVisibility(View.GONE);
    }
  }


  /**
   * Shows the expert skill row or, on your own profile, an add-skill entry. Both rows are hidden
   * when the app has no expert clip. For isMe it replaces the user field with the signed-in user
   * from the model, so later reads of user see that object.
   */
  public void bindJobInfo() {
    if (!hasExpertClip) {
      addJobLayout.setVisibility(View.GONE);
      jobDescLayout.setVisibility(View.GONE);
    } else {
      if (isMe) {
        user = zhiyueModel.getUser();
      }
      addJobLayout.setVisibility(View.GONE);
      jobDescLayout.setVisibility(View.VISIBLE);
      UserInfoExpert expert = user.getExpert();
      if (expert != null) {
        String skillInfo = user.getSkillDesc();
        if (StringUtils.isNotBlank(skillInfo)) {
          // Recorded for editAd, which sends users without a skill to describe one before editing
          // the ad.
          hasExpertSkill = true;
          jobDescLayout.setOnClickListener(new ExpertClickListener(this, skillInfo));
          jobCountView.setText(expert.getLikeCount() + "圈友表示认可");
          jobDescView.setText(skillInfo);
          // audit 0: approved, 1: under review
          if (expert.getAudit() == 0) {
            renkeView.setVisibility(View.VISIBLE);
            jobCountView.setVisibility(View.VISIBLE);
            // like 1 shows the alternate badge with no listener. Any other value shows the active
            // badge, and ExpertLikeClickListener then handles the tap.
            if (expert.getLike() == 1) {
              renkeView.setBackgroundResource(R.drawable.iv_job_renke_false);
            } else {
              renkeView.setBackgroundResource(R.drawable.iv_job_renke_true);
              renkeView.setOnClickListener(new ExpertLikeClickListener(this, expert));
            }
          } else if (expert.getAudit() == 1) {
            if (isMe) {
              jobDescLayout.setVisibility(View.VISIBLE);
              renkeView.setVisibility(View.INVISIBLE);
              jobCountView.setVisibility(View.INVISIBLE);
              jobDescView.setText(skillInfo + "(审核中)");
            } else {
              jobDescLayout.setVisibility(View.GONE);
            }
          }else {
            jobDescLayout.setVisibility(View.GONE);
          }
        } else {
          // The user has an expert record but a blank skill. Only the owner sees the add entry,
          // handled by ExpertStartClickListener.
          jobDescLayout.setVisibility(View.GONE);
          hasExpertSkill = false;
          if (zhiyueModel.isMe(userId)) {
            addJobLayout.setVisibility(View.VISIBLE);
            addJobLayout.setOnClickListener(new ExpertStartClickListener(this));
          } else {
            addJobLayout.setVisibility(View.GONE);
          }
        }
      } else {
        // No expert record at all. The owner's add entry uses ExpertStartAltClickListener instead.
        hasExpertSkill = false;
        if (zhiyueModel.isMe(userId)) {
          addJobLayout.setVisibility(View.VISIBLE);
          addJobLayout.setOnClickListener(new ExpertStartAltClickListener(this));
        } else {
          addJobLayout.setVisibility(View.GONE);
        }
        jobDescLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * The ad layout is inflated from its stub on first use. The stub field is then set to null so
   * later calls reuse adView rather than inflating again. Ad images swap the header background to
   * the ad variant. Without an ad, the panel is hidden and the normal background is restored.
   */
  private void bindUserAd(User user) {
    if (user != null && user.getUserAd() != null) {
      if (adViewStub != null) {
        adView = adViewStub.inflate();
        adViewStub = null;
      } else {
        adView.setVisibility(View.VISIBLE);
      }
      ImageView adImage = (ImageView) adView.findViewById(R.id.iv_lpa_pic);
      ImageView adPhone = (ImageView) adView.findViewById(R.id.iv_lpa_ad_phone);
      TextView adTitle = (TextView) adView.findViewById(R.id.tv_lpa_title);
      TextView adContent = (TextView) adView.findViewById(R.id.tv_lpa_ad_content);
      IntentUtils.setupTextView(adContent);
      ImageLoader.getInstance().displayImage(user.getUserAd().getImage(), adImage, ImageLoader.getDefaultOptions());
      adTitle.setText(user.getUserAd().getTitle());
      adContent.setText(user.getUserAd().getContent());
      if (StringUtils.isNotBlank(user.getUserAd().getPhone())) {
        adPhone.setVisibility(View.VISIBLE);
        // The phone icon calls the ad's number on others' profiles, while on your own it goes to
        // UserAdClickListener.
        if (!isMe) {
          adPhone.setOnClickListener(new PhoneClickListener(this, user));
        } else {
          adPhone.setOnClickListener(new UserAdClickListener(this, user));
        }
      } else {
        adPhone.setVisibility(View.GONE);
      }
      adView.setOnClickListener(new UserAdAltClickListener(this, user));
      // Uses the same last-digit index as setAvatarBackground, but picks from the ad background
      // set.
      postBackground(profileAdImages[getIndex(userId)], getIndex(userId));
      avatarBgView.setImageResource(profilePersonPictures[getIndex(userId)]);
    } else {
      if (adView != null) {
        adView.setVisibility(View.GONE);
      }
      setAvatarBackground(userId);
    }
  }

  /**
   * Offers Preview only when the ad has a link type other than NOURL. The two menus differ in item
   * order, so each has its own listener that maps the tapped index to an action.
   */
  final void showDraftMenu(final User user) {
    if (user != null) {
      boolean adHasURL = false;
      if (user.getUserAd() != null && user.getUserAd().getUrlType() != UserAd.URLType.NOURL.ordinal()) {
        adHasURL = true;
      }
      if (adHasURL) {
        CharSequence[] menuItemNames = {"预览", "编辑", "删除", "取消"};
        ActionSheet.create(activity, activity.getLayoutInflater(),
            activity.getString(R.string.btn_draft_next), menuItemNames,
            new UserAdMenuListener(this, user)).show();
      } else {
        CharSequence[] menuItemNames = {"编辑", "删除", "取消"};
        ActionSheet.create(activity, activity.getLayoutInflater(),
            activity.getString(R.string.btn_draft_next), menuItemNames,
            new UserAdMenuAltListener(this, user)).show();
      }
    }
  }

  /**
   * Shows a confirm dialog with the number as its message. Only PhoneCallClickListener, on
   * confirm, acts on the number.
   */
  final void callPhone(final String phone) {
    CuttDialogs.showTwoButtonDialog(activity, activity.getLayoutInflater(),
        activity.getString(R.string.call), phone, activity.getString(R.string.btn_ok),
        activity.getString(R.string.btn_cancel), true,
        new PhoneCallClickListener(this, phone), null);
  }

  /**
   * The deletion itself is left to DeleteUserClickListener once the user confirms.
   */
  void confirmDeleteAd(UserAd userAd) {
    CuttDialogs.showSimpleDialog(activity, activity.getLayoutInflater(),
        "是否确定删除个人展板？", null, activity.getString(R.string.btn_ok), true,
        new DeleteUserClickListener(this));
  }

  /**
   * Editing requires hasExpertSkill from bindJobInfo. Without it, the user is sent to
   * WhatICanDoActivity in mode 4 first. The ad's title, text, single image, link and phone are
   * copied into a TougaoDraft. The editor opens in mode 1 for article-id links and mode 2 for
   * everything else.
   */
  void editAd(UserAd userAd) {
    if (hasExpertSkill) {
      if (userAd != null) {
        TougaoDraft draft = new TougaoDraft();

        draft.setTitle(userAd.getTitle());
        draft.setPostText(userAd.getContent());
        String imgStr = userAd.getImage();
        List<ImageDraftImpl> images = new ArrayList<>();
        images.add(new ImageDraftImpl(imgStr, false));
        draft.setImages(images);

        draft.setUrl(userAd.getUrl());
        draft.setUrlType(userAd.getUrlType());
        Contact contact = new Contact();
        contact.setPhone(userAd.getPhone());
        draft.setContact(contact);

        if (userAd.getUrlType() == UserAd.URLType.ARTICLEID.ordinal()) {
          ProfileADEditActivity.start(activity, draft, 1);
        } else {
          ProfileADEditActivity.start(activity, draft, 2);
        }

      }
    } else {
      WhatICanDoActivity.startFromProfile(activity, 4,
          "", true);
    }
  }

  /**
   * Does nothing for a null ad or blank URL. An article-id link opens the article in-app and logs
   * a PROFILEAD event. A plain URL opens in the URL launcher. Any other link type, such as NOURL,
   * is ignored.
   */
  void openAd(UserAd userAd) {
    if (userAd != null) {
      int type = userAd.getUrlType();
      String url = userAd.getUrl();
      if (StringUtils.isBlank(url)) {
        return;
      }
      if (type == UserAd.URLType.ARTICLEID.ordinal()) {
        ArticleLinkOpener listener = new ArticleLinkOpener(activity);
        listener.openArticle(url, true, 0, 0, false);
        StatisticalUtil.runListTask(ArticleParams.createEvent(ArticleParams.EventType.PROFILEAD, url,
            ArticleParams.EventSource.UNKNOW));
      } else if (type == UserAd.URLType.URL.ordinal()) {
        UrlLauncher.openUrl(activity, url, false, false);
      }
    }
  }

  /**
   * Builds the tab label with the count styled at 16dip in the accent colour. The span covers the
   * first numberCount.length() characters, so the format string must put the count first. For
   * example, count "12" styles characters 0 to 2. Returns null when the count is blank, but the
   * callers here always pass at least "0".
   */
  private SpannableStringBuilder buildCountText(String result, String numberCount) {
    SpannableStringBuilder numberCountString = null;
    if (StringUtils.isNotBlank(numberCount)) {
      numberCountString = new SpannableStringBuilder(result);
      numberCountString.setSpan(new AbsoluteSizeSpan(16, true), 0, numberCount.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      numberCountString.setSpan(
          new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_a__district)), 0,
          numberCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return numberCountString;
  }

  /**
   * Starts an asynchronous load for the intent's user id. Results go to LoadCallback, which holds
   * this instance.
   */
  public void loadProfileData() {
    new ProfileLoadTask2(zhiyueModel, userId).setCallback(new LoadCallback(this)).execute();
  }

}
