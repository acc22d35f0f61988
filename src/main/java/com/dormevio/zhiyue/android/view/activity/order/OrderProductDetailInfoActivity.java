/*
 * Shows the detail screen for one product and drives its buy, want, share and chat actions.
 * onCreate reads the product id and entry flags from the intent made by buildIntent, records an
 * entrance statistic in the application-wide DataStatistic, then calls loadProduct, which clears
 * product and orderItem and asks DiscountRequest for the product with a ProductDetailCallback.
 * bindPanel, reached through refreshPanel, hands the loaded product to a GroupBuyPanel, overlays a
 * shade for deleted, ended or sold-out products and starts a one-second countdown for group or
 * rush products. updateGroupStatusView picks the status layout and panel actions from the sold-out
 * flag or the current group status. onActivityResult replays actions or opens order confirmation,
 * depending on the request code.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.DataStatistic.Current_type;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTask;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.NumberParser;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.task.DiscountRequest;
import com.dormevio.zhiyue.android.view.widget.CountDialog;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;
import com.tencent.tauth.Tencent;

import java.util.Map;
import java.util.TreeMap;

public class OrderProductDetailInfoActivity extends FrameActivity {
	/**
	 * Created once, in the first bindPanel call, and released in onDestroy.
	 */
	GroupBuyPanel groupBuyPanel;
	/**
	 * handler and runnable are both non-null only while a countdown is running; stopCountdown
	 * clears both, and scheduleCountdown does nothing while either is null.
	 */
	Handler handler;
	Runnable runnable;
	Dialog loadingDialog;
	OrderProductMeta product;
	OrderItemMeta orderItem;
	CountDialog countDialog;
	/**
	 * Set to true by stopCountdown and back to false by startCountdown just before a new runnable
	 * is posted.
	 */
	boolean cancel;
	BitmapLoader bitmapManager;
	DiscountRequest discountRequest;
	NLPullRefreshView refreshRoot;
	String productId;
	boolean showGroupNotice = false;
	boolean fromShop = false;// 从店内详情连接进来
	boolean fromStreet = false;// 从街商品进来
	/**
	 * Set in onCreate to the opposite of fromStreet and passed to the panel's bind call.
	 */
	boolean canEdit = true;
	/**
	 * When true, bindPanel starts no countdown even for group or rush products.
	 */
	boolean showAsNormalProduct = false;
    int buyCount = 1;
	// Options offered by the product and the ones picked in the count dialog.
	Map<String, String> productOptions;
	Map<String, String> buyOptions;
	// Set by a pull-to-refresh; the next loaded product ends it.
	boolean refreshing;
	/**
	 * Its widthPixels is used by showShade as both sides of the square image overlay.
	 */
	DisplayMetrics displayMetrics;
	/**
	 * Read when request 0 returns, both for the chosen count and to build the CartItem.
	 */
	IncreaseDecreaseCountView countView;
	/**
	 * Opens the screen with a slide-in from the right while the current screen fades out.
	 */
	public static void launch(Activity activity, String productId,
			boolean fromShop, boolean showAsNormalProduct, boolean fromStreet) {
		activity.startActivity(buildIntent(activity, productId, fromShop,
				showAsNormalProduct, fromStreet));
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
	}

	public static void launch(Activity activity, String productId,
			boolean fromShop, boolean fromStreet) {
		// Keeps showAsNormalProduct false, so group and rush products show their countdown.
		launch(activity, productId, fromShop, false, fromStreet);

	}

	/** Same as launch, under the name other screens call it by. */
	public static void start(Activity activity, String productId, boolean fromShop, boolean fromStreet) {
		launch(activity, productId, fromShop, fromStreet);
	}

	/**
	 * The four extra keys written here are the ones onCreate reads back, e.g. productId "42" with
	 * fromStreet true gives an intent that later sets canEdit to false.
	 */
	public static Intent buildIntent(Context context, String productId,
			boolean fromShop, boolean showAsNormalProduct, boolean fromStreet) {
		Intent intent = null;
		// A blank or null productId yields a null intent instead of one with an empty id.
		if (!StringUtils.isBlank(productId)) {
			intent = new Intent(context, OrderProductDetailInfoActivity.class);
			intent.putExtra("productId", productId);
			intent.putExtra("fromShop", fromShop);
			intent.putExtra("showAsNormalProduct", showAsNormalProduct);
			intent.putExtra("fromStreet", fromStreet);
		}
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail_info);
		super.initSlidingMenu();// 初始化侧边栏
		slidingMenu.setTouchModeAbove(0);
		
		Intent intent = getIntent();
		productId = intent.getStringExtra("productId");
		fromShop = intent.getBooleanExtra("fromShop", false);
		fromStreet = intent.getBooleanExtra("fromStreet", false);

		// 统计
		boolean isTrue = false;
		// The application-wide statistic object is written in place, so goodId and actionId "1"
		// stay set even when nothing is sent, and onChatClick later reuses these values.
		DataStatistic dataStatistic = ZhiyueApplication.getInstance()
				.getDataStatistic();
		dataStatistic.goodId = productId;
		dataStatistic.actionId = "1";
		// Each entry type writes serialNum and entranceId from its own sub-state; the code checks
		// CURRENT against CENTER, GP, SHOPE, SQ, ST and PUSH in that order.
		if (ZhiyueApplication.getInstance().getDataStatistic().CURRENT == Current_type.CENTER) {
			// 点击用户中心进入二级页面的商品
			if (ZhiyueApplication.getInstance().getDataStatistic()
					.getCurrentCenter()
					.equals("user_center")) {
				dataStatistic.serialNum = "16";
				dataStatistic.entranceId = dataStatistic.USER_CENTER_ARGS;
			} else {
				dataStatistic.serialNum = "20";
				String userId = ZhiyueApplication.getInstance()
						.getModelDelegate().getUserId();
				// A blank user id becomes "0", so this branch never stores a blank entranceId.
				userId = StringUtils.isBlank(userId) ? "0" : userId;
				dataStatistic.entranceId = userId;
			}
			isTrue = true;
		} else if (ZhiyueApplication.getInstance().getDataStatistic()
				.CURRENT == Current_type.GP) {
			if ("gp_".equals(ZhiyueApplication.getInstance()
					.getDataStatistic().getCurrentGp())) {
				dataStatistic.serialNum = "13";
				dataStatistic.entranceId = "0";
			} else {
				dataStatistic.serialNum = "14";
				dataStatistic.entranceId = ZhiyueApplication.getInstance()
						.getDataStatistic().GP_ARGS;
			}
			isTrue = true;
		} else if (ZhiyueApplication.getInstance().getDataStatistic()
				.CURRENT == Current_type.SHOPE) {
			dataStatistic.serialNum = "15";
			dataStatistic.entranceId = ZhiyueApplication.getInstance()
					.getDataStatistic().SHOPE_ARGS;
			isTrue = true;
		} else if (ZhiyueApplication.getInstance().getDataStatistic()
				.CURRENT == Current_type.SQ) {
			// Sub-states from getCurrentSq are tested first, then "article_top" and "cl_pic" from
			// getCurrentCl, and only then the article-based fallback.
			if ("sq_pic".equals(ZhiyueApplication.getInstance()
					.getDataStatistic().getCurrentSq())) {
				if (!TextUtils.isEmpty(ZhiyueApplication.getInstance()
						.getDataStatistic().getCurrentArticle())) {
					dataStatistic.serialNum = "5";
					dataStatistic.entranceId = ZhiyueApplication
							.getInstance().getDataStatistic()
							.ARTICLE_ARGS;
				} else {
					dataStatistic.serialNum = "4";
					dataStatistic.entranceId = "0";
				}
				isTrue = true;
			} else if ("sq_shop".equals(ZhiyueApplication.getInstance()
					.getDataStatistic().getCurrentSq())) {
				// 不计入统计
			} else if ("sq_street".equals(ZhiyueApplication.getInstance()
					.getDataStatistic().getCurrentSq())) {
				dataStatistic.serialNum = "18";
				dataStatistic.entranceId = ZhiyueApplication.getInstance()
						.getDataStatistic().SQ_ARGS;
				isTrue = true;
			} else if ("sq_group".equals(ZhiyueApplication.getInstance()
					.getDataStatistic().getCurrentSq())) {
				dataStatistic.serialNum = "19";
				dataStatistic.entranceId = ZhiyueApplication.getInstance()
						.getDataStatistic().SQ_ARGS;
				isTrue = true;
			} else if ("article_top".equals(ZhiyueApplication
					.getInstance().getDataStatistic().getCurrentCl())) {
				if (!TextUtils.isEmpty(ZhiyueApplication.getInstance()
						.getDataStatistic().getCurrentArticle())) {
					dataStatistic.serialNum = "9";
					dataStatistic.entranceId = ZhiyueApplication
							.getInstance().getDataStatistic().CL_ARGS
							+ ","
							+ ZhiyueApplication.getInstance()
									.getDataStatistic().ARTICLE_ARGS;
				} else {
					dataStatistic.serialNum = "8";
					dataStatistic.entranceId = ZhiyueApplication
							.getInstance().getDataStatistic().CL_ARGS;
				}
				isTrue = true;
			} else if ("cl_pic".equals(ZhiyueApplication.getInstance()
					.getDataStatistic().getCurrentCl())) {
				if (!TextUtils.isEmpty(ZhiyueApplication.getInstance()
						.getDataStatistic().getCurrentArticle())) {
					dataStatistic.serialNum = "7";
					dataStatistic.entranceId = ZhiyueApplication
							.getInstance().getDataStatistic().CL_ARGS
							+ ","
							+ ZhiyueApplication.getInstance()
									.getDataStatistic().ARTICLE_ARGS;
				} else {
					dataStatistic.serialNum = "6";
					dataStatistic.entranceId = ZhiyueApplication
							.getInstance().getDataStatistic().CL_ARGS;
				}
				isTrue = true;
			} else {
				// Fallback chosen by the article value: blank gives "1" with SQ_ARGS;
				// "article_link" gives "2" and "article_top_group_entrance" gives "3", both
				// joining SQ_ARGS and ARTICLE_ARGS with a comma.
				if (StringUtils.isBlank(ZhiyueApplication.getInstance()
						.getDataStatistic().getCurrentArticle())) {
					dataStatistic.serialNum = "1";
					dataStatistic.entranceId = ZhiyueApplication
							.getInstance().getDataStatistic().SQ_ARGS;
				} else if (ZhiyueApplication.getInstance()
						.getDataStatistic().getCurrentArticle()
						.equals("article_link")) {
					dataStatistic.serialNum = "2";
					dataStatistic.entranceId = ZhiyueApplication
							.getInstance().getDataStatistic().SQ_ARGS
							+ ","
							+ ZhiyueApplication.getInstance()
									.getDataStatistic().ARTICLE_ARGS;
				} else if (ZhiyueApplication.getInstance()
						.getDataStatistic().getCurrentArticle()
						.equals("article_top_group_entrance")) {
					dataStatistic.serialNum = "3";
					dataStatistic.entranceId = ZhiyueApplication
							.getInstance().getDataStatistic().SQ_ARGS
							+ ","
							+ ZhiyueApplication.getInstance()
									.getDataStatistic().ARTICLE_ARGS;
				}
				isTrue = true;
			}
		} else if (ZhiyueApplication.getInstance().getDataStatistic()
				.CURRENT == Current_type.ST) {
			if ("st_choose".equals(ZhiyueApplication.getInstance()
					.getDataStatistic().getCurruntSt())) {
				dataStatistic.serialNum = "10";
				dataStatistic.entranceId = "0";
			} else if ("st_group".equals(ZhiyueApplication.getInstance()
					.getDataStatistic().getCurruntSt())) {
				dataStatistic.serialNum = "11";
				dataStatistic.entranceId = "0";
			} else {
				dataStatistic.serialNum = "12";
				dataStatistic
						.entranceId = dataStatistic.ST_ARGS;
			}
			isTrue = true;
		} else if (ZhiyueApplication.getInstance().getDataStatistic()
				.CURRENT == Current_type.PUSH) {
			// A push entry counts only when an article is recorded.
			if (!TextUtils.isEmpty(ZhiyueApplication.getInstance()
					.getDataStatistic().getCurrentArticle())) {
				ZhiyueApplication.getInstance().getDataStatistic()
						.serialNum = "17";
				ZhiyueApplication.getInstance()
						.getDataStatistic()
						.entranceId =
								ZhiyueApplication.getInstance()
										.getDataStatistic().PUSH_ARGS;
				isTrue = true;
			}
		}
		// The user-center entry goes through statGoodsEntrance with USER_CENTER_ARGS as an extra
		// value; every other counted entry uses the five-value statGoods.
		if (isTrue) {
			if (ZhiyueApplication.getInstance().getDataStatistic()
					.CURRENT == Current_type.CENTER) {
				// 点击用户中心进入二级页面的商品
				StatisticalUtil.statGoodsEntrance("1", ZhiyueApplication
						.getInstance().getDataStatistic().serialNum,
						ZhiyueApplication.getInstance().getDataStatistic()
								.entranceId, ZhiyueApplication
								.getInstance().getDataStatistic().goodId,
						ZhiyueApplication.getInstance().getDataStatistic()
								.actionId, ZhiyueApplication
								.getInstance().getDataStatistic()
								.USER_CENTER_ARGS);

			} else {
				StatisticalUtil.statGoods(
						"1",
						ZhiyueApplication.getInstance().getDataStatistic()
								.serialNum,
						ZhiyueApplication.getInstance().getDataStatistic()
								.entranceId,
						ZhiyueApplication.getInstance().getDataStatistic()
								.goodId,
						ZhiyueApplication.getInstance().getDataStatistic()
								.actionId);
			}
		}

		// 从街商品进来时不可编辑
		if (!fromStreet) {
			canEdit = true;
		} else {
			canEdit = false;
		}

		// Read after the statistics block; only bindPanel and updateGroupStatusView use it, so the
		// order here does not matter.
		showAsNormalProduct = intent.getBooleanExtra("showAsNormalProduct",
				false);

		bitmapManager = ((ZhiyueApplication) getApplication())
				.getBitmapLoader();
		displayMetrics = ((ZhiyueApplication) getApplication()).getDisplayMetrics();
		discountRequest = new DiscountRequest(((ZhiyueApplication) getApplicationContext()).getModelDelegate());
		refreshRoot = (NLPullRefreshView) findViewById(R.id.refresh_root);
		// On a fresh instance both fields are still null here, so the detail area is hidden and
		// the buy button is made invisible until the product has loaded.
		if (product == null || orderItem == null) {
			findViewById(R.id.product_detail).setVisibility(View.GONE);
			findViewById(R.id.btn_buy).setVisibility(View.INVISIBLE);
			loadProduct();
		}

	}



	/**
	 * Keeps the dialog in the loadingDialog field so it can be dismissed later.
	 */
	final void showLoadingDialog(int resId) {
		loadingDialog = CuttDialogs.createLoadingDialog(getActivity(),
				getActivity().getLayoutInflater(), resId);
		loadingDialog.show();
	}

	/**
	 * Both fields are cleared first, so bindPanel and updateGroupStatusView return early until the
	 * new data arrives. The countdown is stopped so no tick runs against the old product.
	 */
	final void loadProduct() {

		product = null;
		orderItem = null;
		stopCountdown();
		discountRequest.loadProduct(productId, new ProductDetailCallback(
				OrderProductDetailInfoActivity.this));
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// The panel is released and an open count dialog is dismissed so that neither outlives the
		// activity's window.
		if (groupBuyPanel != null) {
			groupBuyPanel.release();
		}
		if (countDialog != null && countDialog.isShowing()) {
			countDialog.dismiss();
		}
		// Removes any pending tick so the handler does not run the countdown after destroy.
		stopCountdown();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// These two request codes go to Tencent.onActivityResultData; a result code of 0 instead
		// shows the share-interrupted message.
		if (requestCode == 10103 || requestCode == 10104) {
			/**
			 * 如果resultCode为0 ，则分享内容没发送出去，直接提示发送失败
			 */
			if (resultCode == 0)
				showMessage(getString(R.string.text_share_break_off));
			else
				Tencent.onActivityResultData(requestCode, resultCode, data, null);
		}
		// Request 10 is the value passed as the last argument to
		// OrderProductPlaceConfirmActivity.launch below; an OK result from there closes this
		// screen too.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			finish();
		}
		// The count dialog is closed before the limit check, so a limit message appears with the
		// dialog already gone. The cart map holds one entry keyed by the product id.
		if (requestCode == 0 && resultCode == 1) {
			countDialog.dismiss();
			TreeMap<String, CartItem> map = new TreeMap<String, CartItem>();
			CartItem cartItem = new CartItem(countView, product);
			map.put(product.getId(), cartItem);
			//团购商品有限制且超过限制不能购买
			if (product.getProductTypeGroupOrRush() && product.getGroupLimit() > 0 && countView.getCount() > product.getGroupLimit()) {
				showMessage(String.format(getString(R.string.group_limit_notice), product.getGroupLimit()+""));
				return;
			}
			// The address falls back to the owner's address when the params have none, and the
			// product's delivery area, when not blank, takes precedence over the item's area.
			OrderProductPlaceConfirmActivity
					.launch(getActivity(), orderItem.getItemId(), orderItem.getRev(),
							orderItem.getTitle(), orderItem.getOwnerName(),
							orderItem.canPay(), orderItem.canCash(), (String) orderItem.getParams().get("self"),
							orderItem.getParams().get("address") != null ? (String) orderItem.getParams().get("address"):orderItem.getOwner().getAddress(),
							(String) orderItem.getParams().get("toHome"),
							StringUtils.isNotBlank(product.getDeliveryArea()) ? product.getDeliveryArea():orderItem.getParamArea(),
							(String) orderItem.getParams().get("minAmount"),map,
							(String) orderItem.getParams().get("transportFee"),10);
		}
		// Requests 1, 2 and 3 rerun buy, share or chat when the launched screen returns 1.
		if (requestCode == 1 && resultCode == 1) {
			onBuyClick();
		}
		if (requestCode == 2 && resultCode == 1) {
			onShareClick();
		}
		if (requestCode == 3 && resultCode == 1) {
			onChatClick();
		}
	}



	public void onFinishClick(View view) {
		finish();
	}

	final void refreshPanel() {
		bindPanel();
	}

	@Override
	public void finish() {
		// A push entry clears the shared statistic on leaving, so the next product is not
		// attributed to the push.
		if (ZhiyueApplication.getInstance().getDataStatistic().CURRENT == Current_type.PUSH) {
			ZhiyueApplication.getInstance().getDataStatistic().reset();
		}
		super.finish();
	}

	/**
	 * The panel is built once with this activity's product id and item id, but bind, the listeners
	 * and the refresh listener are set again on every call.
	 */
	private void bindPanel() {
		if (groupBuyPanel == null) {
			groupBuyPanel = new GroupBuyPanel(productId, product.getItemId(), getActivity(), bitmapManager, 3);
		}
		if(product == null||orderItem == null){
			return;
		}
		groupBuyPanel.bind(product.getName(), product.getDesc(), product.getPrice(),
				product.getRegularPrice(), product.getStat().getFinishTotal() + "", product.getStat().getTotal() + "", product
						.getStat().getRate(), orderItem.getOwnerAvatar(),
				 orderItem.getOwnerUserName(), orderItem.getOwnerUserId(), String.valueOf(orderItem.getOwnerUserLevel()), 
				 orderItem.getOwnerIsAdmin(), orderItem.getOwnerRoleTitle(), orderItem
								.getSellStat().getSells() + "", orderItem.getSellStat().getRate(), orderItem.getOwnerAddress(), product
						.getStat().getReviews(), product.getStat().getComments(), product.getReviews(),
				product.getImages(), product.getComments(), null, showGroupNotice, false, canEdit, product.getType(),
				product.getGroupPrice(), product.getGroupStartTime(), product.getGroupCloseTime(),
				product.getGroupMinAmount(), product.getGroupMaxAmount(), product.getGroupNotice(), product.getCurrentGroupStatus(),
				product.getGroupWantAmount(), product.getGroupSellAmount(), product.getGroupStartDateTime(), product.getClientStartTime(), product.getClientEndTime(), product.getRecommend(), product.getGroupUnpayAmount(), showAsNormalProduct, fromStreet,
				product.getData(),product.getStock(),product.getRelatedProducts());
		groupBuyPanel.setBuyListener(new PriceChangeListener(this));
		groupBuyPanel.setActionListener(new StockChangeListener(this));
		refreshRoot.setRefreshListener(new OrderDetailRefreshListener(this));
		
		// Several shades can apply, and each showShade call overwrites the text. A deleted product
		// that is also sold out ends with the sold-out text, since that call comes last.
		if (NumberParser.equalsInt(product.getStatus(), 1)) {
			showShade(getString(R.string.product_del_text));
		}
		// Status 3 is treated as ended for both group and rush products, with a separate message
		// for each type.
		if(product.getProductTypeGroupOrRush() && product.getCurrentGroupStatus() == 3){	
			if(product.getProductTypeGroup()){
				showShade(getString(R.string.product_group_end));
			}
			if(product.getProductTypeRush()){
				showShade(getString(R.string.product_rush_end));
			}
		}
		if(product.isSellOut()){
			showShade(getString(R.string.product_sell_out));
		}
		
		// Related products are passed to the panel only for deleted or sold-out products.
		if(NumberParser.equalsInt(product.getStatus(), 1) || product.isSellOut()){
			groupBuyPanel.setRelatedProducts(product.getRelatedProducts());
		}
		
		if (product.getProductTypeGroupOrRush() && !showAsNormalProduct) {
			startCountdown();
		}
	}

	/**显示所有图片阴影*/
	private void showShade(String shade) {
		((TextView) findViewById(R.id.tv_shade)).setText(shade);
		findViewById(R.id.images_root_shade).setVisibility(View.VISIBLE);
		int size = displayMetrics.widthPixels;
		ViewGroup.LayoutParams layoutParams = ((LinearLayout) findViewById(R.id.images_root_shade)).getLayoutParams();
		layoutParams.height = size;
		layoutParams.width = size;
		((LinearLayout) findViewById(R.id.images_root_shade)).setLayoutParams(layoutParams);
	}

	/**
	 * The status view is refreshed once right away. A tick is scheduled only while the current
	 * time is before the product's client end time, and any old countdown is stopped first so only
	 * one runnable is ever posted.
	 */
	private void startCountdown() {
		long currentTime = System.currentTimeMillis();
		updateGroupStatusView();
		if (currentTime < product.getClientEndTime()) {
			stopCountdown();
			cancel = false;
			handler = new Handler();
			runnable = new CountdownTask(this);
			scheduleCountdown();
		}
	}

	/**
	 * Each call posts the runnable once, one second later; it does not repeat by itself.
	 */
	final void scheduleCountdown() {
		if (handler != null && runnable != null) {
			handler.postDelayed(runnable, 1000);
		}
	}

	private void stopCountdown() {
		// Setting cancel before removing callbacks flags the countdown as stopped even when no
		// handler exists.
		cancel = true;
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
			handler = null;
			runnable = null;
		}
	}

 	/**
 	 * A sold-out product gets the closed layout and price figures. Otherwise the group status
 	 * chooses the panel state and listener: 1 for asking, 2 for buying, 3 for closed. Returns at
 	 * once when no product is loaded.
 	 */
 	final void updateGroupStatusView() {
 		int groupState=0;
 		
 		if(product==null){
 			return;
 		}
 		if (product.isSellOut()) {
 			findViewById(R.id.lay_group_closed).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_group_end)).setText(R.string.group_state_sell_out);
			findViewById(R.id.lay_group_status).setVisibility(View.VISIBLE);
 			findViewById(R.id.lay_group_waiting).setVisibility(View.GONE);
 			findViewById(R.id.lay_group_doing).setVisibility(View.GONE);
 			findViewById(R.id.lay_assure_shop).setVisibility(View.GONE);
 			findViewById(R.id.lay_share_step).setVisibility(View.GONE);
 			findViewById(R.id.lay_product_normal_info).setVisibility(View.GONE);
 			//设置团购价格显示效果
 			if(product.getGroupPrice().contains(".")){
 	 			Spannable groupPriceSpan =  new SpannableString(product.getGroupPrice());
 				int dotIndex = product.getGroupPrice().indexOf(".");
 				int endPriceSize =  DisplayUtils.dp2px(this, 25);
 				int dotSize = DisplayUtils.dp2px(this, 17);
 				groupPriceSpan.setSpan(new AbsoluteSizeSpan(endPriceSize),  0, dotIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
 				groupPriceSpan.setSpan(new AbsoluteSizeSpan(dotSize), dotIndex, product.getGroupPrice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
 				((TextView) findViewById(R.id.product_price_special_closed)).setText(groupPriceSpan);
 	 			// The size is chosen from the integer part of getPrice, not the group price:
 	 			// "12000.00" gives 12000, which is at least 10000 and selects the card-title
 	 			// dimension.
 	 			if (Integer.valueOf(product.getPrice().split("\\.")[0]).intValue() >= 10000) {
 					((TextView) findViewById(R.id.product_price_special_closed)).setTextSize(getActivity().getResources().getDimension(R.dimen.font_size_puretext_card_title));
 				} else {
 					((TextView) findViewById(R.id.product_price_special_closed)).setTextSize(getActivity().getResources().getDimension(R.dimen.font_size_special_large));
 				}
 	 		}else{
 	 			((TextView) findViewById(R.id.product_price_special_closed)).setText(product.getGroupPrice());
 	 		}
 			
 			
 			//设置团购商品原始价格
			if (!StringUtils.equals(product.getGroupPrice(),product.getRegularPrice())&& !StringUtils.isBlank(product.getRegularPrice())) {
				((TextView) findViewById(R.id.text_product_price_original_closed)).setVisibility(View.VISIBLE);
				findViewById(R.id.text_discount_closed).setVisibility(View.VISIBLE);
				// The discount is ten times group over regular price, with a floor of 0.1, e.g. 30
				// over 40 gives 7.5, and 0.01 over 100 gives 0.001, shown as 0.1.
				double foldDouble1 = (10 * (Double.valueOf(product.getGroupPrice()).doubleValue() / Double.valueOf(product.getRegularPrice()).doubleValue())) < 0.1 ? 0.1 : 10 * (Double.valueOf(product.getGroupPrice()).doubleValue() / Double.valueOf(product.getRegularPrice()).doubleValue()); 
				((TextView) findViewById(R.id.text_discount_closed)).setText(String.format(getString(R.string.order_shop_discount, "%.1f"),foldDouble1));
				((TextView) findViewById(R.id.text_product_price_original_closed)).setText(String.format(getActivity().getString(R.string.order_shop_amount),
								product.getRegularPrice()));
				((TextView) findViewById(R.id.text_product_price_original_closed)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				((TextView) findViewById(R.id.text_product_price_original_closed)).setVisibility(View.GONE);
				findViewById(R.id.text_discount_closed).setVisibility(View.GONE);
			}
			groupBuyPanel.addNotice(getString(R.string.group_state_sell_out));	
 			
 			if (product.getProductTypeGroup()) {						
 				((TextView) findViewById(R.id.text_sell_amount_close))
					.setText(String.format(getActivity()
						.getString(R.string.group_state_over_sell_amount), product.getGroupSellAmount() + "")); 				
 				groupBuyPanel.addNotice(getString(R.string.group_buy_sell_out));
 			} else {
 				((TextView) findViewById(R.id.text_sell_amount_close))
 				.setText(String.format(getActivity()
 					.getString(R.string.group_state_sell_amount), product.getGroupSellAmount() + "")); 
 			}
		} else {
			groupState = product.getCurrentGroupStatus();
			
			// In status 1 the action is asking; the notice offers cancel when the user already
			// wants the product. The share button appears only when the data map's "shareDiscount"
			// is "1".
			if(groupState == 1) {
				groupBuyPanel.bindStatus(groupState, product.getGroupWantAmount(),
						product.getGroupSellAmount(), product.getClientStartTime(), product.getClientEndTime(), product.getGroupUnpayAmount(), product.getGroupMinAmount(), product.getGroupMaxAmount(),product.getType(),product.getRegularPrice(),product.getPrice(), product.getGroupPrice(),product.getStock(),product.getRelatedProducts());		
				groupBuyPanel.setActionListener(new AskClickListener(this));
				if (product.checkGroupWanted()) {			
					groupBuyPanel.addNotice(getString(R.string.group_notice_cancel));
				} else {
					groupBuyPanel.addNotice(getString(R.string.group_notice_ask));
				}
				if (StringUtils.equals((String) product.getData().get("shareDiscount"), "1")) {
					findViewById(R.id.btn_share_group_product).setVisibility(View.VISIBLE);
					findViewById(R.id.btn_share_group_product).setOnClickListener(new BuyClickListener(this));
				}						
				
			} else if(groupState == 2) {				
				// In status 2 the action is buying, with an added notice naming group or rush
				// type.
				groupBuyPanel.bindStatus(groupState, product.getGroupWantAmount(),
						product.getGroupSellAmount(), product.getClientStartTime(), product.getClientEndTime(), product.getGroupUnpayAmount(), product.getGroupMinAmount(), product.getGroupMaxAmount(),product.getType(),product.getRegularPrice(),product.getPrice(),product.getGroupPrice(),product.getStock(),product.getRelatedProducts());	
				groupBuyPanel.setActionListener(new StockBuyClickListener(this));
				groupBuyPanel.addNotice(getString(R.string.group_buy));	
				if (product.getProductTypeGroup()) {
					groupBuyPanel.addNotice(getString(R.string.text_group_buy_product));	
				}
				if (product.getProductTypeRush()) {
					groupBuyPanel.addNotice(getString(R.string.text_rush_buy_product));	
				}
				if (StringUtils.equals((String) product.getData().get("shareDiscount"), "1")) {
					findViewById(R.id.btn_share_group_product).setVisibility(View.VISIBLE);
					findViewById(R.id.btn_share_group_product).setOnClickListener(new PurchaseClickListener(this));
				}							
				
			} else if(groupState == 3) {	
				// In status 3 a rush product keeps a click listener, while a group product loses
				// its listener and its button is disabled.
				groupBuyPanel.bindStatus(groupState, product.getGroupWantAmount(),
						product.getGroupSellAmount(), product.getClientStartTime(), product.getClientEndTime(), product.getGroupUnpayAmount(), product.getGroupMinAmount(), product.getGroupMaxAmount(),product.getType(),product.getRegularPrice(),product.getPrice(),product.getGroupPrice(),product.getStock(),product.getRelatedProducts());					
				if(product.getProductTypeRush()){
					groupBuyPanel.setActionListener(new RushBuyClickListener(this));
					groupBuyPanel.addNotice(getString(R.string.rush_buy_closed));
				}else if(product.getProductTypeGroup()){
					groupBuyPanel.setActionListener(null);
					groupBuyPanel.setButtonEnabled(false);
					groupBuyPanel.addNotice(getString(R.string.group_buy_closed));
				}
			}	
		}

 	}
 	
 	/**
 	 * Only runs with a signed-in user, a loaded product and a shop item. The owner of the shop
 	 * gets a notice instead of a request.
 	 */
 	final void onBuyClick() {
		User user = ((ZhiyueApplication) getApplication()).getModelDelegate().getUser();
		if (user != null && product != null) {
			OrderItemMeta item = product.getShop();
			if (item != null) {
				if (StringUtils.equals(user.getId(), item.getOwnerUserId())) {
					showShortToastRes(R.string.group_buy_mine_notice);
				} else {
					// Toggles the want state: 0 withdraws a want already placed, 1 places one.
					int want = product.checkGroupWanted() ? 0 : 1;
					discountRequest.submitWant(product.getId(), want, new WantClickCallback(
							this, want));
				}
			}
		}
	}

 	/**
 	 * Uses a fresh DiscountRequest and a local loading dialog, which is handed to ShareCallback,
 	 * rather than the loadingDialog field.
 	 */
 	final void onShareClick() {
		if (product != null) {
			final Dialog loadingDialog = CuttDialogs.createLoadingDialog(getActivity(),
					getActivity().getLayoutInflater(), R.string.get_share_loading_text);
			DiscountRequest request = new DiscountRequest(((ZhiyueApplication) getApplication())
					.getModelDelegate());		
			request.requestShare(product.getId(), new ShareCallback(this, loadingDialog));
		}
	}

 	private void onChatClick() {
		// Overwrites the shared actionId with "18" and sends it with the serial number and
		// entrance id stored in onCreate, then opens a private chat with the shop owner.
		DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
		dataStatistic.actionId = "18";
		StatisticalUtil
				.statGoods("1", dataStatistic.serialNum, dataStatistic.entranceId,
						dataStatistic.goodId, dataStatistic.actionId);
		ChattingLauncher.startPrivateChatting(OrderProductDetailInfoActivity.this, orderItem.getOwnerUserName(), orderItem.getOwnerUserId());
	}
}
