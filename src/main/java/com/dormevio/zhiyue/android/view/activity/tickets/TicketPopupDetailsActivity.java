/*
 * Shows a coupon in a popup screen and lets the user buy it, confirm it after a scan, or show its
 * verification QR code. The static start methods put a ticket or a scan result into the launch
 * intent. onCreate reads those extras, chooses scan mode or normal mode, and calls setData, which
 * picks the visible sections from the mode and the buy status. When a QR code is shown, a Handler
 * posts a runnable that queries the sale by its sell ID; onPause stops this polling, onResume
 * restarts it and onDestroy cancels it. finish always sets RESULT_OK, so callers that started the
 * screen for a result get OK however it closes.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.config.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ScanTicketResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.QrCodeUtil;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.navigation.ProfileNavigator;
import com.dormevio.zhiyue.android.view.track.EventTracker;
import com.dormevio.zhiyue.android.view.widget.BanSlidingWebView;
import com.google.zxing.WriterException;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class TicketPopupDetailsActivity extends ZhiyueSlideActivity implements View.OnClickListener {

    /**
     * Read from the sourcePage extra and 0 when absent. getSourcePageCode maps 1 to 6 to tracking
     * codes, and setData shows the success hint only for 9.
     */
    private int sourcePage = 0; //来源页面
    /**
     * True only when the screen was opened with a scan result that holds a ticket. It turns the
     * button into the confirm action and lets taps outside the content close the screen.
     */
    private boolean fromScan = false;

    FrameLayout contentContainer;
    LinearLayout contentLayout;
    FrameLayout titleContainer;
    LinearLayout corporateContainer;
    TextView corporateName;
    TextView nameLabel;
    TextView ticketName;
    TextView ticketDesc;
    TextView ticketPrice;
    TextView ticketMarketing;
    LinearLayout labelContainer;
    ImageView locationIcon;
    ImageView telephoneIcon;
    TextView locationText;
    TextView labelText;
    BanSlidingWebView directionWebView;
    ImageView qrCodeImage;
    TextView buySucceedText;
    Button buyButton;
    ImageView closeButton;
    View dividerLine;
    TextView buySucceedHint;
    RelativeLayout rootLayout;
    RelativeLayout loadingLayout;

    ZhiyueModel zhiyueModel;
    VoTicket ticket;//优惠券对象
    private ScanTicketResult scanTicketResult;//扫描后的结果
    /**
     * Created on the first buy and kept, so onActivityResult can forward later results to it.
     */
    private TicketBuyer ticketBuyer;

    /**
     * Starts as the ticketId extra (0 when absent) and is replaced by the ticket's own ID when a
     * ticket or scan result is present. It is used for buying and for opening the full details
     * screen.
     */
    long ticketId;//优惠券ID

    /**
     * Starts the screen without waiting for a result. The fade animations are applied to the
     * caller right after the launch.
     */
    public static void start(Activity activity, VoTicket ticket) {
        Intent intent = new Intent(activity, TicketPopupDetailsActivity.class);
        intent.putExtra("ticket", ticket);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    /**
     * Same as start, but waits for a result under request code 1098; the caller receives RESULT_OK
     * because finish always sets it.
     */
    public static void startForResult(Activity activity, VoTicket ticket) {
        Intent intent = new Intent(activity, TicketPopupDetailsActivity.class);
        intent.putExtra("ticket", ticket);
        activity.startActivityForResult(intent, 1098);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    /**
     * Also passes sourcePage, which sets the tracking code sent on buy and, when it is 9, shows
     * the success hint.
     */
    public static void startForResultWithSource(Activity activity, VoTicket ticket, int sourcePage) {
        Intent intent = new Intent(activity, TicketPopupDetailsActivity.class);
        intent.putExtra("ticket", ticket);
        intent.putExtra("sourcePage", sourcePage);
        activity.startActivityForResult(intent, 1098);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Passes a scan result instead of a ticket, under the caller's own request code, so onCreate
     * enters scan mode.
     */
    public static void startForScanResult(Activity activity, ScanTicketResult ticketResult, int requestCode) {
        Intent intent = new Intent(activity, TicketPopupDetailsActivity.class);
        intent.putExtra("scanTicket", ticketResult);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * initView must run before setData, because setData writes to the views that initView looks
     * up. The data source is chosen in this order: a scan result with a ticket, then a passed
     * ticket, then a positive ticketId to load. If none applies, the views stay unfilled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket_popup_details);
        initSlidingMenu();

        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        sourcePage = getIntent().getIntExtra("sourcePage", 0);
        if (getIntent().getSerializableExtra("ticket") != null)
            ticket = (VoTicket) getIntent().getSerializableExtra("ticket");
        if (getIntent().getSerializableExtra("scanTicket") != null)
            scanTicketResult = (ScanTicketResult) getIntent().getSerializableExtra("scanTicket");
        ticketId = getIntent().getLongExtra("ticketId", 0L);

        initView();

        if (scanTicketResult != null && scanTicketResult.getTicket() != null) {
            //从扫描跳转过来
            fromScan = true;
            ticketId = scanTicketResult.getTicket().getTicketId();
            ticket = scanTicketResult.getTicket();
            setData();
        } else if (ticket != null) {
            fromScan = false;
            ticketId = ticket.getTicketId();
            setData();
        } else if (ticketId > 0) {
            loadTicket();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Enables the status bar library's keyboard handling so the popup can react when the soft
     * keyboard opens.
     */
    @Override
    public void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
    }

    /**
     * Looks up the views, routes their clicks to onClick and sets up the web view that renders the
     * coupon's HTML description. Everything runs in one try block, so a failed lookup or cast logs
     * the error and leaves the fields after it unassigned.
     */
    private void initView() {
        try {
            rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
            contentContainer = (FrameLayout) findViewById(R.id.fl_content_container);
            contentLayout = (LinearLayout) findViewById(R.id.ll_content_container);
            titleContainer = (FrameLayout) findViewById(R.id.ticket_title_container);
            loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
            corporateContainer = (LinearLayout) findViewById(R.id.tv_ticket_corporate_container);
            corporateName = (TextView) findViewById(R.id.tv_ticket_corporate_name);
            nameLabel = (TextView) findViewById(R.id.tv_ticket_name_label);
            ticketName = (TextView) findViewById(R.id.tv_ticket_name);
            ticketDesc = (TextView) findViewById(R.id.tv_ticket_desc);
            ticketPrice = (TextView) findViewById(R.id.tv_ticket_price);
            ticketMarketing = (TextView) findViewById(R.id.tv_ticket_marketing);
            labelContainer = (LinearLayout) findViewById(R.id.ll_ticket_label_container);
            locationIcon = (ImageView) findViewById(R.id.iv_jun_location);
            telephoneIcon = (ImageView) findViewById(R.id.iv_telephone);
            locationText = (TextView) findViewById(R.id.tv_jun_location);
            labelText = (TextView) findViewById(R.id.tv_label);
            qrCodeImage = (ImageView) findViewById(R.id.iv_qr_code);
            buySucceedText = (TextView) findViewById(R.id.tv_ticket_buy_succeed);
            buyButton = (Button) findViewById(R.id.bt_ticket_buy);
            buyButton.setEnabled(true);
            closeButton = (ImageView) findViewById(R.id.iv_close_btn);
            dividerLine = findViewById(R.id.line_1);

            buySucceedHint = (TextView) findViewById(R.id.tv_ticket_buy_succeed_hint);
            buySucceedHint.setVisibility(View.GONE);
            corporateContainer.setOnClickListener(this);
            titleContainer.setOnClickListener(this);
            buyButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            directionWebView = (BanSlidingWebView) findViewById(R.id.wv_ticket_direction);
            directionWebView.setPadding(0, 0, 0, 0);
            // A scale of 0 leaves the initial zoom to the WebView default.
            directionWebView.setInitialScale(0);
            directionWebView.getSettings()
                    .setDefaultTextEncodingName("UTF-8");
            directionWebView.setHorizontalScrollBarEnabled(false);// 水平不显示
            directionWebView.setVerticalScrollBarEnabled(false); // 垂直不显示
            directionWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Images load automatically only from KitKat on; on older releases this is switched
            // off.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                directionWebView.getSettings().setLoadsImagesAutomatically(true);
            } else {
                directionWebView.getSettings().setLoadsImagesAutomatically(false);
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // LOLLIPOP及以上版本允许混合内容
                directionWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            directionWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            directionWebView.setEnabled(false);
        } catch (Exception e) {
            Logger.e("TicketPopupDetailsActivity", "initView error : ", e);
        }
    }

    /**
     * Fills the views from ticket and does nothing when ticket is null. The shared fields are set
     * first. Then the label, web view, button, QR code and success texts are all hidden, and only
     * the ones for the current mode are shown again. Because of this, calling it again after a
     * reload leaves none of those sections visible by mistake.
     */
    public void setData() {
        if (ticket != null) {
            corporateName.setText(ticket.getShopName());
            // A shop audit value of 1 shows the name label; any other value hides it.
            if (ticket.getShopAudit() == 1)
                nameLabel.setVisibility(View.VISIBLE);
            else
                nameLabel.setVisibility(View.GONE);
            ticketName.setText(ticket.getTitle());
            if (StringUtils.isNotBlank(ticket.getSlogan()))
                ticketDesc.setText(ticket.getSlogan());
            // A price of 0 or less shows the free text and changes the button text. A positive
            // price is shown as ¥ followed by the formatted float.
            if (ticket.getPrice() > 0) {
                ticketPrice.setText("¥" + StringUtils.formatFloat(ticket.getPrice()));
            } else {
                ticketPrice.setText("免费");
                buyButton.setText("免费领劵");
            }
            if (StringUtils.isNotBlank(ticket.getMarket()))
                ticketMarketing.setText(ticket.getMarket());
            else
                ticketMarketing.setVisibility(View.GONE);
            locationIcon.setVisibility(View.VISIBLE);
            locationText.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(ticket.getAddress())) {
                locationText.setText(ticket.getAddress());
                // lbs is split on commas with latitude first and longitude second. For example,
                // "30.5,114.3" gives latitude 30.5 and longitude 114.3; note that the listener
                // takes longitude first. With fewer than two parts, or with a blank address, no
                // map listener is attached.
                String slatlng = ticket.getLbs();
                if (StringUtils.isNotBlank(slatlng)) {
                    String[] s_latlng = slatlng.split(",");
                    if (s_latlng != null && s_latlng.length >= 2) {
                        String latitude = s_latlng[0];
                        String longitude = s_latlng[1];
                        locationText.setOnClickListener(new MapNavigationListener(TicketPopupDetailsActivity.this, longitude, latitude));
                    }
                }
            } else {
                locationText.setText("暂无地址");
            }

            if (StringUtils.isNotBlank(ticket.getTelephone())) {
                telephoneIcon.setVisibility(View.VISIBLE);
                // The dial listener receives only the activity, not the number.
                telephoneIcon.setOnClickListener(new DialPhoneListener(this));
            } else {
                telephoneIcon.setVisibility(View.GONE);
            }
            // Tags are comma-separated. The old tag views are removed first so repeated calls do
            // not duplicate them. Each part, including an empty one between two adjacent commas,
            // gets its own inflated tag view.
            if (StringUtils.isNotBlank(ticket.getTags())) {
                labelContainer.setVisibility(View.VISIBLE);
                labelContainer.removeAllViews();
                for (String label : ticket.getTags().split(",")) {
                    // The view is inflated with a null parent, so the tag layout's own root layout
                    // attributes are not applied.
                    View view = getLayoutInflater().inflate(R.layout.layout_ticket_common_juan_tag, null);
                    TextView chTvJuanTag = (TextView) view.findViewById(R.id.ch_tv_juan_tag);
                    chTvJuanTag.setText(label);
                    labelContainer.addView(view);
                }
            } else {
                labelContainer.setVisibility(View.GONE);
            }

            labelText.setVisibility(View.GONE);
            directionWebView.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
            qrCodeImage.setVisibility(View.GONE);
            buySucceedText.setVisibility(View.GONE);
            buySucceedHint.setVisibility(View.GONE);
            // In scan mode the buy status is ignored. The button becomes the confirm action, and
            // taps on the root or the content frame close the screen.
            if (fromScan) {
                if (StringUtils.isBlank(ticket.getIntroduce())) {
                    labelText.setVisibility(View.GONE);
                    dividerLine.setVisibility(View.GONE);
                    directionWebView.setVisibility(View.GONE);
                    // Without an introduction, the popup shrinks to fit the content that remains.
                    updateContentHeight(false);
                } else {
                    labelText.setText("优惠券说明：");
                    labelText.setVisibility(View.VISIBLE);
                    directionWebView.setVisibility(View.VISIBLE);
                    directionWebView.loadDataWithBaseURL(ImageUrlBuilder.domain(), ticket.getIntroduce(), "text/html", "UTF-8", null);
                }
                buyButton.setText("确认验券");
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setEnabled(true);
                rootLayout.setOnClickListener(this);
                contentContainer.setOnClickListener(this);
            } else {
                Logger.d("TicketPopupDetailsActivity", " BuyStatus : " + ticket.getBuyStatus());
                // Statuses 0, 2 and 3 show the description and an enabled buy button. Status 1
                // shows the QR code and starts polling. Any other value shows only the
                // description, which is loaded even when it is blank.
                switch (ticket.getBuyStatus()) {
                    case 0:
                    case 2:
                    case 3:
                        if (StringUtils.isBlank(ticket.getIntroduce())) {
                            labelText.setVisibility(View.GONE);
                            dividerLine.setVisibility(View.GONE);
                            directionWebView.setVisibility(View.GONE);
                            updateContentHeight(false);
                        } else {
                            labelText.setText("优惠券说明：");
                            labelText.setVisibility(View.VISIBLE);
                            directionWebView.setVisibility(View.VISIBLE);
                            directionWebView.loadDataWithBaseURL(ImageUrlBuilder.domain(), ticket.getIntroduce(), "text/html", "UTF-8", null);
                        }
                        buyButton.setVisibility(View.VISIBLE);
                        buyButton.setEnabled(true);
                        break;
                    case 1://展示验券码
                        labelText.setText("验劵码");
                        labelText.setVisibility(View.VISIBLE);
                        qrCodeImage.setVisibility(View.VISIBLE);
                        // Stored in a field so onResume can restart polling for this sale after a
                        // pause.
                        sellId = ticket.getSellId();
                        generateQrCode(ticket.getSellId());
                        if (sourcePage == 9) {
                            buySucceedHint.setVisibility(View.VISIBLE);
                        }

                        break;
                    default:
                        labelText.setText("优惠券说明：");
                        labelText.setVisibility(View.VISIBLE);
                        directionWebView.setVisibility(View.VISIBLE);
                        directionWebView.loadDataWithBaseURL(ImageUrlBuilder.domain(), ticket.getIntroduce(), "text/html", "UTF-8", null);
                        break;
                }
            }
        }
    }

    /**
     * Loads the ticket asynchronously using the current ticketId. It is called from onCreate when
     * only an ID was passed, and again when a result with request code 10091 arrives.
     */
    private void loadTicket() {
        Logger.d("TicketPopupDetailsActivity", "loadTicket start");
        new LoadTicketTask(this).setCallback(new LoadTicketCallback(this)).execute();
    }

    /**
     * Sets a fixed height in dp on the content layout. With labels the height is 360. Without
     * labels it is 238 when there is marketing text or 220 otherwise, plus 18 when tags exist. For
     * example, marketing text plus tags gives 238 + 18 = 256dp, which dp2px converts to pixels. It
     * returns early when ticket is null and is only called with false here.
     */
    final void updateContentHeight(boolean hasLabels) {
        if (ticket == null) {
            return;
        }
        int contentHeight;
        if (hasLabels) {
            contentHeight = 360;
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            if(StringUtils.isNotBlank(ticket.getMarket())){
               contentHeight = 238;
            }else{
               contentHeight = 220;
            }
            if(StringUtils.isNotBlank(ticket.getTags())){
                contentHeight+=18;
            }
        }
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.height = DisplayUtils.dp2px(getActivity(),contentHeight);
        contentLayout.setLayoutParams(params);
    }

    /**
     * Runs one asynchronous query of the sale's state. It synchronizes on the activity, the same
     * lock scheduleQueryTicketSell uses.
     */
    final synchronized void queryTicketSell(String sellId) {
        Logger.d("TicketPopupDetailsActivity", "ticketQuerySell sellId:" + sellId);
        new QueryTicketSellTask(this,sellId).setCallback(new QueryTicketSellCallback(this,sellId)).execute();
    }

    /**
     * Posts one query to run after queryIntervalMs (5000 ms). Nothing is posted when the interval
     * is 0 or less, the activity is finishing or destroyed, or ticketQuerySellCount has reached
     * maxQuerySellCount. The handler and runnable are created once and reused, so the runnable
     * keeps the sellId from the first call. Any pending post is removed first, so at most one
     * query waits at a time.
     */
    final void scheduleQueryTicketSell(String sellId) {
        synchronized (this){
            Logger.d("TicketPopupDetailsActivity","runTicketQuerySell sellId : "+sellId+"   ticketQuerySellCount : "+ticketQuerySellCount);
            if(queryIntervalMs>0 && !isFinishing() && !isDestroyed()){
                if(ticketQuerySellCount<maxQuerySellCount){
                    if(handler==null){
                        handler =  new Handler();
                    }
                    if(runnable==null){
                        runnable = new QueryTicketSellRunnable(this,sellId);
                    }
                    if(handler!=null && runnable !=null){
                        handler.removeCallbacks(runnable);
                    }
                    handler.postDelayed(runnable, queryIntervalMs);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reports RESULT_OK on every way out (close button, outside tap or back) and drops the exit
     * animation.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Handles every click by view ID. The buy button is disabled at once to block repeated taps
     * while the request runs; it confirms in scan mode and buys otherwise.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if(v.getId()==R.id.bt_ticket_buy){
            buyButton.setEnabled(false);
            if (fromScan) {
                confirmTicket();
            } else {
                buyTicket();
            }
        }else if(v.getId()== R.id.iv_close_btn || v.getId() == R.id.rl_root || v.getId()==R.id.fl_content_container){
            finish();
        }else if (v.getId() == R.id.ticket_title_container) {
            // Opens the full details screen only when that screen is not already on top, so a
            // second copy is not stacked.
            if (!(ActivityStack.getInstance().currentActivity() instanceof TicketDetailsActivity)) {
                TicketDetailsActivity.start(getActivity(), ticketId, 6, "");
            }
        }else if(v.getId() == R.id.tv_ticket_corporate_container){
            // Opens the shop owner's profile only when the user ID is positive.
            if (ticket != null && ticket != null && ticket.getUserId() > 0) {
                ProfileNavigator.openProfile(getActivity(), ticket.getUserId() + "", false);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shows the loading overlay and runs the confirm task with its callback. onResume hides the
     * overlay whenever the screen resumes.
     */
    private void confirmTicket() {
        Logger.d("TicketPopupDetailsActivity", "confirmTicket start");
        loadingLayout.setVisibility(View.VISIBLE);
        new ConfirmTicketTask(this).setCallback(new ConfirmTicketCallback(this)).execute();
    }

    /**
     * Creates the buyer on first use and records a click event before buying. It then passes the
     * ID, the ticket, the source code and a callback to the buyer.
     */
    private void buyTicket() {
        Logger.d("TicketPopupDetailsActivity", "buyTicket start");
        loadingLayout.setVisibility(View.VISIBLE);
        if (ticketBuyer == null)
            ticketBuyer = new TicketBuyer(getActivity());
        trackBuyEvent(EventTracker.EventAction.BUY_CLICK);
        ticketBuyer.buy(ticketId, ticket, getSourcePageCode(), new BuyTicketCallback(this));
    }

    /**
     * Sends a ticket-buy event with the price as text, the given action, the source code and the
     * owner's user ID; ticket must be non-null.
     */
    final void trackBuyEvent(String action) {
        new EventTracker()
                .track(EventTracker.EventCategory.TICKET,
                        EventTracker.Action.TICKET_BUY,
                        ticket.getPrice() + "", action, getSourcePageCode(),
                        ticket.getUserId() + "", "");
    }

    /**
     * Maps sourcePage values 1 to 6 onto tracking codes. Any other value, including the default 0
     * and 9, returns an empty string.
     */
    private String getSourcePageCode() {
        String sourcePageCode = "";
        if (sourcePage == 1)
            sourcePageCode = EventTracker.EventParams.NEW;
        else if (sourcePage == 2)
            sourcePageCode = EventTracker.EventParams.LOCAL;
        else if (sourcePage == 3)
            sourcePageCode = EventTracker.EventParams.SPECIAL;
        else if (sourcePage == 4)
            sourcePageCode = EventTracker.EventParams.MINE;
        else if (sourcePage == 5)
            sourcePageCode = EventTracker.EventParams.CLIP;
        else if (sourcePage == 6)
            sourcePageCode = EventTracker.EventParams.DETAIL;
        return sourcePageCode;
    }

    final void generateQrCode(String sellId) {
        if (StringUtils.isNotBlank(sellId)) {
            Bitmap b;
            try {
            Logger.d("TicketPopupDetailsActivity", "create2DCode : userticket://" + sellId);
            ZhiyueApplication application = (ZhiyueApplication) getApplication();
            int dimen = (int) (90 * application.getResources().getDisplayMetrics().density);
            b = QrCodeUtil.createQrCode("userticket://" + sellId,
                            dimen, dimen);
                if (b == null) {
                    return;
                }
            } catch (WriterException exception) {
                Logger.e("TicketPopupDetailsActivity", "generateQrCode error e : ", exception);
                return;
            }
            try {
                qrCodeImage.setImageBitmap(b);
                scheduleQueryTicketSell(sellId);
            }catch (Exception e){
                Logger.e("TicketPopupDetailsActivity", "generateQrCode error ex : ", e);
            }
        }
    }


    /**
     * Forwards every result to the buyer when one exists. For request code 10091 it also reloads
     * the ticket.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ticketBuyer != null)
            ticketBuyer.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10091) {
            loadTicket();
        }
    }

    /**
     * Set in onPause so that onResume restarts polling only after a real pause, not on the first
     * resume.
     */
    private boolean paused = false;
    /**
     * Delay between polls in milliseconds; a value of 0 or less disables polling.
     */
    int queryIntervalMs = 5*1000;
    final int maxQuerySellCount = 5;
    /**
     * Checked against maxQuerySellCount before each post and on resume.
     */
    int ticketQuerySellCount = 0;
    Handler handler;
    Runnable runnable;
    String sellId;

    /**
     * Removes the pending query so no polling runs while the screen is hidden, and marks the
     * screen as paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

        paused = true;
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Restarts polling only when the QR branch stored a sell ID, the screen was paused and the
     * count is still below the limit. It also hides the loading overlay that buying or confirming
     * showed.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (StringUtils.isNotBlank(sellId) && paused) {
            if (ticketQuerySellCount < maxQuerySellCount) {
                paused = false;
                scheduleQueryTicketSell(sellId);
            }
        }

        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Removes the pending query so the runnable cannot run after destruction.
     * scheduleQueryTicketSell also refuses to post once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Reports the key press to the NetworkBench agent, then behaves like the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Reports the start and stop to the NetworkBench agent's state monitor so it can track the
     * app's foreground state.
     */
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}
