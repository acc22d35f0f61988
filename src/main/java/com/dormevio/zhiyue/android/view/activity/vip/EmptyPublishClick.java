/*
 * Opens the sell or buy editor with a new draft when the user taps the empty second-hand list. The
 * choice depends on the fragment's trade type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;

/**
 * Empty second-hand list: opens the editor for a new sell or want-to-buy post, as the list shows.
 */
class EmptyPublishClick implements View.OnClickListener {

    /** Request code the second-hand editors are started with. */
    static final int REQUEST_POST = 24;

    final MySecondHandFragment fragment;

    EmptyPublishClick(MySecondHandFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // Only an exact match with the sell type opens the sell editor. Any other value,
            // including null, opens the buy editor.
            if (StringUtils.equals(fragment.tradeType, ArticleBvo.SecondHand.TRADE_TYPE_SELL + "")) {
                // The new draft is stamped with the current time, and its result comes back under
                // REQUEST_POST.
                TougaoLauncher.startSecondHandSell(fragment.getActivity(), new SecondHandTougaoDraft(
                        System.currentTimeMillis(), "", 0, "", ArticleBvo.SecondHand.TRADE_TYPE_SELL, "20001"), REQUEST_POST);
            } else {
                TougaoLauncher.startSecondHandBuy(fragment.getActivity(), new SecondHandTougaoDraft(
                        System.currentTimeMillis(), "", 0, "", ArticleBvo.SecondHand.TRADE_TYPE_BUY, "20001"), REQUEST_POST);
            }
        } catch (Exception e) {
            ToastUtils.showError(fragment.getActivity(), e);
        }
    }
}
