/*
 * Shows one ticket's details, fetched by the id passed in the launching intent, and lets the user
 * buy it, claim it, verify it or ask for a refund. onInit reads the intent extras and computes the
 * banner height before initView finds the views, and then loadTicket starts a TicketLoadTask.
 * setData renders the ticket field into the text views, the HTML introduction, the tags, the
 * bottom buttons (chosen by buyStatus and status) and the banner pager. Taps go through onClick to
 * TicketBuyer, a verification popup or a refund dialog, and onActivityResult reloads the ticket. A
 * shared Handler and Runnable drive banner auto-scroll; the paused flag and the activity lock keep
 * that scheduling consistent across onPause and onResume.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.config.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketBanner;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.dormevio.zhiyue.android.view.track.EventTracker;
import com.dormevio.zhiyue.android.view.widget.NoZoomControllWebView;
import com.dormevio.zhiyue.android.view.widget.RewardToast;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

import java.util.List;

/**
 * 卷详情页
 */

public class TicketDetailsActivity extends FrameActivityBase implements View.OnClickListener {

    /**
     * Cast from getApplication in onInit; supplies the display metrics, the app config and the
     * content transform used for sizing and share parameters.
     */
    ZhiyueApplication app;

    /**
     * The extra keys must match those read in onInit.
     */
    public static void start(Context context, long ticketId, int sourcePage, String sid) {
        // When an extra is missing, onInit falls back to a ticket id of 0, a source page of 0 and
        // a null sid.
        Intent intent = new Intent(context, TicketDetailsActivity.class);
        intent.putExtra("ticketId", ticketId);
        intent.putExtra("sourcePage", sourcePage);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    RelativeLayout header;
    ImageView finishButton;
    ImageButton shareButton;

    /**
     * Filled by setData from the loaded ticket; blank until the first successful load.
     */
    TextView juanName;
    TextView juanPrice;
    TextView juanPriceRaw;
    TextView juanDesc;
    TextView juanBuyNum;
    TextView juanMarketing;
    LinearLayout corporateNameContainer;
    TextView corporateName;
    TextView corporateNameLabel;
    ImageView locationIcon;
    TextView locationText;
    FrameLayout telephoneContainer;
    NoZoomControllWebView directionWebView;
    TextView juanLeftLower;
    /**
     * The left bottom button; its text, enabled state and background depend on buyStatus in
     * setData, and clicks on it are handled by onSubmitClick.
     */
    Button submitButton;
    /**
     * The right bottom button; setData hides it first and shows it only for buyStatus 1 or 2 when
     * status is 1.
     */
    Button submitButtonRight;

    ViewStub loadFailedStub;
    /**
     * Its retry callback calls loadTicket, so a retry follows the same path as the first load.
     */
    LoadFailedHelper loadFailedHelper;

    ZhiyueModel zhiyueModel;

    /**
     * Read from the intent in onInit and passed unchanged to TicketBuyer.buy.
     */
    long ticketId;
    /**
     * Null until loaded; setData, createShareParams, refreshTicket and updateShareButton return
     * early on null, but onSubmitClick, onLeftLowerClick and logSubmitEvent dereference it, so
     * they must only be reached once it is set.
     */
    VoTicket ticket;

    LinearLayout tagContainer;
    LinearLayout submitContainer;

    UninterceptableViewPager headlinePager;
    LinearLayout headlineNav;
    BannerPagerAdapter bannerAdapter;
    ImageView[] indicatorViews;
    RelativeLayout headlineFooter;

    /**
     * Created on the first buy and reused afterwards; onActivityResult forwards results to it only
     * once it exists.
     */
    private TicketBuyer ticketBuyer;

    /**
     * Values 1 to 6 are mapped to tracking source names by getSourceName; any other value yields
     * an empty string.
     */
    private int sourcePage = 0;

    String sid;

    RelativeLayout headlinePagerContainer;

    int bannerAutoScrollAllowed = 0;
    /**
     * True between onPause and onResume; while it is set, startBannerAutoScroll schedules nothing.
     */
    private boolean paused = false;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_ticket_details);
        app = (ZhiyueApplication) getApplication();
        zhiyueModel = ZhiyueApplication.getInstance().getModel();

        ticketId = getIntent().getLongExtra("ticketId", 0);
        sid = getIntent().getStringExtra("sid");
        sourcePage = getIntent().getIntExtra("sourcePage", 0);

        // Must run before initView, because initViewPager sizes the banner container from
        // banner_height; for example, 1080 px wide times 0.5 gives 540 px.
        screenWidth = app.getCurrentApp().getDisplayMetrics().widthPixels;

        banner_height = (int) (screenWidth * DEFAULT_BANNER_RATIO);
        initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);

        // Views are found before loadTicket starts, so a later setData finds them in place.
        initView();
        loadTicket();

        // The id is tracked as a string; a missing extra is logged as 0.
        logPageView("" + ticketId);
    }

    private void initView() {
        // Any failed lookup or cast is logged instead of crashing, but views after the failing
        // step stay null.
        try {
            finishButton = (ImageView) findViewById(R.id.header_finish);
            finishButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TicketDetailsActivity.this.finish();
                }
            });// finishButton

            shareButton = (ImageButton) findViewById(R.id.header_share);


            juanName = (TextView) findViewById(R.id.td_tv_juan_name);
            juanPrice = (TextView) findViewById(R.id.td_tv_juan_price);
            juanPriceRaw = (TextView) findViewById(R.id.td_tv_juan_price_raw);
            juanDesc = (TextView) findViewById(R.id.td_tv_juan_desc);
            juanBuyNum = (TextView) findViewById(R.id.td_tv_juan_buyNum);
            juanMarketing = (TextView) findViewById(R.id.td_tv_juan_marketing);
            corporateNameContainer = (LinearLayout) findViewById(R.id.td_tv_jun_corporate_name_container);
            // Handled in onClick, which opens the profile of the ticket's user id.
            corporateNameContainer.setOnClickListener(this);
            corporateName = (TextView) findViewById(R.id.td_tv_jun_corporate_name);
            corporateNameLabel = (TextView) findViewById(R.id.td_tv_jun_corporate_name_label);
            locationIcon = (ImageView) findViewById(R.id.td_iv_location);
            locationText = (TextView) findViewById(R.id.td_tv_location);
            telephoneContainer = (FrameLayout) findViewById(R.id.td_iv_telephone_container);
            juanLeftLower = (TextView) findViewById(R.id.td_tv_juan_left_lower);
            submitButton = (Button) findViewById(R.id.td_bt_juan_submit);
            submitButtonRight = (Button) findViewById(R.id.td_bt_juan_submit_right);

            tagContainer = (LinearLayout) findViewById(R.id.td_tv_juan_label_container);
            submitContainer = (LinearLayout) findViewById(R.id.td_ll_submit_container);
            // A failure in the WebView settings is logged on its own, so the load-failed helper
            // and the banner pager below are still set up.
            try {
                directionWebView = (NoZoomControllWebView) findViewById(R.id.th_wv_direction);
                directionWebView.setPadding(0, 0, 0, 0);
                directionWebView.setInitialScale(0);
                directionWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                directionWebView.setHorizontalScrollBarEnabled(false);
                directionWebView.setVerticalScrollBarEnabled(false);
                directionWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                // Images load automatically only from API 19 upward; on older versions automatic
                // loading is turned off.
                if (android.os.Build.VERSION.SDK_INT >= 19) {
                    directionWebView.getSettings().setLoadsImagesAutomatically(true);
                } else {
                    directionWebView.getSettings().setLoadsImagesAutomatically(false);
                }
                // setMixedContentMode exists only from API 21, hence the guard.
                if (Build.VERSION.SDK_INT >= 21) {
                    directionWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // setSafeBrowsingEnabled exists only from API 26, hence the guard.
                if (Build.VERSION.SDK_INT >= 26) {
                    directionWebView.getSettings().setSafeBrowsingEnabled(false);
                }
            } catch (Exception e) {
                Logger.e("TicketDetailsActivity", "initView webView Settings error : ", e);
            }

            loadFailedStub = (ViewStub) findViewById(R.id.td_load_failed_stub);
            loadFailedHelper = new LoadFailedHelper(loadFailedStub, new LoadFailedHelper.RetryCallback() {
                @Override
                public void retry() {
                    loadTicket();
                }
            });

            initViewPager();
        } catch (Exception e) {
            Logger.e("TicketDetailsActivity", "initView error : ", e);
        }
    }

    private void initViewPager() {
        try {
            header = (RelativeLayout) findViewById(R.id.header);
            headlinePagerContainer = (RelativeLayout) findViewById(R.id.headline_pager_container);
            // Returns false, so touches are not consumed here and still reach the pager and its
            // pages.
            headlinePagerContainer.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            headlineFooter = (RelativeLayout) findViewById(R.id.headline_footer);

            headlinePager = (UninterceptableViewPager) findViewById(R.id.headline_pager);
            headlineNav = (LinearLayout) findViewById(R.id.headline_nav);
            // Keeps two pages on each side of the current one alive instead of recreating them
            // while swiping.
            this.headlinePager.setOffscreenPageLimit(2);
            this.headlinePager.setOnPageChangeListener(new IndicatorPageChangeListener());
            // The adapter starts with no banners, so getCount is 0 until setData supplies a list.
            bannerAdapter = new BannerPagerAdapter();
            this.headlinePager.setAdapter(bannerAdapter);

            // The height comes from banner_height computed in onInit; the width fills the parent.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, banner_height);
            headlinePagerContainer.setLayoutParams(layoutParams);

            // The first auto-scroll is scheduled here, even before any banners are loaded.
            startBannerAutoScroll();
        } catch (Exception e) {
            Logger.e("TicketDetailsActivity", "initViewPager error : ", e);
        }
    }

    /**
     * The button is shown only when the ticket has a social share with a non-blank title; in every
     * other case it is hidden.
     */
    final void updateShareButton() {
        if (ticket == null || ticket.getSocialShare() == null
                || StringUtils.isBlank(ticket.getSocialShare().getTitle())) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new ShareClickListener(this));
        }
    }

    /**
     * Returns null when there is no ticket or no social share; otherwise the ticket id, as a
     * string, becomes the share number.
     */
    final CommunityActionListener createShareParams() {
        if (ticket == null) {
            return null;
        }
        SocialShare share = ticket.getSocialShare();
        if (share != null) {
            String no = ticket.getTicketId() + "";
            String title = share.getTitle();
            String content = share.getDesc();
            String url = share.getUrl();
            List<ImageInfo> images = CommunityActionListener.toImageList(share.getImage());
            CommunityActionListener shareParams = new CommunityActionListener(title, no, content, 0, url, images,
                    app.getConfig().getAppName());
            // Only the first image is used for the share image URL, resolved through the content
            // transform by its image id.
            if (images != null && !images.isEmpty()) {
                ImageInfo first = images.get(0);
                shareParams.setImageUrl(app.getContentTransform().getImageUrl(first.getImageId(), first));
            }
            return shareParams;
        }
        return null;
    }

    // 优惠卷的配置数据
    public void setData() {
        // Without a loaded ticket, nothing is rendered and the views keep their current state.
        if (ticket == null) {
            return;
        }

        juanName.setText(ticket.getTitle());
        // A price of 0 or less shows the free label instead of an amount.
        if (ticket.getPrice() > 0) {
            juanPrice.setText("¥" + StringUtils.formatFloat(ticket.getPrice()));
        } else {
            juanPrice.setText("免费");
        }
        if (ticket.getRawPrice() > 0) {
            juanPriceRaw.setText("¥" + StringUtils.formatFloat(ticket.getRawPrice()));
            // Sets these two flags as the paint's whole flag set, striking the original price
            // through.
            juanPriceRaw.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            juanPriceRaw.setVisibility(View.VISIBLE);
        } else {
            juanPriceRaw.setVisibility(View.GONE);
        }
        juanDesc.setText(ticket.getSlogan());
        juanMarketing.setText(ticket.getMarket());
        // The count label differs for paid and free tickets; a count of 0 hides it.
        if (ticket.getSellOutCnt() > 0) {
            if (ticket.getPrice() > 0) {
                juanBuyNum.setText(ticket.getSellOutCnt() + "人已买");
            } else {
                juanBuyNum.setText(ticket.getSellOutCnt() + "人已领取");
            }
            juanBuyNum.setVisibility(View.VISIBLE);
        } else {
            juanBuyNum.setVisibility(View.GONE);
        }
        corporateName.setText(ticket.getShopName());
        // The label is shown only when shopAudit is exactly 1.
        if (ticket.getShopAudit() == 1) {
            corporateNameLabel.setVisibility(View.VISIBLE);
        } else {
            corporateNameLabel.setVisibility(View.GONE);
        }

        // Both location views are always shown; an empty address shows the placeholder text
        // instead of hiding them.
        locationText.setVisibility(View.VISIBLE);
        locationIcon.setVisibility(View.VISIBLE);
        if (StringUtils.isNotBlank(ticket.getAddress())) {
            locationText.setText(ticket.getAddress());

            String lbs = ticket.getLbs();
            if (StringUtils.isNotBlank(lbs)) {
                // The two parts are passed to LocationClickListener in reverse order: lbs "a,b"
                // gives arguments (b, a). With fewer than two parts, no listener is attached.
                String[] split = lbs.split(",");
                if (split != null && split.length >= 2) {
                    final String first = split[0];
                    final String second = split[1];

                    locationText.setOnClickListener(new LocationClickListener(TicketDetailsActivity.this, second, first));
                }

            }
        } else {
            locationText.setText("暂无地址");
        }

        if (StringUtils.isNotBlank(ticket.getTelephone())) {
            telephoneContainer.setVisibility(View.VISIBLE);
            telephoneContainer.setOnClickListener(new PhoneClickListener(this));
        } else {
            telephoneContainer.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(ticket.getIntroduce())) {
            directionWebView.setVisibility(View.VISIBLE);
            // The HTML is loaded with ImageUrlBuilder.domain() as its base URL, so relative links
            // and images in it resolve against that domain.
            directionWebView.loadDataWithBaseURL(ImageUrlBuilder.domain(), ticket.getIntroduce(), "text/html",
                    "UTF-8", null);
        } else {
            directionWebView.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(ticket.getTags())) {
            tagContainer.setVisibility(View.VISIBLE);

            // Old tag views are removed first, so calling setData again does not add duplicate
            // tags.
            tagContainer.removeAllViews();
            // String.split drops trailing empty parts: "a,b," gives two tags, while "a,,b" gives
            // three, the middle one empty.
            String[] tags = ticket.getTags().split(",");
            for (String tag : tags) {
                View item = getLayoutInflater().inflate(R.layout.layout_ticket_common_juan_tag, null);
                TextView name = (TextView) item.findViewById(R.id.ch_tv_juan_tag);
                name.setText(tag);
                tagContainer.addView(item);
            }
        } else {
            tagContainer.setVisibility(View.GONE);
        }

        // Reset on every call so that a right button shown for an earlier state does not stay
        // visible.
        submitButtonRight.setVisibility(View.GONE);// 默认右侧按钮隐藏

        // ↓↓↓按钮文字设置
        switch (ticket.getBuyStatus()) {
            case -1:// 按钮隐藏
                submitContainer.setVisibility(View.GONE);
                break;
            case 0:
            case 3:
                // Status 0 hides the buttons, and this break leaves the whole switch.
                if (ticket.getStatus() == 0) {
                    submitContainer.setVisibility(View.GONE);
                    break;
                }

                submitContainer.setVisibility(View.VISIBLE);
                // Paid tickets show the price at the left; free tickets hide the left text and
                // give the button 16 dp side margins instead.
                if (ticket.getPrice() > 0) {// 付费
                    juanLeftLower.setText("¥" + StringUtils.formatFloat(ticket.getPrice()));
                    juanLeftLower.setTextColor(getResources().getColor(R.color.iOS7_k0__district));
                    submitButton.setText("购买");
                } else {
                    juanLeftLower.setVisibility(View.GONE);
                    submitButton.setText("免费领劵");

                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
                    lp.setMargins(DisplayUtils.dp2px(getActivity(), 16),
                            0,
                            DisplayUtils.dp2px(getActivity(), 16),
                            0);
                    submitButton.setLayoutParams(lp);
                }
                // Re-enables the button and restores its blue background, undoing the disabled
                // gray that onSubmitClick sets before buying, once the ticket is reloaded.
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.btn_comment_blue);
                break;
            case 1:
                submitContainer.setVisibility(View.VISIBLE);
                submitButton.setText("验劵");
                if (ticket.getPrice() > 0) {// 付费
                    juanLeftLower.setText("我想退款");
                    juanLeftLower.setTextColor(getResources().getColor(R.color.iOS7_b));
                } else {
                    juanLeftLower.setVisibility(View.GONE);

                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
                    lp.setMargins(DisplayUtils.dp2px(getActivity(), 16),
                            0,
                            DisplayUtils.dp2px(getActivity(), 16),
                            0);
                    submitButton.setLayoutParams(lp);
                }
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.btn_comment_blue);

                // With status 1, a verifiable ticket can also be bought or claimed again through
                // the right button.
                if (ticket.getStatus() == 1) {
                    submitButtonRight.setVisibility(View.VISIBLE);
                    if (ticket.getPrice() > 0) {
                        submitButtonRight.setText("购买");
                    } else {
                        submitButtonRight.setText("免费领劵");
                    }
                }
                break;
            case 2:
                submitContainer.setVisibility(View.VISIBLE);
                submitButton.setText("已验劵");

                juanLeftLower.setVisibility(View.GONE);

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
                lp.setMargins(DisplayUtils.dp2px(getActivity(), 16),
                        0,
                        DisplayUtils.dp2px(getActivity(), 16),
                        0);
                submitButton.setLayoutParams(lp);

                // A verified ticket cannot be tapped again; only the right button, when status is
                // 1, stays active.
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.btn_comment_gray);

                if (ticket.getStatus() == 1) {
                    // Only visibility is set here; the right button keeps whatever text it already
                    // had.
                    submitButtonRight.setVisibility(View.VISIBLE);
                }
                break;
            default:// 按钮隐藏
                submitContainer.setVisibility(View.GONE);
                break;
        }
        // ↑↑↑按钮文字设置

        submitButton.setOnClickListener(this);
        // The listeners are attached after the switch whatever the branch; onClick tells the views
        // apart by their ids.
        submitButtonRight.setOnClickListener(this);
        juanLeftLower.setOnClickListener(this);

        // The banners are set before notifyDataSetChanged and setupIndicators, because both read
        // the adapter's new count.
        if (bannerAdapter == null || ticket.getBanner() == null || ticket.getBanner().size() <= 0) {
            headlinePagerContainer.setVisibility(View.GONE);
        } else {
            headlinePagerContainer.setVisibility(View.VISIBLE);
            this.bannerAdapter.setBanners(ticket.getBanner());
            notifyDataSetChanged();
            setupIndicators();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.td_bt_juan_submit) {
            onSubmitClick();
        } else if (v.getId() == R.id.td_tv_juan_left_lower) {
            onLeftLowerClick();
        } else if (v.getId() == R.id.td_tv_jun_corporate_name_container) {
            // The profile opens only for a positive user id.
            if (ticket == null || ticket.getUserId() <= 0) {
                return;
            }
            ProfileNavigator.openProfile(getActivity(), ticket.getUserId() + "", false);
        } else if (v.getId() == R.id.td_bt_juan_submit_right) {
            Logger.d("TicketDetailsActivity", "td_bt_juan_submit_right onClick 购买");
            // Disabled and grayed before buying, to block repeated taps while the purchase runs.
            submitButtonRight.setEnabled(false);
            submitButtonRight.setBackgroundResource(R.drawable.btn_comment_gray);
            buyTicket();
        }
    }

    // 点击下方按钮
    private void onSubmitClick() {
        // Statuses 0, 2 and 3 start a purchase, 1 opens the verification popup, and any other
        // value is only logged.
        if (ticket.getBuyStatus() == 0 || ticket.getBuyStatus() == 2 || ticket.getBuyStatus() == 3) {
            Logger.d("TicketDetailsActivity", "onSubmitClick 购买");
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.btn_comment_gray);
            buyTicket();
        } else if (ticket.getBuyStatus() == 1) {
            Logger.d("TicketDetailsActivity", "onSubmitClick 验劵");
            TicketPopupDetailsActivity.startForResult(getActivity(), ticket);
        } else {
            Logger.d("TicketDetailsActivity", "onSubmitClick 无效状态");
        }
    }

    // 点击下方左边文案
    private void onLeftLowerClick() {
        // A refund is offered only when buyStatus is 1; the dialog hands the outcome to
        // RefundConfirmListener or RefundCancelListener.
        if (ticket.getBuyStatus() == 1) {
            Logger.d("TicketDetailsActivity", "onLeftLowerClick 退款");
            RewardToast.show(getActivity(), LayoutInflater.from(getActivity()), "你确定要退款吗？", "", "退款",
                    new RefundConfirmListener(this), new RefundCancelListener(this));
        } else {
            Logger.d("TicketDetailsActivity", "onLeftLowerClick 无效状态");
        }
    }

    /**
     * Reached from onInit, the load-failed retry, delayedRefresh and onActivityResult; each call
     * starts a new task with a new callback.
     */
    final void loadTicket() {
        new TicketLoadTask(this)
                .setCallback(new TicketLoadCallback(this)).execute();
    }

    /**
     * Does nothing without a loaded ticket; otherwise it runs BannerLoadTask with its callback.
     */
    final void refreshTicket() {
        if (ticket == null) {
            return;
        }
        new BannerLoadTask(this)
                .setCallback(new BannerLoadCallback(this)).execute();
    }

    private void buyTicket() {
        if (ticketBuyer == null) {
            ticketBuyer = new TicketBuyer(getActivity());
        }
        // Logged before buying; logSubmitEvent reads the ticket's price and user id, so the ticket
        // must be loaded.
        logSubmitEvent(EventTracker.EventAction.TICKET_DETAIL);
        ticketBuyer.buy(ticketId, ticket, getSourceName(), new TicketBuyCallback(this));
    }

    // 延时刷新界面
    final void delayedRefresh() {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread; the reload happens after 1000 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                loadTicket();
            }
        }, 1 * 1000L);
    }

    /**
     * Records the ticket price and user id as strings, together with the given action and the
     * source name.
     */
    final void logSubmitEvent(String action) {
        new EventTracker()
                .track(EventTracker.EventCategory.TICKET,
                        EventTracker.Action.SUBMIT,
                        ticket.getPrice() + "",
                        action,
                        getSourceName(),
                        ticket.getUserId() + "",
                        "");
    }

    private void logPageView(String ticketId) {
        new EventTracker()
                .track(EventTracker.EventCategory.TICKET,
                        EventTracker.Action.VIEW,
                        "",
                        EventTracker.EventAction.TICKET_DETAIL,
                        getSourceName(),
                        ticketId,
                        "");
    }

    /**
     * For example, sourcePage 3 gives EventParams.SHOP, and the default 0 gives "".
     */
    private String getSourceName() {
        String source = "";
        if (sourcePage == 1) {
            source = EventTracker.EventParams.HOME;
        } else if (sourcePage == 2) {
            source = EventTracker.EventParams.DISCOVER;
        } else if (sourcePage == 3) {
            source = EventTracker.EventParams.SHOP;
        } else if (sourcePage == 4) {
            source = EventTracker.EventParams.MINE;
        } else if (sourcePage == 5) {
            source = EventTracker.EventParams.CLIP;
        } else if (sourcePage == 6) {
            source = EventTracker.EventParams.PUSH;
        }
        return source;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Holds the same lock as startBannerAutoScroll, so setting the flag and removing the
        // pending scroll cannot interleave with a new post.
        synchronized (this) {
            paused = true;
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        synchronized (this) {
            paused = false;
            // Runs after paused is cleared; otherwise startBannerAutoScroll would return early and
            // auto-scroll would never resume.
            startBannerAutoScroll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending auto-scroll so the runnable does not run after the activity is
        // destroyed.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The buyer sees every result first; the two request codes below then also reload the
        // ticket.
        if (ticketBuyer != null) {
            ticketBuyer.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 1098) {
            loadTicket();
        } else if (requestCode == 10091) {
            loadTicket();
        }
    }

    /**
     * The banner height is this fraction of the screen width, so 0.5 makes it half the width.
     */
    public static float DEFAULT_BANNER_RATIO = 0.5f;
    /**
     * The delay between auto-scroll steps, 4000 ms; a value of 0 or less disables auto-scroll in
     * startBannerAutoScroll.
     */
    int bannerIntervalMs = 4 * 1000;
    /**
     * Both stay 0 until onInit; instantiateItem recomputes them if they are still 0.
     */
    int screenWidth = 0;
    int banner_height = 0;

    /**
     * Widens the indicator of the selected page and resets all the others; relies on
     * indicatorViews having one entry per page, as built by setupIndicators.
     */
    private class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // One LayoutParams instance is shared by every unselected indicator in this pass.
            LinearLayout.LayoutParams indicatorParams = createIndicatorParams();
            for (int i = 0; i < indicatorViews.length; i++) {
                if (position != i) {
                    indicatorViews[i].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
                    indicatorViews[i].setLayoutParams(indicatorParams);

                }
            }
            indicatorViews[position].setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
            indicatorViews[position].setLayoutParams(createFocusedIndicatorParams());
            headlineNav.setVisibility(View.VISIBLE);
            headlineFooter.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * Because getItemPosition returns POSITION_NONE, this makes the pager drop and rebuild every
     * page.
     */
    public void notifyDataSetChanged() {
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * Created on first use by startBannerAutoScroll, then reused; onPause and onDestroy remove the
     * pending runnable through them.
     */
    Handler handler;
    Runnable runnable;

    boolean bannerAutoScroll = false;

    /**
     * Any pending run is removed before posting, so repeated calls, for example from initViewPager
     * and then onResume, leave exactly one run scheduled 4000 ms ahead.
     */
    final void startBannerAutoScroll() {
        synchronized (this) {
            if (bannerIntervalMs <= 0 || paused) {
                return;
            }

            if (handler == null) {
                handler = new Handler();
            }
            if (runnable == null) {
                runnable = new BannerAutoScrollRunnable(this);
            }

            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }

            handler.postDelayed(runnable, bannerIntervalMs);
        }
    }

    /**
     * The focused indicator is width by size pixels, while createIndicatorParams makes a size by
     * size square; both get the same left margin, read from the application's resources on each
     * call.
     */
    public static LinearLayout.LayoutParams createFocusedIndicatorParams() {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        int size = app.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_size);
        int width = app.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_width);
        int edge = app.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, size);
        param.setMargins(edge, 0, 0, 0);
        return param;
    }

    public static LinearLayout.LayoutParams createIndicatorParams() {
        final int size;
        final int edge;
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        size = app.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_size);
        edge = app.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(size, size);
        param.setMargins(edge, 0, 0, 0);
        return param;
    }


    class BannerPagerAdapter extends PagerAdapter {

        List<TicketBanner> banners;

        private BannerPagerAdapter() {
        }

        public void setBanners(List<TicketBanner> banners) {
            this.banners = banners;
        }

        @Override
        public int getCount() {
            // A null list counts as 0 pages, so the pager stays empty until setData.
            return banners == null ? 0 : banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own root view, which instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated without a parent and added to the container explicitly further down.
            final View root = TicketDetailsActivity.this.getActivity().getLayoutInflater()
                    .inflate(R.layout.ticket_headline_item, null);
            final TicketBanner banner = banners.get(position);

            // A null banner or a blank image returns the bare view, without adding it to the
            // container and without a click listener.
            if (banner == null || StringUtils.isBlank(banner.getImage())) {
                return root;
            }

            ImageView img = (ImageView) root.findViewById(R.id.img);

            // Falls back to computing the sizes if they are still zero, using the same half-width
            // ratio as onInit.
            if (screenWidth <= 0) {
                screenWidth = app.getCurrentApp().getDisplayMetrics().widthPixels;
            }
            if (banner_height <= 0) {
                banner_height = (int) (screenWidth * DEFAULT_BANNER_RATIO);
            }

            // The image is requested at the full screen width by the banner height.
            ImageLoader.getInstance()
                    .displayImage(img, banner.getImage(), screenWidth, banner_height, null,
                            ImageLoader.getDefaultOptions());

            // Only banners with a positive id respond to clicks.
            if (banner.getId() > 0) {
                root.setOnClickListener(new BannerClickListener(this, banner));
            } else {
                root.setOnClickListener(null);
            }

            container.addView(root);

            // Both listeners return false, so long presses and touches are not consumed and normal
            // clicks and paging still work.
            root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });

            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            return root;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page and then clears its children, since each page is inflated fresh and
            // not reused.
            container.removeView((View) object);

            if (object instanceof ViewGroup) {
                ((ViewGroup) object).removeAllViews();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so notifyDataSetChanged rebuilds all pages from the
            // current banner list.
            return POSITION_NONE;
        }
    }

    /**
     * Old indicators are removed first; with 0 or 1 banner, the nav row stays empty. For 3
     * banners, this builds 3 indicators, with the first one wide and focused.
     */
    private void setupIndicators() {
        LinearLayout.LayoutParams indicatorParams = createIndicatorParams();
        headlineNav.removeAllViews();

        if (bannerAdapter.getCount() <= 1) {
            return;
        }

        if (bannerAdapter.getCount() > 0) {
            indicatorViews = new ImageView[bannerAdapter.getCount()];
            for (int i = 0; i < bannerAdapter.getCount(); i++) {
                ImageView indicator = new ImageView(getActivity());
                indicator.setLayoutParams(indicatorParams);
                indicatorViews[i] = indicator;

                if (i == 0) {
                    indicatorViews[i].setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
                    indicatorViews[i].setLayoutParams(createFocusedIndicatorParams());
                } else {
                    indicatorViews[i].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
                }

                headlineNav.addView(indicatorViews[i]);
            }
            // Moves the pager back to the first page to match the focused first indicator.
            this.headlinePager.setCurrentItem(0);
            headlineNav.setVisibility(View.VISIBLE);
            headlineFooter.setVisibility(View.VISIBLE);
        }
    }

}
