/*
 * Shows the current user's paged list of second-hand trade posts, using the sell or buy wording
 * according to the trade_type argument. onCreate reads that argument and takes the application and
 * model from the host activity. onCreateView wires the empty-state button, picks the empty text,
 * and calls initList, which builds a SecondHandListHelper with a data source and an item callback
 * and starts a first refresh. loadData runs a SecondHandLoadTask whose result goes to
 * SecondHandTaskCallback. The format helpers build the row texts, and showTradeMenu and
 * toggleTradeClosed open or close a single trade through TradeApi.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.dialog.ActionItem;
import com.dormevio.zhiyue.android.view.widget.ActionSheet;
import com.dormevio.zhiyue.android.view.api.TradeApi;
import com.dormevio.zhiyue.android.view.commen.CommonAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MySecondHandFragment extends Fragment {

    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;
    LinearLayout emptyLayout;

    private LoadMoreListView listView;
    FeedAdapterBase listHelper;
    /**
     * Read from the arguments in onCreate. It is null when the fragment was not made through
     * newInstance.
     */
    String tradeType;

    boolean isFirstLoad = true;

    private Button emptyButton;
    private TextView emptyText;

    /**
     * Stores type under "trade_type", the key that onCreate reads back.
     */
    public static MySecondHandFragment newInstance(String type) {
        MySecondHandFragment f = new MySecondHandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("trade_type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tradeType = getArguments().getString("trade_type");
        }
        // Uses getActivity() in onCreate, so the fragment must already be attached to an activity
        // whose application is a ZhiyueApplication.
        zhiyueApplication = (ZhiyueApplication) getActivity().getApplication();
        zhiyueModel = ((ZhiyueApplication) getActivity().getApplication()).getModel();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MySecondHandFragment", container);
        View v = inflater.inflate(R.layout.fragment_my_second_hand, container, false);

        listView = (LoadMoreListView) v.findViewById(R.id.list);
        emptyLayout = (LinearLayout) v.findViewById(R.id.ll_fmsh_empty);

        emptyButton = (Button) v.findViewById(R.id.btn_fmsh_empty);
        // The publish listener is set whatever the trade type is.
        emptyButton.setOnClickListener(new EmptyPublishClick(this));
        emptyText = (TextView) v.findViewById(R.id.tv_fmsh_empty);
        // Adding "" turns the numeric sell constant into its string form so it can be compared
        // with the string argument. Any other value, null included, gets the wanted-item empty
        // text.
        if (StringUtils.equals(tradeType, ArticleBvo.SecondHand.TRADE_TYPE_SELL + "")) {
            emptyText.setText(R.string.sale_second_hand_empty);
        } else {
            emptyText.setText(R.string.want_second_hand_empty);
        }
        initList();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MySecondHandFragment");
        return v;
    }

    private void initList() {
        // The helper is created for each new view so that it is bound to the current list.
        listHelper = new SecondHandListHelper(this, getActivity(),
                R.layout.mine_secondhand_item, listView, null,
                new SecondHandDataSource(this), new SecondHandItemCallback(this));
        // With auto-load off, the first page is loaded only by the refresh(true) call on the next
        // line.
        listHelper.setAutoLoad(false);
        listHelper.refresh(true);
    }

    final void loadData(boolean asc, boolean force) {
        // A new task is made for each call, and asc and force are handed to it unchanged.
        new SecondHandLoadTask(this, asc, force)
                .setCallback(new SecondHandTaskCallback(this))
                .execute();
    }

    /**
     * The sign of the price carries its meaning. Above 0 it is the formatted number plus the unit,
     * so 25.5 gives formatMoney(25.5) followed by the unit. Below 0 it is negotiable, and exactly
     * 0 is free.
     */
    final String formatPrice(double price) {
        if (price > 0) {
            return StringUtils.formatMoney(price) + getString(R.string.pay_account_unit);
        } else if (price < 0) {
            return getString(R.string.negotiable);
        } else {
            return getString(R.string.free);
        }
    }

    /**
     * Unlike formatPrice, zero is not free here: only a positive limit shows a number. For
     * example, 100 gives formatMoney(100) followed by the limit unit, while 0 or -1 gives the
     * negotiable text.
     */
    final String formatPriceLimit(double priceLimit) {
        if (priceLimit > 0) {
            return StringUtils.formatMoney(priceLimit) + getString(R.string.unit_price_limit);
        } else {
            return getString(R.string.negotiable);
        }
    }

    final String formatPostTime(long postTime) {
        // The post-time label is put directly in front of whatever DateUtils.formatTime returns,
        // with no separator added.
        return getString(R.string.post_time) + DateUtils.formatTime(postTime);
    }

    final void showTradeMenu(ArticleBvo article) {

        // A closed trade only shows a toast. The action sheet is shown for open trades.
        if (article.isTradeClosed()) {
            ToastUtils.show(getActivity(), getString(R.string.forum_trade_closed));
            return;
        }

        List<ActionItem> sheetItems = new ArrayList<ActionItem>();
        // This local variable hides the tradeType field. If the trade type is neither sell nor buy
        // it stays "", and the sheet then shows an item with an empty label.
        String tradeType = "";
        if (article.getSecondHand().getTradeType() == ArticleBvo.SecondHand.TRADE_TYPE_SELL) {
            tradeType = getString(R.string.second_hand_btn_text_sell_out);
        } else if (article.getSecondHand().getTradeType() == ArticleBvo.SecondHand.TRADE_TYPE_BUY) {
            tradeType = getString(R.string.second_hand_btn_text_buy);
        }
        // The sheet always has exactly one item, with id 0. The selection listener is given the
        // article so it can act on that trade.
        sheetItems.add(new ActionItem(tradeType, 0));
        ActionSheet.show(getActivity(), sheetItems, new TradeTypeSelectListener(this, article));
    }

    final void toggleTradeClosed(ArticleBvo article) {
        // Asks for the opposite of the current state: a trade that is open (false) is sent true.
        // The callback gets the same article object.
        new TradeApi(zhiyueModel).setTradeClosed(article.getItemId(), !article.isTradeClosed(), new TradeToggleCallback(this, article));
    }

    /**
     * Holds the views of one trade row.
     */
    class SecondHandViewHolder extends CommonAdapter.ItemHolder {
        FrameLayout imageFrame;
        ImageView coverImage;
        TextView titleText;
        LinearLayout infoLayout;
        TextView nameText;
        TextView typeText;
        RelativeLayout actionLayout;
        Button tradeButton;
        TextView locationText;
        TextView timeText;
        TextView priceText;
        RelativeLayout bottomLayout;
        TextView tagText;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MySecondHandFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MySecondHandFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),  "com.dormevio.zhiyue.android.view.activity.vip.MySecondHandFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.vip.MySecondHandFragment");
    }
}
