/*
 * Builds the confirmation form in code and keeps the order's price state in fields that the
 * listener classes, each given this activity, work with. launch flattens the cart into three
 * extras, onCreate parses them into price, count and transportFee, and updatePrice recomputes the
 * shown total from them. Submission runs placeOrder and, for the online pay way, getPayParams on
 * one background task. pay then hands the parameters to WeChat and keeps the order id in
 * payingOrderId. onResume looks up the WeChat result for that id and confirms a success with the
 * server before finishing.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Confirms an order of the products in the cart: delivery (pick up or to home), payment (cash or
 * online), an optional discount code and the buyer's contact. An online payment goes through
 * WeChat Pay with the parameters the server returns for the placed order; the order counts as
 * paid only when WeChat reports success for it and the server accepts the result. RESULT_OK is
 * set once the order is placed (and, online, paid).
 */
public class OrderProductPlaceConfirmActivity extends FrameActivity {

    /**
     * The pay way value that makes submitOrder fetch payment parameters after placing the order.
     * Any other value ends the flow once the order is placed.
     */
    static final String PAY_WAY_ONLINE = "1";

    String productId;
    int count;
    double price;
    double transportFee;
    /** Parameter the server reads the discount for: the pay way the discount applies to. */
    int discountParam;
    /**
     * The amount taken off the goods total in updatePrice. It starts at 0, so the total carries no
     * discount by default.
     */
    double discount;
    /**
     * Sent with placeOrder as it stands. It starts as null.
     */
    String discountCode;
    /**
     * Replaced on every showProgress. submitOrder dismisses it in onPostExecute.
     */
    Dialog progressDialog;
    TextView priceView;
    /** The buyer's fields, whose hints name them in notices. */
    OrderParamsHolder params;
    /** The placed order waiting for its WeChat payment result. */
    String payingOrderId;

    public static void launch(Activity activity, String itemId, int rev, String title, String ownerName,
                              boolean canPay, boolean canCash, String self, String address, String toHome,
                              String area, String minAmount, TreeMap<String, CartItem> cart,
                              String transportFee, int requestCode) {
        Intent intent = new Intent(activity, OrderProductPlaceConfirmActivity.class);
        intent.putExtra("ITEM_ID", itemId);
        intent.putExtra("ITEM_REV", String.valueOf(rev));
        intent.putExtra("title", title);
        intent.putExtra("ownerName", ownerName);
        intent.putExtra("canPay", canPay);
        intent.putExtra("canCash", canCash);
        intent.putExtra("self", self);
        intent.putExtra("address", address);
        intent.putExtra("toHome", toHome);
        intent.putExtra("area", area);
        // The fee travels as a string and is parsed in onCreate, so a missing or non-numeric fee
        // counts as 0.
        intent.putExtra("transportFee", transportFee);
        // The cart holds one product line.
        for (CartItem item : cart.values()) {
            intent.putExtra("productId", item.getProduct().getId());
            intent.putExtra("count", item.getCount());
            intent.putExtra("price", item.getProduct().getPrice());
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        // Defaults to 1 when the extra is absent.
        count = intent.getIntExtra("count", 1);
        // parse turns a missing or malformed price into 0.
        price = parse(intent.getStringExtra("price"));
        transportFee = parse(intent.getStringExtra("transportFee"));
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setOnTouchListener(new HideKeyboardTouchListener(this));
        body.addView(text(intent.getStringExtra("title") + "  " + intent.getStringExtra("ownerName")));
        // The ids let the listeners and updatePrice find these boxes by id. updatePrice relies on
        // the to-home box existing before it first runs.
        CheckBox self = check(R.id.check_select_self, "到店自取", new SelectSelfClickListener(this));
        CheckBox toHome = check(R.id.check_select_to_home, "送货上门", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home delivery and pick-up are exclusive, as SelectSelfClickListener keeps them;
                // the delivery fee follows the choice.
                ((CheckBox) findViewById(R.id.check_select_self)).setChecked(false);
                ((CheckBox) v).setChecked(true);
                IntentUtils.hideSoftInput(v, getApplicationContext(), true);
                updatePrice();
            }
        });
        body.addView(self);
        body.addView(toHome);
        // Each delivery box is shown only when its extra is exactly "1". Neither starts checked,
        // so the first total leaves out the delivery fee.
        self.setVisibility(StringUtils.equals("1", intent.getStringExtra("self")) ? View.VISIBLE : View.GONE);
        toHome.setVisibility(StringUtils.equals("1", intent.getStringExtra("toHome")) ? View.VISIBLE : View.GONE);
        CheckBox online = check(R.id.check_select_online, "在线支付", new SelectOnlineClickListener(this));
        CheckBox cash = check(R.id.check_select_cash, "货到付款", new SelectCashClickListener(this));
        online.setVisibility(intent.getBooleanExtra("canPay", false) ? View.VISIBLE : View.GONE);
        cash.setVisibility(intent.getBooleanExtra("canCash", false) ? View.VISIBLE : View.GONE);
        // Online is preselected whenever online pay is allowed, otherwise cash is. Exactly one pay
        // box therefore starts checked, whatever canCash says.
        online.setChecked(intent.getBooleanExtra("canPay", false));
        cash.setChecked(!online.isChecked());
        body.addView(online);
        body.addView(cash);
        EditText codeEdit = new EditText(this);
        codeEdit.setId(R.id.text_discount_code);
        codeEdit.setHint("优惠码");
        body.addView(codeEdit);
        Button apply = new Button(this);
        apply.setText("使用优惠码");
        apply.setOnClickListener(new DiscountApplyClickListener(this));
        body.addView(apply);
        // The hints given to these fields are the text checkParams shows when one is missing. The
        // keys name, phone and address are the only names it can look up.
        params = new OrderParamsHolder("order");
        params.addField("name", field(body, "联系人", InputType.TYPE_CLASS_TEXT));
        params.addField("phone", field(body, "电话", InputType.TYPE_CLASS_PHONE));
        params.addField("address", field(body, "地址", InputType.TYPE_CLASS_TEXT));
        priceView = text("");
        body.addView(priceView);
        Button buy = new Button(this);
        buy.setId(R.id.btn_buy);
        buy.setText("提交订单");
        buy.setOnClickListener(new SubmitOrderClickListener(this, params, null));
        body.addView(buy);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(body);
        setContentView(scroll);
        // Run once so the price line is filled before any choice is made. For example, price 12.5
        // and count 2 show 25.
        updatePrice();
    }

    /**
     * Double.parseDouble ignores surrounding whitespace, so " 3.50" gives 3.5. null or "abc" gives
     * 0 instead of throwing.
     */
    static double parse(String number) {
        try {
            return number == null ? 0 : Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    TextView text(String value) {
        TextView text = new TextView(this);
        // setPadding takes pixels, so the spacing does not scale with screen density.
        text.setPadding(24, 16, 24, 16);
        text.setText(value);
        return text;
    }

    CheckBox check(int id, String label, View.OnClickListener listener) {
        CheckBox box = new CheckBox(this);
        box.setId(id);
        box.setText(label);
        box.setOnClickListener(listener);
        return box;
    }

    EditText field(LinearLayout body, String hint, int inputType) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        edit.setInputType(inputType);
        body.addView(edit);
        return edit;
    }

    final void notice(int res) {
        showShortToastRes(res);
    }

    final void noticeMessage(String message) {
        showMessage(message);
    }

    /**
     * Each call creates a new dialog and overwrites the field, so the previous one must be
     * dismissed before calling again.
     */
    final void showProgress(int res) {
        progressDialog = CuttDialogs.createLoadingDialog(getActivity(), getLayoutInflater(), res);
        progressDialog.show();
    }

    /**
     * Total = price × count, less the discount, plus the delivery fee when delivered to home.
     */
    final void updatePrice() {
        // Worked case: price 12.5, count 2, discount 5 and home delivery with fee 3 give 25 − 5 +
        // 3 = 23. Without home delivery, a discount of 30 gives −5, which Math.max shows as 0.
        double total = price * count - discount;
        if (((CheckBox) findViewById(R.id.check_select_to_home)).isChecked()) {
            total += transportFee;
        }
        priceView.setText(getString(R.string.order_shop_amount, StringUtils.formatFloat((float) Math.max(total, 0))));
    }

    /**
     * Every required parameter needs a value; a missing one is named in a notice by its field's label.
     */
    final boolean checkParams(String apiKeyName, Set<String> requiredParamNames, TreeMap<String, String> paramMap) {
        // Stops at the first missing value, so only one notice is shown. Each required name must
        // be a key registered in onCreate, or the hint lookup has no field to read.
        for (String name : requiredParamNames) {
            if (StringUtils.isBlank(paramMap.get(name))) {
                noticeMessage("请填写" + params.fields.get(name).getHint());
                return false;
            }
        }
        return true;
    }

    /**
     * Places the order with the server; an online payment then starts WeChat Pay for it.
     */
    final void submitOrder(final String itemId, String rev, Map extraParams,
                           final TreeMap<String, String> paramMap, final String payWay) {
        final ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModelDelegate();
        // Shown before the task starts and dismissed in onPostExecute on every outcome.
        showProgress(R.string.order_processing_text);
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // The count is sent as text, and the buyer's values are sent as the TreeMap's
                    // toString form with sorted keys, such as {address=…, name=…, phone=…}.
                    OrderOrderMeta order = model.getOrderManagers().getOrderPlacedListManager().placeOrder(itemId,
                            productId, "", String.valueOf(count), discountCode, paramMap.toString(), "", payWay);
                    // A missing order, a non-zero code or a non-online pay way returns the order
                    // itself, so onPostExecute can tell success from a server message.
                    if (order == null || order.getCode() != 0 || !PAY_WAY_ONLINE.equals(payWay)) {
                        return order;
                    }
                    // Set before the payment parameters are fetched. onResume later uses it to
                    // find the WeChat result.
                    payingOrderId = order.getOrderId();
                    return model.getPayParams(order.getOrderId(), payWay, null);
                } catch (Exception e) {
                    // The exception is returned as the result, so it falls through to the generic
                    // failure notice.
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                progressDialog.dismiss();
                // Enabled again on every outcome, so the user can retry after a failure.
                findViewById(R.id.btn_buy).setEnabled(true);
                // Payment parameters are checked first. An order with code 0 can only reach the
                // next branch when no online payment was started, and a non-zero code shows the
                // server's own message.
                if (result instanceof OrderPayParams) {
                    pay((OrderPayParams) result);
                } else if (result instanceof OrderOrderMeta && ((OrderOrderMeta) result).getCode() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else if (result instanceof OrderOrderMeta) {
                    noticeMessage(((OrderOrderMeta) result).getMessage());
                } else {
                    notice(R.string.action_fail);
                }
            }
        }.execute();
    }

    /** Hands the server's payment parameters to WeChat; the answer comes back through onResume. */
    void pay(OrderPayParams params) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, params.getAppId());
        PayReq req = new PayReq();
        req.appId = params.getAppId();
        req.partnerId = params.getPartnerId();
        req.prepayId = params.getPrepayId();
        req.nonceStr = params.getNonceStr();
        req.timeStamp = params.getTimeStamp();
        req.packageValue = params.getPackageValue();
        req.sign = params.getSign();
        // Carries the order id through WeChat, so the result can be matched to this order.
        req.extData = payingOrderId;
        // If WeChat cannot take the request, the id is cleared so that onResume stops looking for
        // a result.
        if (!api.sendReq(req)) {
            notice(R.string.action_fail);
            payingOrderId = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing to do unless a payment was handed to WeChat.
        if (payingOrderId == null) {
            return;
        }
        final ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModelDelegate();
        // A null result means none has arrived yet. The id is kept, so the lookup repeats on the
        // next resume.
        final ActionMessage payResult = model.getOrderManagers().getOrderWxPayResultManager().getItem(payingOrderId);
        if (payResult == null) {
            return;
        }
        // Copied and cleared before anything else, so each payment result is handled only once.
        final String orderId = payingOrderId;
        payingOrderId = null;
        // A non-zero code means WeChat did not report success. The server is then not asked to
        // confirm.
        if (payResult.getCode() != 0) {
            notice(R.string.action_fail);
            return;
        }
        new AsyncTask<Void, Void, ActionMessage>() {
            @Override
            protected ActionMessage doInBackground(Void... params) {
                try {
                    // Confirms the payment for the current user with the fixed flag "1". Only a
                    // code 0 reply finishes with RESULT_OK.
                    return model.orderPayResult(orderId, model.getUserId(), "1");
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ActionMessage message) {
                if (message != null && message.getCode() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    notice(R.string.action_fail);
                }
            }
        }.execute();
    }
}
